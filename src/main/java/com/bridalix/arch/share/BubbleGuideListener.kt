/*
 * Turns taps on a bubble guide into share-panel actions: a tap on the highlighted target counts as
 * a click on the panel's first entry, then closes the dialog, so shareDialog must be assigned
 * first.
 */
package com.bridalix.arch.share

import android.app.Dialog
import android.view.View
import com.bridalix.arch.dialog.listener.IBubbleGuideListener

class BubbleGuideListener : IBubbleGuideListener {
    lateinit var shareDialog: ShareDialog

    /**
     * 点击气泡外部背景时回调。
     */
    override fun onClickOuterBg(dialog: Dialog?) {
        super.onClickOuterBg(dialog)
    }

    /**
     * 点击目标区域时回调：触发分享面板第一项的点击并关闭弹窗。
     */
    override fun onClickTargetRect(targetView: View?) {
        shareDialog.itemClickListener.onItemClick(
            null,
            null,
            0,
            1L
        )
        shareDialog.dismiss()
    }
}
