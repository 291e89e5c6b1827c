/*
 * Exposes postMessage to page JavaScript through @JavascriptInterface, so a request body is stored
 * in the web view client under its hook id before the matching POST is intercepted.
 */
package com.prirofen.lib.hybrid;

import android.webkit.JavascriptInterface;

import com.bridalix.arch.utils.LoggerUtil;

public class AjaxHook {

    AKCWebViewClient webViewClient;

    public AjaxHook(AKCWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @JavascriptInterface
    public void postMessage(String id, String normalBody, String multipartBody) {
        LoggerUtil.debug("AJaxHook", "id=" + id + ", normalBody=" + normalBody + ", multipartBody=" + multipartBody);
        webViewClient.putPendingBody(id, normalBody);
    }
}
