/*
 * Tears down a logged-in session. It clears user-scoped keys in the shared App config, address
 * caches, static reward lists, web and OkGo cookies, and the live and IM sessions. Except in
 * clearUserCacheInfo2, it then opens the WXEntryActivity login screen. A lazily created singleton
 * offers three variants: the two-argument clearUserCacheInfo clears on a new thread and navigates
 * at once, clearUserCacheInfo2 clears synchronously without navigating, and clearUserCacheInfo3
 * clears on a thread and opens login without a bundle. creditLimitLogout and the one-argument
 * clearUserCacheInfo post the logout event before delegating.
 */
package com.prirofen.akapp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.prirofen.akapp.base.AppExitSafeMethod;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.common.gray.GrayService;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.im.ui.IMKing;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.lzy.okgo.OkGo;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelEvent;
import com.bridalix.arch.logger.core.MXLog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import org.greenrobot.eventbus.EventBus;

public class AppManager {
    private static final String TAG = "AppManager";

    /**
     * Bundle key that creditLimitLogout sets to true; the bundle travels with the intent to
     * WXEntryActivity.
     */
    public static final String IS_SHOW_CREDIT_LIMIT_DIALOG = "IS_SHOW_CREDIT_LIMIT_DIALOG";
    /**
     * Bundle key carrying the tip text passed to creditLimitLogout, sent alongside the flag above.
     */
    public static final String CREDIT_LIMIT_TIP = "CREDIT_LIMIT_TIP";
    /**
     * Used here as an App config key, which clearUserCacheInfo resets to null during logout.
     */
    public static final String IS_SHOW_FORWARD_ANIM = "isShowForwardAnim";

    private static AppManager instance;

