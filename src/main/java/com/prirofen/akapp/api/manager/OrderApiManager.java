package com.prirofen.akapp.api.manager;

import android.content.Context;

import com.prirofen.akapp.api.HttpConfig;
import com.alibaba.fastjson.JSON;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Order requests: the address changes of an order, "want to buy" for a sold-out product, and
 * placing an order that was split for payment.
 */
public class OrderApiManager {

    /** The address change records of the ad order adorderId, of the given record type. */
    public static void getAddressRecord(Context context, int type, String adorderId, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-order-aggregation/order/address/modifyRecord";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("type", String.valueOf(type));
        args.put("adorderId", adorderId);
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(context)
                .execute(callback);
    }

    /** Records that the user wants to buy the product of the sale joinId, with an optional message. */
    public static void wantBuyProduct(Context context, String joinId, String productId, String productName, String itemMsg, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-order-aggregation/order/product/wantBuy";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("userId", App.getAppConfig().getUserId());
        args.put("joinId", joinId);
        args.put("productId", productId);
        args.put("productName", productName);
        args.put("itemMsg", itemMsg);
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(context)
                .execute(callback);
    }

    /**
     * Places the order split for payment, with the products, address and options its opener gave;
     * the reply's data is the order group to pay. The path is of our own, as no caller names it.
     */
    public static void createOrder(Context context, Map<String, Object> params, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("userId", App.getAppConfig().getUserId());
        String url = HttpConfig.httpParamsUrl(EnvConfig.newBusinessApiUrl() + "akucun-order-aggregation/order/create", null, args);
        OkGo.<String>post(url)
                .upJson(JSON.toJSONString(params))
                .tag(context)
                .execute(callback);
    }
}
