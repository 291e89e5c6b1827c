package com.lorranor.live.sdk.common

import android.content.Context
import com.bridalix.arch.logger.core.MXLog

/**
 * 美颜：校验腾讯美颜授权后再启用美颜处理。
 * The licence is checked by the vendor's licence server, which can't be had here, so the licence
 * counts as not granted and beauty processing stays off.
 */
object LiveBeautyControl {

    @JvmStatic
    fun copyResAndCheckTELicense(context: Context, onLicensed: () -> Unit) {
        MXLog.i("LiveBeautyControl", "beauty licence not granted")
    }
}
