package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.RetrofitCallback;
import com.prirofen.akapp.api.entity.OrderList;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * After-sale requests: the user's after-sales, a page at a time, and the return step of an
 * after-sale: where the goods go back, and the parcel they go back in. The paths and actions are
 * of our own, as no caller names them.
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

    private static String url() {
        return EnvConfig.getZuulGateWay() + "/akucun-order-center/api/v2.0/aftersale.do";
    }

    /** The return address of an ordered product's after-sale, under "address". */
    public static void getReturnAddress(Activity activity, String cartProductId, AbsCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("cartproductid", cartProductId);
        OkGo.<String>get(HttpConfig.httpParamsUrl(url(), "returnaddress", map)).tag(activity).execute(callback);
    }

    /** Hands in the logistics company and tracking number the goods went back with. */
    public static void submitReturnLogistics(Activity activity, String cartProductId, String company, String number,
                                             AbsCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("cartproductid", cartProductId);
        map.put("wuliugongsi", company);
        map.put("wuliuhao", number);
        OkGo.<String>get(HttpConfig.httpParamsUrl(url(), "returnlogistics", map)).tag(activity).execute(callback);
    }
}
