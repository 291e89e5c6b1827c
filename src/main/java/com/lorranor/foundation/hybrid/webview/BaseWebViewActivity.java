/*
 * Hosts a hybrid web page in an activity. A BaseWebViewWrap is created in onCreate, but its
 * WebView is built and the "SSJSBridge" object is attached only on the first onResume. Page events
 * arrive through the IWebView callbacks, which track the current URL and an error flag and then
 * call the onWebPage* hooks. Pages register observer names with addObserver. A HybridObserverEvent
 * whose name is in that list is turned into a call to the page function of that name, with the
 * event data as a single string argument.
 */
package com.lorranor.foundation.hybrid.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.javascript.interactive.HybridCloseListener;
import com.lorranor.foundation.hybrid.javascript.interactive.HybridObserverEvent;
import com.lorranor.foundation.hybrid.javascript.interactive.HybridObserverListener;
import com.lorranor.foundation.util.L;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hybrid Web 基础 Activity
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public abstract class BaseWebViewActivity<Binding extends ViewDataBinding> extends BaseActivity<Binding> implements IWebView, IBaseWebViewControl, HybridObserverListener, HybridCloseListener {

    // One helper both opens the chooser and receives the activity result, so the pending page
    // callback stays with it between the two calls.
    private BaseWebViewFileHelper fileHelper = new BaseWebViewFileHelper(this);

    // Holds the last non-empty URL reported at page start or finish; it starts as "" and is only
    // overwritten with non-empty values, so getUrl never returns null.
    private String url = "";

    private boolean init;

    private BaseWebViewWrap webViewWrap;
    // Non-null only while a full-screen custom view is shown; onBackPressed checks it first so
    // Back closes the video before leaving the page.
    public WebChromeClient.CustomViewCallback videoViewCallback;

    // Cleared at each page start and set by onReceivedError, so onWebPageFinish learns whether an
    // error came between that start and its finish.
    private boolean webPageError;

    // Registered observer names, kept free of duplicates by addObserver and searched linearly in
    // onEvent.
    private final ArrayList<String> hybridObserverNameList = new ArrayList<>();

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        // The wrapper exists from onCreate so onPause, onBackPressed and onDestroy can use it, but
        // its WebView stays null until init runs on the first resume.
        webViewWrap = new BaseWebViewWrap();
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is built on the first resume only, and before webViewWrap.onResume, so that
        // first resume already acts on a built view.
        if (!init) {
            init = true;
            init();
        }

        webViewWrap.onResume();
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();

        webViewWrap.onPause();
    }

    private void init() {
        webViewWrap.setWebViewLongPressCallback(this::onWebPageLongPressCallback);
        webViewWrap.init(this, getWebViewContainer(), this);

        // The WebView can still be null after init; the bridge is then skipped, but
        // initViewsAfterWebViewReady still runs, so subclasses must allow getWebView to return
        // null.
        if (webViewWrap.webView != null) {
            webViewWrap.webView.addJavascriptInterface(new BaseJSBridge(this, this, webViewWrap.webView), "SSJSBridge");
        }

        initViewsAfterWebViewReady();
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        // Back closes the video first, then steps back in page history, and leaves the activity
        // only when neither applies.
        if (videoViewCallback != null) {
            hideVideoView();
        } else if (webViewWrap.webView != null && webViewWrap.webView.canGoBack()) {
            webViewWrap.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        if (webViewWrap != null) {
            webViewWrap.destroy();
        }

        super.onDestroy();
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on; the helper decides from the request code whether the result
        // is its own.
        fileHelper.handleFileChooserResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override
    public void onPageStart(String url) {
        // Trace: start clears the flag, an error sets it, and finish then reports true; a later
        // start clears it again.
        webPageError = false;
        L.d("WebPage onPageStart: " + url);

        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }

        onWebPageStart();
    }

    @Override
    public void onReceivedTitle(String title) {
        onWebPageReceivedTitle(title);
    }

    @CallSuper
    @Override
    public void onPageFinish(String url) {
        L.d("WebPage onPageFinish: " + url);

        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }

        onWebPageFinish(webPageError);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        onWebPageProgress(newProgress);
    }

    @Override
    public void onReceivedError() {
        // The failed page is cleared from view before the subclass hook shows its own error state.
        webPageError = true;
        L.e("WebPage onReceivedError");

        if (webViewWrap.webView != null) {
            webViewWrap.webView.clearView();
        }

        onWebPageError();
    }

    @Override
    public void onShowVideoView(View view, WebChromeClient.CustomViewCallback callback) {
        // Any earlier video view is removed, and the new one fills the container while the window
        // is in full-screen mode.
        videoViewCallback = callback;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getVideoContainer().setVisibility(View.VISIBLE);
        getVideoContainer().removeAllViews();
        getVideoContainer().addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void hideVideoView() {
        // Clearing the field makes a second call skip onCustomViewHidden and stops onBackPressed
        // from routing here again.
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
            videoViewCallback = null;
        }

        getVideoContainer().removeAllViews();
        getVideoContainer().setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        fileHelper.onShowFileChooser(getWebView(), filePathCallback, fileChooserParams);
    }

    @Nullable
    public final WebView getWebView() {
        // Returns null before the first onResume or when the wrapper built no WebView.
        return webViewWrap.webView;
    }

    public final void loadUrl(String url) {
        // Calls made before the first onResume are dropped, not queued.
        if (webViewWrap.webView != null) {
            webViewWrap.loadUrl(url);
        }
    }

    public final String getUrl() {
        return url;
    }

    public final void refresh() {
        if (webViewWrap.webView != null) {
            webViewWrap.webView.reload();
        }
    }

    private void executeJs(String observer, String data) {
        // A page names the observer; only a plain function name goes into the script.
        if (!isAlive() || !observer.matches(BaseJSBridge.FUNCTION_NAME)) {
            return;
        }

        // escape the data so it stays inside the single-quoted JS string literal
        String safeData = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        String path = String.format(Locale.getDefault(), "javascript:%s('%s')", observer, safeData);

        L.i("JavaScript", "BaseWebViewActivity executeJs path = " + path);

        if (webViewWrap == null || webViewWrap.webView == null) {
            return;
        }

        // The script's return value is only logged and is not passed back to any caller.
        webViewWrap.webView.evaluateJavascript(path, value -> {
            L.i("JavaScript", "receive BaseWebViewActivity js callback: " + value);
        });
    }

    // Empty hook; subclasses override it to react to long presses reported by the wrapper.
    public void onWebPageLongPressCallback(float x, float y, @WebViewLongPressCallback.WebSrcType int srcType, String data) {
    }

    @Override
    public void addObserver(String observer) {
        if (TextUtils.isEmpty(observer)) {
            return;
        }

        // Because duplicates are never added, one removeObserver call fully unregisters a name.
        if (!hybridObserverNameList.contains(observer)) {
            hybridObserverNameList.add(observer);
        }
    }

    @Override
    public void removeObserver(String observer) {
        if (TextUtils.isEmpty(observer)) {
            return;
        }

        hybridObserverNameList.remove(observer);
    }

    // EventBus delivers this on the main thread. Only the first matching registered name is run,
    // and executeJs still checks the name against the function-name pattern.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HybridObserverEvent event) {
        if (event == null || TextUtils.isEmpty(event.observerName)) {
            return;
        }

        for (String o : hybridObserverNameList) {
            if (TextUtils.equals(event.observerName, o)) {
                executeJs(event.observerName, event.data);
                break;
            }
        }
    }
}
