/*
 * Builds a WebView inside a caller-supplied FrameLayout and manages it across its lifecycle. init
 * must run first: it stores the activity and container, configures settings, and wires up
 * downloads, page clients and long-press handling. Until then webView is null, so loadUrl, onPause
 * and onResume do nothing. loadUrl sends an auth header with each request, and onPause and
 * onResume call a page-side JavaScript hook before forwarding to the WebView. destroy detaches and
 * releases everything, which turns later calls into no-ops.
 */
package com.lorranor.foundation.hybrid.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bridalix.android.library.kit.util.MD5Utils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.utils.AppSettings;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.util.L;

import java.io.File;

/**
 * <p>
 *     通用的Web视图包装类，可直接创建使用，然后再设置WebView的一些属性
 * </p>
 */
public class BaseWebViewWrap {

    /**
     * Set by init and cleared by destroy; the download listener and the pause/resume hooks check
     * that it is non-null and alive before using it.
     */
    @Nullable
    private BaseActivity activity;

    /**
     * 包裹{@link #webView}的容器
     */
    @Nullable
    private FrameLayout container;

    /**
     * Null before init and after destroy; every public method checks it before use.
     */
    @Nullable
    WebView webView;

    private WebViewLongPressCallback webViewLongPressCallback = null;
    /**
     * Coordinates of the most recent ACTION_DOWN, recorded by the touch listener and handed to the
     * long-press callback, since the long-click listener itself receives no position.
     */
    private float hitTouchX, hitTouchY;
    /**
     * Created lazily on the first loadUrl and then reused; each call overwrites the x-auth-token
     * entry, so the header carries the token as read at load time.
     */
    private ArrayMap<String, String> headers;

