/*
 * Queries the startup logo info from the cms facade on the MXGatewayRouter zuul host: the current
 * user's id and zuul=1 go to HttpConfig.httpParamsUrl, and an OkGo POST with no body params is
 * sent, tagged with the activity.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import java.util.HashMap;
import java.util.Map;

public class IdeoManager {

    public static void getLatestIdeosList(Activity activity, AbsCallback callback) {

        String url = MXGatewayRouter.get().getZuul()+"/akucun-cms-facade/cms/startupLogo/query/info";
        Map<String, String> map = new HashMap<>();
        // The user id is read from the app config at call time, so the request carries whichever
        // user is current then.
        map.put("userId", App.getAppConfig().getUserId());
        map.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, map);
        OkGo.<String>post(url).tag(activity).execute(callback);
        AKLog.v("IdeoManager", "HTTP - POST : " + url);

    }

}
