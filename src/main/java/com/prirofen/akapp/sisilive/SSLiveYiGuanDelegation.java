/*
 * Forwards the live SDK's analytics callbacks unchanged to Mark. Page views go through pageView
 * and events through track, passing the context, the code and the possibly null parameter map
 * straight through.
 */
package com.prirofen.akapp.sisilive;

import android.content.Context;

import androidx.annotation.Nullable;

import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveEGuanDelegation;
import com.bridalix.arch.mark.protocol.Mark;

import java.util.Map;

public class SSLiveYiGuanDelegation implements SSLiveEGuanDelegation {
    @Override
    public void pageView(Context context, String pageCode, @Nullable Map<String, Object> paramsMap) {
        Mark.get().pageView(context, pageCode, paramsMap);
    }

    @Override
    public void track(Context context, String eventCode, @Nullable Map<String, Object> paramsMap) {
        Mark.get().track(context, eventCode, paramsMap);
    }
}
