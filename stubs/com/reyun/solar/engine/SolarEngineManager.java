// Stand-in for SolarEngine (com.reyun.solar.engine), an outside attribution and analytics service no
// registry serves. Events go nowhere; set-up is local and succeeds; the distinct id is
// the one this install made for itself.
package com.reyun.solar.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;

import org.json.JSONObject;

import java.util.UUID;

public class SolarEngineManager {
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();
    private SharedPreferences prefs;
    private String channel;
    private String accountId;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        prefs = context.getSharedPreferences("solar_engine", Context.MODE_PRIVATE);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        preInit(context, appKey);
        if (callback != null) callback.onInitializationCompleted(0);
    }

    /** A random id made on first use and kept for this install; empty before set-up. */
    public String getDistinctId() {
        if (prefs == null) return "";
        String id = prefs.getString("distinct_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("distinct_id", id).apply();
        }
        return id;
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackOrder(SEOrderEventModel order) {
    }

    public void trackPurchase(SEPurchaseEventModel purchase) {
    }
}
