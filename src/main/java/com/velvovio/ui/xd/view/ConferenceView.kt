/*
 * Builds a conference poster from an IConference by loading its main image and its QR head image.
 * Once as many load reports have arrived as there are non-empty URLs, it renders the layout to an
 * image and hands the path to a callback. setForwardInfo stores the container first, then
 * setConferenceInfo attaches the view and binds the data, and both image views share one counting
 * listener. After the snapshot, the view removes itself from the stored container and clears that
 * reference.
 */
package com.velvovio.ui.xd.view

import android.text.TextUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvConferenceViewBinding
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.xd.entity.IConference
import com.bridalix.arch.utils.LoggerUtil

class ConferenceView protected constructor() : ConstraintLayout(null) {
    private var frameLayout: FrameLayout? = null
    private lateinit var dataBinding: TsvConferenceViewBinding
    private var TAG: String = "ConferenceView"

    /**
     * Returns the number of non-empty image URLs in forwardInfo (imageUrl and the QR logo URL).
     * loadSuccess compares its call count against this value.
     */
    private fun urlCount(forwardInfo: IConference?): Int {

        // Counts at most two images. Both a null forwardInfo and empty URLs give 0.
        var count = 0

        if (forwardInfo != null && !TextUtils.isEmpty(forwardInfo.imageUrl))
            count++

        if (forwardInfo != null && !TextUtils.isEmpty(forwardInfo.qrInfo?.qrLogoUrl))
            count++

        return count
    }

    fun setForwardInfo(forwardInfo: IConference?, frameLayout: FrameLayout?, imageCallBack: SingleImageCallBack?) {

        this.frameLayout = frameLayout

        // The listener is created before setConferenceInfo runs, so count is fixed from
        // forwardInfo before any image load starts.
        setConferenceInfo(forwardInfo, frameLayout, object : RetryImageView.LoadSuccessListener {
            private var loadCount = 0
            private var count = 0

            init {
                count = urlCount(forwardInfo)
            }

            // The state flag is not checked, so a failed load counts just like a successful one.
            // With both URLs set, count is 2: the first report does nothing, and the second
            // matches and triggers one snapshot.
            override fun loadSuccess(state: Boolean, width: Int, height: Int, url: String?) {
                loadCount += 1
                LoggerUtil.i(TAG, "process ---> loadCount==$loadCount,count==$count")

                // Equality rather than >= means any later reports, such as a third one, never
                // produce a second snapshot.
                if (loadCount == count) {
                    imageCallBack?.let {
                        LoggerUtil.i(TAG, "loadSuccess ---> loadCount==$loadCount,count==$count")
                        // Once all images are loaded, render the layout to an image and detach from the container
                        ImagesUtils.viewSaveToImage(dataBinding.xConferenceCl, 100L) { path ->
                            it.callback(path)
                            // Detaching only happens after the callback has received the path, so
                            // the view stays laid out while it is rendered.
                            this@ConferenceView.frameLayout?.removeView(this@ConferenceView)
                            this@ConferenceView.frameLayout = null
                        }
                    }
                }
            }
        })
    }

    /**
     * Passes a null container and callback, so the view binds data and loads images but never
     * takes a snapshot or detaches.
     */
    fun setForwardInfo(forwardInfo: IConference?) {
        setForwardInfo(forwardInfo, null, null)
    }


    private fun setConferenceInfo(data: IConference?,
                                  frameLayout: FrameLayout?,
                                  loadListener: RetryImageView.LoadSuccessListener
    ) {
        // The view is attached before binding so that it is inside the container while images load
        // and render.
        frameLayout?.addView(this)
        data?.also {
            dataBinding.data = it
            // The QR view gets the whole qrInfo for its own fields, while the head image below
            // loads separately through the shared listener.
            dataBinding.conferenceQr.setForwardInfo(it.qrInfo)

            dataBinding.conferenceQr.getQRHead()
                .circleImage(true)
                .loadSuccessListener(loadListener)
                .setImageUrl(it.qrInfo?.qrLogoUrl)

            dataBinding.conferenceIv
                .loadSuccessListener(loadListener)
                .setImageUrl(it.imageUrl)
        }
    }
}
