/*
 * Counts image-load callbacks for a RuralVitalizationView. When the count reaches the expected
 * total, it asks that view to snapshot itself after 100 ms and passes the resulting path list to
 * an ImageCallBack.
 */
package com.velvovio.ui.tpv

import com.velvovio.ui.interf.ImageCallBack
import com.bridalix.arch.utils.LoggerUtil

class RuralVitalizationViewLoadSuccessListener : RetryImageView.LoadSuccessListener {
    private val imageCallBack: ImageCallBack?
    private var loadCount = 0
    private var count = 0
    private val view: RuralVitalizationView

    /**
     * The loadCount argument sets the starting tally, so loads already finished elsewhere can be
     * counted against listSize.
     */
    constructor(
        callBack: ImageCallBack?,
        listSize: Int,
        loadCount: Int,
        view: RuralVitalizationView
    ) {
        count = listSize
        this.loadCount = loadCount
        imageCallBack = callBack
        this.view = view
    }

    override fun loadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        // The tally rises on every callback whatever the success flag says, so a failed load
        // counts the same as a successful one.
        loadCount++
        LoggerUtil.i(
            RuralVitalizationView.TAG,
            "process ---> loadCount==$loadCount,count==$count"
        )
        // once every image has loaded, save the view as an image and hand the paths back
        if (loadCount == count && imageCallBack != null) {
            LoggerUtil.i(
                RuralVitalizationView.TAG,
                "loadSuccess ---> loadCount==$loadCount,count==$count"
            )
            // Because the check is exact equality, the snapshot fires at most once; callbacks that
            // push loadCount past count trigger nothing.
            view.getImagePathList(
                100
            ) { imageCallBack.callback(it) }
        }
    }
}
