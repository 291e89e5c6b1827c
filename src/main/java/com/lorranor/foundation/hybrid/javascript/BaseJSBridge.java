/*
 * Receives named events from page JavaScript through send, offers each to a shared request handler
 * and then to the subclass hook, and answers by evaluating a callback call in the same WebView.
 * Both directions are posted to the activity's UI thread and do nothing once the activity is not
 * alive or the WebView field is null. A thrown exception or an event nobody claims is answered
 * with a failed JSBridgeBundle through callback.
 */
package com.lorranor.foundation.hybrid.javascript;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.hybrid.javascript.interactive.HybridCloseListener;
import com.lorranor.foundation.hybrid.javascript.requesthanlder.BaseJSRequestHandler;
import com.lorranor.foundation.hybrid.javascript.requesthanlder.JSBridgeBundle;
import com.lorranor.foundation.util.L;
import com.lorranor.foundation.util.NonProguard;

/**
 * JSBridge基类
 */
@NonProguard
public class BaseJSBridge {

    /**
     * A plain, possibly dotted, function name: the only form of a page's name that goes into a script.
     */
    public static final String FUNCTION_NAME = "[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*";

    @Nullable
    public WebView webView;

    @Nullable
    public BaseActivity activity;

    @Nullable
    public HybridCloseListener hybridCloseListener;

    @Nullable
    public View rootView;

    /**
     * Takes the root view from the activity; the other constructor lets the caller supply a
     * different or null one.
     */
    public BaseJSBridge(@NonNull BaseActivity activity,
                        @Nullable HybridCloseListener hybridCloseListener,
                        @NonNull WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.hybridCloseListener = hybridCloseListener;
        this.rootView = activity.getRootView();
    }

    public BaseJSBridge(@NonNull BaseActivity activity,
                        @Nullable View rootView,
                        @Nullable HybridCloseListener hybridCloseListener,
                        @NonNull WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.hybridCloseListener = hybridCloseListener;
        this.rootView = rootView;
    }

    /**
     * 接收JS事件，交给子类做进一步处理
     * 注：此处需要在UI线程中处理
     *
     * @param eventName    事件名字
     * @param params       事件携带数据
     * @param callbackName 回调函数名
     */
    @JavascriptInterface
    public final void send(final String eventName, final String params, final String callbackName) {
        L.v("JavaScript", "JSBridge send event:  eventName = " + eventName + " params = " + params + " callbackName = " + callbackName);
        if (activity != null && activity.isAlive()) {
            // Methods marked @JavascriptInterface are invoked on a WebView background thread, so
            // handling is posted to the UI thread where WebView calls are allowed.
            activity.runOnUiThread(() -> {
                if (webView != null) {
                    try {
                        _handleJSRequest(eventName, params, callbackName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A handler failure still fires the page's callback, with success=false
                        // and the exception message.
                        JSBridgeBundle bundle = new JSBridgeBundle();
                        bundle.success = false;
                        bundle.message = e.getMessage();
                        callback(callbackName, bundle);
                    }
                }
            });
        }
    }

    /**
     * 执行JS回调
     *
     * @param callbackName 回调函数名
     * @param bundle       回调数据
     */
    public final void callback(String callbackName, JSBridgeBundle bundle) {
        // The name is pasted into the script as code, so anything but a plain dotted identifier is
        // dropped without calling back: "app.cb_1" passes, "cb()" or "a;b" does not.
        if (callbackName == null
                || !callbackName.matches(FUNCTION_NAME)) {
            L.i("JavaScript", "JSBridge callback ignored, invalid callbackName");
            return;
        }
        String json = JSON.toJSONString(bundle);
        // 转义后放入单引号字符串字面量
        if (json != null) {
            // Backslashes must be doubled before quotes are escaped; the other order would double
            // the backslash just added, turning it's into it\\'s, which closes the literal early,
            // instead of it\'s.
            json = json.replace("\\", "\\\\").replace("'", "\\'");
        }
        // For callbackName app.cb this gives javascript:app.cb('{...}'), so the page receives the
        // JSON as one string argument.
        final String path = "javascript:" + callbackName + "('" + json + "')";
        L.i("JavaScript", "JSBridge callback path = " + path);
        if (activity != null && activity.isAlive()) {
            activity.runOnUiThread(() -> {
                if (webView != null) {
                    webView.evaluateJavascript(path, s -> L.i("JavaScript", "receive js callback: " + s));
                }
            });
        }
    }

    /**
     * 处理JS回调请求，无法处理时回调版本不兼容
     *
     * @param eventName    事件名字
     * @param params       事件携带数据
     * @param callbackName 回调函数名
     */
    private void _handleJSRequest(String eventName, String params, String callbackName) throws Exception {
        // The subclass hook is consulted only if the shared handler declines, and an event neither
        // claims gets the incompatible-version failure.
        boolean handled = BaseJSRequestHandler.handleRequest(this, eventName, params, callbackName);

        if (!handled) {
            handled = handleJSRequest(eventName, params, callbackName);
        }

        if (!handled) {
            callback(callbackName, generateIncompatibleResponse());
        }
    }

    /**
     * @return 兼容处理结果
     */
    public JSBridgeBundle generateIncompatibleResponse() {
        // Overridable answer for events that neither the shared handler nor the subclass claims.
        JSBridgeBundle bundle = new JSBridgeBundle();
        bundle.success = false;
        bundle.message = Ctx.get().getString(R.string.incompatible_version);
        return bundle;
    }

    /**
     * @return 如果子类能够处理，则return true；否则 return false
     */
    public boolean handleJSRequest(String eventName, String params, String callbackName) {
        // Claims nothing by default; subclasses return true only for the events they handle.
        return false;
    }
}
