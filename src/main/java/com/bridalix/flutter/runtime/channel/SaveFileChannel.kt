/*
 * Saves media sent by Dart's "saveFile" call to the device after asking for write permission.
 * Entries whose "type" is "1" are videos, handed straight to MediaVideoUtils for download. All
 * other entries are images: shareDownloadImgDialog loads them with Glide and writes them to the
 * gallery while a CommonPosterComposeDialog shows progress. That dialog closes itself once the
 * completion count reaches the number of distinct image urls. The Dart reply does not wait for the
 * permission result or the downloads.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.idlefish.flutterboost.FlutterBoost
import com.velvovio.lib.mediapreview.utils.MediaUtils
import com.velvovio.lib.mediapreview.utils.MediaVideoUtils
import com.bridalix.arch.utils.formatImageUrl
import com.bridalix.flutter.runtime.dialog.CommonPosterComposeDialog
import com.bridalix.flutter.runtime.model.successResponse
import com.bridalix.flutter.runtime.utils.FlutterPermissionUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Flowable
import java.util.TreeSet
import java.util.concurrent.TimeUnit

object SaveFileChannel : AbsChannel() {
    override fun getChannelName() = "save_file"

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {

        when (call.method) {
            "saveFile" -> {
                val videoUrls: MutableList<String> = ArrayList()
                val imageUrls: MutableList<Map<String, String>> = ArrayList()
                var params: List<Map<String, String>> =
                    ArrayList()
                if (call.hasArgument("params")) {
                    params = call.argument("params") as List<Map<String, String>>
                }
                FlutterPermissionUtil.requestWritePermission(
                    FlutterBoost.instance().currentActivity(),
                    object : FlutterPermissionUtil.PermissionCallbackListener {
                        override fun onPermissionResult(state: Int) {
                            // Only state 1 continues; any other state ends the work silently, with
                            // Dart already answered.
                            if (state == 1) {
                                if (!params.isEmpty()) {
                                    for (map in params) {
                                        if (map["type"] == "1") {
                                            videoUrls.add("${map["url"]}")
                                            // Each video starts its own download with an empty
                                            // second argument and a false flag. Its url is also
                                            // added to videoUrls, which feeds the dialog's total.
                                            MediaVideoUtils.downloadVideo(
                                                FlutterBoost.instance().currentActivity(),
                                                map["url"], "", false
                                            )
                                        } else {
                                            imageUrls.add(map)
                                        }
                                    }
                                    // When only videos were sent, no dialog is shown.
                                    if (imageUrls.isNotEmpty()) {
                                        shareDownloadImgDialog(
                                            FlutterBoost.instance().currentActivity(),
                                            imageUrls,
                                            videoUrls
                                        )
                                    }
                                }
                            }
                        }
                    })
                // Runs before the permission callback can fire, so "success" means only that the
                // request was taken.
                result.success(successResponse("success"))
            }
            else -> {
                result.notImplemented()
            }
        }

    }

    /**
     * 本地保存
     */
    private fun shareDownloadImgDialog(
        context: Context,
        urls: List<Map<String, String>>,
        imgUrls: List<String>
    ) {
        // The caller passes the image maps as urls and the video url strings as imgUrls.
        if (urls.isEmpty()) {
            return
        }
        var saveIndex = 1
        // total counts every image entry plus every video, duplicates included. For example, 3
        // image entries with one repeated plus 1 video give a total of 4.
        var total = urls.size + imgUrls.size
        var isDismiss = false
        var posterComposeDialog: CommonPosterComposeDialog? = null
        // posterComposeDialog is declared first so the cancel callback can refer to it. Cancelling
        // sets isDismiss, which stops later loads from saving.
        posterComposeDialog = CommonPosterComposeDialog.create(
            context,
            object : CommonPosterComposeDialog.PosterComposeCallBack {
                override fun onCancel() {
                    isDismiss = true
                    posterComposeDialog?.dismiss()
                }
            })
        if (posterComposeDialog?.isShowing == false) {
            posterComposeDialog!!.show()
            if (!isDismiss) {
                try {
                    val urlContainers: MutableList<String> = ArrayList()
                    for (map in urls) {
                        // Trims each url; a missing url becomes the text "null" through toString
                        // on null.
                        urlContainers.add(map["url"]?.trim().toString())

                    }
                    // 去重并排序
                    var imageUrls = TreeSet(urlContainers).toMutableList()
                    for (url in imageUrls) {
                        // Reports saveIndex as it stands when each request is issued, measured
                        // against total.
                        posterComposeDialog?.updateProgress(saveIndex, total)
                        val loadUrl = formatImageUrl(url)
                        val builder: RequestBuilder<Bitmap> = Glide.with(context).asBitmap()
                        builder.load(loadUrl)
                        builder.into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // After a cancel, the bitmap is dropped and not counted.
                                    if (isDismiss) return
                                    // 下载完成回调，保存到本地
                                    MediaUtils.saveBitmapToGallery(context, resource)
                                    countDone()
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    countDone()
                                }

                                // Completions, saved or failed, are counted, not matched to urls.
                                // Whichever load finishes when saveIndex equals the de-duplicated
                                // count schedules the dismissal and pins the progress at that count.
                                private fun countDone() {
                                    // saveIndex starts at 1. With 2 distinct urls, the first
                                    // completion moves it to 2, and the second finds it equal to
                                    // the size, schedules the dismissal after 100 ms and shows 2
                                    // of 4.
                                    if (saveIndex == imageUrls.size) {
                                        Flowable.timer(100, TimeUnit.MILLISECONDS)
                                            .subscribe { posterComposeDialog?.dismiss() }
                                        // 处理下载计数
                                        saveIndex = imageUrls.size
                                        posterComposeDialog?.updateProgress(
                                            saveIndex,
                                            total
                                        )
                                    } else {
                                        saveIndex++
                                    }
                                }

                            })
                    }
                } catch (e: Exception) {
                    // Any exception while setting up the loads closes the dialog.
                    posterComposeDialog?.dismiss()
                }
            }
        }
    }
}
