/*
 * Carries the paging and version inputs for a bank-BIN list query, and its page fields are
 * constrained by Bean Validation annotations.
 */
package com.meldavo.open.dict;

import com.meldavo.open.ApiObject;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class BankBinListRequest extends ApiObject {
	private static final long serialVersionUID = -7537911620980148835L;

	/**
	 * bankBinVersion has no constraints and is accepted in any form, including null.
	 */
	private String bankBinVersion;

	/**
	 * These constraints apply only when a validator checks the object. null passes both, ""
	 * matches ^[0-9]*$, "0012" passes, and "-1" or an 11-digit value fails.
	 */
	@Size(max = 10, message = "页号不能超过10位")
	@Pattern(regexp = "^[0-9]*$", message = "页号格式不对")
	private String pageNo;

	@Size(max = 10, message = "单页记录条数不能超过10位")
	@Pattern(regexp = "^[0-9]*$", message = "单页记录条数格式不对")
	private String pageSize;

	public String getBankBinVersion() {
		return bankBinVersion;
	}

	public void setBankBinVersion(String bankBinVersion) {
		this.bankBinVersion = bankBinVersion;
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

}
