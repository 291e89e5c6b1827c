/*
 * Starts asynchronous OkGo requests for the live sale, forward, product, skin, popup and member
 * screens, handing each reply to the caller's callback and mostly logging the URL sent. Every URL
 * is built by passing a gateway base and path, an optional action and a parameter map to
 * HttpConfig.httpParamsUrl. Many live.do GETs go through the private getLive helper, while the
 * product-forward and forward-record writes POST a JSON body to the same endpoint. Most requests
 * are tagged with the caller's context, so OkGo's cancelTag can drop them together; getCustom and
 * getCustom2 carry no tag.
 */
package com.prirofen.akapp.api.manager;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.utils.StringUtils;
import com.prirofen.akapp.entity.ProductForwardDTOs;
import com.prirofen.akapp.entity.ShortLink;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.callback.LiveCallBack;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.alibaba.fastjson.JSONObject;
import android.text.TextUtils;

import okhttp3.Call;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Collections;
import java.util.List;

public class LiveApiManager {

    /**
     * Untagged GET of live.do's "custom" action with no parameters, using OkGo's default timeouts.
     */
    public static void getCustom(AbsCallback absCallback) {
        String url = HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + "/aggregation-center-facade/api/v2.0/live.do", "custom", null);
        OkGo.get(url).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url);
    }

    /**
     * Same request as getCustom, but with read, write and connect timeouts of 5000 ms each, so a
     * stalled reply fails after about five seconds instead of waiting for the defaults.
     */
    public static void getCustom2(AbsCallback absCallback) {

        String url = HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + "/aggregation-center-facade/api/v2.0/live.do", "custom", null);

        ((GetRequest) OkGo.get(url).readTimeOut(5000L).writeTimeOut(5000L).connTimeOut(5000L)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url);
    }

    /**
     * 首页皮肤接口
     *
     * @param absCallback
     */
    public static void getHomeThemeSkin(Context context, AbsCallback absCallback) {
        // newBusinessApiUrl is joined without a slash, so the path is appended straight onto
        // whatever it returns.
        String url = EnvConfig.newBusinessApiUrl() + "akucun-cms-facade/cms/assets/selectAppSkinInfo";
        Map<String, String> params = new HashMap<>();
        params.put("zuul", "1");
        params.put("version", "1");
        // No action is passed; only zuul=1 and version=1 go into the URL, and the request is then
        // sent as a POST with no body.
        String url1 = HttpConfig.httpParamsUrl(url, null, params);
        ((PostRequest) OkGo.post(url1).tag(context)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url1);
    }

    /**
     * 海报皮肤接口
     *
     * @param absCallback
     */
    public static void getBillPlayThemeSkin(Context context, AbsCallback absCallback) {
        // Same parameters as the home skin request, but sent as a GET.
        String url = EnvConfig.newBusinessApiUrl() + "akucun-cms-facade/cms/placard/selectPlacardInfo";
        Map<String, String> params = new HashMap<>();
        params.put("zuul", "1");
        params.put("version", "1");
        String url1 = HttpConfig.httpParamsUrl(url, null, params);
        ((GetRequest) OkGo.get(url1).tag(context)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url1);
    }

    /**
     * H5弹窗接口
     *
     * @param absCallback
     */
    public static void getH5Popup(Context context, int status, AbsCallback absCallback) {
        String url = MXGatewayRouter.get().getZuul() + "/aggregation-center-facade/api/app/user/openWindows/v1.0";
        Map<String, String> params = new HashMap<>();
        params.put("zuul", "1");
        // The int is turned into query text, e.g. 2 becomes "2".
        params.put("status", "" + status);
        String url1 = HttpConfig.httpParamsUrl(url, null, params);
        ((GetRequest) OkGo.get(url1).tag(context)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url1);
    }

    /**
     * 白名单接口
     *
     * @param absCallback
     */
    public static void getWhiteList(Context context, AbsCallback absCallback) {
        // Uses the Xiangtuan gateway base rather than the zuul one, and asks for the status of
        // feature code 1002.
        String url = MXGatewayRouter.get().getXiangtuan() + "/api/entrance/feature/status";
        Map<String, String> params = new HashMap<>();
        params.put("zuul", "1");
        params.put("featureCode", "1002");
        String url1 = HttpConfig.httpParamsUrl(url, null, params);

        // These token and user headers are set on this request only, not on the shared OkGo
        // instance.
        HttpHeaders httpHeaders = new HttpHeaders();
        // The values are read from the app config at call time, so the next call picks up a login
        // or user switch.
        httpHeaders.put("app2H5Token", App.getAppConfig().getToken());
        httpHeaders.put("uid", App.getAppConfig().getUserId());
        httpHeaders.put("subUid", App.getAppConfig().getSubUserId());
        ((GetRequest) OkGo.get(url1).tag(context).headers(httpHeaders)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url1);
    }

    /*
     * The forward screens' requests (fast and batch forward) on live.do. Their actions and keys are
     * inferred, as no caller names them.
     */

    /** 活动商品：a page (from 1) of the sale's products, under data as a list. */
    public static void getLiveProducts(Context context, String liveId, String packageId, String keyword,
                                       int pageNo, int pageSize, int type, AbsCallback absCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        // packageid and keyword are left out entirely when null or empty, rather than sent blank.
        if (!StringUtils.isEmpty(packageId)) {
            params.put("packageid", packageId);
        }
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // Page number, size and type go out as decimal text, e.g. page 1 of 20 gives pageno=1 and
        // pagesize=20.
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));
        getLive(context, "liveproducts", params, absCallback);
    }

    /** 转发商品：records the products' forward; data holds each product's share pictures by id. */
    public static void forwardProducts(Context context, int qrForwardModel, List<ProductForwardDTOs> dtos, AbsCallback absCallback) {
        // Only the forward model rides in the query; the products themselves travel in the body.
        Map<String, String> params = new HashMap<>();
        params.put("qrforwardmodel", String.valueOf(qrForwardModel));
        String url = HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + "/aggregation-center-facade/api/v2.0/live.do", "forwardproducts", params);
        ((PostRequest) OkGo.post(url).tag(context)).upJson(JSON.toJSONString(dtos)).execute(absCallback);
        AKLog.v("LiveApiManager", "HTTP - POST : " + url);
    }

    /** 转发单个商品. */
    public static void forwardProduct(Context context, int qrForwardModel, ProductForwardDTOs dto, AbsCallback absCallback) {
        // Wraps the one dto in a one-element immutable list, so single and batch forwards share
        // the same request and body shape.
        forwardProducts(context, qrForwardModel, Collections.singletonList(dto), absCallback);
    }

    /** 同步店铺模式：the shop mode (and markup) the user forwards the product of the sale with. */
    public static void syncShopMode(Context context, String liveId, String productId, String remark, AbsCallback absCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        params.put("productid", productId);
        // The shop mode comes from the app config key SHOP_MODE_CHOSE_MODE and falls back to 1
        // when it is unset; callers cannot pass it in.
        params.put("shopmode", String.valueOf(App.getAppConfig().get("SHOP_MODE_CHOSE_MODE", 1)));
        // remark is sent only when non-empty.
        if (!StringUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        getLive(context, "syncshopmode", params, absCallback);
    }

    /**
     * 转发文案：the products' forward, as forwardProducts asks it; the reply's data holds each
     * page's forward link by its position ("product_" and the position) and the mini program's
     * link ("shortLink"), handed on as a map with the link read as a ShortLink.
     */
    public static void getForwardLinks(Context context, int qrForwardModel, List<ProductForwardDTOs> dtos, LiveCallBack<Map<String, Object>> callBack) {
        forwardProducts(context, qrForwardModel, dtos, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                // fastjson's JSONObject is a Map, so this copies every key of data, each
                // "product_" entry included, into a plain map that the next line can change
                // without touching data.
                Map<String, Object> result = new HashMap<>(data);
                // Replaces the raw shortLink value with a ShortLink parsed from it, so the caller
                // reads a typed object under that key.
                result.put("shortLink", data.getObject("shortLink", ShortLink.class));
                // Only the map reaches the caller; the Call and ApiResponse are not passed on.
                callBack.onSuccess(result);
            }

            @Override
            public void onApiFailed(String message, int code) {
                // The numeric code is handed on first, as text, then the message; code 500 becomes
                // "500".
                callBack.onFail(String.valueOf(code), message);
            }
        });
    }

    /** 活动商品id：the ids of the sale's products, under data as a list whose first entry holds them (productId). */
    public static void getProductIds(Context context, String liveId, AbsCallback absCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        getLive(context, "productids", params, absCallback);
    }

    /** 按id取商品：the sale's products of these ids, under data as a list. */
    public static void getProductsByIds(Context context, String liveId, List<String> productIds, int type, AbsCallback absCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        // The ids are joined with commas, e.g. ["11", "12"] gives productids=11,12; an empty list
        // gives an empty value.
        params.put("productids", TextUtils.join(",", productIds));
        params.put("type", String.valueOf(type));
        getLive(context, "productsbyids", params, absCallback);
    }

    /** 上次转发：the user's last forward of the sale, its record as JSON under data's forwardRecord. */
    public static void getLastMarkup(Context context, String liveId, AbsCallback absCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        getLive(context, "lastforward", params, absCallback);
    }

    /** 保存转发记录：records the products forwarded; data holds each product's new forward record by its id. */
    public static void submitForwardRecords(Context context, String liveId, String remark, List<ForwardRecode> records, int type, AbsCallback absCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        // Unlike syncShopMode, this method puts remark whatever its value.
        params.put("remark", remark);
        params.put("type", String.valueOf(type));
        String url = HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + "/aggregation-center-facade/api/v2.0/live.do", "forwardrecords", params);
        ((PostRequest) OkGo.post(url).tag(context)).upJson(JSON.toJSONString(records)).execute(absCallback);
        AKLog.v("LiveApiManager", "HTTP - POST : " + url);
    }

    /** 领取红包：claims the sale's red packet task planId; data holds the "url" of its page. */
    public static void receiveRedPackage(Context context, String liveId, String planId, AbsCallback absCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        params.put("planid", planId);
        getLive(context, "receiveredpackage", params, absCallback);
    }

    /**
     * 单品评论：the product's comment count (commentCount) and latest comment (consultationReplyVO).
     * The path is inferred beside the comment list's.
     */
    public static void getProductComment(Context context, String liveId, String productId, AbsCallback absCallback) {
        Map<String, String> params = new HashMap<>();
        // This service takes camelCase keys (liveId, productId), unlike the lowercase keys of
        // live.do.
        params.put("liveId", liveId);
        params.put("productId", productId);
        params.put("zuul", "1");
        // Built on EnvConfig.baseUrl rather than on the zuul gateway that the live.do calls use.
        String url = HttpConfig.httpParamsUrl(EnvConfig.baseUrl + "/comment-service/api/comment/app/latest/product", null, params);
        ((GetRequest) OkGo.get(url).tag(context)).execute(absCallback);
        AKLog.v("LiveApiManager", "HTTP - GET : " + url);
    }

    /**
     * Shared by the live.do GETs: each caller fills only its own params and names its action here,
     * and the request is tagged with the given context.
     */
    private static void getLive(Context context, String action, Map<String, String> params, AbsCallback absCallback) {
        String url = HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + "/aggregation-center-facade/api/v2.0/live.do", action, params);
        ((GetRequest) OkGo.get(url).tag(context)).execute(absCallback);
        AKLog.v("LiveApiManager", "HTTP - GET : " + url);
    }

    /**
     * 获取售卖佣金扣减参数，未登录时不请求
     *
     * @param context
     * @param absCallback
     */
    public static void getWYBDataSwitchNew(Context context, AbsCallback absCallback) {
        String url3 = MXGatewayRouter.get().getZuul() + "/akucun-member-aggregation/member/user/sellMoney/getCutParam";
        Map<String, String> params3 = new HashMap<>();
        params3.put("zuul", "1");
        // With no user id, the method returns before building or sending anything, so absCallback
        // is never called and callers must not wait on it.
        if (!StringUtils.isEmpty(App.getAppConfig().getUserId())) {
            params3.put("userId", App.getAppConfig().getUserId());
        } else {
            return;
        }
        String url4 = HttpConfig.httpParamsUrl(url3, null, params3);
        ((GetRequest) OkGo.get(url4).tag(context)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url4);
    }

    /**
     * 新人必转商品列表，按页(pageNo从1起)：the reply's "list" of products. The path is inferred.
     */
    public static void getNewPersonProducts(Context context, int pageNo, AbsCallback absCallback) {
        String url = MXGatewayRouter.get().getZuul() + "/aggregation-center-facade/api/app/product/newPersonMustForward/v1.0";
        Map<String, String> params = new HashMap<>();
        // No page size is sent, so the server chooses it.
        params.put("pageNo", "" + pageNo);
        String url1 = HttpConfig.httpParamsUrl(url, null, params);
        ((GetRequest) OkGo.get(url1).tag(context)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url1);
    }

    /**
     * 活动中按id取商品，按页(pageNo从1起)：the reply's "productList". The path is inferred.
     */
    public static void fetchProductList(Context context, String liveId, List<String> productIds, int pageNo, AbsCallback absCallback) {
        String url = MXGatewayRouter.get().getZuul() + "/aggregation-center-facade/api/app/product/productList";
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        // The ids are joined with commas, e.g. ["11", "12"] gives productIds=11,12.
        params.put("productIds", TextUtils.join(",", productIds));
        params.put("pageNo", "" + pageNo);
        String url1 = HttpConfig.httpParamsUrl(url, null, params);
        ((GetRequest) OkGo.get(url1).tag(context)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url1);
    }

    /** A sale event's live room (its TV room with the room's link). The path is inferred. */
    public static void getRoomInfo(Object tag, Context context, String activityId, AbsCallback absCallback) {
        String url = MXGatewayRouter.get().getZuul() + "/aggregation-center-facade/api/app/live/roomInfo";
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        String url1 = HttpConfig.httpParamsUrl(url, null, params);
        ((GetRequest) OkGo.get(url1).tag(tag != null ? tag : context)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url1);
    }

    /**
     * A channel's lives, a page of pageSize (pageIndex from 1): the reply's "activityList", with the
     * package's "timeInfo", "beginTimeStr" and "countDownTimeStamp". The path is inferred.
     */
    public static void getLiveList(Context context, String channel, String type, int pageIndex, int pageSize,
                                   AbsCallback absCallback) {
        String url = MXGatewayRouter.get().getZuul() + "/aggregation-center-facade/api/app/live/channelLives";
        Map<String, String> params = new HashMap<>();
        params.put("channel", channel);
        params.put("type", type);
        // pageIndex is sent under the key pageNo, and type goes as given.
        params.put("pageNo", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        String url1 = HttpConfig.httpParamsUrl(url, null, params);
        ((GetRequest) OkGo.get(url1).tag(context)).execute(absCallback);

        AKLog.v("LiveApiManager", "HTTP - GET : " + url1);
    }
}
