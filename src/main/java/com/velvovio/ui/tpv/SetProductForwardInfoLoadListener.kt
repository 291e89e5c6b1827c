/*
 * Counts image load callbacks for an OldProductFirstView poster. When the number received equals
 * count, it asks the view to save its layout as an image after 100 ms and passes the resulting
 * path list to the ImageCallBack. Failed loads are counted too, since result is not checked.
 */
package com.velvovio.ui.tpv

import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

/**
 * 商品海报图片加载监听器
 */
class SetProductForwardInfoLoadListener(
    private var view: OldProductFirstView,
    private val imageCallBack: ImageCallBack?
) :
    RetryImageView.LoadSuccessListener {
    //需要生成图片的数量
    private var count = 0

    //已经生成图片的数量
    private var loadCount = 0

    override fun loadSuccess(result: Boolean, width: Int, height: Int, url: String?) {
        ++loadCount
        LoggerUtil.i(OldProductFirstView.TAG,"process ---> loadCount==$loadCount,count==$count")
        if (loadCount == count) {
            if (imageCallBack != null) {
                LoggerUtil.i(OldProductFirstView.TAG,"loadSuccess ---> loadCount==$loadCount,count==$count")
                val back: ImageCallBack = imageCallBack
                view.getImagePathList(100) { pathList: List<String?> -> back.callback(pathList) }
            }
        }
    }
}
