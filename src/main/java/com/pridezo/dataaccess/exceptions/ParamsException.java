/*
 * Unchecked exception holding an ExceptionCode; every constructor forwards unchanged to
 * EmpBasicException, so handlers can tell it apart only by its type.
 */
package com.pridezo.dataaccess.exceptions;

import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;

/**
 * 参数异常
 *
 */
public class ParamsException extends EmpBasicException {
	
	public ParamsException(String detailMessage, Throwable throwable,
			ExceptionCode code) {
		super(detailMessage, throwable, code);
	}

	/**
	 * The message becomes the cause's toString when the cause is non-null.
	 */
	public ParamsException(Throwable throwable, ExceptionCode code) {
		super(throwable, code);
	}

	public ParamsException(String detailMessage, ExceptionCode code) {
		super(detailMessage, code);
	}

	public ParamsException(ExceptionCode code) {
		super(code);
	}
}
