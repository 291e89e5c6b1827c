package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The return step of an after-sale: where the goods go back, and the parcel they go back in
 * (aftersale.do actions of our own, as no caller names them).
 */
public class AfterSaleApiManager {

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
