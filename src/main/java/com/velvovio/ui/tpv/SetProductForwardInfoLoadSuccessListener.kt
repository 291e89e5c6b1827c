/*
 * Counts image-load callbacks for an OldProductSizeView and, when loadCount equals count, asks the
 * view for its saved image path list and forwards it to imageCallBack.
 */
package com.velvovio.ui.tpv

import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

class SetProductForwardInfoLoadSuccessListener(
    private val imageCallBack: ImageCallBack?,
    private val view: OldProductSizeView
) : RetryImageView.LoadSuccessListener {
    private var loadCount = 0
    private val count = 0
    /**
     * Every call increments loadCount whatever success, width and height say; the view snapshot is
     * requested with a 100 ms delay.
     */
    override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        loadCount++
        LoggerUtil.i(OldProductSizeView.TAG, "process ---> loadCount==" + loadCount + ",count==" + count)
        if (loadCount == count) {
            if (imageCallBack != null) {
                LoggerUtil.i(OldProductSizeView.TAG, "loadSuccess ---> loadCount==" + loadCount + ",count==" + count)
                val back = imageCallBack
                view.getImagePathList(100) { imagePathList: MutableList<String?>? ->
                    back.callback(imagePathList)
                }
            }
        }
    }
}
