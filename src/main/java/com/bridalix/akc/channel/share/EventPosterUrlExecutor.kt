/*
 * Downloads a poster image and shows it in one of two share dialogs, with a preview of the full
 * image on top. Callers must set jsSharePosterUrlBean and assign shareDialog or newShareDialog
 * (built by getShareDialog/getNewShareDialog) before calling the matching handle method. The
 * download listener decodes the first file, fills and shows the share dialog, and 200 ms later
 * opens the preview sized from that dialog's height. On a successful share, the sharer callback
 * closes the preview and reports the channel to the caller. imgDialog is the state they share, and
 * closing it recycles the poster bitmap.
 */
package com.bridalix.akc.channel.share

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.JsonObject
import com.bridalix.akc.channel.share.temp.DownloadAsyncTask
import com.bridalix.akc.channel.share.utils.PosterDialogUtils
import com.bridalix.akc.channel.share.utils.SharePosterUtils
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.channel.entity.SharePanelBean
import com.bridalix.akc.protocol.channel.listener.OnSharePosterCallback
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.NewShareDialog
import com.bridalix.arch.share.ShareDialog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.sharer.IImageSharer
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import java.io.FileInputStream

internal class EventPosterUrlExecutor(){
    /**
     * Both dialogs are only used through ?., so if a field is left null the poster is downloaded
     * but nothing is shown.
     */
    var shareDialog: ShareDialog? = null
    var newShareDialog: NewShareDialog? = null
    /**
     * Only one preview is kept: each show method closes the previous preview before opening a new
     * one.
     */
    private var imgDialog: Dialog? = null
    var jsSharePosterUrlBean: SharePanelBean? = null
    /**
     * Share errors are ignored. A successful share closes the preview first, then reports the
     * share through doSharePosterCallback.
     */
    fun getNewShareDialog(activity: Activity, callback: OnSharePosterCallback?): NewShareDialog {
        return NewShareDialog.getInstance(activity, object : ISharer.Callback {
            override fun onSuccess(sharer: ISharer) {
                dismissImgDialog()
                doSharePosterCallback(sharer.channel, callback)
            }

            override fun onError(e: Throwable) {}
        })
    }

    fun getShareDialog(activity: Activity, callback: OnSharePosterCallback?): ShareDialog {
        return ShareDialog.getInstance(activity, object : ISharer.Callback {
            override fun onSuccess(sharer: ISharer) {
                dismissImgDialog()
                doSharePosterCallback(sharer.channel, callback)
            }

            override fun onError(e: Throwable) {}
        })
    }

    /**
     * Can be called repeatedly: the field is cleared whether or not the dialog was showing, and a
     * failing dismiss is logged, not thrown.
     */
    fun dismissImgDialog() {
        try {
            if (imgDialog != null) {
                if (imgDialog!!.isShowing) {
                    imgDialog!!.dismiss()
                }
            }
            imgDialog = null
        } catch (e: Exception) {
            MXLog.e(TAG, "dismissImgDialog error..", e)
        }
    }

