/*
 * Decides which navigations leave the WebView, forwards page lifecycle and error events to an
 * IWebView host, and passes unhandled keys to the activity. handleOverrideUrl sends store, mail,
 * phone and payment schemes to other apps through intents. It sends native route URIs to the
 * router and lets the WebView load only what WebUtils.isUrl accepts. An SSL error makes the
 * WebView load about:blank, and onPageStarted reports that start as an error, so the host shows
 * its error state.
 */
package com.lorranor.foundation.hybrid.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridalix.android.library.kit.util.WebUtils;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.router.RouteUriNavigator;
import com.lorranor.foundation.router.RouteUtils;
import com.lorranor.foundation.util.L;

public class BaseWebViewClient extends WebViewClient {

    private BaseActivity activity;
    private IWebView webViewImpl;

    public BaseWebViewClient(BaseActivity activity, IWebView webViewImpl) {
        this.activity = activity;
        this.webViewImpl = webViewImpl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        L.w("JavaScript", "shouldOverrideUrlLoading = " + url);
        // Returning true keeps the WebView from loading the URL itself.
        return handleOverrideUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webViewImpl.onPageStart(url);

        // This also covers the about:blank load started by onReceivedSslError below.
        if (url.equals("about:blank")) {
            webViewImpl.onReceivedError();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webViewImpl.onPageFinish(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        webViewImpl.onReceivedError();
        L.e("JavaScript", "onReceivedMainFrameError: errorCode = " + errorCode +
                "\ndescription = " + description + "\nfailingUrl" + failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures on API 23 and above reach the host; failed subresources such as
        // images are ignored, and the call goes through the older overload, which notifies the
        // host.
        if (error == null || request == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            L.w("JavaScript", "onReceivedError: errorCode = " + error.getErrorCode() +
                    "\ndescription = " + error.getDescription().toString() + "\nfailingUrl" + request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The certificate is refused and the current load stopped before the blank page replaces
        // it.
        handler.cancel();
        view.stopLoading();
        view.loadUrl("about:blank");
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (!onUnhandledKeyEvent(event)) {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    /**
     * Keys go to the activity's own key handlers; when the activity is gone, false lets the
     * default handling in the overload above run.
     */
    public boolean onUnhandledKeyEvent(KeyEvent event) {
        if (activity == null || !activity.isAlive()) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return activity.onKeyDown(event.getKeyCode(), event);
        } else {
            return activity.onKeyUp(event.getKeyCode(), event);
        }
    }

    /**
     * Trace: "tel:123" opens a viewer intent and returns true. If no app can take it,
     * startActivity throws and the result is !WebUtils.isUrl(url), so the WebView loads the URL
     * only when isUrl accepts it.
     */
    private boolean handleOverrideUrl(String url) {
        if (url.startsWith("market://")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                return !WebUtils.isUrl(url);
            }
        }

        // The prefix has no colon, and the send intent is wrapped in a chooser with an empty
        // title.
        if (url.startsWith("mailto")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_CC, "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(intent, ""));
                return true;
            } catch (Exception e) {
                return !WebUtils.isUrl(url);
            }
        }

        if (url.startsWith("tel:")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                return !WebUtils.isUrl(url);
            }
        }

        if (url.startsWith("weixin://wap/pay") || url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                return !WebUtils.isUrl(url);
            }
        }

        // Native route URIs are always consumed, even when navigation throws, so the WebView never
        // tries to load them.
        if (RouteUtils.isNativeUri(url)) {
            try {
                RouteUriNavigator.get().navToNative(activity, url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        // Any URL not caught above stays in the WebView exactly when WebUtils.isUrl accepts it.
        return !WebUtils.isUrl(url);
    }
}
