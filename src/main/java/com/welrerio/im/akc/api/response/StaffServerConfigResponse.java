/*
 * Staff service config with a mode flag, consult QR URL and shopWeiXin value.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

@Keep
public class StaffServerConfigResponse {

    /* 模式 0:默认配置(前后台均不启用的配置) 1:后台配置模式 */
    public int model;
    public String consultQrUrl;
    public String shopWeiXin;
}
