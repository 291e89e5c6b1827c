/*
 * Builds and sends the comment-service requests for product comments: adding a comment, listing a
 * page of comments and replying to a comment. Each static method appends a path to
 * EnvConfig.baseUrl and passes a map through HttpConfig.httpParamsUrl. For the listing that map
 * carries every query value; for the other two it carries only the zuul flag. The method then
 * fires an OkGo request tagged with the caller's Activity, and the response goes only to the
 * caller's AbsCallback. The POST methods send their payload as a fastjson JSON body, while the GET
 * method puts everything into the URL.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.SCLog;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no state; the public constructor does nothing, and all work goes through the static methods.
 */
public class CommentsApiManager {

    public CommentsApiManager() {

    }

    /**
     * 新增单品评论
     * @param content 评论内容
     * @param liveId 直播id
     * @param productId 商品id
     */
    public static void addProductComment(Activity activity, String content, String liveId
            , String productId, AbsCallback callback) {
        // Of the request's own values only the zuul flag goes into the (signed) query string. The comment
        // itself is sent as a JSON string body.
        String url = EnvConfig.baseUrl + "/comment-service/api/comment/app/add/product";
        Map<String, String> maps = new HashMap<>();
        maps.put("zuul", "1");
        JSONObject json = new JSONObject();
        // The signed-in user's id fills both commentUserId and userId, and type is always the
        // string "1".
        json.put("commentUserId", App.getAppConfig().getUserId());
        json.put("content", content);
        json.put("liveId", liveId);
        json.put("productId", productId);
        json.put("userId", App.getAppConfig().getUserId());
        json.put("type", "1");
        PostRequest logistics = OkGo.post(HttpConfig.httpParamsUrl(url, null, maps))
                .upJson(json.toJSONString());
        // Tagging with the Activity lets OkGo cancel the request by that tag. execute returns at
        // once, and the response reaches callback asynchronously.
        logistics.tag(activity).execute(callback);
        SCLog.log("HTTP - Post : " + url);
    }

    /**
     * 查询单品评论
     * @param liveId 直播id
     * @param productId 产品id
     * @param selfStatus 查看自己
     * @param pageNum 当前页
     * @param pageSize 分页大小
     */
    public static void listProductComments(Activity activity, String liveId, String productId
            , int selfStatus, int pageNum, int pageSize , AbsCallback callback) {
        String url = EnvConfig.baseUrl + "/comment-service/api/comment/app/list/product";
        Map<String, String> maps = new HashMap<>();
        maps.put("liveId", "");
        maps.put("productId", productId);
        maps.put("userId", App.getAppConfig().getUserId());
        // Integers become strings by concatenation with "", so selfStatus 1, pageNum 2 and
        // pageSize 20 are sent as "1", "2" and "20".
        maps.put("selfStatus", "" + selfStatus);
        maps.put("pageNum", "" + pageNum);
        maps.put("pageSize", "" + pageSize);
        maps.put("zuul", "1");
        // The URL logged below is the one returned here, while the POST methods log the bare path.
        url = HttpConfig.httpParamsUrl(url, null, maps);
        GetRequest logistics = OkGo.get(url);
        logistics.tag(activity).execute(callback);
        SCLog.log("HTTP - GET : " + url);
    }

    public static void replyComment(Activity activity, String commentUserId, String content, Integer replyCommentId, AbsCallback callback) {
        String url = EnvConfig.baseUrl + "/comment-service/api/comment/app/reply";
        Map<String, String> maps = new HashMap<>();
        maps.put("zuul", "1");
        JSONObject json = new JSONObject();
        json.put("commentUserId", commentUserId);
        json.put("content", content);
        // replyCommentId is a boxed Integer, so it goes into the JSON as a number. commentUserId
        // comes from the caller, not from the stored user id.
        json.put("replyCommentId", replyCommentId);
        PostRequest logistics = OkGo.post(HttpConfig.httpParamsUrl(url, null, maps))
                .upJson(json.toJSONString());
        logistics.tag(activity).execute(callback);
        SCLog.log("HTTP - Post : " + url);
    }

}
