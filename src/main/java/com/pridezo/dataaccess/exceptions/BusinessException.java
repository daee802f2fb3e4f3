/*
 * Unchecked exception that carries an ExceptionCode; its four constructors pass their arguments
 * unchanged to the matching EmpBasicException constructor, and it adds no state of its own.
 */
package com.pridezo.dataaccess.exceptions;

import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;

/**
 * 业务异常
 * 
 */
public class BusinessException extends EmpBasicException {
      public BusinessException(String detailMessage,
                               Throwable throwable, ExceptionCode code) {
        super(detailMessage, throwable, code);
    }

    public BusinessException(Throwable throwable, ExceptionCode code) {
        super(throwable, code);
    }

    public BusinessException(String detailMessage, ExceptionCode code) {
        super(detailMessage, code);
    }

    /**
     * With only a code, there is no message or cause, so getMessage returns null.
     */
    public BusinessException(ExceptionCode code) {
        super(code);
    }
}
