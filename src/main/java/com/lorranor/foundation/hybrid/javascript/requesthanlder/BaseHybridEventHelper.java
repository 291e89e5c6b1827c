/*
 * Base for per-event handlers: execute does nothing by default, and each responseJs overload fills
 * in defaults and funnels into the last one, which builds a JSBridgeBundle and hands it to
 * BaseJSBridge.callback.
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import android.text.TextUtils;

import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;

/**
 * @desc Hybrid事件回调
 */
public abstract class BaseHybridEventHelper {

    /**
     * 处理JS调用
     */
    public void execute(BaseJSBridge baseJSBridge, String params, String callbackId) {
    }

    /**
     * 通用error回调
     */
    public void responseJsError(BaseJSBridge baseJSBridge, String callback) {
        responseJs(baseJSBridge, callback,false,null, null);
    }

    /**
     * JS回调
     */
    public void responseJs(BaseJSBridge baseJSBridge, String callback, boolean isSuccess) {
        responseJs(baseJSBridge,callback,isSuccess,null,null);
    }

    /**
     * JS回调
     */
    public void responseJs(BaseJSBridge baseJSBridge,String callback,boolean isSuccess,String message) {
        responseJs(baseJSBridge,callback,isSuccess,message,null);
    }

    /**
     * JS回调
     */
    public void responseJs(BaseJSBridge baseJSBridge,String callback,boolean isSuccess,String message,Object data) {
        // A null bridge or empty callback name leaves nowhere to answer, so the response is
        // silently skipped.
        if (baseJSBridge == null || TextUtils.isEmpty(callback)) {
            return;
        }

        JSBridgeBundle jsBridgeBundle = new JSBridgeBundle();
        jsBridgeBundle.success = isSuccess;
        // Empty messages and null data are left unset, so the bundle keeps its own defaults for
        // those fields.
        if (!TextUtils.isEmpty(message)) {
            jsBridgeBundle.message = message;
        }

        if (data != null) {
            jsBridgeBundle.data = data;
        }

        baseJSBridge.callback(callback, jsBridgeBundle);
    }
}
