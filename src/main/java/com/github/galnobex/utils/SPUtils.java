/*
 * Eager singleton over the private "galnobex_sp" SharedPreferences file, which is looked up
 * through MXApp's context on every call rather than cached. Writes use apply(), so they return at
 * once and are stored in the background.
 */
package com.github.galnobex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridalix.arch.basic.MXApp;

/**
 * Small values kept across launches in the app's shared preferences.
 */
public class SPUtils {

    private static SPUtils instance = new SPUtils();

    private SPUtils() {

    }

    public static SPUtils getInstance() {
        return instance;
    }

    /**
     * The file is resolved on each call, so MXApp.getContext() must return a context before any
     * method here runs.
     */
    private SharedPreferences preferences() {
        return MXApp.getContext().getSharedPreferences("galnobex_sp", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        // A missing key returns null.
        return preferences().getString(key, null);
    }

    public long getLong(String key) {
        // A missing key returns 0, which cannot be told apart from a stored 0.
        return preferences().getLong(key, 0L);
    }

    public void putIntegerValue(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public int getIntValue(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }
}
