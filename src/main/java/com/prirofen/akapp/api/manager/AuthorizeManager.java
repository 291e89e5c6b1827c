package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the login authorization another app asks for (user.do; the actions are inferred, as
 * no caller names them): the authorization itself, and the SMS code it may need.
 */
public class AuthorizeManager {

    private static final String URL = "/akucun-member-aggregation/api/v2.0/user.do";

    /**
     * Authorizes the app (its appid, package and signature) to sign in with the user's account;
     * the reply's "code" goes back to the app, unless "needVerify" is 1: then an SMS code must be
     * checked first.
     */
    public static void authorize(Activity activity, String appId, String packageName, String apkSign, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("appid", appId);
        args.put("packageName", packageName);
        args.put("apkSign", apkSign);
        OkGo.<String>get(HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + URL, "authorize", args))
                .tag(activity).execute(callback);
    }

    /** Sends an SMS code to the user's phone. */
    public static void sendVerificationCode(Activity activity, AbsCallback callback) {
        OkGo.<String>get(HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + URL, "authorizesendcode", new HashMap<>()))
                .tag(activity).execute(callback);
    }

    /** Checks the SMS code; the reply's "code" goes back to the app. */
    public static void checkVerificationCode(Activity activity, String verificationCode, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("authcode", verificationCode);
        OkGo.<String>get(HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + URL, "authorizecheckcode", args))
                .tag(activity).execute(callback);
    }
}
