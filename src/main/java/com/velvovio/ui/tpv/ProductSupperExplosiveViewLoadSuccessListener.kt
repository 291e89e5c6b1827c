/*
 * Counts picture load callbacks for a ProductSupperExplosiveView. When the count first equals
 * count, it asks owner to render first_image_cl after 100 ms and forwards the list to
 * imageCallBack, so owner must be set by then.
 */
package com.velvovio.ui.tpv

import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

class ProductSupperExplosiveViewLoadSuccessListener : RetryImageView.LoadSuccessListener {
    lateinit var owner : ProductSupperExplosiveView
    var imageCallBack: ImageCallBack? = null
    var count : Int = 0
    private var loadCount : Int = 0

    override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        // Failed loads count too, and once loadCount passes count nothing fires again.
        ++loadCount
        LoggerUtil.i(ProductSupperExplosiveView.TAG, "process ---> loadCount==$loadCount,count==$count")
        // Save the view as an image once every expected image has loaded
        if(loadCount == count && imageCallBack != null){
            LoggerUtil.i(ProductSupperExplosiveView.TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
            val callBack = imageCallBack
            owner.getImagePathList(100){
                callBack?.callback(it)
            }
        }
    }
}
