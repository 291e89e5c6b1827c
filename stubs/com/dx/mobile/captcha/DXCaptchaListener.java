// Stand-in for the DingXiang risk and captcha SDKs (com.dx.mobile, com.dingxiang.mobile), an outside
// risk-control service no registry serves: hears the captcha's events.
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void onEventChange(WebView view, DXCaptchaEvent event, Map<String, String> args);
}
