/*
 * Sets up the chat library and logs the current user into it. init configures IMKing with the
 * host, port, environment and API endpoints read from the gateway router, and installs
 * IMKingListener as the callback target. login then signs in the app user stored in the App
 * config. isH5Graying and getIMUrl read remote config to choose and build the customer service
 * entry.
 */
package com.prirofen.akapp.im;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.akapp.AppBuildInfo;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.ui.IMKing;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.logger.core.MXLog;

import java.util.HashMap;

public class IMUI {

    public static void init(Context application) {
        // The isInitialized guard turns repeated init calls into no-ops, so the listener is
        // installed only once.
        if (!IMKing.isInitialized()) {
            AKLog.i("IMUI", "init");
            // im init & setting
            IMKing.init(
                    application,
                    IMConfiguration.newInstance()
                            .setHost(MXGatewayRouter.get().getImHost())
                            .setPort(MXGatewayRouter.get().getImPort())
                            .setEnvironment(MXGatewayRouter.get().getEnvName())
                            .setImApiUrl(MXGatewayRouter.get().getImApi())
                            .setFileServerUrl(MXGatewayRouter.get().getImApi() + "/upload/file")
                            .setEnvironment(MXGatewayRouter.get().getEnvName())
                            .setChannel("AKC")
                            .setSSLEnable(true),
                    AppBuildInfo.DEBUG);
            IMKing.setIMKingListener(new IMKingListener());
            AKLog.i("IMUI", "init, succeed!");
        }
    }


    public static void login() {
        AKLog.i("IMUI", "login");
        // Returns early when the IM service already reports a logged-in app, so repeat calls do
        // not log in twice.
        if (IMService.get().isAppLogged()) return;
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        if (userInfo != null) {
            // The client user id is filled only when it is empty, so an id set earlier is kept
            // even if it differs from the current user's.
            if (TextUtils.isEmpty(IMGlobalSettings.get().getClientUserId())) {
                IMGlobalSettings.get().setClientUserId(userInfo.getUserid());
            }
            // Login passes an empty second argument along with the user's VIP level.
            IMKing.login(userInfo.getUserid(), "", userInfo.getViplevel());
        }
    }

    /**
     * 客服信息查询是否走h5：
     * true,使用h5
     * false,原生
     */
    public static boolean isH5Graying() {
        return AkcApollo.canary("customerService");
    }

    public static String getIMUrl(String type) {
        // Starts empty, so any exception while building the parameters or resolving the route
        // returns an empty string; if Apollo itself returns null, null is returned.
        String consultUrl = "";
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("webChannel", "1");
            params.put("locationType", type);
            params.put("mstoken", AkcSettingsRouter.get().getToken());
            // shopId is added only when both the app config and its shop bean exist; the other
            // values are added even if they are null.
            if (App.getAppConfig() != null && App.getAppConfig().getShopBean() != null) {
                params.put("shopId", App.getAppConfig().getShopBean().getShopId());
            }
            params.put("userId", AkcSettingsRouter.get().getUserId());
            String consultUrlFromApollo = (String) AkcApollo.get("webRouter.cs", params);
            consultUrl = consultUrlFromApollo;
        } catch (Exception e) {
            MXLog.e("IMUI", "getIMUrl error", e);
        }
        return consultUrl;
    }

}
