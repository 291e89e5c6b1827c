/*
 * Sends order-center and product requests through OkGo, tagging each with the caller's activity or
 * context and logging the URL. Most put zuul=1 in the query. The product.do calls differ only in
 * the action name and parameters passed to HttpConfig.httpParamsUrl, while the after-sale call
 * puts its ids in the path.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;
import android.content.Context;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class ProductApiManager {

    public static void getAfterSaleList(Activity activity, String orderId, String orderItemId, AbsCallback absCallback) {
        // orderId and orderItemId become path segments, e.g. "88" and "9" give
        // .../combineDetails/88/9.
        String url = EnvConfig.getZuulGateWay() + "/akucun-order-center/v2/order/combineDetails/" + orderId + "/" + orderItemId;

        Map<String, String> map = new HashMap<>();
        map.put("zuul", "1");
        // No action is passed, so only zuul=1 is added to the query.
        String url1 = HttpConfig.httpParamsUrl(url, null, map);
        ((GetRequest) OkGo.get(url1).tag(activity)).execute(absCallback);

        AKLog.v("ProductApiManager", "HTTP - GET : " + url1);
    }

    /**
     * 商品的SKU列表：the reply's "skus" (SKUListCallback). The product.do action is inferred.
     */
    public static void getProductSkus(Context context, String productId, AbsCallback absCallback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-order-center/api/v2.0/product.do";
        Map<String, String> map = new HashMap<>();
        map.put("zuul", "1");
        map.put("productid", productId);
        // Same product.do endpoint as getProductDetail and followProduct; the action "getskus"
        // selects what it returns.
        String url1 = HttpConfig.httpParamsUrl(url, "getskus", map);
        ((GetRequest) OkGo.get(url1).tag(context)).execute(absCallback);

        AKLog.v("ProductApiManager", "HTTP - GET : " + url1);
    }

    /**
     * 商品详情：the product as data, for the source page given (the product.do action is inferred).
     */
    public static void getProductDetail(Context context, String productId, String source, AbsCallback absCallback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-order-center/api/v2.0/product.do";
        Map<String, String> map = new HashMap<>();
        map.put("zuul", "1");
        map.put("productid", productId);
        map.put("source", source);
        String url1 = HttpConfig.httpParamsUrl(url, "getproductdetail", map);
        ((GetRequest) OkGo.get(url1).tag(context)).execute(absCallback);

        AKLog.v("ProductApiManager", "HTTP - GET : " + url1);
    }

    /**
     * 关注(follow 1)或取消关注(follow 0)商品，带备注。The product.do action is inferred.
     */
    public static void followProduct(Context context, String liveId, String productId, String remark, int follow,
                                     String businessCardId, AbsCallback absCallback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-order-center/api/v2.0/product.do";
        Map<String, String> map = new HashMap<>();
        map.put("zuul", "1");
        map.put("liveid", liveId);
        map.put("productid", productId);
        // remark and businessCardId are put whatever their value; follow is 1 to follow and 0 to
        // stop, sent as text.
        map.put("remark", remark);
        map.put("follow", "" + follow);
        map.put("businessCardId", businessCardId);
        String url1 = HttpConfig.httpParamsUrl(url, "followproduct", map);
        ((PostRequest) OkGo.post(url1).tag(context)).execute(absCallback);

        AKLog.v("ProductApiManager", "HTTP - POST : " + url1);
    }

    /**
     * 商品的素材列表：the reply's "list" of materials. The path is inferred.
     */
    public static void fetchMaterialList(Context context, String liveId, String productId, AbsCallback absCallback) {
        // Unlike the other calls here, this one sends no zuul flag and uses camelCase keys.
        String url = EnvConfig.getZuulGateWay() + "/aggregation-center-facade/api/app/product/materialList";
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        map.put("productId", productId);
        String url1 = HttpConfig.httpParamsUrl(url, null, map);
        ((GetRequest) OkGo.get(url1).tag(context)).execute(absCallback);

        AKLog.v("ProductApiManager", "HTTP - GET : " + url1);
    }
}
