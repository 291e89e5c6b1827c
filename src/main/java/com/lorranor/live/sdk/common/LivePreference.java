/*
 * Gives the SDK one shared-preferences store under a fixed name, so every caller that passes a
 * Context reaches the same store.
 */
package com.lorranor.live.sdk.common;

import android.content.Context;

import com.bridalix.android.library.kit.util.SharedPreferencesManager;

public class LivePreference {
    public static SharedPreferencesManager.SharedPreferencesWrap get(Context context) {
        return SharedPreferencesManager.get(context, "com.lorranor.live.sdk");
    }
}