    /**
     * Negative channels skip every step. Example: channel 6 with onshare set sends
     * onCallback(onshare, {"data":{"share_channel":<name>}}), then copies the URL, then sends
     * "shareConfirmHandle".
     */
    private fun doSharePosterCallback(channel: Int, callback: OnSharePosterCallback?) {
        if (channel > -1) {
            try {
                MXLog.i(TAG, "doSharePosterCallback channel: $channel")
                val onshare: String? = jsSharePosterUrlBean?.onshare
                if (!TextUtils.isEmpty(onshare)) {
                    val data = JsonObject()
                    data.addProperty("share_channel", SharePosterUtils.getShareName(channel))
                    val bean = JsonObject()
                    bean.add("data", data)
                    callback?.onCallback(onshare!!, bean)
                }

                //复制瞄点链接
                if (channel == 6) {
                    var copyMessageOrCopyUrl: String? = jsSharePosterUrlBean?.copyMessageOrCopyUrl
                    if (!StringUtils.isEmpty(copyMessageOrCopyUrl)) {
                        // The toast appears only when setPrimaryClip reports success.
                        if (ClipboardUtils.get().setPrimaryClip(copyMessageOrCopyUrl)) {
                            ToastUtils.getInstance().showShort("复制成功，快去微信中粘贴链接吧")
                        }
                    }
                }

                //视频连麦
                if (channel == 7) {
                    // Values stay null when the bean or its conference fields are missing.
                    val params: MutableMap<String, Any?> = LinkedHashMap()
                    params["pageType"] = jsSharePosterUrlBean?.conferenceType
                    params["conferenceId"] = jsSharePosterUrlBean?.conferenceId
                    AKCPage.VideoLink.builder().arguments(params).start()
                }

                // 发送回调给前端页面
                if (callback != null) {
                    callback.onCallback("shareConfirmHandle", null)
                }
            } catch (e: Exception) {
                MXLog.e(TAG, "doSharePosterCallback error..", e)
            }
        }
    }

    /**
     * With an empty image it returns before onSuccess. Otherwise onSuccess fires before the
     * download starts, so a failed download still follows a success callback.
     */
    fun handleNewShareDialog(activity: Activity, callback: OnSharePosterCallback?) {
        if (StringUtils.isEmpty(jsSharePosterUrlBean?.image)) {
            MXLog.w(TAG, "handleNewShareDialog image isEmpty")
            return
        }
        if (callback != null) {
            callback.onSuccess()
        }
        val list: MutableList<String> = ArrayList()
        list.add(jsSharePosterUrlBean?.image!!)
        val downloadAsyncTask = DownloadAsyncTask(activity)
        // The first list element is used as a file path. A null or empty result shows nothing and
        // reports nothing to the callback.
        downloadAsyncTask.setLoadListener { bitmapList ->
            try {
                MXLog.i(TAG, "handleNewShareDialog downloadAsyncTask result")
                if (bitmapList != null && !bitmapList.isEmpty()) {
                    MXLog.i(TAG, "handleNewShareDialog downloadAsyncTask success size-->" + bitmapList.size)
                    //原长图
                    val bitmap = doGetBitmapNoCompress(bitmapList[0])
                    val shareImage: IImageSharer = MXShareRouter.get().createShareImageBuilder().bitmap(bitmap).clipboardText(jsSharePosterUrlBean?.copyMessageOrCopyUrl).build()
                    newShareDialog?.setIsCopyLink(!TextUtils.isEmpty(jsSharePosterUrlBean?.copyMessageOrCopyUrl))
                    // Copy messages are set only when the bean has them.
                    jsSharePosterUrlBean?.copyMessages?.let { newShareDialog?.setCopyMessages(it) }
                    newShareDialog?.setShareInfo(shareImage)
                    newShareDialog?.show()
                    // myLooper() is forced non-null, so the listener must run on a thread that has
                    // a Looper. The height passed to the preview is read when the delayed task
                    // runs, 200 ms after show().
                    val handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed({ showImageNewDialog(activity, newShareDialog, bitmap) }, 200)
                    SharePosterUtils.setClipboardMsgAndToast(jsSharePosterUrlBean)
                }
            } catch (e: Exception) {
                MXLog.e(TAG, "handleNewShareDialog, failed!", e)
            }
        }
        downloadAsyncTask.execute(list)
    }

