/*
 * Each call asks SharedPreferencesManager for the same named store, using the context from
 * Ctx.get(). LiveModel keeps its session keys in that store.
 */
package com.normenia.android.business.xiangdian_live.common;

import com.bridalix.android.library.kit.util.SharedPreferencesManager;
import com.bridalix.android.library.kit.util.ctx.Ctx;

public class LivePref {
    public static SharedPreferencesManager.SharedPreferencesWrap get() {
        return SharedPreferencesManager.get(Ctx.get(), "com.lorranor.android.preference");
    }
}
