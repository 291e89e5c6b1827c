/*
 * Shares one image. If a bitmap was set, it is written out through shareBitmapTo using the
 * builder's format, quality and recycle flag. Otherwise the inherited url path of FileSharer is
 * used. Both routes end in share(filePath, delegate, callback), which switches on channel.
 * Channels 1 to 3 wrap the path in a WXImageObject and call shareToWX. Channel 5 hands the file to
 * the system intent share. Channels 4 and 6 report success at once, and any other channel logs a
 * warning and also reports success. All fields are copied from the builder at construction, so a
 * built sharer does not change if the builder is reused.
 */
package com.bridalix.arch.share.sharer

import com.bridalix.arch.share.protocol.sharer.ISharer
import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.sharer.IImageSharer
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

class ImageSharer(builder: ImageSharer.Builder) : FileSharer(builder),
    IImageSharer {

    override val sharerName: String = "ImageSharer"

    /**
     * When null, share falls back to the url inherited from FileSharer.
     */
    val bitmap: Bitmap? = builder.bitmap
    val format: Bitmap.CompressFormat = builder.format
    val quality: Int = builder.quality
    val recycle: Boolean = builder.recycle
    val entranceMiniProgramUsername: String? = builder.entranceMiniProgramUsername
    val entranceMiniProgramPath: String? = builder.entranceMiniProgramPath

    override fun share(activity: FragmentActivity, callback: ISharer.Callback?) {
        // A set bitmap takes precedence over any url, and the url is not used in that case.
        bitmap?.also {
            shareBitmapTo(it, format, quality, recycle, activity, object :
                OnShareBitmapCallback(callback) {
                override fun share(
                    filePath: String?,
                    onBitmapShareDelegate: OnBitmapShareDelegate
                ) {
                    this@ImageSharer.share(filePath, onBitmapShareDelegate, callback)
                }
            })
        } ?: super<FileSharer>.share(activity, callback)
    }

    override fun share(filePath: String?, delegate: OnDelegate<*, *>, callback: ISharer.Callback?) {
        try {
            // A null or blank path is reported to the callback as an error.
            if (filePath.isNullOrBlank()) throw IllegalArgumentException("filePath is null or blank")

            // Any exception thrown in this block is caught below and reported through onError,
            // including one thrown inside shareToWX or the intent share.
            when (channel) {
                1, 2, 3 -> {
                    // Both entrance fields are copied even when null, so a message built without
                    // them carries nulls.
                    val imageObject = WXImageObject()
                    imageObject.imagePath = filePath
                    imageObject.entranceMiniProgramUsername = entranceMiniProgramUsername
                    imageObject.entranceMiniProgramPath = entranceMiniProgramPath
                    val wxMessage = WXMediaMessage()
                    wxMessage.mediaObject = imageObject

                    shareToWX(wxMessage, callback)
                }
                4 -> {
                    //直接返回成功由该业务层完成操作。
                    if (callback != null) {
                        callback.onSuccess(this)
                    }
                }
                // The single path is wrapped in a one-element list; the description is empty.
                5 -> shareFileToSystemByIntent(
                    mimeType = "image/*, text/plain",
                    files = mutableListOf(filePath),
                    description = "",
                    delegate = delegate,
                    callback = callback
                )
                6 -> {
                    //直接返回成功由该业务层完成操作。
                    if (callback != null) {
                        callback.onSuccess(this)
                    }
                }
                else -> {
                    // Unsupported channels are not treated as failures: after the warning, the
                    // callback still receives onSuccess.
                    MXLog.w(
                        "MXSharer",
                        "当前内容不支持\"${MXShareRouter.get()
                            .getShareChannel(channel)}\"分享！"
                    )
                    if (callback != null) {
                        callback.onSuccess(this)
                    }
                }
            }

        } catch (exception: Exception) {
            // The callback is optional, so with a null callback an error here is dropped silently.
            callback?.onError(exception)
        }
    }

    class Builder : FileSharer.Builder<Builder, ImageSharer>(), IImageSharer.IBuilder<Builder, ImageSharer> {

        var bitmap: Bitmap? = null
            private set
        /**
         * Defaults of JPEG at quality 100 with recycle enabled apply unless they are changed here,
         * since the sharer copies these values as they stand.
         */
        var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
            private set
        var quality: Int = 100
            private set
        var recycle: Boolean = true
            private set
        var entranceMiniProgramUsername: String? = null
            private set
        var entranceMiniProgramPath: String? = null
            private set

        override fun bitmap(bitmap: Bitmap?): Builder {
            this.bitmap = bitmap
            return this
        }

        override fun entranceMiniProgramUsername(miniProgramUserName: String?): Builder {
            this.entranceMiniProgramUsername = miniProgramUserName
            return this
        }

        override fun entranceMiniProgramPath(miniProgramPath: String?): Builder {
            this.entranceMiniProgramPath = miniProgramPath
            return this
        }

        override fun build(): ImageSharer {
            return ImageSharer(this)
        }

    }

}