    /**
     * 处理分享海报
     *
     */
    fun handleShareDialog(activity: Activity, callback: OnSharePosterCallback?) {
        if (StringUtils.isEmpty(jsSharePosterUrlBean?.image)) {
            MXLog.w(TAG, "handleShareDialog image isEmpty")
            return
        }
        if (callback != null) {
            callback.onSuccess()
        }
        val list: MutableList<String> = ArrayList()
        list.add(jsSharePosterUrlBean?.image!!)
        val downloadAsyncTask = DownloadAsyncTask(activity)
        downloadAsyncTask.setLoadListener { bitmapList ->
            try {
                MXLog.i(TAG, "handleShareDialog downloadAsyncTask result")
                if (bitmapList != null && !bitmapList.isEmpty()) {
                    MXLog.i(TAG, "handleShareDialog downloadAsyncTask success size-->" + bitmapList.size)
                    shareDialog?.setIsCopyLink(!TextUtils.isEmpty(jsSharePosterUrlBean?.copyMessageOrCopyUrl))
                    //显示可拉起视频连麦的微信标题
                    if (!TextUtils.isEmpty(jsSharePosterUrlBean?.conferenceId)) {
                        // All three checks must pass. A null isShowVideoLink counts as false.
                        if (jsSharePosterUrlBean?.conferenceType != null && java.lang.Boolean.TRUE == jsSharePosterUrlBean?.isShowVideoLink) {
                            shareDialog?.setIsWXVideoLink(true)
                        }
                    }

                    //原长图
                    val bitmap = doGetBitmapNoCompress(bitmapList[0])
                    val shareImage: IImageSharer = MXShareRouter.get().createShareImageBuilder().bitmap(bitmap).clipboardText(jsSharePosterUrlBean?.copyMessageOrCopyUrl).build()
                    shareDialog?.setShareInfo(shareImage)
                    shareDialog?.show()
                    val handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed({ showImageBitmapDialog(activity, shareDialog, bitmap) }, 200)
                    SharePosterUtils.setClipboardMsgAndToast(jsSharePosterUrlBean)
                }
            } catch (e: Exception) {
                MXLog.e(TAG, "handleShareDialog, failed!", e)
            }
        }
        downloadAsyncTask.execute(list)
    }

    /**
     * inJustDecodeBounds is reset to false before decoding, so this is a single full-size
     * ARGB_8888 decode with no downscaling. Any error, such as a missing file, returns null.
     */
    private fun doGetBitmapNoCompress(path: String): Bitmap? {
        try {
            // use closes the stream even on the early return.
            FileInputStream(path).use { fis ->
                val builder = BitmapFactory.Options()
                builder.inJustDecodeBounds = true
                //设置高质量
                builder.inPreferredConfig = Bitmap.Config.ARGB_8888
                builder.inPurgeable = true
                builder.inInputShareable = true
                builder.inJustDecodeBounds = false
                return BitmapFactory.decodeStream(fis, null, builder)
            }
        } catch (e: Exception) {
            MXLog.e(TAG, "doGetBitmapNoCompress failed!", e)
        }
        return null
    }

    /**
     * When shareDialog is null the height falls back to 0. The bitmap is recycled when this
     * preview is dismissed, so it must not be drawn after that.
     */
    private fun showImageNewDialog(activity: Activity, shareDialog: NewShareDialog?, bitmap: Bitmap?) {
        dismissImgDialog()
        imgDialog = PosterDialogUtils.showSingleBitmapDialog(activity, bitmap, shareDialog?.height ?: 0)
        if (imgDialog != null) {
            imgDialog!!.setOnDismissListener { //回收bitmap
                if ((bitmap != null) && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
    }

    /**
     * Same as showImageNewDialog, for the old ShareDialog.
     */
    private fun showImageBitmapDialog(activity: Activity, shareDialog: ShareDialog?, bitmap: Bitmap?) {
        dismissImgDialog()
        val height = shareDialog?.height
        imgDialog = PosterDialogUtils.showSingleBitmapDialog(activity, bitmap, height ?: 0)
        if (imgDialog != null) {
            imgDialog!!.setOnDismissListener { //回收bitmap
                if ((bitmap != null) && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
    }

    companion object {
        private const val TAG = "EventPosterUrlExecutor"
    }
}
