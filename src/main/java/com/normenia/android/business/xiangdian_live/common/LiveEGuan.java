/*
 * Sends page-view and event tracking to the analytics delegation that LiveModel supplies, which is
 * a default implementation when none has been set. Each call first logs its arguments as JSON. Any
 * exception is caught and printed, so a tracking failure never reaches the caller.
 */
package com.normenia.android.business.xiangdian_live.common;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveEGuanDelegation;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.utils.LoggerUtil;

import java.util.Map;

public class LiveEGuan {
    private static SSLiveEGuanDelegation get() {
        return LiveModel.get().eGuanDelegation();
    }

    public static void pageView(Activity activity, String pageName, @Nullable Map<String, Object> params) {
        try {
            // A null map is replaced by a new one. Otherwise page_name is added to the caller's
            // own map, and any existing page_name value there is overwritten.
            if (params == null) {
                params = new ArrayMap<>();
            }
            params.put("page_name", pageName);
            LoggerUtil.i("live_eguan", "pageView:  pageName = " + pageName + "  params = " + JSON.toJSONString(params));
            get().pageView(activity, pageName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void track(String eventName, @Nullable Map<String, Object> params) {
        try {
            // The params are passed on unchanged, even when null. The application context from
            // Ctx.get() stands in for an activity.
            LoggerUtil.i("live_eguan", "track:  eventName = " + eventName + "  params = " + JSON.toJSONString(params));
            get().track(Ctx.get(), eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
