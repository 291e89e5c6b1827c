/*
 * Copies Bundle values into a ForwardProductActivity, one setter per key: productId to
 * setContentId, activityId to setPageId, fromPage to setPageSourceId and liveNo to setRoomId. In
 * the same way, ssLiveType goes to noOpInt, liveStatus to setLiveType, src to setSourceCode and
 * sid to setSessionId. The first six keys match the extras that
 * ForwardProductActivityRouter.Builder writes.
 */
package com.prirofen.akapp.forward;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ForwardProductActivityBinder implements IRouteBinder {
    /**
     * Each constant's value equals its name and must stay equal to the key string the router uses.
     */
    private static final String activityId = "activityId";
    private static final String fromPage = "fromPage";
    private static final String liveNo = "liveNo";
    private static final String liveStatus = "liveStatus";
    private static final String productId = "productId";
    private static final String ssLiveType = "ssLiveType";
    private static final String sid = "sid";
    private static final String src = "src";

    @Override
    public void bind(Object object, Bundle savedInstanceState) {
        // Throws ClassCastException for any object that is not a ForwardProductActivity.
        ForwardProductActivity activity = (ForwardProductActivity) object;
        // A null bundle sets nothing, and a missing key skips its setter.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(productId)) {
                activity.setContentId(savedInstanceState.getString(productId));
            }
            if (savedInstanceState.containsKey(activityId)) {
                activity.setPageId(savedInstanceState.getString(activityId));
            }
            // fromPage, ssLiveType and liveStatus are read with getInt, matching the router's int
            // extras. A value of another type under these keys reads as 0.
            if (savedInstanceState.containsKey(fromPage)) {
                activity.setPageSourceId(savedInstanceState.getInt(fromPage));
            }
            if (savedInstanceState.containsKey(liveNo)) {
                activity.setRoomId(savedInstanceState.getString(liveNo));
            }
            if (savedInstanceState.containsKey(ssLiveType)) {
                activity.noOpInt(savedInstanceState.getInt(ssLiveType));
            }
            if (savedInstanceState.containsKey(liveStatus)) {
                activity.setLiveType(savedInstanceState.getInt(liveStatus));
            }
            if (savedInstanceState.containsKey(src)) {
                activity.setSourceCode(savedInstanceState.getString(src));
            }
            if (savedInstanceState.containsKey(sid)) {
                activity.setSessionId(savedInstanceState.getString(sid));
            }
        }
    }
}
