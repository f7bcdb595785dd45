/*
 * Unchecked exception that adds an optional error message to the code and parameter carried by
 * ServiceException; only the three-argument constructor sets that message.
 */
package com.meldavo.open.service;

public class MmServiceException extends ServiceException {
	private static final long serialVersionUID = 8955020063412215933L;
	private String errorMessage;
	/**
	 * Returns null unless the three-argument constructor was used.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	public MmServiceException() {
		super();
	}
	public MmServiceException(String errorCode,String param) {
		super(errorCode,param);
	}
	public MmServiceException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}
	public MmServiceException(String errorCode) {
		super(errorCode);
	}
	public MmServiceException(String errorCode,String param,String errorMessage) {
		super(errorCode,param);
		this.errorMessage = errorMessage;
	}
}
