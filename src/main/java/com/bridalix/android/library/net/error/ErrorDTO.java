package com.bridalix.android.library.net.error;

/**
 * net work exception data transfer object
 *
 */
@Deprecated
public class ErrorDTO {

    /**
     * Common Exception Information
     */
    private String errorMessage;

    /**
     * Abnormal Information Code
     */
    private int errorCode;

    /**
     * Exception occurrence time
     */
    private long timestamp;

    /**
     * Both constructors record the creation time in epoch milliseconds.
     */
    public ErrorDTO() {
        timestamp = System.currentTimeMillis();
    }

    public ErrorDTO(String errorMessage, int errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        timestamp = System.currentTimeMillis();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
