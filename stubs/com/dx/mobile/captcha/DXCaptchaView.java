// Stand-in for the DingXiang risk and captcha SDKs (com.dx.mobile, com.dingxiang.mobile), an outside
// risk-control service no registry serves: the captcha view. With no captcha service behind it,
// nothing loads, so it stays empty and reports no event.
package com.dx.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.Map;

public class DXCaptchaView extends FrameLayout {
    private String appId;
    private Map<String, Object> config;
    private DXCaptchaListener listener;

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public void initConfig(Map<String, Object> config) {
        this.config = config;
    }

    public void setWebViewClient(WebViewClient client) {
    }

    public void startToLoad(DXCaptchaListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
