/*
 * Checked exception for IM errors that can carry an integer error code along with the message or
 * cause.
 */
package com.welrerio.im.basic.protocol;

public class IMException extends Exception {


    /**
     * Stays 0 unless the (code, message) constructor or setErrorCode sets it.
     */
    private int errorCode;


    public IMException() {
    }

    public IMException(String message) {
        super(message);
    }

    public IMException(int code, String message) {
        this(message);
        this.errorCode = code;
    }

    public IMException(String message, Throwable cause) {
        super(message, cause);
    }

    public IMException(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
