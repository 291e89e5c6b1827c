/*
 * Hands out one cached wrapper per SharedPreferences file name, each opened in private mode, with
 * typed getters and setters. A lazily built singleton holds the name-to-wrapper map. get is
 * synchronized on the class, so lookup and insert happen together and each name maps to a single
 * wrapper. Wrapper methods synchronize on their wrapper, and writes use apply, which queues the
 * disk write instead of waiting for it. Objects are kept as JSON text in string entries.
 */
package com.bridalix.android.library.kit.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

public class SharedPreferencesManager {

    /**
     * Volatile so that the double-checked null test in getInstance sees a fully built manager.
     */
    private volatile static SharedPreferencesManager instance;
    private ArrayMap<String,SharedPreferencesWrap> sharedPreferencesMap;

    public static class SharedPreferencesWrap{
        private SharedPreferences sharedPreferences;

        private SharedPreferencesWrap(Context context,String sharedPreferencesName) {
            sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        }

        public synchronized void deleteValue(String key) {
            sharedPreferences.edit().remove(key).apply();
        }

        public synchronized void putStringValue(String key, String value){
            sharedPreferences.edit().putString(key, value).apply();
        }

        public synchronized String getStringValue(String key){
            return sharedPreferences.getString(key, "");
        }

        public synchronized String getStringValue(String key, String defaultValue) {
            return sharedPreferences.getString(key, defaultValue);
        }

        public synchronized void putIntValue(String key, int value){
            sharedPreferences.edit().putInt(key, value).apply();
        }

        public synchronized int getIntValue(String key, int defaultValue){
            return sharedPreferences.getInt(key, defaultValue);
        }

        public synchronized void putBooleanValue(String key, boolean value){
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        public synchronized boolean getBooleanValue(String key){
            return sharedPreferences.getBoolean(key, false);
        }

        public synchronized boolean getBooleanValue(String key, boolean defaultValue) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }

        /**
         * Serialization failures are swallowed, so the stored value stays as it was.
         */
        public synchronized void putObjectValue(String key, Object value) {
            try {
                putStringValue(key, JSON.toJSONString(value));
            } catch (Exception e) {
            }
        }

        /**
         * A missing key hands "{}" to the parser instead of an empty string, and any parse failure
         * returns null. The result is an unchecked cast to whatever V the caller expects.
         */
        public synchronized @Nullable<V> V getObjectValue(String key, Class clazz) {
            String value = getStringValue(key, "{}");
            try {
                return (V) JSON.parseObject(value, clazz);
            } catch (Exception e) {
            }
            return null;
        }
    }

    private SharedPreferencesManager(){
        sharedPreferencesMap = new ArrayMap<>();
    }

    private static SharedPreferencesManager getInstance(){
        if (instance == null) {
            synchronized (SharedPreferencesManager.class) {
                if (instance == null) {
                    instance = new SharedPreferencesManager();
                }
            }
        }
        return instance;
    }

    /**
     * The context is used only the first time a name is requested; later calls return the cached
     * wrapper and ignore it.
     */
    public static synchronized SharedPreferencesWrap get(Context context, String sharedPreferencesName) {
        SharedPreferencesWrap sharedPreferencesWrap = getInstance().sharedPreferencesMap.get(sharedPreferencesName);
        if (sharedPreferencesWrap == null) {
            sharedPreferencesWrap = new SharedPreferencesWrap(context, sharedPreferencesName);
            getInstance().sharedPreferencesMap.put(sharedPreferencesName, sharedPreferencesWrap);
        }
        return sharedPreferencesWrap;
    }
}
