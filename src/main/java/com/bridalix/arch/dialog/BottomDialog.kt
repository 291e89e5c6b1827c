/*
 * Forwards a menu click to an optional callback after dismissing dialog, which must be assigned
 * before any click, or lateinit access throws.
 */
package com.bridalix.arch.dialog

import android.app.Dialog
import com.bridalix.arch.dialog.listener.IBottomMenuListener

object BottomDialog {
    class MenuSelectListener : IBottomMenuListener {
        var callbackListener: IBottomMenuListener? = null
        lateinit var dialog: Dialog
        override fun onItemClick(menuName: String?, position: Int) {
            dialog.dismiss()
            callbackListener?.onItemClick(menuName, position)
        }
    }
}
