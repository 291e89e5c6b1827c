package com.prirofen.akapp.utils;

import android.content.Context;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ResultCallback;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.welrerio.common.config.EnvConfig;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

/**
 * The anchor point of the forward under way: the screens fill in where it started, what is
 * forwarded and to which channel; report sends it to the server and starts a new one.
 */
public class ForwardAnchorPointUtils {

    private static final ForwardAnchorPointUtils INSTANCE = new ForwardAnchorPointUtils();

    private ForwardAnchorPoint anchorPoint = new ForwardAnchorPoint();

    public static ForwardAnchorPointUtils getInstance() {
        return INSTANCE;
    }

    public synchronized ForwardAnchorPoint getAnchorPoint() {
        return anchorPoint;
    }

    /** Sends the anchor point of this forward and begins the next. */
    public synchronized void report(Context context) {
        ForwardAnchorPoint done = anchorPoint;
        anchorPoint = new ForwardAnchorPoint();
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-aggregation/member/forward/anchorPoint";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        OkGo.post(HttpConfig.httpParamsUrl(url, null, args))
                .tag(context)
                .upJson(JSON.toJSONString(done))
                .execute(new ResultCallback());
    }
}
