/*
 * Stand-in for xUtils' HttpException (com.lidroid.xutils.exception.HttpException), which is not
 * served by any package registry. It carries the HTTP status of a failed request (0 when the
 * request failed before a status was read); FileUploadCallback logs it with getExceptionCode().
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status code, or 0 for a connection or I/O failure. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
