package com.lorranor.foundation.hybrid.webview;

import android.widget.FrameLayout;

/**
 * <p>
 *     Web视图控制API接口
 * </p>
 */
public interface IBaseWebViewControl {

    /**
     * 当WebView渲染完成后，对其他的视图组件继续进行初始化
     */
    void initViewsAfterWebViewReady();

    /**
     * 获取布局资源id
     *
     * @return int
     */
    int getLayoutId();

    FrameLayout getWebViewContainer();

    /**
     * H5页面标题回调
     *
     * @param title 标题
     */
    void onWebPageReceivedTitle(String title);

    /** 网页开始加载中的回调 */
    void onWebPageStart();

    /**
     * 加载网页进度百分比
     *
     * @param progress 进度
     */
    void onWebPageProgress(int progress);

    /**
     * 加载H5页面结束回调
     *
     * @param status 成功或者失败的标志
     */
    void onWebPageFinish(boolean status);

    /** 加载错误内容回调 */
    void onWebPageError();

    FrameLayout getVideoContainer();

}
