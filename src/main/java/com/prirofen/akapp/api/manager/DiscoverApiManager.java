package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The discovery (business school) lists: a page of a tab's posts, a search within a tab, a
 * reply to a post and the play info of a post's video.
 */
public class DiscoverApiManager {

    private static final String PATH = "aggregation-center-facade/api/app/user/discovery/";

    public static void getDiscoverListData(Activity activity, int pageIndex, int pageSize, int type, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("pageIndex", String.valueOf(pageIndex));
        args.put("pageSize", String.valueOf(pageSize));
        args.put("type", String.valueOf(type));
        get(activity, "list", args, callback);
    }

    public static void getSearchDiscoverListData(Activity activity, int tabNo, int categoryNo, String keyword, int pageIndex, int pageSize, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("tabNo", String.valueOf(tabNo));
        args.put("categoryNo", String.valueOf(categoryNo));
        args.put("keywords", keyword);
        args.put("pageIndex", String.valueOf(pageIndex));
        args.put("pageSize", String.valueOf(pageSize));
        get(activity, "search", args, callback);
    }

    /**
     * A material's pictures and videos to download: the reply's "list".
     */
    public static void getMaterialList(Activity activity, String materialId, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("materialId", materialId);
        get(activity, "materialList", args, callback);
    }

    /**
     * The play URL and size of a post's video.
     */
    public static void getPlayInfo(Activity activity, String videoId, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("videoId", videoId);
        get(activity, "playInfo", args, callback);
    }

    /**
     * The reply is sent as a JSON body in the name of the signed-in user.
     */
    public static void replayDiscover(Activity activity, String content, String discoverId, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        String url = HttpConfig.httpParamsUrl(EnvConfig.newBusinessApiUrl() + PATH + "reply", null, args);
        JSONObject json = new JSONObject();
        json.put("discoverId", discoverId);
        json.put("content", content);
        json.put("userid", App.getAppConfig().getUserId());
        OkGo.<String>post(url)
                .upJson(json.toJSONString())
                .tag(activity)
                .execute(callback);
    }

    private static void get(Activity activity, String name, Map<String, String> args, AbsCallback callback) {
        args.put("userid", App.getAppConfig().getUserId());
        args.put("zuul", "1");
        String url = HttpConfig.httpParamsUrl(EnvConfig.newBusinessApiUrl() + PATH + name, null, args);
        OkGo.<String>get(url)
                .tag(activity)
                .execute(callback);
    }
}
