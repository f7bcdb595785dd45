/*
 * Maps an issuer list reply to XML with JAXB, using the same aop_response root and response code
 * and paging tags as the bank-BIN reply but with no version field. The records are IssuerInfo
 * objects held in recordList.
 */
package com.meldavo.open.dict;

import com.meldavo.open.ApiObject;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Field access means the annotated private fields, not the accessors, decide which XML tags are
 * read and written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "aop_response")
public class IssuerListResponse extends ApiObject {
	private static final long serialVersionUID = -6290949657414361591L;

	@XmlElement(name = "rsp_code")
	private String rspCode;// 全局响应代码
	@XmlElement(name = "ret_msg")
	private String retMsg;// 全局响应代码描述
	/**
	 * Paging values stay strings as sent, so "01" and "1" are not normalised to the same value.
	 */
	@XmlElement(name = "pageNo")
	private String pageNo;// 当前页号
	@XmlElement(name = "pageSize")
	private String pageSize;// 单页记录条数
	@XmlElement(name = "totalSize")
	private String totalSize;// 记录总数
	/**
	 * JAXB emits each list item as its own recordList element in list order, and when recordList
	 * is null, no recordList tags appear at all.
	 */
	@XmlElement(name = "recordList")
	private List<IssuerInfo> recordList;// 发卡机构列表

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

	public List<IssuerInfo> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<IssuerInfo> recordList) {
		this.recordList = recordList;
	}

}
