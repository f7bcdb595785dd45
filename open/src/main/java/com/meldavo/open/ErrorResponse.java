/*
 * Error reply that carries a code and a message; field access makes JAXB write both as child
 * elements, and JsonMapper gives JSON the same names.
 */
package com.meldavo.open;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 业务错误应答；XML根节点与JSON外层名同为error_business_response
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "error_business_response")
public class ErrorResponse extends ApiObject {
	private static final long serialVersionUID = 1L;

	@XmlElement(name = "code")
	private String code;// 错误代码
	@XmlElement(name = "msg")
	private String msg;// 错误描述

	/**
	 * JAXB needs a no-argument constructor to build the object.
	 */
	public ErrorResponse() {
	}

	public ErrorResponse(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
