package com.lorranor.foundation.hybrid.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface IWebView {
    /**
     * H5页面标题回调
     *
     * @param title 标题
     */
    void onReceivedTitle(String title);
    /** 网页开始加载中的回调 */
    void onPageStart(String url);
    /**
     * 加载网页进度百分比
     *
     * @param newProgress 进度
     */
    void onProgressChanged(int newProgress);

    /**
     * 加载H5页面结束回调
     *
     * @param url 网页对应的 url
     */
    void onPageFinish(String url);
    /**
     * 加载错误内容回调
     */
    void onReceivedError();

    void onShowFileChooser(
            ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * Javascript 触发视频播放时的回调
     */
    void onShowVideoView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * Javascript 触发视频播放结束时的回调
     */
    void hideVideoView();
}
