package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Invitation requests, each a GET tagged with the activity. The path is inferred (README): no
 * caller names it.
 */
public class InviteManager {

    /** The user's invite code, as the reply's "data". */
    public static void getInviteCode(Activity activity, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-aggregation/api/v2.0/user.do";
        Map<String, String> args = new HashMap<>();
        args.put("action", "getinvitecode");
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(activity)
                .execute(callback);
    }
}
