/*
 * Counts image-load callbacks from a poster's images, failures included since status is ignored.
 * On the call where loadCount reaches count, and if a callback exists, it asks the poster for a
 * snapshot after 100 ms and forwards the saved path list.
 */
package com.velvovio.ui.tpv

import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

class ProductForwardLoadSuccessListener(private val imageCallBack: ImageCallBack?, private val productView: OldProductProtrudeView) : RetryImageView.LoadSuccessListener {
    private var count = 0
    private var loadCount = 0
    override fun loadSuccess(status: Boolean, width: Int, height: Int, url: String?) {
        loadCount++
        LoggerUtil.i(OldProductProtrudeView.TAG, "process ---> loadCount==" + loadCount + ",count==" + count)
        // Only the exact match fires, because loadCount keeps rising, so callbacks after that
        // point never trigger a second snapshot.
        if (loadCount == count) {
            if (imageCallBack != null) {
                LoggerUtil.i(OldProductProtrudeView.TAG, "loadSuccess ---> loadCount==" + loadCount + ",count==" + count)
                productView.getImagePathList(100) { imagePath -> imageCallBack.callback(imagePath) }
            }
        }
    }

}
