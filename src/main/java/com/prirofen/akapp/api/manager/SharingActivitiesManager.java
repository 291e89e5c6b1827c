/*
 * Fetches the team activity lists, live and upcoming, by POSTing the member levels as a JSON body
 * to the zuul gateway, tagged with the activity. Both methods share one shape: zuul=1 in the URL
 * and {"memberLevels":[...]} as the body. Any exception thrown while building or queuing the
 * request is printed and swallowed, so the callback then never hears of it.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import java.util.HashMap;
import java.util.Map;

public class SharingActivitiesManager {

    /**
     * 获取直播活动列表
     *
     * @param activity
     * @param absCallback
     */
    public static void getLiveBroadcastData(Activity activity, int[] memberLevels, AbsCallback absCallback) {
        try {

            String url3 = MXGatewayRouter.get().getZuul() + "/akucun-activity/api/team/activity/live/list";
            Map<String, String> params3 = new HashMap<>();
            params3.put("zuul", "1");

            JSONObject json = new JSONObject();
            // fastjson writes the int array as a JSON array, e.g. {1, 3} becomes
            // {"memberLevels":[1,3]}.
            json.put("memberLevels", memberLevels);
            String paramsMap = json.toJSONString();

            String url4 = HttpConfig.httpParamsUrl(url3, null, params3);
            ((PostRequest) OkGo.post(url4).upJson(paramsMap).tag(activity)).execute(absCallback);

            AKLog.v("SharingActivitiesManager", "HTTP - GET : " + url4);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取预告活动列表
     *
     * @param activity
     * @param absCallback
     */
    public static void getNoticeData(Activity activity, int[] memberLevels, AbsCallback absCallback) {
        try {
            // Same as the live list except for the foreshow path.
            String url5 = MXGatewayRouter.get().getZuul() + "/akucun-activity/api/team/activity/foreshow/list";
            Map<String, String> params5 = new HashMap<>();
            params5.put("zuul", "1");

            JSONObject json = new JSONObject();
            json.put("memberLevels", memberLevels);
            String paramsMap = json.toJSONString();

            String url6 = HttpConfig.httpParamsUrl(url5, null, params5);
            ((PostRequest) OkGo.post(url6).upJson(paramsMap).tag(activity)).execute(absCallback);

            AKLog.v("SharingActivitiesManager", "HTTP - GET : " + url6);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
