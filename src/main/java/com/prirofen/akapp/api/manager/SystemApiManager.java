package com.prirofen.akapp.api.manager;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ResultCallback;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/** System requests of the app. */
public class SystemApiManager {

    /**
     * Tells the server the push client id of this device for the user, so pushes reach it. A null
     * context sends the request untagged; a null callback ignores the answer.
     */
    public static void requestReportPush(Context context, String clientId, AbsCallback callback) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-aggregation/member/push/reportClientId";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("clientId", clientId);
        args.put("userId", App.getAppConfig().getUserId());
        args.put("platform", "android");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(context)
                .execute(callback != null ? callback : new ResultCallback());
    }

    /**
     * The user's system messages (MsgListCallback reads them under "msg"). The path and action
     * are inferred: no caller names them.
     */
    public static void getMessageList(Context context, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/user.do";
        Map<String, String> args = new HashMap<>();
        args.put("userid", App.getAppConfig().getUserId());
        url = HttpConfig.httpParamsUrl(url, "getmessages", args);
        OkGo.<String>get(url).tag(context).execute(callback);
    }
}
