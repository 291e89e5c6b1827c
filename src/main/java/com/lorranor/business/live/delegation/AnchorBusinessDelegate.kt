/*
 * Declares how the anchor side opens a lottery-creation dialog, with a nullable map returned
 * through the callback.
 */
package com.lorranor.business.live.delegation

import android.app.Activity

import com.bridalix.android.library.kit.util.callback.ValueCallback

interface AnchorBusinessDelegate {
    fun showLotteryCreateDialog(activity: Activity,liveNo:String?,liveType:Int?,
                                callback: ValueCallback<Map<String, Any>?>?)
}
