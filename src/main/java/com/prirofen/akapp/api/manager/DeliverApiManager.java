package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

public class DeliverApiManager {

    /**
     * Asks for a card number and password to be decoded for one third-level id. It goes through
     * the gateway's deliver.do with the action decodeCardAndPassword.
     */
    public static void decodeCardAndPassword(Activity activity, String thirdLevelId, AbsCallback callback) {

        String url = EnvConfig.getZuulGateWay() + "/akucun-order-center/api/v2.0/deliver.do";
        //请求参数
        Map<String, String> map = new HashMap<>();
        // The query key is all lowercase, thirdlevelid, and must be written exactly that way.
        map.put("thirdlevelid", thirdLevelId);
        String urlHttp = HttpConfig.httpParamsUrl(url, "decodeCardAndPassword", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(callback);
        AKLog.v("DeliverApiManager", "HTTP - GET : " + urlHttp);

    }

}