    /** 初始化 */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void init(BaseActivity activity, FrameLayout container, final IWebView iWebView) {

        this.activity = activity;
        this.container = container;

        // The WebView is built from the activity, so the activity field must be assigned first.
        webView = new WebView(this.activity);
        webView.setBackgroundColor(Color.TRANSPARENT); // 背景透明

        // 清除之前的布局
        container.removeAllViews();

        // 使用容器包裹
        container.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 允许显示垂直滚动条
        webView.setVerticalScrollBarEnabled(true);
        // 设置滚动条渐隐
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setMapTrackballToArrowKeys(false);
        // 不显示垂直渐隐边缘
        webView.setVerticalFadingEdgeEnabled(false);
        // 不显示水平渐隐边缘
        webView.setHorizontalFadingEdgeEnabled(false);
        // 支持缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in zoom support while the on-screen zoom
        // buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // 缩放到一个文字正好显示一屏的程度
        webView.getSettings().setLoadWithOverviewMode(true);
        // 支持viewport
        webView.getSettings().setUseWideViewPort(true);
        // 支持缓存
        webView.getSettings().setAppCacheEnabled(true);
        // 设置缓存的路径
        webView.getSettings().setAppCachePath(activity.getDir("cache", Context.MODE_PRIVATE).getPath());
        // 支持数据库存储
        webView.getSettings().setDatabaseEnabled(true);
        // 支持DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        // 使用plugins
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 帮助页面布局，使页面更适合移动设备访问
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // http+https混合访问：兼容模式，https页面不加载http脚本
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 支持js
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持第三方cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // Exceptions thrown while this block runs are printed and swallowed, so a failed
            // download setup does not propagate out of the listener.
            try {
                // The listener can fire after destroy has cleared the activity or after the
                // activity has died; in either case the download is dropped silently.
                if (this.activity == null || !this.activity.isAlive()) return;

                this.activity.requestPermissions(this.activity.getString(R.string.storage_permission), () -> {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                    if (TextUtils.isEmpty(fileName)) {
                        // Fallback name when none can be guessed, derived from the current time in
                        // milliseconds via MD5Utils.to16Lower.
                        fileName = MD5Utils.to16Lower(String.valueOf(System.currentTimeMillis()));
                    }
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    if (!dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    // Avoids overwriting an existing download by prefixing the current millisecond
                    // time; e.g. report.pdf already in Downloads at time 12345 becomes
                    // 12345-report.pdf.
                    if (file.exists()) {
                        fileName = System.currentTimeMillis() + "-" + fileName;
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.setAllowedOverRoaming(true);
                    request.allowScanningByMediaScanner();
                    request.setTitle(fileName);
                    request.setMimeType(mimeType);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    DownloadManager downloadManager = (DownloadManager) this.activity
                            .getSystemService(Context.DOWNLOAD_SERVICE);
                    // If the system download service is unavailable, the request is dropped
                    // without notice.
                    if (downloadManager != null) {
                        downloadManager.enqueue(request);
                        T.s(R.string.already_start_download);
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        webView.setWebViewClient(new BaseWebViewClient(this.activity, iWebView));
        webView.setWebChromeClient(new BaseWebViewChromeClient(this.activity, iWebView));

        // 在ua配置后加上 "sisi-Android"
        String userAgent = webView.getSettings().getUserAgentString() + " sisi-Android";
        // The default user agent is kept and only extended with a fixed suffix.
        webView.getSettings().setUserAgentString(userAgent);

        webView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hitTouchX = event.getX();
                hitTouchY = event.getY();
            }
            // Returning false leaves the event unconsumed, so the WebView still scrolls and
            // detects long presses.
            return false;
        });

        webView.setOnLongClickListener(v -> {
            // The hit test describes the element under the last touch; its extra holds the link or
            // image URL.
            WebView.HitTestResult hit = webView.getHitTestResult();
            if (hit != null) {
                L.v("JavaScript", "WebView onLongClick, hit type = " + hit.getType()
                        + " hit extra = " + hit.getExtra());
            }

            // 回调类型：1 链接地址，2 图片地址
            if (webViewLongPressCallback != null && hit != null && !TextUtils.isEmpty(hit.getExtra())) {
                // Anchors report type 1, and images or linked images report type 2. Other hit
                // types, an empty extra or a null callback produce no callback.
                switch (hit.getType()) {
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                        webViewLongPressCallback.onLongPress(hitTouchX, hitTouchY, 1, hit.getExtra());
                        break;
                    case WebView.HitTestResult.IMAGE_TYPE:
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        webViewLongPressCallback.onLongPress(hitTouchX, hitTouchY, 2, hit.getExtra());
                        break;
                    default:
                        break;
                }
            }

            // Returning false lets the WebView continue its own long-press handling.
            return false;
        });

        webView.requestFocus();
    }

    /**
     * Can be set before or after init, since the long-click listener reads this field on each
     * press; null disables the callback.
     */
    public void setWebViewLongPressCallback(WebViewLongPressCallback webViewLongPressCallback) {
        this.webViewLongPressCallback = webViewLongPressCallback;
    }

    /**
     * Does nothing before init or after destroy.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            if (headers == null) headers = new ArrayMap<>();

            headers.put("x-auth-token", AppSettings.getToken());
            webView.loadUrl(url, headers);
        }
    }

    public void onPause() {
        if (this.activity != null && this.activity.isAlive()) {
            // runOnUiThread runs the block at once when already on the UI thread, so there the
            // page's hide hook is evaluated before webView.onPause; from another thread it is
            // posted and may run afterwards.
            this.activity.runOnUiThread(() -> {
                if (webView != null) {
                    L.i("JavaScript", "evaluateJavascript --- sisi_on_hide");
                    webView.evaluateJavascript("javascript:sisi_on_hide()",
                            value -> { /*Do nothing*/ });
                }
            });
        }

        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (this.activity != null && this.activity.isAlive()) {
            // Mirrors onPause: the page's show hook is invoked and the WebView resumed, and the
            // script result is ignored.
            this.activity.runOnUiThread(() -> {
                if (webView != null) {
                    L.i("JavaScript", "evaluateJavascript --- sisi_on_show");
                    webView.evaluateJavascript("javascript:sisi_on_show()",
                            value -> { /*Do nothing*/ });
                }
            });
        }

        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Detaches the WebView from its container before destroying it and clears all three fields, so
     * later loadUrl, onPause, onResume and download events become no-ops; init can then be called
     * again with a new container.
     */
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }

        activity = null;
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        webView = null;
    }

}
