package com.prirofen.akapp.api.manager;

import android.content.Context;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/** Order requests: the address changes of an order, and "want to buy" for a sold-out product. */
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
}
