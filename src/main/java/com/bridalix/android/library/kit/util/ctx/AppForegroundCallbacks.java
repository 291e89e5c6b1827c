/*
 * Process-wide registry of foreground-state listeners, keyed by a caller-chosen tag and obtained
 * through get(). Listeners are held by soft reference, so one that the garbage collector has
 * cleared is skipped rather than called. notify delivers a single boolean to each listener that is
 * still reachable.
 */
package com.bridalix.android.library.kit.util.ctx;

import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.util.callback.ValueCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class AppForegroundCallbacks {
    private static volatile AppForegroundCallbacks instance;
    /**
     * One entry per tag: putting the same tag again replaces the earlier listener.
     */
    private final HashMap<String, SoftReference<ValueCallback<Boolean>>> appForegroundCallbacks = new HashMap<>();

    private AppForegroundCallbacks() {
    }

    public static AppForegroundCallbacks get() {
        if (null == instance) {
            synchronized (AppForegroundCallbacks.class) {
                if (null == instance) {
                    instance = new AppForegroundCallbacks();
                }
            }
        }
        return instance;
    }

    /**
     * INFO: add an AppForeground callback
     */
    public void putAppForegroundCallback(@NonNull String processTag, @NonNull ValueCallback<Boolean> callback) {
        try {
            appForegroundCallbacks.put(processTag, new SoftReference<>(callback));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * INFO: remove an AppForeground callback
     */
    public void removeAppForegroundCallback(String processTag){
        try {
            appForegroundCallbacks.remove(processTag);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * INFO: notify AppForeground
     */
    public void notify(boolean inForeground){
        try {
            // Iterating over a copy of the keys lets a listener add or remove tags during its own
            // callback without disturbing the loop; an exception from one listener ends the loop
            // for the rest.
            for(String key: new ArrayList<>(appForegroundCallbacks.keySet())){
                SoftReference<ValueCallback<Boolean>> reference = appForegroundCallbacks.get(key);
                if(null != reference){
                    ValueCallback<Boolean> callback = reference.get();
                    if(null != callback){
                        callback.onResult(inForeground);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
