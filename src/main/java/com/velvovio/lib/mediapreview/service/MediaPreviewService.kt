/*
 * Routed, exported service that stores host-supplied callbacks and relays preview events to them.
 * Each setter keeps a single object, and each relay method forwards to that object. While an
 * object is unset, its relay does nothing, so the setters must run before the events matter.
 * Poster events go onto the default EventBus. They are posted at once when the preview activity is
 * current and registered, and otherwise once after one second.
 */
package com.velvovio.lib.mediapreview.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.velvovio.lib.mediapreview.MediaPreviewActivity
import com.velvovio.lib.mediapreview.protocol.IMediaPreviewService
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.event.PosterEvent
import com.velvovio.lib.mediapreview.protocol.impl.DownloadBtnClickCallBack
import com.velvovio.lib.mediapreview.protocol.impl.IMediaPreviewFunc
import com.velvovio.lib.mediapreview.protocol.impl.OnMediaPreviewWidgetCallback
import com.velvovio.lib.mediapreview.widget.MediaPreviewWidget
import com.bridalix.arch.basic.MXApp

import org.greenrobot.eventbus.EventBus

@Route("/mediaService")
@Export
class MediaPreviewService : IMediaPreviewService {

    companion object {
        private const val TAG = "MediaPreviewService"
    }

    /**
     * Each setDownloadBtnClickCallBack call replaces this, so only the latest callback receives
     * onNotifyClick.
     */
    private var callBack: DownloadBtnClickCallBack? = null

    private var funcImpl: IMediaPreviewFunc? = null

    private var widgetCallBack: OnMediaPreviewWidgetCallback? = null

    /**
     * Reads nothing from the bundle and keeps no state.
     */
    override fun init(bundle: Bundle?) {

    }

    override fun setFuncImpl(mediaPreviewFunc: IMediaPreviewFunc) {
        funcImpl = mediaPreviewFunc
    }

    override fun setDownloadBtnClickCallBack(downloadBtnClickCallBack: DownloadBtnClickCallBack) {
        callBack = downloadBtnClickCallBack
    }

    override fun onNotifyClick(context: Context, mediaType: Int, markType: Int, position: Int, bundle: Bundle?) {
        callBack?.onDownloadClick(context, mediaType, markType, position, bundle)
    }

    override fun onPageSelected(position: Int, mediaFile: MediaFile) {
        funcImpl?.onPageSelected(position, mediaFile)
    }

    override fun onRequestPoster(position: Int, mediaFile: MediaFile) {
        funcImpl?.onRequestPoster(position, mediaFile)
    }

    override fun sendPosterEvent(event: PosterEvent) {
        Log.i(TAG, "sendPosterEvent, event=$event")
        // Wrapped so the same post can run immediately or from the delayed handler.
        val mRunnable = {
            EventBus.getDefault().post(event)
        }

        // Post right away only when the preview page is up and registered; otherwise retry later
        val currentActivity: Activity? = MXApp.getCurrentActivity()
        if (currentActivity is MediaPreviewActivity && currentActivity.isRegister) {
            mRunnable.invoke()
        } else {
            // On a thread without a Looper, myLooper() is null and the event is never posted. The
            // delayed post does not check the activity again, so it runs after 1000 ms whether or
            // not the page has registered.
            Looper.myLooper()?.let {
                Handler(it).postDelayed({
                    mRunnable()
                }, 1000)
            }
        }
    }

    /**
     * Returns a new widget on each call and does not keep it. The widget's back and share buttons
     * reach goBackOfMediaPreview and onShareClickOfMediaPreview through MediaPreviewServiceRouter.
     */
    fun getMediaPreview(context: Context, files: List<MediaFile>?, position: Int, viewHeight: Int): View {
        return MediaPreviewWidget(context, files, position, viewHeight)
    }

    override fun goBackOfMediaPreview() {
        widgetCallBack?.goBack()
    }

    override fun onShareClickOfMediaPreview(url: String?) {
        widgetCallBack?.onShareClick(url)
    }

    fun setOnMediaPreviewWidgetCallback(l: OnMediaPreviewWidgetCallback) {
        widgetCallBack = l
    }
}
