/*
 * Stand-in for the Analysys analytics agent (vendor SDK no registry serves; its collection server
 * can't be had): keeps the tracked events and page views, with the identity and preset
 * properties, in memory instead of uploading them.
 */
package com.analysys;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracked events and page views go into an in-memory list that grows with each call and is never
 * sent, unlike the Analysys SDK, which uploads them; the upload URL and debug mode are only
 * stored.
 */
public class AnalysysAgent {
    private static AnalysysConfig config;
    private static String uploadUrl;
    private static int debugMode;
    private static String distinctId;
    private static String aliasId;
    private static final List<Map<String, Object>> events = new ArrayList<>();

    public static synchronized void init(Context context, AnalysysConfig analysysConfig) {
        config = analysysConfig;
    }

    public static void setUploadURL(Context context, String url) {
        uploadUrl = url;
    }

    public static void setDebugMode(Context context, int mode) {
        debugMode = mode;
    }

    public static void alias(Context context, String id) {
        aliasId = id;
    }

    public static void identify(Context context, String id) {
        distinctId = id;
    }

    public static void setAutoClickBlackListByView(View view) {
    }

    public static void resetAnalysysAgentHybrid(Object webView) {
    }

    public static synchronized void track(Context context, String eventName, Map<String, Object> properties) {
        record(eventName, properties);
    }

    public static synchronized void pageView(Context context, String pageName, Map<String, Object> properties) {
        Map<String, Object> map = properties == null ? new HashMap<>() : new HashMap<>(properties);
        map.put("$title", pageName);
        record("$pageview", map);
    }

    public static synchronized Map<String, Object> getPresetProperties(Context context) {
        Map<String, Object> preset = new HashMap<>();
        preset.put("$distinct_id", distinctId);
        preset.put("$original_id", aliasId);
        preset.put("$channel", config == null ? null : config.channel);
        preset.put("$appid", config == null ? null : config.appKey);
        return preset;
    }

    /** The events recorded so far, oldest first. */
    public static synchronized List<Map<String, Object>> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    private static void record(String eventName, Map<String, Object> properties) {
        Map<String, Object> event = new HashMap<>();
        if (properties != null) {
            event.putAll(properties);
        }
        event.put("$event", eventName);
        event.put("$distinct_id", distinctId);
        event.put("$time", System.currentTimeMillis());
        events.add(event);
    }
}
