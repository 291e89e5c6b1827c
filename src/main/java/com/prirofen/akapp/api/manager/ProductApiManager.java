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

public class ProductApiManager {

    public static void getAfterSaleList(Activity activity, String orderId, String orderItemId, AbsCallback absCallback) {
        // orderId and orderItemId go in unencoded as path segments, e.g. "A1" and "B2" give
        // ".../combineDetails/A1/B2". A null becomes the text "null".
        String url = EnvConfig.getZuulGateWay() + "/akucun-order-center/v2/order/combineDetails/" + orderId + "/" + orderItemId;

        Map<String, String> map = new HashMap<>();
        map.put("zuul", "1");
        String url1 = HttpConfig.httpParamsUrl(url, null, map);
        ((GetRequest) OkGo.get(url1).tag(activity)).execute(absCallback);

        AKLog.v("ProductApiManager", "HTTP - GET : " + url1);
    }
}
