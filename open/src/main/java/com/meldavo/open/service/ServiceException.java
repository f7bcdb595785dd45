/*
 * Unchecked exception carrying an error code, which also becomes the exception message, plus an
 * optional parameter.
 */
package com.meldavo.open.service;

public class ServiceException extends RuntimeException {
	private static final long serialVersionUID = 8955020063412215933L;
	private String errorCode;
    private String param;

	public String getErrorCode() {
		return errorCode;
	}

	public String getParam() {
		return param;
	}

	/**
	 * Leaves errorCode, param and the message all null.
	 */
	public ServiceException() {
		super();
	}
	public ServiceException(String errorCode,String param) {
		super(errorCode);
		this.errorCode = errorCode;
        this.param = param;
	}
	/**
	 * Leaves param null; the cause is handed to RuntimeException so it stays chained.
	 */
	public ServiceException(String errorCode, Throwable cause) {
		super(errorCode, cause);
		this.errorCode = errorCode;
	}
	public ServiceException(String errorCode) {
		super(errorCode);
		this.errorCode = errorCode;
	}
}
