/*
 * Shows a poster share panel once storage write permission is granted: a ShareDialog is created
 * whose success callback reports the chosen channel, it is filled from the first image source the
 * bean offers, and 200 ms later a poster preview dialog is shown, sized from the share dialog's
 * height. execute stores the bean and resets curPosition, so it must run before the other methods.
 * Multi-poster paging then updates curPosition, and the share callback reports it. imgDialog holds
 * the current preview, which is closed when a share succeeds or the share dialog is dismissed.
 */
package com.bridalix.akc.channel.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.bridalix.akc.channel.share.utils.PosterDialogUtils
import com.bridalix.akc.channel.share.utils.SharePosterUtils
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.channel.entity.SharePanelBean
import com.bridalix.akc.protocol.channel.listener.OnSharePosterCallback
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.ShareDialog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.share.utils.BitmapUtils
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.CollectionUtil
import com.bridalix.arch.utils.MXPermissionUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils

class SharePosterExecutor {
    private var shareDialog : ShareDialog? = null
    private var sharePosterBean : SharePanelBean? = null
    /**
     * Index of the poster shown in the multi-poster preview, sent as "index" in the onshare
     * payload; it stays 0 for single-image shares.
     */
    private var curPosition : Int? = 0

    /**
     * Only one preview exists at a time, because every show method calls dismissImgDialog before
     * assigning a new one.
     */
    private var imgDialog : Dialog? = null

    /**
     * Only the share dialog is dismissed here, and only when it is showing; the preview is closed
     * separately by dismissImgDialog.
     */
    fun releaseRes() {
        if (shareDialog?.isShowing == true) {
            MXLog.i(TAG, "releaseRes shareDialog")
            shareDialog?.dismiss()
        }
    }

    fun execute(activity : Context, shareBean : SharePanelBean, callback : OnSharePosterCallback?) {
        MXLog.i(TAG, "execute start")
        // Reset so that an index from an earlier multi-poster session is not reported for this
        // one.
        curPosition = 0

        this.sharePosterBean = shareBean
        // For any other Context, only a warning is logged: nothing is shown and the callback is
        // never invoked.
        if (activity is FragmentActivity) {
            MXPermissionUtils.requestWritePermission(
                activity,
                object : MXPermissionUtils.PermissionCallback {
                    override fun onPermissionSuccess() {
                        shareDialog = ShareDialog.getInstance(activity, object : ISharer.Callback {
                            override fun onSuccess(sharer: ISharer) {
                                // The preview is closed before the channel is reported, so no
                                // poster overlay is left behind after sharing.
                                dismissImgDialog()

                                doSharePosterCallback(sharer.channel, callback)
                            }

                            override fun onError(e: Throwable) {
                            }

                        })
                        // Closing the share panel in any way also closes the poster preview above
                        // it.
                        shareDialog?.setOnDismissListener {
                            dismissImgDialog()
                        }
                        handleSharePosterDialog(activity, callback)
                    }

                    // On denial the share dialog is not created and the callback gets nothing; the
                    // user only sees a dialog naming the storage permission.
                    override fun onPermissionFail(permissionName : String?) {
                        MXLog.i(TAG, "execute onPermissionFail")
                        var permissionDesc = MXPermissionUtils.getStoragePermissionDesc()
                        val rationaleMessage = "请打开手机${permissionDesc}权限"
                        MXPermissionUtils.showPermissionDialog(activity, rationaleMessage)
                    }
                })
        } else {
            MXLog.w(TAG, "activity is not FragmentActivity..")
        }
    }

    private fun handleSharePosterDialog(activity : Activity,
                                        callback : OnSharePosterCallback?) {
        // The copy-link option appears only when there is non-empty copy text, which channel 6
        // later puts on the clipboard.
        shareDialog?.setIsCopyLink(!StringUtils.isEmpty(sharePosterBean?.copyMessageOrCopyUrl))

        // The video link option needs a non-empty conferenceId, a non-null conferenceType and
        // isShowVideoLink exactly true, so a null flag counts as false.
        if (!StringUtils.isEmpty(sharePosterBean?.conferenceId) && sharePosterBean?.conferenceType != null && true == sharePosterBean?.isShowVideoLink) {
            shareDialog?.setIsWXVideoLink(true)
        }

        // Sources are tried in order: base64 image, then imgUrl, then the first entry of imgUrls.
        // For example, a bean with both image and imgUrls uses image, and curPosition stays 0.
        if (!StringUtils.isEmpty(sharePosterBean?.image)) {
            MXLog.i(TAG, "handleSharePosterDialog image")
            shareDialog?.setShareInfo(MXShareRouter.get().createShareImageBuilder().url(sharePosterBean?.image).build())
            shareDialog?.show()
            // onSuccess fires as soon as the panel is shown, before the user picks any channel.
            callback?.onSuccess()
            // The preview is posted 200 ms later on the calling thread's looper; myLooper()!!
            // throws if that thread has no looper.
            Handler(Looper.myLooper()!!).postDelayed({
                                                         showImageBase64Dialog(activity,
                                                             shareDialog,
                                                             sharePosterBean?.image)
                                                     }, 200L)
            // The clipboard and toast step runs at once, before the delayed preview appears.
            SharePosterUtils.setClipboardMsgAndToast(sharePosterBean)
        } else if (!StringUtils.isEmpty(sharePosterBean?.imgUrl)) {
            MXLog.i(TAG, "handleSharePosterDialog imgUrl")
            shareDialog?.setShareInfo(MXShareRouter.get().createShareImageBuilder().url(sharePosterBean?.imgUrl).build())
            shareDialog?.show()
            callback?.onSuccess()
            Handler(Looper.myLooper()!!).postDelayed({
                                                         showUrlImageDialog(activity,
                                                             shareDialog,
                                                             sharePosterBean?.imgUrl)
                                                     }, 200L)
            SharePosterUtils.setClipboardMsgAndToast(sharePosterBean)
        } else if (!CollectionUtil.isEmpty(sharePosterBean?.imgUrls)) {
            MXLog.i(TAG, "handleSharePosterDialog imgUrls")
            // The first URL is shared at the start, which matches curPosition 0 until the user
            // pages.
            shareDialog?.setShareInfo(MXShareRouter.get().createShareImageBuilder().url(sharePosterBean?.imgUrls?.get(0)).build())
            shareDialog?.show()
            callback?.onSuccess()

            Handler(Looper.myLooper()!!).postDelayed({
                                                         showMultiPosterDialog(activity, shareDialog, sharePosterBean?.imgUrls)
                                                     }, 200L)
            SharePosterUtils.setClipboardMsgAndToast(sharePosterBean)
        } else {
            MXLog.w(TAG, "handleSharePosterDialog no scene support, is not image or imgUrl, imgUrls")
        }
    }

