/*
 * Root unchecked exception that adds an ExceptionCode to the message and cause kept by
 * RuntimeException. Each constructor stores the code, and getCode reads it back.
 */
package com.pridezo.dataaccess.exceptions;

import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;

/**
 * 根异常
 * 
 */
public class EmpBasicException extends RuntimeException {

	/**
	 * Assigned only in the constructors and never changed afterwards; it holds whatever the caller
	 * passed, null included.
	 */
	private ExceptionCode code;

	public EmpBasicException(String detailMessage, Throwable throwable,
							 ExceptionCode code) {
		super(detailMessage, throwable);
		this.code = code;
	}

	public EmpBasicException(Throwable throwable, ExceptionCode code) {
		// RuntimeException then takes its message from the cause's toString, or null if the cause
		// is null.
		super(throwable);
		this.code = code;
	}

	public EmpBasicException(String detailMessage, ExceptionCode code) {
		super(detailMessage);
		this.code = code;
	}

	public EmpBasicException(ExceptionCode code) {
		super();
		this.code = code;
	}

	public ExceptionCode getCode() {
		return code;
	}
}
