// Stand-in for TalkingData analytics (com.tendcloud.tenddata), an outside analytics service no
// registry serves: events go nowhere; the device id is the one this install made for itself.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;

public final class TCAgent {
    private TCAgent() {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
    }

    /** A random id made on first use and kept for this install. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tcagent", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
