/*
 * Process-wide holder for the WeChat app credentials and for the login, share and pay managers.
 * instance() creates the single object with double-checked locking on the class. Each manager
 * getter builds its object on first call and returns that same object afterwards, so callers share
 * one login listener, one share API handle and one pay manager.
 */
package app.component.platform;

import app.component.platform.login.WechatLoginManager;
import app.component.platform.pay.PayManager;
import app.component.platform.share.WechatShareManager;

/**
 * 平台管理者
 * 持有全局配置信息，获取平台登录，平台分享，平台支付的管理者
 */
public class PlatformManager {

    /**
     * volatile, so a thread that sees a non-null reference after the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile PlatformManager instance = null;

    public static PlatformManager instance() {
        if (instance == null) {
            synchronized (PlatformManager.class) {
                if (instance == null) {
                    instance = new PlatformManager();
                }
            }
        }
        return instance;
    }

    /** 微信AppID */
    private String wechatAppId = "";
    /** 微信AppSECRET */
    private String wechatAppSecret = "";

    private WechatLoginManager wechatLoginManager;
    private WechatShareManager wechatShareManager;
    private PayManager payManager;

    private PlatformManager() {
        // Empty constructor
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }

    public WechatLoginManager getWechatLoginManager() {
        if (wechatLoginManager == null) {
            wechatLoginManager = new WechatLoginManager();
        }
        return wechatLoginManager;
    }

    public WechatShareManager getWechatShareManager() {
        if (wechatShareManager == null) {
            wechatShareManager = new WechatShareManager();
        }
        return wechatShareManager;
    }

    public PayManager getPayManager() {
        if (payManager == null) {
            payManager = new PayManager();
        }
        return payManager;
    }

}
