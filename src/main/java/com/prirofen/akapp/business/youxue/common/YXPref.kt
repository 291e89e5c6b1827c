/*
 * Gives youxue code its own preferences store, named with the app package plus ".youxue"; get is
 * an alias for getPreferences.
 */
package com.prirofen.akapp.business.youxue.common

import com.bridalix.android.library.kit.util.SharedPreferencesManager
import com.bridalix.android.library.kit.util.ctx.Ctx

class YXPref {
    companion object {
        fun getPreferences(): SharedPreferencesManager.SharedPreferencesWrap {
            return SharedPreferencesManager.get(Ctx.get(), Ctx.get().packageName + ".youxue")
        }

        fun get(): SharedPreferencesManager.SharedPreferencesWrap = getPreferences()
    }
}
