/*
 * Gson-mapped response envelope with a result code, a message, status text, a success flag, a
 * typed data body and extra bytes. It has no setters, so only deserialization fills it.
 */
package com.github.galnobex.net.retrofit;

import android.text.TextUtils;

import com.github.galnobex.net.domain.base.IBaseEntity;
import com.google.gson.annotations.SerializedName;

public class BaseResponseEntity<T> implements IBaseEntity {
    private static final int DEFAULT_RESULT_CODE = Integer.MIN_VALUE;

    /**
     * Reads "code" or "errCode"; if neither is present it stays Integer.MIN_VALUE, which codeCheck
     * never accepts.
     */
    @SerializedName(value = "code", alternate = {"errCode",})
    private int resultCode = Integer.MIN_VALUE;

    @SerializedName(value = "message", alternate = {"errDesc"})
    private String errMsg;

    private String status;

    @SerializedName("data")
    private T body;

    @SerializedName("success")
    private boolean statusSuccess = false;

    private byte[] extra;

    public int getResultCode() {
        return resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getBody() {
        return body;
    }

    public byte[] getExtra() {
        return extra;
    }

    public boolean isStatusSuccess() {
        return statusSuccess;
    }

    private boolean codeCheck() {
        return resultCode == 0 || resultCode == 200;
    }

    /**
     * True if any one signal holds: status "success" in any case, code 0 or 200, or success=true.
     * For example, {"code":500,"success":true} still counts as success.
     */
    public boolean isSuccess() {
        return (!TextUtils.isEmpty(status) && "success".equalsIgnoreCase(status))
                || codeCheck() || statusSuccess;
    }
}
