/*
 * Builds and sends HTTP requests for user, statement, logout, shop and script endpoints through
 * OkGo. Each static method joins a configured base from EnvConfig, MXGatewayRouter or the H5 host
 * to a path, passes query arguments and an optional action name through HttpConfig.httpParamsUrl,
 * and executes the request with the caller's callback. Most requests are tagged with the passed
 * Activity or Context so OkGo can cancel them by that tag, while userGetInfo, getEnvList,
 * getShopInfo and getDistributorsInfo run untagged. The class keeps no state between calls: user
 * id, token and sub-user id are read from App.getAppConfig() each time a request is built.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;
import android.content.Context;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.bridalix.arch.utils.RSAUtils;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import java.util.HashMap;
import java.util.Map;
import java.io.IOException;
import cn.magicwindow.common.http.mwhttp.HttpResponseHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UsersApiManager {

    /**
     * Fetches user.do with action getinfo and version 2. With REQUEST_FAILED_READ_CACHE, OkGo
     * tries the network first and saves a successful reply under cacheKey. It reads that entry
     * only when the request fails, so the callback may get an older reply while offline.
     */
    public static void userGetInfo(AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/user.do";
        Map<String, String> args = new HashMap<>();
        args.put("version", "2");
        // the cache key is built from the URL without query parameters
        String cacheKey = RSAUtils.md5String(url + "getinfo");
        // The reassignment must come after the cache key is taken. Moving it earlier would fold
        // the query into the hash, so each set of arguments would get its own cache entry.
        url = HttpConfig.httpParamsUrl(url, "getinfo", args);

        // 无网络访问时加载缓存
        OkGo.<String>get(url).cacheKey(cacheKey).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(callback);
        String message = "HTTP - GET : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * Fetches country codes and caches them like userGetInfo, under the suffix "account" even
     * though no action is passed. The path has no leading slash and is appended unchanged to the
     * value from newBusinessApiUrl.
     */
    public static void getCountry(Activity context, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-center/member/overseas/countryCode";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        // the cache key is built from the URL without query parameters
        String cacheKey = RSAUtils.md5String(url + "account");
        url = HttpConfig.httpParamsUrl(url, null, args);

        // 无网络访问时加载缓存
        OkGo.<String>get(url).cacheKey(cacheKey).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).tag(context).execute(callback);
        String message = "HTTP - GET : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * The user's invite codes, under "referralCode" (user.do, action getreferralcodes, inferred: no
     * caller names it).
     */
    public static void getInviteCodes(Activity activity, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/user.do";
        // Only the action name sets this call apart; the empty map means no other query arguments
        // are given.
        url = HttpConfig.httpParamsUrl(url, "getreferralcodes", new HashMap<>());
        OkGo.<String>get(url).tag(activity).execute(callback);
    }

    /**
     * A Doric script (its path of ReceiveManager.getPlatform) from the H5 host's doric folder, as
     * the reply's bytes, on OkHttp's thread (the path is inferred: no caller names it).
     */
    public static void getDoricScript(Context context, String platform, HttpResponseHandler handler) {
        // Skips OkGo's request builders and uses its OkHttpClient directly. The client's own setup
        // still applies, but OkGo's callbacks, caching and tagging do not; the Context becomes the
        // OkHttp request tag.
        Request request = new Request.Builder().url(EnvConfig.getH5() + "/doric/" + platform).tag(context).build();
        // enqueue runs both callbacks on an OkHttp worker thread, so a handler that updates views
        // has to switch threads itself.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure no status code reaches the handler, only onFailure followed
                // by onFinish.
                handler.onFailure();
                handler.onFinish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body once it has been read, or when the response
                // is rejected, which releases the connection.
                try (ResponseBody body = response.body()) {
                    // A status such as 404, or a missing body, goes to onFailure. Only a 2xx reply
                    // with a body delivers the code and the full byte array.
                    if (response.isSuccessful() && body != null) {
                        handler.onSuccess(response.code(), body.bytes());
                    } else {
                        handler.onFailure();
                    }
                }
                // Called after the body is closed, keeping the same onFailure-or-onSuccess then
                // onFinish order as the failure path.
                handler.onFinish();
            }
        });
    }

    /**
     * Sends the user id and token as query arguments of a GET to user.do with action logout.
     */
    public static void userLogout(Activity context, String userid, String token, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/user.do";

        Map<String, String> args = new HashMap<>();
        args.put("userid", userid);
        args.put("token", token);

        url = HttpConfig.httpParamsUrl(url, "logout", args);
        OkGo.<String>get(url).tag(context).execute(callback);
        // the query carries the token, so only the path is logged
        String message = "HTTP - GET : " + url.split("\\?")[0];
        AKLog.v("UsersApiManager", message);
    }

    /**
     * The page size is fixed at 20, and the page number is turned into a string by concatenation,
     * so page 3 is sent as "3". Nothing here checks that the page number is in range.
     */
    public static void getPageLiveProduct(Activity context, int page, String liveId, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-order-center/v2/member/pageLiveProduct";

        Map<String, String> args = new HashMap<>();
        args.put("pageno", page + "");
        args.put("pagesize", "20");
        args.put("liveid", liveId);

        url = HttpConfig.httpParamsUrl(url, null, args);

        OkGo.<String>get(url).tag(context).execute(callback);
        String message = "HTTP - GET : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * Uses the same action as getStatementOfAccount but with a startTime/endTime range plus
     * version 2. The time strings are passed through unchanged, so their format is up to the
     * caller.
     */
    public static void getStatementByDay(Activity activity, String startTime, String endTime, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/user.do";

        Map<String, String> args = new HashMap<>();
        args.put("startTime", startTime);
        args.put("endTime", endTime);
        args.put("version", "2");
        url = HttpConfig.httpParamsUrl(url, "getStatementOfAccount", args);

        OkGo.<String>get(url).tag(activity).execute(callback);
        String message = "HTTP - GET : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * Month-level variant: year and month are sent as given, without the version argument that
     * getStatementByDay adds.
     */
    public static void getStatementOfAccount(Activity activity, String year, String month, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/user.do";

        Map<String, String> args = new HashMap<>();
        args.put("year", year);
        args.put("month", month);
        url = HttpConfig.httpParamsUrl(url, "getStatementOfAccount", args);
        OkGo.<String>get(url).tag(activity).execute(callback);
        String message = "HTTP - GET : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * One award rule's detail with its orders (user.do, action getawarddetail, inferred: no caller
     * names it).
     */
    public static void getAwardDetail(Activity activity, String ruleId, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/user.do";

        Map<String, String> args = new HashMap<>();
        args.put("ruleId", ruleId);
        url = HttpConfig.httpParamsUrl(url, "getawarddetail", args);
        OkGo.<String>get(url).tag(activity).execute(callback);
    }

    /**
     * The backend environments the debug switch offers, under "list" (user.do, action getenvlist,
     * inferred: no caller names it).
     */
    public static void getEnvList(AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/user.do";
        url = HttpConfig.httpParamsUrl(url, "getenvlist", new HashMap<>());
        // Untagged, so cancelling requests by an Activity's tag leaves this one running.
        OkGo.<String>get(url).execute(callback);
    }

    /**
     * The logout-related calls from here on take their base from MXGatewayRouter rather than
     * EnvConfig, and each adds zuul=1 to the query.
     */
    public static void getLogoutReason(Activity activity, AbsCallback callback) {
        String url = MXGatewayRouter.get().getZuul() + "/akucun-member-center/member/vipUser/getLogoutReason";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url).tag(activity).execute(callback);
        String message = "HTTP - POST : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * Sends both identifiers, userId and userCode, as query arguments next to zuul.
     */
    public static void getLogoutInfo(Activity activity, String userId, String userCode, AbsCallback callback) {
        String url = MXGatewayRouter.get().getZuul() + "/akucun-member-aggregation/member/aggregation/getLogoutInfoNew";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("userId", userId);
        args.put("userCode", userCode);
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url).tag(activity).execute(callback);
        String message = "HTTP - POST : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * Unlike the calls above, the user id, check code and reason go in a JSON body built with
     * fastjson and sent by upJson, while zuul=1 stays in the query string. Only the URL is logged,
     * never the body.
     */
    public static void safetyDetection(Activity activity, String userId, String checkCode, String reason, AbsCallback callback) {
        String url = MXGatewayRouter.get().getZuul() + "/akucun-member-center/member/vipUser/memberLogoutNew";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("checkCode", checkCode);
        jsonObject.put("reason", reason);
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>post(url).tag(activity)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
        String message = "HTTP - POST : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * Built the same way as safetyDetection. money is put as the caller's string, so it appears in
     * the JSON as a string, not a number.
     */
    public static void logoutAccount(Activity activity, String userId, String money, AbsCallback callback) {
        String url = MXGatewayRouter.get().getZuul() + "/akucun-member-center/member/vipUser/logoutAccount";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("money", money);
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>post(url).upJson(jsonObject.toJSONString())
                .tag(activity).execute(callback);
        String message = "HTTP - POST : " + url;
        AKLog.v("UsersApiManager", message);
    }

    public static void getMemberVIP(Context context, AbsCallback callback) {
        // The user id is read from the app config when the call is made, and action is fixed at
        // "1".
        String url = MXGatewayRouter.get().getZuul() + "/akucun-member-aggregation/member/vip/riskControl";
        Map<String, String> args = new HashMap<>();
        args.put("userId", App.getAppConfig().getUserId());
        args.put("action", "1");
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url).tag(context).execute(callback);
        String message = "HTTP - GET : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * Fetches shop detail from the getXiangtuan base. The user id goes twice, as the userId query
     * argument and as the uid header, along with the token and sub-user id headers.
     */
    public static void getShopInfo(AbsCallback callback) {
        String url = MXGatewayRouter.get().getXiangtuan() + "/api/out/shop/detail";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("userId", App.getAppConfig().getUserId());
        url = HttpConfig.httpParamsUrl(url, null, args);
        HttpHeaders headers = new HttpHeaders();
        headers.put("app2H5Token", App.getAppConfig().getToken());
        headers.put("uid", App.getAppConfig().getUserId());
        headers.put("subUid", App.getAppConfig().getSubUserId());
        // These headers are set on this request only, not on the shared OkGo instance. Their
        // values are read now.
        OkGo.<String>get(url).headers(headers).execute(callback);
    }
    /**
     * Binds the WeChat account the user authorized to the user's shop; the reply's data is 1 once
     * bound. The path is inferred from the shop requests beside it (README).
     */
    public static void bindWeixin(Activity activity, String openId, String unionId, String nickname, String headimgurl, AbsCallback callback) {
        // The four WeChat fields travel as a JSON body, while the user id and zuul go in the query
        // string.
        String url = MXGatewayRouter.get().getXiangtuan() + "/api/out/shop/bindWechat";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("userId", App.getAppConfig().getUserId());
        url = HttpConfig.httpParamsUrl(url, null, args);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("openId", openId);
        jsonObject.put("unionId", unionId);
        jsonObject.put("nickname", nickname);
        jsonObject.put("headimgurl", headimgurl);
        OkGo.<String>post(url).upJson(jsonObject.toJSONString()).tag(activity).execute(callback);
        AKLog.v("UsersApiManager", "HTTP - POST : " + url);
    }

    /**
     * The int version becomes a query string by concatenation, so 3 is sent as "3".
     */
    public static void privacyProtocolVersion(Context context, int version, AbsCallback callback){
        String url = MXGatewayRouter.get().getZuul() + "/akucun-cms-facade/user/protocol/login";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("protocolVersion",version+"");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url).tag(context).execute(callback);
        String message = "HTTP - GET : " + url;
        AKLog.v("UsersApiManager", message);
    }

    /**
     * Paged like getPageLiveProduct, but pageNum and pageSize are chosen by the caller. name is
     * put into the map as given, and what a null name does is decided by httpParamsUrl.
     */
    public static  void getDistributorsInfo(int pageNum,int pageSize,String name,AbsCallback callback){

        String url = MXGatewayRouter.get().getXiangtuan() + "/api/member/apph5/out/distributor/queryDistributorByPageNew";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        args.put("userId", App.getAppConfig().getUserId());
        args.put("pageNum", pageNum+"");
        args.put("pageSize",pageSize+"");
        args.put("name",name);
        url = HttpConfig.httpParamsUrl(url, null, args);
        HttpHeaders headers = new HttpHeaders();
        headers.put("app2H5Token", App.getAppConfig().getToken());
        headers.put("uid", App.getAppConfig().getUserId());
        headers.put("subUid", App.getAppConfig().getSubUserId());
        // As in getShopInfo, the headers go on this request only.
        OkGo.<String>get(url).headers(headers).execute(callback);
    }

}
