/*
 * Maps a bank-BIN list reply to XML with JAXB under the root element aop_response. It carries a
 * response code and message, paging values as strings, the BIN data version and a list of
 * BankBinInf records.
 */
package com.meldavo.open.dict;

import com.meldavo.open.ApiObject;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "aop_response")
public class BankBinListResponse extends ApiObject {
	private static final long serialVersionUID = -6290949657414361591L;

	@XmlElement(name = "rsp_code")
	private String rspCode;
	@XmlElement(name = "ret_msg")
	private String retMsg;

	@XmlElement(name = "pageNo")
	private String pageNo;
	@XmlElement(name = "pageSize")
	private String pageSize;
	/**
	 * totalSize is set separately from recordList, so it can state the full record count while the
	 * list holds only one page.
	 */
	@XmlElement(name = "totalSize")
	private String totalSize;
	@XmlElement(name = "bankBinVersion")
	private String bankBinVersion;
	/**
	 * For a List field, JAXB writes one recordList element per BankBinInf in sequence with no
	 * wrapper element, and a null list produces no elements.
	 */
	@XmlElement(name = "recordList")
	private List<BankBinInf> recordList;

	public String getRspCode() {
		return rspCode;
	}

	public void setRspCode(String rspCode) {
		this.rspCode = rspCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}

	public List<BankBinInf> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<BankBinInf> recordList) {
		this.recordList = recordList;
	}

	public String getBankBinVersion() {
		return bankBinVersion;
	}

	public void setBankBinVersion(String bankBinVersion) {
		this.bankBinVersion = bankBinVersion;
	}

}
