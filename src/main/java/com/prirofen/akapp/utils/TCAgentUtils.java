/*
 * Sends a TalkingData event through TCAgent, tagged with the current user's VIP level as an extra.
 */
package com.prirofen.akapp.utils;

import android.content.Context;

import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class TCAgentUtils {
    public TCAgentUtils() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public static void trackEvent(Context context, String keyName, String value){
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        UserInfo info = App.getAppConfig().getUserInfo();
        // When no user info is loaded, the event is dropped rather than sent without the VIP
        // attribute.
        if (info == null) return;
        Map extras = new HashMap<>();
        // Concatenating with "" turns the VIP level into its string form for the extras map.
        extras.put("VIP", info.getViplevel()+"");
        TCAgent.onEvent(context, keyName, value,extras);
    }
}
