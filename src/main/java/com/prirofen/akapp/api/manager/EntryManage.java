/*
 * Sends entry.do requests, one action per method, each as an OkGo GET tagged with the activity
 * whose reply goes to the caller's AbsCallback. Every method puts its arguments into a map and
 * passes it with the action name to HttpConfig.httpParamsUrl to build the URL. Five actions use
 * the member-aggregation entry.do on EnvConfig.getZuulGateWay(); four use /entry.do on
 * HttpConfig.getHost(), so a change to one host leaves the other group alone. No state is kept
 * between calls.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

public class EntryManage {

    public static void removeSubMumber(Activity activity, String subAccount, AbsCallback call) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/entry.do";
        Map<String, String> map = new HashMap<>();
        // subAccount is already a String; String.valueOf returns it as is, but turns null into the
        // text "null".
        map.put("subAccount", String.valueOf(subAccount));
        String urlHttp = HttpConfig.httpParamsUrl(url, "removeSubMumber", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }

    /**
     * This action uses HttpConfig.getHost(), not the gateway, and sends the user number under the
     * lowercase key userno.
     */
    public static void accountRelevancegetcode(Activity activity, String userNo, AbsCallback call) {
        String url = HttpConfig.getHost() + "/entry.do";
        Map<String, String> map = new HashMap<>();
        map.put("userno", userNo);
        String urlHttp = HttpConfig.httpParamsUrl(url, "accountRelevancegetcode", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }

    /**
     * The server sees the keys mainDaigouid, code and shadowUserid, whose case differs from the
     * parameter names; renaming a Java parameter changes nothing sent, renaming a key does.
     */
    public static void accountRelevance(Activity activity, String mainDaigouId, String code, String shadowUserId, AbsCallback call) {
        String url = HttpConfig.getHost() + "/entry.do";
        Map<String, String> map = new HashMap<>();
        map.put("mainDaigouid", mainDaigouId);
        map.put("code", code);
        map.put("shadowUserid", shadowUserId);
        String urlHttp = HttpConfig.httpParamsUrl(url, "accountRelevance", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }


    public static void changeVXAccount(Activity activity, String newUserID, AbsCallback call) {
        String url = HttpConfig.getHost() + "/entry.do";
        Map<String, String> map = new HashMap<>();
        // newUserID is sent under the key subuseridVX.
        map.put("subuseridVX", newUserID);
        String urlHttp = HttpConfig.httpParamsUrl(url, "changeVXAccount", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }

    public static void shadowaccountinfo(Activity activity, AbsCallback call) {
        String url = HttpConfig.getHost() + "/entry.do";
        // A null map is passed, as this action takes no arguments.
        String urlHttp = HttpConfig.httpParamsUrl(url, "shadowaccountinfo", null);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }

    public static void accountShadowList(Activity activity, String month, int pageNo, AbsCallback call) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/entry.do";
        Map<String, String> map = new HashMap<>();
        map.put("month", month);
        // pageNo goes as decimal text under the lowercase key pageno, so 2 becomes "2"; month is
        // sent exactly as given.
        map.put("pageno", String.valueOf(pageNo));
        String urlHttp = HttpConfig.httpParamsUrl(url, "accountShadowList", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }

    public static void existfriend(Activity activity, String id, String id2, AbsCallback call) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/entry.do";
        Map<String, String> map = new HashMap<>();
        // id goes under mainDaigouid, the key accountRelevance also uses, and id2 under
        // shadowmemberid, but this request goes to the gateway host.
        map.put("mainDaigouid", id);
        map.put("shadowmemberid", id2);
        String urlHttp = HttpConfig.httpParamsUrl(url, "existfriend", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }

    //查询转绑分享状态接口
    public static void findDrawStatu(Activity activity,  AbsCallback call) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/entry.do";
        Map<String, String> map = new HashMap<>();
        // version is fixed at "2" here and in confirmdraw, so both actions send the same value.
        map.put("version","2");
        String urlHttp = HttpConfig.httpParamsUrl(url, "findDrawStatu", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }

    public static void confirmdraw(Activity activity, String flag, String reDu,AbsCallback call) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/entry.do";
        Map<String, String> map = new HashMap<>();
        map.put("type",  flag);
        map.put("version","2");
        // Joining with "" yields reDu's text, and the text "null" when reDu is null; flag is sent
        // under type.
        map.put("reissueid","" + reDu);
        String urlHttp = HttpConfig.httpParamsUrl(url, "confirmdraw", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(call);
    }

}