    /**
     * Can be called any number of times: the reference is always cleared, and dismiss errors are
     * logged and swallowed.
     */
    internal fun dismissImgDialog() {
        try {
            MXLog.i(TAG, "dismissImgDialog")
            if (imgDialog != null && imgDialog!!.isShowing) {
                imgDialog!!.dismiss()
            }
            imgDialog = null
        } catch (e : Exception) {
            MXLog.e(TAG, "dismissImgDialog error..", e)
        }
    }

    internal fun doSharePosterCallback(channel : Int, callback : OnSharePosterCallback?) {
        // Channels of -1 or below are ignored completely, including the shareConfirmHandle call.
        if (channel > -1) {// 排除默认返回的分享渠道
            try {
                MXLog.i(TAG, "doSharePosterCallback channel: " + channel)
                val onshare = sharePosterBean?.onshare
                if (!TextUtils.isEmpty(onshare)) {
                    // The payload is
                    // {"data":{"share_channel":name},"share_channel":name,"index":curPosition};
                    // for example, sharing after paging to the third poster sends index 2.
                    val dataJson = JsonObject()
                    dataJson.addProperty("share_channel", SharePosterUtils.getShareName(channel))
                    val shareJson = JsonObject()
                    shareJson.add("data", dataJson)
                    shareJson.addProperty("share_channel", SharePosterUtils.getShareName(channel))
                    shareJson.addProperty("index", curPosition)
                    callback?.onCallback(onshare!!, shareJson)
                }
                // copy link channel
                if (channel == 6) {
                    val copyMessageOrCopyUrl = sharePosterBean?.copyMessageOrCopyUrl
                    if (!StringUtils.isEmpty(copyMessageOrCopyUrl)) {
                        val cpResult = ClipboardUtils.get().setPrimaryClip(copyMessageOrCopyUrl)
                        if (cpResult) {
                            ToastUtils.getInstance().showShort("复制成功，快去微信中粘贴链接吧")
                        }
                    }
                }
                // video link channel
                if (channel == 7) {
                    val map = mutableMapOf<String, Any?>()
                    map["pageType"] = sharePosterBean?.conferenceType
                    map["conferenceId"] = sharePosterBean?.conferenceId
                    AKCPage.VideoLink.builder().arguments(map).start()
                }
                // Sent for every accepted channel after the channel-specific steps, whether or not
                // onshare is set; an exception earlier in the block skips it.
                callback?.onCallback("shareConfirmHandle", null)
            } catch (e : Exception) {
                MXLog.e(TAG, "doSharePosterCallback error..", e)
            }
        }
    }

    private fun showImageBase64Dialog(activity : Activity,
                                      shareDialog : ShareDialog?,
                                      base64Str : String?) {
        try {
            // A null base64 string is decoded as an empty string instead.
            val shareBitmap = BitmapUtils.base64ToBitmap(base64Str ?: "")
            dismissImgDialog()
            imgDialog = PosterDialogUtils.showSingleBitmapDialog(activity,
                shareBitmap, shareDialog?.height ?: 0)
            // The decoded bitmap belongs to this preview and is recycled when the preview closes,
            // unless it is already recycled.
            imgDialog?.setOnDismissListener {
                if (shareBitmap != null && !shareBitmap.isRecycled) {
                    shareBitmap.recycle()
                }
            }
        } catch (e : Exception) {
            MXLog.e(TAG, "showImageBase64Dialog error..", e)
        }
    }

    private fun showUrlImageDialog(activity : Activity, shareDialog : ShareDialog?, posterUrl : String?) {
        dismissImgDialog()
        // Unlike the base64 path, this call has no try/catch, so errors from it propagate to the
        // posted runnable.
        imgDialog = PosterDialogUtils.showSinglePosterDialog(activity, posterUrl, shareDialog?.height ?: 0)
    }

    private fun showMultiPosterDialog(activity : Activity, shareDialog : ShareDialog?, posterList : List<String>?) {
        dismissImgDialog()
        imgDialog = PosterDialogUtils.showMultiPosterDialog(activity,
            posterList,
            shareDialog?.height ?: 0) { position : Int ->
            MXLog.i(TAG, "showMultiPosterDialog changePoster: $position")
            // On a page change, the index is recorded for the onshare payload and the selected URL
            // becomes the shared image, with the copy-link flag set again for the new share info.
            curPosition = position
            val posterUrl = posterList?.get(position)
            shareDialog?.setIsCopyLink(!TextUtils.isEmpty(sharePosterBean?.copyMessageOrCopyUrl))
            shareDialog?.setShareInfo(MXShareRouter.get().createShareImageBuilder().url(posterUrl).build())
        }
    }

    companion object {
        private const val TAG = "SharePosterExecutor"
    }

}
