/*
 * Wraps a com.tencent.smtt WebView so native code can run JavaScript in the page and so that every
 * URL load is checked first. Each script helper builds a javascript: string and passes it through
 * execJs to execJsWithCallback, which logs it and posts the evaluation to the main looper, so the
 * script runs on the main thread whichever thread calls in. loadUrl asks HybridModel to validate
 * the URL and loads it only when that check reports success. init applies the JavaScript, storage,
 * cache and user-agent settings, and setCanRefresh lets scrolling switch a parent
 * SwipeRefreshLayout on and off.
 */
package com.prirofen.lib.hybrid;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prirofen.lib.hybrid.net.HybridModel;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.ToastUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class AKCWebView extends WebView {

    /**
     * Bound to the main looper; every evaluation from execJsWithCallback is posted through it, so
     * WebView calls happen on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * False by default; while false, onScrollChanged leaves any parent SwipeRefreshLayout
     * untouched.
     */
    private boolean canRefresh = false;

    public AKCWebView(Context context) {
        this(context, null);
    }

    public AKCWebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AKCWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calls the page bridge's _executeCallbackFromNative with both values inside single-quoted JS
     * literals. Backslashes are doubled before quotes are escaped, so the backslashes added for
     * quotes are not doubled again: it's becomes it\'s and a\b becomes a\\b. A null callback
     * throws NullPointerException, which is caught and logged here.
     */
    protected void execCallbackJs(String msgid, String callback) {
        try {
            execJs(String.format("javascript:AKJSBridge._executeCallbackFromNative('%s','%s')", msgid,
                    callback.replace("\\", "\\\\").replace("'", "\\'")));
        } catch (Exception e) {
            LoggerUtil.error("AKCWebView", "execCallbackJs,failed!", e);
        }
    }

    public void execJs(String data) {
        try {
            // Supplies a no-op callback, so the result of the evaluation is discarded.
            execJsWithCallback(data, result -> {
            });
        } catch (Exception e) {
            LoggerUtil.error("AKCWebView", "execJs,failed!", e);
        }
    }

    public void execJsWithCallback(String data, ValueCallback<String> callback) {
        // Logs at most the first 1000 characters; a 2500-character script is logged as its length
        // 2500 followed by its first 1000 characters.
        if (data.length() <= 1000) {
            LoggerUtil.info("AKCWebView", "execJs, data(" + data.length() + ")=" + data);
        } else {
            LoggerUtil.info("AKCWebView", "execJs, data(" + data.length() + ")=" + data.substring(0, 1000));
        }
        // The method returns before the script runs; exceptions thrown during evaluation are
        // logged inside the runnable and never reach the caller.
        mainHandler.post(() -> {
            try {
                // Below KITKAT the javascript: string is loaded as a URL, which goes through the
                // overridden loadUrl and its HybridModel check, and the callback is never invoked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    evaluateJavascript(data, callback);
                } else {
                    loadUrl(data);
                }
            } catch (Exception e) {
                LoggerUtil.error("AKCWebView", "execJs,failed!", e);
            }
        });
    }

    /**
     * The name is placed before () unchanged, so "app.refresh" becomes javascript:app.refresh().
     */
    public void execJsFunction(String function) {
        try {
            execJs(String.format("javascript:%s()", function));
        } catch (Exception e) {
            LoggerUtil.error("AKCWebView", "execJsFunction,failed!", e);
        }
    }

    @Override
    public void loadUrl(String url) {
        LoggerUtil.info("AKCWebView", "loadUrl, url=" + url);
        // Image URLs, matched by extension without regard to case, switch the settings to a
        // single-column, overview-mode layout; these settings stay in place for later loads of
        // non-image URLs.
        if (!TextUtils.isEmpty(url) && (url.toLowerCase().endsWith(".jpg")
                || url.toLowerCase().endsWith(".png")
                || url.toLowerCase().endsWith(".jpeg")
                || url.toLowerCase().endsWith(".gif")
                || url.toLowerCase().endsWith(".webp"))) {
            WebSettings settings = getSettings();
            settings.setSupportZoom(false);
            settings.setDisplayZoomControls(false);
            settings.setBuiltInZoomControls(true); // 显示放大缩小 controler
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应屏幕
            settings.setLoadWithOverviewMode(true);
            settings.setDefaultTextEncodingName("UTF-8");
        }

        // Loading happens only inside this callback when success is true; otherwise a toast is
        // shown and the current page stays.
        HybridModel.getInstance().checkLoadUrl(url, success -> {
            if (success) {
                // Calls the superclass directly so the URL is not checked a second time.
                super.loadUrl(url);
            } else {
                ToastUtils.getInstance().showShort("非法链接，无法打开");
            }
        });
    }

    /**
     * Unlike execCallbackJs, arg is inserted without escaping, so callers must pass a value with
     * no single quote or backslash.
     */
    public void execJsFunctionWithArg(String function, String arg) {
        try {
            execJs(String.format("javascript:%s('%s')", function, arg));
        } catch (Exception e) {
            LoggerUtil.error("AKCWebView", "execJsFunction,failed!", e);
        }
    }

    /**
     * The event name is placed in a single-quoted literal without escaping.
     */
    protected void execSendEvent(String event) {
        try {
            execJs(String.format("javascript:AKJSBridge._sendEventFromNative('%s')", event));
        } catch (Exception e) {
            LoggerUtil.error("AKCWebView", "execSendEvent,failed!", e);
        }
    }

    /**
     * Must run before pages are loaded. It hands downloads to an external ACTION_VIEW activity,
     * logging the failure if none is found, and builds the user agent by appending the library tag
     * and, when non-empty, AKCHybrid.userAgentSuffix to the current value, so a second call would
     * append them again.
     */
    @SuppressLint({"SetJavaScriptEnabled", "CheckResult"})
    public void init() {
        LoggerUtil.info("AKCWebView", "init");
        final WebSettings settings = getSettings();

        setVerticalScrollBarEnabled(false);

        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LoggerUtil.error("AKCWebView", "download,failed!", e);
            }
        });
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setUseWideViewPort(true);

        String userAgentString = settings.getUserAgentString();
        userAgentString += " ACKWebView/2.7.3";
        if (!TextUtils.isEmpty(AKCHybrid.userAgentSuffix)) {
            userAgentString += " " + AKCHybrid.userAgentSuffix;
        }
        LoggerUtil.info("AKCWebView", "init, userAgent=" + userAgentString);
        settings.setUserAgentString(userAgentString);

        // Fixes text scaling at 100% so the system font size does not change page layout.
        settings.setTextZoom(100);

        settings.setSaveFormData(false);

        settings.setSavePassword(false);

        // Database, geolocation and app cache each use a directory under the app's private
        // storage.
        final String dbPath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dbPath);
        settings.setDatabaseEnabled(true);

        settings.setDomStorageEnabled(true);

        final String cacheDbPath = getContext().getCacheDir().getAbsolutePath();
        settings.setAppCacheEnabled(true);
        // Caps the app cache at 1024 * 1024 * 8 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAppCachePath(cacheDbPath);

        String geoDbPath = getContext().getDir("geolocation", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(geoDbPath);

        // Mixed-content mode exists only from LOLLIPOP; the constant is taken from
        // android.webkit.WebSettings and passed to this SDK's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // File URLs may still be loaded, because setAllowFileAccess is true above, but scripts in
        // them cannot reach other file URLs or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * With refresh on and a SwipeRefreshLayout as the direct parent, pull-to-refresh is enabled
     * only at the very top: scrollY 0 enables it and scrollY 1 disables it, so a downward swipe in
     * the middle of the page scrolls it instead.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        ViewParent parent = this.getParent();
        if (canRefresh && parent instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) parent).setEnabled(getScrollY() == 0);
        }
    }

    /**
     * Takes effect on the next scroll event; turning it off leaves the parent in whatever enabled
     * state the last scroll gave it.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }
}
