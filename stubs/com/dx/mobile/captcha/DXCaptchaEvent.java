// Stand-in for the DingXiang risk and captcha SDKs (com.dx.mobile, com.dingxiang.mobile), an outside
// risk-control service no registry serves: what the captcha reports.
package com.dx.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_SUCCESS("success"),
    DXCAPTCHA_FAIL("fail");

    private final String eventText;

    DXCaptchaEvent(String eventText) {
        this.eventText = eventText;
    }

    public String getEventText() {
        return eventText;
    }
}
