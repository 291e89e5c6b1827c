/*
 * Gson-mapped envelope for a server response holding a code, a message, a generic data payload and
 * a success flag.
 */
package com.bridalix.android.library.net.base;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求的实体类的基类
 *
 */
public class BaseResponseEntity<T> implements IBaseEntity {

    /**
     * Starts at Integer.MIN_VALUE so a reply without a code fails the 0 or 200 check in isSuccess.
     */
    @SerializedName("code")
    private int resultCode = Integer.MIN_VALUE;

    @SerializedName("message")
    private String errMsg;

    @SerializedName("data")
    private T body;

    @SerializedName("success")
    private boolean statusSuccess = false;

    public int getResultCode() {
        return resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getBody() {
        return body;
    }

    public boolean isStatusSuccess() {
        return statusSuccess;
    }

    /**
     * Both must hold: success true with code 200 passes, while success true with code 500 or
     * success false with code 0 fails.
     */
    public boolean isSuccess() {
        return isStatusSuccess() && (getResultCode() == 0 || getResultCode() == 200);
    }
}
