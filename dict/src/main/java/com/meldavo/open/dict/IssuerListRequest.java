/*
 * Carries the query inputs for the issuer list: an unconstrained code plus page number and page
 * size checked by Bean Validation.
 */
package com.meldavo.open.dict;

import com.meldavo.open.ApiObject;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class IssuerListRequest extends ApiObject {

	private static final long serialVersionUID = -7537911620980148835L;

	/**
	 * code carries no annotations, so null, empty or any other text reaches the handler unchanged.
	 */
	private String code;

	/**
	 * As with the other list request, null and "" pass, while "12a" fails the digit pattern and
	 * "12345678901" fails the size limit.
	 */
	@Size(max = 10, message = "页号不能超过10位")
	@Pattern(regexp = "^[0-9]*$", message = "页号格式不对")
	private String pageNo;

	@Size(max = 10, message = "单页记录条数不能超过10位")
	@Pattern(regexp = "^[0-9]*$", message = "单页记录条数格式不对")
	private String pageSize;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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
