/*
 * Counts finished image loads and, once they reach count, has ProductFourView capture its four
 * images and passes the resulting list to imageCallBack.
 */
package com.velvovio.ui.tpv

import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

class ProductFourImageLoadListener(private val imageCallBack: ImageCallBack?, private val view: ProductFourView?) : RetryImageView.LoadSuccessListener {
    var loadCount = 0 //加载成功次数
    var count = 0 //总加载次数

    override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        // The capture triggers on one call only, the one where this reaches count, and a call
        // counts whatever success says.
        loadCount++
        LoggerUtil.i(ProductFourView.TAG, "process ---> loadCount==$loadCount,count==$count")
        //当循环跑完且刚好是最后一次成功加载
        if (loadCount == count) {
            if (imageCallBack != null) {
                LoggerUtil.i(ProductFourView.TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
                view?.getImagePathList {
                    imageCallBack.callback(it)
                }
            }
        }
    }
}
