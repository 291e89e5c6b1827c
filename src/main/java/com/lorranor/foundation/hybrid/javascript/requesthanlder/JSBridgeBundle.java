/*
 * Three public mutable fields and no methods; data may hold any object or null.
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import com.lorranor.foundation.util.NonProguard;

/**
 * JS回调数据：是否成功、提示信息与返回数据
 */
@NonProguard
public class JSBridgeBundle {
    public boolean success;
    public String message;
    public Object data;
}
