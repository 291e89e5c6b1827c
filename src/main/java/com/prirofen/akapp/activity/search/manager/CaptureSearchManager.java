package com.prirofen.akapp.activity.search.manager;

import android.content.Context;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 描   述 : 拍照搜索相关接口
 */
public class CaptureSearchManager {

    /**
     * 拍照搜索接口
     *
     * @param context  上下文对象，作为请求的tag
     * @param base64   图片的base64字符串
     * @param pageNo   页码
     * @param pageSize 每页条数
     * @param callback 数据回调
     */
    public static void searchByImage(Context context, String base64, int pageNo, int pageSize, AbsCallback callback) {
        // Builds the image-search endpoint on the current environment's API host; the query string
        // comes from HttpConfig.httpParamsUrl below.
        String url = EnvConfig.baseUrl + "/aggregation-center-facade/api/app/search/product/image";
        Map<String, String> headMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        headMap.put("zuul", "1");
        jsonObject.put("imgStr", base64);
        // Page number and size are sent as strings, not JSON numbers.
        jsonObject.put("pageno", "" + pageNo);
        jsonObject.put("pagesize", "" + pageSize);
        jsonObject.put("userId", App.getAppConfig().getUserId());
        url = HttpConfig.httpParamsUrl(url, null, headMap);

        PostRequest request = OkGo.post(url);
        request.upJson(jsonObject.toJSONString());
        // The context is the request tag, so requests for a screen can be cancelled by that tag.
        request.tag(context);
        request.execute(callback);
        AKLog.i("CaptureSearchManager", "HTTP - POST : " + url);
    }

}
