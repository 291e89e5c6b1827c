/*
 * Returns the preferences wrapper named after the app's package; AppUtil keeps the device id
 * there.
 */
package com.lorranor.foundation.util;

import com.bridalix.android.library.kit.util.SharedPreferencesManager;
import com.bridalix.android.library.kit.util.ctx.Ctx;

public class Pref {

    public static SharedPreferencesManager.SharedPreferencesWrap getNonClear() {
        return SharedPreferencesManager.get(Ctx.get(), Ctx.get().getPackageName());
    }
}
