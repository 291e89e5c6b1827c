/*
 * Counts finished image loads and, once they reach count, has ProductFirstView capture its poster
 * after 100 ms and passes the resulting list to imageCallBack.
 */
package com.velvovio.ui.tpv

import androidx.core.util.Consumer

import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

class ProductFirstImageLoadListener(private val imageCallBack: ImageCallBack?, private val view: ProductFirstView?) : RetryImageView.LoadSuccessListener {
    var loadCount = 0 //加载成功次数
    /**
     * Not set in this class; the capture runs only on the call where loadCount equals it, and
     * every call adds to loadCount whatever success says.
     */
    var count = 0 //总加载次数

    override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        loadCount++
        LoggerUtil.i(ProductFirstView.TAG, "process ---> loadCount==$loadCount,count==$count")
        //当循环跑完且刚好是最后一次成功加载
        if (loadCount == count) {
            if (imageCallBack != null) {
                LoggerUtil.i(ProductFirstView.TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
                view?.getImagePathList(100, Consumer {
                    imageCallBack.callback(it)
                })
            }
        }
    }
}
