/*
 * Unchecked exception holding an ExceptionCode; its constructors forward unchanged to
 * EmpBasicException, so it differs from the sibling subclasses only by its type.
 */
package com.pridezo.dataaccess.exceptions;

import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;

/**
 * 逻辑异常
 *
 */
public class LogicException extends EmpBasicException {

	
	public LogicException(String detailMessage, Throwable throwable,
			ExceptionCode code) {
		super(detailMessage, throwable, code);
	}

	public LogicException(Throwable throwable, ExceptionCode code) {
		super(throwable, code);
	}

	public LogicException(String detailMessage, ExceptionCode code) {
		super(detailMessage, code);
	}

	/**
	 * No message is set here, so getMessage returns null.
	 */
	public LogicException(ExceptionCode code) {
		super(code);
	}
}
