package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The logistics search of the delivery notes.
 */
public class LogisticsApiManager {

    /**
     * A page (from 1, 20 a page) of the delivery notes whose field searchField holds value, under
     * "adorderids" (deliver.do action searchlogistics, inferred: no caller names it).
     */
    public static void searchLogisticsOrders(Activity activity, int pageNo, int searchField, String value, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/deliver.do";
        Map<String, String> map = new HashMap<>();
        map.put("pageno", String.valueOf(pageNo));
        map.put("pagesize", "20");
        map.put("searchfield", String.valueOf(searchField));
        map.put("searchvalue", value);
        OkGo.<String>get(HttpConfig.httpParamsUrl(url, "searchlogistics", map)).tag(activity).execute(callback);
    }
}
