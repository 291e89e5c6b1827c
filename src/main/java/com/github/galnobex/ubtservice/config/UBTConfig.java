package com.github.galnobex.ubtservice.config;

/**
 * How the UBT events are uploaded: the server (basicScheme), the batch sizes, how long the
 * uploader sleeps between checks and after how long a smaller batch goes anyway. A value of 0
 * or less keeps the uploader's default.
 */
public class UBTConfig {
    private String basicScheme = "";
    private long sleepTime;
    private long minUploadTime;
    private int minUploadSize;
    private int maxUploadSize;
    private int maxRetryCount;
    private boolean basePageTrace;

    public String getBasicScheme() {
        return basicScheme;
    }

    public void setBasicScheme(String basicScheme) {
        this.basicScheme = basicScheme == null ? "" : basicScheme;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public long getMinUploadTime() {
        return minUploadTime;
    }

    public void setMinUploadTime(long minUploadTime) {
        this.minUploadTime = minUploadTime;
    }

    public int getMinUploadSize() {
        return minUploadSize;
    }

    public void setMinUploadSize(int minUploadSize) {
        this.minUploadSize = minUploadSize;
    }

    public int getMaxUploadSize() {
        return maxUploadSize;
    }

    public void setMaxUploadSize(int maxUploadSize) {
        this.maxUploadSize = maxUploadSize;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public boolean isBasePageTrace() {
        return basePageTrace;
    }

    public void setBasePageTrace(boolean basePageTrace) {
        this.basePageTrace = basePageTrace;
    }
}
