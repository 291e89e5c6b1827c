/*
 * Hosts a hybrid web page inside a fragment and gives it the same IWebView handling as the
 * activity variant. The lifecycle follows fragment visibility rather than resume and pause. The
 * wrapper and WebView are built on the first onFragmentShow. They are paused on hide and destroyed
 * in onDestroyView, which also resets the init flag so a later show builds a new WebView. Unlike
 * the activity, this fragment keeps no observer list and does not make the window full screen for
 * video.
 */
package com.lorranor.foundation.hybrid.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.base.BaseFragment;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.util.L;

public abstract class BaseWebViewFragment<Binding extends ViewDataBinding> extends BaseFragment<Binding> implements IWebView, IBaseWebViewControl {

    private BaseWebViewFileHelper fileHelper = new BaseWebViewFileHelper(this);

    private String url = "";

    /**
     * Reset in onDestroyView, so init runs once per created view rather than once per fragment.
     */
    private boolean init;

    @Nullable
    private BaseWebViewWrap webViewWrap;

    private WebChromeClient.CustomViewCallback videoViewCallback;
    private boolean webPageError;


    @Override
    public int layoutId() {
        return getLayoutId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // With the flag cleared, the next show after the view is recreated builds a wrapper
        // against the new container.
        init = false;
        if (webViewWrap != null) {
            webViewWrap.destroy();
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        if (!init) {
            init = true;
            init();
        }

        // init can leave the WebView null, so resume and pause are skipped in that case.
        if (webViewWrap != null && webViewWrap.webView != null) {
            webViewWrap.onResume();
        }
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();

        if (webViewWrap != null && webViewWrap.webView != null) {
            webViewWrap.onPause();
        }
    }

    private void init() {
        webViewWrap = new BaseWebViewWrap();
        webViewWrap.setWebViewLongPressCallback(this::onWebPageLongPressCallback);
        webViewWrap.init(getBaseActivity(), getWebViewContainer(), this);

        if (webViewWrap.webView != null) {
            // The bridge gets the fragment's root view and null, not a host object as in the
            // activity.
            webViewWrap.webView.addJavascriptInterface(new BaseJSBridge(getBaseActivity(), getView(), null, webViewWrap.webView), "SSJSBridge");
        }

        initViewsAfterWebViewReady();
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fileHelper.handleFileChooserResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override
    public void onPageStart(String url) {
        webPageError = false;
        L.d("WebPage onPageStart: " + url);

        // "about:blank" is skipped here as well, so the blank page loaded after an SSL error does
        // not replace the last real address.
        if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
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

        if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
            this.url = url;
        }

        // The flag passed here was cleared at the matching onPageStart and set only if an error
        // came in between.
        onWebPageFinish(webPageError);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        onWebPageProgress(newProgress);
    }

    @Override
    public void onReceivedError() {
        webPageError = true;
        L.e("WebPage onReceivedError");

        if (webViewWrap != null && webViewWrap.webView != null) {
            // The failed page is cleared from view before the subclass hook shows its error state.
            webViewWrap.webView.clearView();
        }

        onWebPageError();
    }

    @Override
    public void onShowVideoView(View view, WebChromeClient.CustomViewCallback callback) {
        videoViewCallback = callback;
        getVideoContainer().setVisibility(View.VISIBLE);
        getVideoContainer().removeAllViews();
        getVideoContainer().addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void hideVideoView() {
        // Clearing the field keeps a repeated hide from calling onCustomViewHidden twice.
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
            videoViewCallback = null;
        }

        getVideoContainer().removeAllViews();
        getVideoContainer().setVisibility(View.GONE);
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // getWebView may pass null here if the chooser is requested before the WebView exists.
        fileHelper.onShowFileChooser(getWebView(), filePathCallback, fileChooserParams);
    }

    @Nullable
    public final WebView getWebView() {
        // Returns null before the first show or when init built no WebView.
        return webViewWrap != null ? webViewWrap.webView : null;
    }

    public final void loadUrl(String url) {
        // Loads requested before the first show are dropped, not queued.
        if (webViewWrap != null && webViewWrap.webView != null) {
            webViewWrap.loadUrl(url);
        }
    }

    public final void refresh() {
        if (webViewWrap != null && webViewWrap.webView != null) {
            webViewWrap.webView.reload();
        }
    }

    /**
     * Empty hook; subclasses override it to react to long presses reported by the wrapper.
     */
    public void onWebPageLongPressCallback(float x, float y, @WebViewLongPressCallback.WebSrcType int srcType, String data) {
    }
}
