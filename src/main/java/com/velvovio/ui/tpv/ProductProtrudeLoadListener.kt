/*
 * Counts image-load callbacks, and once the count equals the expected total and a callback is set,
 * has the protrude view save itself as an image after 100 ms and passes the paths on.
 */
package com.velvovio.ui.tpv

import androidx.core.util.Consumer
import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

class ProductProtrudeLoadListener : RetryImageView.LoadSuccessListener {
    private var loadCount = 0
    var count = 0
    lateinit var protrudeView : ProductProtrudeView
    var imageCallBack : ImageCallBack? = null
    override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        this.loadCount++
        LoggerUtil.i(ProductProtrudeView.TAG, "process ---> loadCount==$loadCount,count==$count")
        val finalCallBack = imageCallBack
        // The equality test means the snapshot starts at most once per count value. Failed loads
        // count too, because success is never checked.
        if (loadCount == count && finalCallBack != null) {
            LoggerUtil.i(ProductProtrudeView.TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
            protrudeView.getImagePathList(100, Consumer { finalCallBack.callback(it) })
        }

    }
}
