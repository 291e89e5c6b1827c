/*
 * Adapts WebChromeClient callbacks for an IWebView host. Progress, title, custom-view and
 * file-chooser events are passed on, with blank titles normalised to "". Geolocation prompts are
 * answered through a dialog on the owning activity. Page console output is routed by its level.
 */
package com.lorranor.foundation.hybrid.webview;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.util.L;

public class BaseWebViewChromeClient extends WebChromeClient {

    private BaseActivity activity;
    private IWebView webViewImpl;

    public BaseWebViewChromeClient(BaseActivity activity, IWebView webViewImpl) {
        this.activity = activity;
        this.webViewImpl = webViewImpl;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        webViewImpl.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A null, empty or "about:blank" title becomes "", so hosts never show the blank page's
        // address as a title.
        webViewImpl.onReceivedTitle(TextUtils.isEmpty(title) || title.equals("about:blank") ? "" : title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        webViewImpl.onShowVideoView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        webViewImpl.hideVideoView();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // If the activity is gone, the request is denied without showing a dialog; the third
        // argument false means the answer is not remembered for this origin.
        if (activity == null || !activity.isAlive()) {
            callback.invoke(origin, false, false);
            return;
        }

        // Each way out of the dialog answers the request once: OK grants, Cancel denies, and
        // dismissing with Back goes through the cancel listener and also denies.
        new AlertDialog.Builder(activity)
                .setMessage(origin + "\n请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .show();
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        // The old three-argument form is wrapped at LOG level, so it takes the default branch of
        // the switch below.
        onConsoleMessage(new ConsoleMessage(message, sourceID, lineNumber, ConsoleMessage.MessageLevel.LOG));
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && !TextUtils.isEmpty(consoleMessage.message())) {
            switch (consoleMessage.messageLevel()) {
                case DEBUG:
                    L.d("JavaScript", consoleMessage.message());
                    break;
                case WARNING:
                    L.w("JavaScript", consoleMessage.message());
                    break;
                case ERROR:
                    L.e("JavaScript", consoleMessage.message());
                    break;
                default:
                    L.i("JavaScript", consoleMessage.message());
                    break;
            }
        }
        // Returns true even for empty messages, marking every message as handled by this client.
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        webViewImpl.onShowFileChooser(filePathCallback, fileChooserParams);
        // Returning true tells the WebView the callback will be answered later; the host's file
        // helper takes charge of it.
        return true;
    }
}
