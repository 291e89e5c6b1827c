/*
 * Holds an error message and code, stamped with the creation time in milliseconds; the
 * one-argument constructor uses code -1.
 */
package com.github.galnobex.basic.base.exception;

public class ErrorDTO {

    private String errorMessage;

    private int errorCode;

    private long timestamp;

    public ErrorDTO(String errorMessage, int errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.timestamp = System.currentTimeMillis();
    }

    public ErrorDTO(String errorMessage) {
        this(errorMessage, -1);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
