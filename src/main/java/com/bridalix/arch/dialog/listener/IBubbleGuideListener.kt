/*
 * Callbacks for a guide overlay; clicks on the outer background do nothing by default.
 */
package com.bridalix.arch.dialog.listener

import android.app.Dialog
import android.view.View

interface IBubbleGuideListener {
    /**
     * 遮罩外背景点击回调
     */
    fun onClickOuterBg(dialog: Dialog?) {
    }

    /**
     * 挖洞内部点击回调
     */
    fun onClickTargetRect(view: View?)
}
