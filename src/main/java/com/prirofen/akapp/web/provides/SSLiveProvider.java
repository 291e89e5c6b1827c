/*
 * Exposes live-streaming actions to web pages: opening a live room, trailer or VOD, adding a
 * calendar reminder, sharing, logging out of live, and fetching the live token. Routing and token
 * calls go through the live SDK login held in SSLiveUserUtils. When that login is missing, ssLogin
 * runs first with the app's user id and token, and the work continues in its completion callback.
 * Routing failures show a toast instead of reaching the JS callback. Because this extends
 * MXShareProvider_, the share actions it does not define are still handled by the parent.
 */
package com.prirofen.akapp.web.provides;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.sisilive.LiveForwardTools;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.utils.CalendarReminderUtils;
import com.prirofen.akapp.web.provides.model.JsShareLive;
import com.welrerio.common.App;
import com.google.gson.JsonObject;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.akc.common.AkcLoginExpiredActivityRouter;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.jsbridge.MXShareProvider_;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SSLiveProvider extends MXShareProvider_ {

    /**
     * 打开直播间
     */
    public void gotoLiveRoom(JsonObject params, JSCallback callback) {
        // The room and the trailer both route with isVOD false. Success is reported once routing
        // has started, even if a login is still pending.
        try {
            String liveNo = GsonUtilsKt.optString(params, "liveNo");
            int liveType = GsonUtilsKt.optInt(params, "liveType");
            autoLiveRoute(liveNo, false);
            callback.onSucceed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开直播预告
     */
    public void gotoLiveTrailer(JsonObject params, JSCallback callback) {
        try {
            String liveNo = GsonUtilsKt.optString(params, "liveNo");
            autoLiveRoute(liveNo, false);
            callback.onSucceed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开点播
     */
    public void gotoLiveVOD(JsonObject params, JSCallback callback) {
        try {
            String liveNo = GsonUtilsKt.optString(params, "liveNo");
            // Same as the room route, but with isVOD true.
            autoLiveRoute(liveNo, true);
            callback.onSucceed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预约直播，添加直播到日历
     */
    @SuppressLint("CheckResult")
    public void gotoLivesubscribe(JsonObject params, JSCallback callback) {
        try {
            String title = GsonUtilsKt.optString(params, "title");
            long planBeginTime = GsonUtilsKt.optLong(params, "planBeginTime");
            String liveNo = GsonUtilsKt.optString(params, "liveNo");
            int liveType = GsonUtilsKt.optInt(params, "liveType");
            // getContext() must be a FragmentActivity. If it is not, the cast exception is caught
            // and printed, and the callback is never called.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) getContext());
            rxPermissions.request(permission.READ_CALENDAR, permission.WRITE_CALENDAR).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean ok) throws Exception {
                    // With no liveNo, the event location is the title; otherwise it is a guide
                    // page link that carries liveNo. The event ends 6 hours after the start, so a
                    // planBeginTime of 1,000,000 gives an end of 22,600,000. The callback receives
                    // addCalendarEvent's result.
                    if (ok) {
                        String location = "";
                        if (StringUtils.isEmpty(liveNo)) {
                            location = title;
                        } else {
                            location = "https://h5.shop.example/pages/guideDownApp.html?locationUrl=akapp://shop.example/liveRoom?id=" + liveNo;
                        }
                        // 日程持续 6 小时
                        callback.onSucceed(CalendarReminderUtils.addCalendarEvent(getContext(), title, location, planBeginTime, 6 * 60 * 60 * 1000L + planBeginTime));
                    } else {

                        // When permission is denied, the callback is never called. The dialog's
                        // confirm button opens this app's system settings page so the user can
                        // grant calendar access.
                        new AlertDialog.Builder(getContext())
                                .setTitle(getContext().getString(R.string.runing_permissions) + "\n日历")
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                        getContext().startActivity(intent);
                                    }
                                }).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 注销直播
     */
    public void logout() {
        // Opens the login-expired screen from the application context, and no JS callback is
        // involved.
        AkcLoginExpiredActivityRouter.builder()
                .build()
                .start(MXApp.context);
    }

    /**
     * 分享直播
     */
    public void shareLive(JsShareLive params, JSCallback callback) {
        // A null model or an empty liveNo returns silently, so the page receives no callback.
        if (params == null || TextUtils.isEmpty(params.getLiveNo()))
            return;
        LiveForwardTools.liveShare((FragmentActivity) getContext(), params);
        callback.onSucceed();

    }

    public void liveInfo(JSCallback callback) {
        try {
            HashMap<String, Object> data = new HashMap<>();
            // A cached token is returned at once. Otherwise ssLogin runs first, and the token is
            // read again in its completion callback, which fills the same data map.
            String liveToken = SSLiveUserUtils.INSTANCE.getLiveSDKToken();
            if (!TextUtils.isEmpty(liveToken)) {
                data.put("liveToken", liveToken);
                if (callback != null) {
                    callback.onSucceed(data);
                }
            } else {
                SSLiveUserUtils.INSTANCE.ssLogin(App.getAppConfig().getUserId(),
                        App.getAppConfig().getToken(), () -> {
                            data.put("liveToken", SSLiveUserUtils.INSTANCE.getLiveSDKToken());
                            if (callback != null) {
                                callback.onSucceed(data);
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 直播未登录时先登录，再路由到直播间
     *
     * @param liveNo
     * @param isVOD
     */
    private void autoLiveRoute(String liveNo, boolean isVOD) {
        try {
            // This is the gate for all three routing actions: route directly when logged in,
            // otherwise log in and route afterwards.
            if (SSLiveUserUtils.INSTANCE.isLogin()) {
                _autoLiveRoute(liveNo, isVOD);
            } else {
                SSLiveUserUtils.INSTANCE.ssLogin(App.getAppConfig().getUserId(),
                        App.getAppConfig().getToken(), () -> {
                            _autoLiveRoute(liveNo, isVOD);
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void _autoLiveRoute(String liveNo, boolean isVOD) {
        // When the first result flag is false, the SDK's message string is shown as a toast, and
        // nothing is sent back to the page.
        SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(getContext(), liveNo, isVOD, (b, i, s, liveDetailEntity) -> {
            if (!b) {
                T.s(s);
            }
        });
    }

}
