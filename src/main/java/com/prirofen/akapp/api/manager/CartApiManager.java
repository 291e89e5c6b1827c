/*
 * Saves the cart status by sending isMerge under the saveCartStatus action of cart.do on
 * HttpConfig.getHost(), as an OkGo GET tagged with the activity.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

public class CartApiManager {

    //保存购物车状态
    public static void saveCartStatus(Activity activity,int isMerge, AbsCallback call) {

        String url = HttpConfig.getHost()+"/cart.do";
        Map<String, String> map = new HashMap<>();
        // The int goes as its decimal text, so 1 becomes "1"; no range check is made.
        map.put("isMerge", String.valueOf(isMerge));
        url = HttpConfig.httpParamsUrl(url, "saveCartStatus", map);
        GetRequest<String> stringPostRequest = OkGo.<String>get(url).tag(activity);

        stringPostRequest.execute(call);
        // The log runs right after execute is called, before any reply reaches the callback.
        AKLog.v("CartApiManager", "HTTP - GET : " + url);
    }

}
