package com.prirofen.akapp.api.manager;

import android.content.Context;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of a sale's material library, each tagged with the context (material.do; the path and
 * actions are inferred, as no caller names them).
 */
public class MaterialApiManager {

    private static final String URL = "/akucun-member-aggregation/api/v2.0/material.do";

    /** The sale's material package: its id, its materials ("packageList") and their "labels". */
    public static void getLiveMaterials(Context context, String liveId, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("liveid", liveId);
        OkGo.<String>get(HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + URL, "getlivematerials", args))
                .tag(context).execute(callback);
    }

    /** Likes the material itemId of the package materialId. */
    public static void likeMaterial(Context context, String materialId, String itemId, AbsCallback callback) {
        OkGo.<String>get(HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + URL, "like", itemArgs(materialId, itemId)))
                .tag(context).execute(callback);
    }

    /** Takes the like of the material itemId of the package materialId back. */
    public static void cancelLikeMaterial(Context context, String materialId, String itemId, AbsCallback callback) {
        OkGo.<String>get(HttpConfig.httpParamsUrl(EnvConfig.getZuulGateWay() + URL, "cancellike", itemArgs(materialId, itemId)))
                .tag(context).execute(callback);
    }

    private static Map<String, String> itemArgs(String materialId, String itemId) {
        Map<String, String> args = new HashMap<>();
        args.put("materialid", materialId);
        args.put("itemid", itemId);
        return args;
    }
}
