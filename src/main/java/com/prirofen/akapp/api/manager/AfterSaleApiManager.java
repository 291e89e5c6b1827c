package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.RetrofitCallback;
import com.prirofen.akapp.api.entity.OrderList;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

/**
 * After-sale requests: the user's after-sales, a page at a time. The path is of our own, as no
 * caller names it.
 */
public class AfterSaleApiManager {

    /** A page (from 1) of pageSize of the user's after-sales; the reply's data is the page. */
    public static void getAfterSaleList(Activity activity, int pageNo, int pageSize, RetrofitCallback<OrderList> callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-order-aggregation/order/afterSale/list";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("userId", App.getAppConfig().getUserId());
        args.put("pageNo", String.valueOf(pageNo));
        args.put("pageSize", String.valueOf(pageSize));
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<OrderList>get(url)
                .tag(activity)
                .execute(callback);
    }
}
