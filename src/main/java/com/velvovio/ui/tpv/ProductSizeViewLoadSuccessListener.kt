/*
 * Counts picture load callbacks for a ProductSizeView. On the call that makes loadCount equal
 * count, it asks owner for its saved layout and passes the result to imageCallBack, so owner must
 * be set before that call.
 */
package com.velvovio.ui.tpv

import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

class ProductSizeViewLoadSuccessListener : RetryImageView.LoadSuccessListener {
    lateinit var owner : ProductSizeView
    var imageCallBack: ImageCallBack? = null
    var count : Int = 0
    private var loadCount : Int = 0

    override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        // Failed loads count too, because success is not checked; with count 0 nothing ever fires.
        ++loadCount
        LoggerUtil.i(ProductSizeView.TAG, "process ---> loadCount==$loadCount,count==$count")
        // Save the view as an image once every expected image has loaded
        if(loadCount == count && imageCallBack != null){
            LoggerUtil.i(ProductSizeView.TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
            val callBack = imageCallBack
            owner.getImagePathList(100){
                callBack?.callback(it)
            }
        }
    }
}