    private AppManager() {
        // no public construct
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** Finishes the activity and drops it from the app's activity stack. */
    public void finishActivity(Activity activity) {
        MXApp.pop(activity);
    }

    /**
     * Only logs and returns when no activity is in the foreground; otherwise it posts the logout
     * event and clears the user data, handing the tip on to the login screen.
     */
    public void creditLimitLogout(String tip) {
        // The foreground activity is needed as the launch point for the login screen and as the
        // activity to finish.
        Activity activity = MXApp.getCurrentActivity();
        if (activity == null) {
            MXLog.i(TAG, "activity is null !!");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_CREDIT_LIMIT_DIALOG, true);
        bundle.putString(CREDIT_LIMIT_TIP, tip);
        // The event is posted here because the two-argument clearUserCacheInfo does not post it
        // itself.
        EventBus.getDefault().post(new MXChannelEvent("event.notify.logoutSuccess"));
        clearUserCacheInfo(activity, bundle);
    }

    /**
     * Posts the logout event, then delegates with a null bundle, so the login screen gets no
     * credit-limit flag or tip.
     */
    @AppExitSafeMethod(value = "清除用户登录信息")
    public void clearUserCacheInfo(Activity activity) {
        EventBus.getDefault().post(new MXChannelEvent("event.notify.logoutSuccess"));
        clearUserCacheInfo(activity, null);
    }

    @AppExitSafeMethod(value = "清除用户登录信息")
    public void clearUserCacheInfo(Activity activity, Bundle bundle) {
        MXLog.i(TAG, "clearUserCacheInfo");
        new Thread(() -> {
            try {
                // Live and IM logouts come first, before the stored user keys are cleared.
                SSLiveUserUtils.INSTANCE.logout();

                IMKing.logout();
                App.getAppConfig().set("KEY_SKU_UPDATE", null);
                App.getAppConfig().set("PREF_KEY_COMMENT_UPDATE", null);
                App.getAppConfig().set("LOGIN_DATE_TIME", null);
                App.getAppConfig().set("VIP_LEVEL_DATE_TIME", null);
                App.getAppConfig().set("update_explosion_liveId", null);
                App.getAppConfig().set("update_directseeding_liveId", null);
                App.getAppConfig().set("update_performance_liveId", null);
                AkcSettingsRouter.get().clearUserInfo();
                App.getAppConfig().set("browsing_history", null);
                App.getAppConfig().setCountryCode("");
                AddressUtils.clearSelectAddress();
                AddressUtils.clearDefaultAddress();
                AddressUtils.setAddresses(null);
                App.getAppConfig().set("DOWN_TO_VIP_0", false);
                // These are static fields on AppConfig, not stored keys, so they reset only for
                // the running process.
                AppConfig.isRefreshCardNum = true;
                App.getAppConfig().set("follow_product_count", 0);
                AppConfig.upLevelrewardList.clear();
                AppConfig.rewardList.clear();
                AppConfig.scratchList.clear();
                AppConfig.noticeStyleList.clear();
                // 用户清除sp
                App.getAppConfig().set("USER_JSON_INFO", null);
                //会员信息
                App.getAppConfig().set("USER_JSON_MEMBER_INFO", null);
                //预开关直播状态
                App.getAppConfig().set("sillFlag", -1);
                //商家质保金缴纳状态
                App.getAppConfig().set("USER_SHOP_PLEDGE_STATUS", false);
                //商家首页信息
                App.getAppConfig().setShopBean(null);
                App.getAppConfig().set("key_modify_shop_name", true);
                App.getAppConfig().set(AppConfig.batchForwardTypePosition, 0);
                App.getAppConfig().set(AppConfig.shareSettingPosition, 0);
                App.getAppConfig().set(AppConfig.forwardProductPosition, null);
                // 微信登录相关
                App.getAppConfig().set("USER_WX_AUTH", false);
                App.getAppConfig().set("USER_WX_SHARE_SHOP", false);
                App.getAppConfig().set("USER_LOGIN_PHONE", "");
                App.getAppConfig().setSelectForwardType(-1);
                App.getAppConfig().set("search_history_info", "");//历史搜索
                App.getAppConfig().set("order_close_xiangdian_tips", true);
                // clearSP writes the WeChat login keys again, already set just above, and also
                // starts the cookie clearing.
                clearSP();
                App.getAppConfig().set("businessType", 0);
                App.getAppConfig().set(IS_SHOW_FORWARD_ANIM, null);
                GrayService.clear();
                // 清除悬浮窗
                SSLive.Companion companion = SSLive.Companion;
                // The float windows are destroyed only when the audience service reports one as
                // shown.
                if (companion.getSingleInstance().audienceService().isLiveFloatWindowShown()) {
                    companion.getSingleInstance().audienceService().destroyAllFloatWindow();
                }
                App.getAppConfig().set("wx_login_unionid", null);
            } catch (Exception e) {
                AKLog.e(TAG, e);
            }
        }).start();
        // Navigation does not wait for the thread started above.
        startWxActivity(activity, bundle);
    }

    /**
     * Starts the login screen, finishes the calling activity, then has MXApp finish and pop
     * MainActivity, so back navigation does not return to the logged-in home.
     */
    private void startWxActivity(Activity activity, Bundle bundle) {
        activity.startActivity(WXEntryActivity.createInternalIntent(activity, bundle));
        activity.finish();
        MXApp.finishActivityThenPop(MainActivity.class);
    }

    /**
     * Runs entirely on the caller's thread. Unlike the two-argument version, it does not log out
     * of IM or live, post the logout event, reset GrayService, or navigate. clearSP runs last, so
     * cookie clearing starts only after the config writes.
     */
    public void clearUserCacheInfo2() {
        App.getAppConfig().set("KEY_SKU_UPDATE", null);
        App.getAppConfig().set("PREF_KEY_COMMENT_UPDATE", null);
        App.getAppConfig().set("LOGIN_DATE_TIME", null);
        App.getAppConfig().set("VIP_LEVEL_DATE_TIME", null);
        App.getAppConfig().set("update_explosion_liveId", null);
        App.getAppConfig().set("update_directseeding_liveId", null);
        App.getAppConfig().set("update_performance_liveId", null);
        AkcSettingsRouter.get().clearUserInfo();
        App.getAppConfig().set("browsing_history", null);
        App.getAppConfig().setCountryCode("");
        AddressUtils.clearSelectAddress();
        AddressUtils.clearDefaultAddress();
        AddressUtils.setAddresses(null);
        App.getAppConfig().set("DOWN_TO_VIP_0", false);
        AppConfig.isRefreshCardNum = true;
        App.getAppConfig().set("follow_product_count", 0);
        AppConfig.upLevelrewardList.clear();
        AppConfig.rewardList.clear();
        AppConfig.scratchList.clear();
        AppConfig.noticeStyleList.clear();
        // 用户清除sp
        App.getAppConfig().set("USER_JSON_INFO", null);
        //会员信息
        App.getAppConfig().set("USER_JSON_MEMBER_INFO", null);
        //商家质保金缴纳状态
        App.getAppConfig().set("USER_SHOP_PLEDGE_STATUS", false);
        //商家首页信息
        App.getAppConfig().setShopBean(null);
        //预开关直播状态
        App.getAppConfig().set("sillFlag", -1);
        App.getAppConfig().set("key_modify_shop_name", true);
        App.getAppConfig().set(AppConfig.batchForwardTypePosition, 0);
        App.getAppConfig().set(AppConfig.shareSettingPosition, 0);
        App.getAppConfig().set(AppConfig.forwardProductPosition, null);
        // 微信登录相关
        App.getAppConfig().set("USER_WX_AUTH", false);
        App.getAppConfig().set("USER_WX_SHARE_SHOP", false);
        App.getAppConfig().set("USER_LOGIN_PHONE", "");
        App.getAppConfig().set("key_modify_shop_name", true);
        App.getAppConfig().set("key_modify_shop_name", true);
        App.getAppConfig().setSelectForwardType(-1);
        App.getAppConfig().set("search_history_info", "");//历史搜索
        App.getAppConfig().set("order_close_xiangdian_tips", true);
        App.getAppConfig().set("wx_login_unionid", null);
        clearSP();
    }

    /**
     * Clears on a background thread like the two-argument version, but it logs out of IM only and
     * has no try/catch. It opens the login screen without a bundle and does not close
     * MainActivity.
     */
    public void clearUserCacheInfo3(Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IMKing.logout();
                App.getAppConfig().set("KEY_SKU_UPDATE", null);
                App.getAppConfig().set("PREF_KEY_COMMENT_UPDATE", null);
                App.getAppConfig().set("LOGIN_DATE_TIME", null);
                App.getAppConfig().set("VIP_LEVEL_DATE_TIME", null);
                App.getAppConfig().set("update_explosion_liveId", null);
                App.getAppConfig().set("update_directseeding_liveId", null);
                App.getAppConfig().set("update_performance_liveId", null);
                AkcSettingsRouter.get().clearUserInfo();
                App.getAppConfig().set("browsing_history", null);
                App.getAppConfig().setCountryCode("");
                AddressUtils.clearSelectAddress();
                AddressUtils.clearDefaultAddress();
                AddressUtils.setAddresses(null);
                App.getAppConfig().set("DOWN_TO_VIP_0", false);
                AppConfig.isRefreshCardNum = true;
                App.getAppConfig().set("follow_product_count", 0);
                AppConfig.upLevelrewardList.clear();
                AppConfig.rewardList.clear();
                AppConfig.scratchList.clear();
                AppConfig.noticeStyleList.clear();
                // 用户清除sp
                App.getAppConfig().set("USER_JSON_INFO", null);
                //会员信息
                App.getAppConfig().set("USER_JSON_MEMBER_INFO", null);
                //预开关直播状态
                App.getAppConfig().set("sillFlag", -1);
                //商家质保金缴纳状态
                App.getAppConfig().set("USER_SHOP_PLEDGE_STATUS", false);
                //商家首页信息
                App.getAppConfig().setShopBean(null);
                App.getAppConfig().set("key_modify_shop_name", true);
                // 微信登录相关
                App.getAppConfig().set("USER_WX_AUTH", false);
                App.getAppConfig().set("USER_WX_SHARE_SHOP", false);
                App.getAppConfig().set("USER_LOGIN_PHONE", "");
                App.getAppConfig().set("key_modify_shop_name", true);
                App.getAppConfig().set(AppConfig.batchForwardTypePosition, 0);
                App.getAppConfig().set(AppConfig.shareSettingPosition, 0);
                App.getAppConfig().set(AppConfig.forwardProductPosition, null);
                App.getAppConfig().setSelectForwardType(-1);
                App.getAppConfig().set("search_history_info", "");//历史搜索
                App.getAppConfig().set("order_close_xiangdian_tips", true);
                App.getAppConfig().set("wx_login_unionid", null);
                clearSP();
            }
        }).start();
        // Runs immediately, without waiting for the clearing thread.
        activity.startActivity(WXEntryActivity.createInternalIntent(activity));
        activity.finish();
    }

    /**
     * Resets the WeChat login and shop-state keys, then starts the asynchronous cookie clearing,
     * so callers return before the cookies are gone.
     */
    private void clearSP() {
        // 微信登录相关
        App.getAppConfig().set("USER_WX_AUTH", false);
        App.getAppConfig().set("USER_WX_SHARE_SHOP", false);
        App.getAppConfig().set("USER_LOGIN_PHONE", "");
        App.getAppConfig().set("key_shop_open", false);
        App.getAppConfig().set("key_shop_proxy", false);
        App.getAppConfig().set("key_shop_open_forward", false);
        // 需要清除cookies
        clearCookies();
    }

    private void clearCookies() {
        // The catch covers only creating and starting the thread. Errors thrown inside run() are
        // not caught here.
        try {
            new Thread(() -> {
                // The thread prepares its own Looper so the removeAllCookies callback has a looper
                // to run on and can quit it.
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                AKLog.i(TAG, "clearCookie start");
                // createInstance runs before the CookieSyncManager.getInstance().sync() call
                // below, which needs the instance to exist.
                CookieSyncManager.createInstance(App.getContext());
                CookieManager.getInstance().removeAllCookies(value -> {
                    AKLog.i(TAG, "clearCookie, removeAllCookies=" + value);
                    looper.quit();
                });
                CookieManager.getInstance().removeSessionCookie();
                CookieManager.getInstance().flush();
                CookieSyncManager.getInstance().sync();
                // Besides the web view's cookies, web storage and OkGo's cookie jar are also
                // emptied, so neither stack keeps session state.
                WebStorage.getInstance().deleteAllData();
                OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
                // loop() blocks until the looper quits. The removeAllCookies callback quits it, so
                // the thread ends once the clearing is done.
                Looper.loop();
            }).start();
        } catch (Exception e) {
            AKLog.e(TAG, e);
        }
    }

}
