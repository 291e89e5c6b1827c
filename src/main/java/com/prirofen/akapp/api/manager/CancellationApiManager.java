/*
 * Sends the member center's account cancellation requests: sendLogoutSMS posts a userId to the SMS
 * logout endpoint, and accountCancellation posts a userId with a checkCode to the logout endpoint.
 * Both pass only zuul=1 to HttpConfig.httpParamsUrl for the URL and carry their values as OkGo
 * POST params, tagged with the activity.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

public class CancellationApiManager {


    public static void sendLogoutSMS(Activity activity, String userId, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-center/member/vipUser/sendSmsLogout";
        Map<String, String> map = new HashMap<>();
        map.put("zuul", "1");
        HttpParams httpParams = new HttpParams();
        // The empty boolean array fills OkGo's isReplace varargs; with none given, a second put
        // for the same key replaces the first.
        httpParams.put("userId", userId, new boolean[0]);
        // Only the zuul entry reaches the URL; userId travels in the POST params set above.
        url = HttpConfig.httpParamsUrl(url, null, map);
        OkGo.<String>post(url).tag(activity).params(httpParams).execute(callback);
        AKLog.v("CancellationApiManager", "HTTP - GET : " + url);
    }

    public static void accountCancellation(Activity activity, String userId, String checkCode, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-center/member/vipUser/memberLogout";
        Map<String, String> map = new HashMap<>();
        map.put("zuul", "1");
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userId, new boolean[0]);
        // checkCode joins userId in the POST params, so neither value appears in the logged URL.
        httpParams.put("checkCode", checkCode, new boolean[0]);
        url = HttpConfig.httpParamsUrl(url, null, map);
        OkGo.<String>post(url).tag(activity).params(httpParams).execute(callback);
        AKLog.v("CancellationApiManager", "HTTP - POST : " + url);
    }

}
