/*
 * Opens a media preview screen when Dart calls "show" on the "preview" channel. Each entry of the
 * "params" list becomes a video or image MediaFile according to its "type" key.
 * MediaPreviewActivityRouter then starts the viewer at the given index on FlutterBoost's current
 * activity.
 */
package com.bridalix.flutter.runtime.channel

import com.idlefish.flutterboost.FlutterBoost
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter
import com.bridalix.flutter.runtime.model.successResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 预览界面
 */
object PreviewChannel : AbsChannel() {
    override fun getChannelName() = "preview"

    private fun showMediaPreview(params: List<Map<String, String>>, currentIndex: Int) {
        val mFilesList = ArrayList<MediaFile>()
        for (json in params) {
            // Only type "1" is treated as video, with the url passed as both arguments. Any other
            // or missing type becomes an image.
            if ("1" == json["type"]) {
                mFilesList.add(MediaFile.fromVideo(json["url"], json["url"]))
            } else {
                mFilesList.add(MediaFile.fromImage(json["url"]))
            }
        }
        MediaPreviewActivityRouter.builder().apply {
            files(mFilesList)
            position(currentIndex)
        }.build().start(FlutterBoost.instance().currentActivity())
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "show" -> {
                var params: List<Map<String, String>> = ArrayList()
                if (call.hasArgument("params")) {
                    params = call.argument("params") as List<Map<String, String>>
                }
                // The index goes through its string form: an Int 2 becomes "2" and then 2. Without
                // the argument it is 0.
                var index =
                    if (call.hasArgument("index")) "${call.argument<Any>("index")}" else "0"
                showMediaPreview(params, index.toInt())
                // Sent right after the activity start is requested, not when the preview closes.
                result.success(successResponse("success"))
            }
            else -> {
                result.notImplemented()
            }
        }
    }


}
