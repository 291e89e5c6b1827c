/*
 * Shares to WeChat: links go to chat (type 1) or moments (type 2) through the SDK's IWXAPI, while
 * multi-image shares go to the injected ISystemShareCase. init must come first, because checkApi
 * fails while wxApi is null. A link's thumbnail is loaded with Glide on a new thread, which then
 * sends the request. The listener of the latest link share is kept in a field.
 */
package com.prirofen.core.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils

import androidx.annotation.DrawableRes

import com.prirofen.core.share.domain.ISystemShareCase
import com.prirofen.protocol.share.EShareType
import com.prirofen.protocol.share.IPlatformShareListener
import com.prirofen.protocol.share.IShareProtocol
import com.prirofen.protocol.share.IWXShareProtocol
import com.prirofen.protocol.share.ShareRequestVO
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.utils.BitmapUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import javax.inject.Inject

/**
 * description: 微信服务
 *
 */
class ShareProtocolImpl @Inject constructor(private val shareCase :ISystemShareCase): IWXShareProtocol,IShareProtocol{

    companion object

    /**
     * Created on the first init with a non-empty appId; later inits only register the new appId
     * with the existing instance.
     */
    private var wxApi: IWXAPI? = null

    @DrawableRes
    private var defaultRes = -1
    /**
     * Overwritten by each link share before the logo lookup, so that innerShare's error path can
     * reach the current listener.
     */
    private var callback: IPlatformShareListener? = null

    override fun init(context: Context, appId: String,  @DrawableRes defaultResId: Int) {
        // An empty appId leaves wxApi untouched, but defaultResId is still stored.
        if(!TextUtils.isEmpty(appId)) {

            if(null == wxApi) {
                wxApi = WXAPIFactory.createWXAPI(context, appId)
            } else {
                wxApi?.registerApp(appId)
            }
        }
        this.defaultRes = defaultResId
    }

    override fun shareToWxFriends(context: Context, builder: ShareRequestVO.Builder, callback: IPlatformShareListener?) {
        if (!checkApi()) {
            callback?.onError(ErrorDTO("请检查微信是否已安装"))
            return
        }
        // Type 1 selects WXSceneSession in sendReqToWx; shareToWxCycles uses 2 for
        // WXSceneTimeline.
        share(context, builder.setType(1).build(), callback)
    }

    override fun shareToWxCycles(context: Context, builder: ShareRequestVO.Builder, callback: IPlatformShareListener?) {
        if (!checkApi()) {
            callback?.onError(ErrorDTO("请检查微信是否已安装"))
            return
        }
        share(context, builder.setType(2).build(), callback)
    }

    override fun shareMutiPicsToWxFriends(context: Context, title: String?, imgPaths: List<String>?, requestCode: Int, callback: IPlatformShareListener?) {
        mutiPicsShare(context, 1, title, imgPaths, requestCode, callback)
    }

    override fun shareMutiPicsToWxCycles(context: Context, title: String?, imgPaths: List<String>?, requestCode: Int, callback: IPlatformShareListener?) {
        mutiPicsShare(context, 2, title, imgPaths, requestCode, callback)
    }

    /**
     * Needs no wxApi check. A null or empty path list fails with an error, and a null title is
     * passed on as an empty string.
     */
    private fun mutiPicsShare(
        context: Context,
        @EShareType type: Int,
        title: String?, imgPaths: List<String>?,
        requestCode: Int, callback: IPlatformShareListener?
    ) {
        if(imgPaths.isNullOrEmpty()) {
            callback?.onError(ErrorDTO("找不到需要分享的图片"))
            return
        }

        shareCase.share(context,type,title?:"",imgPaths,requestCode,callback)
    }

    /**
     * Rejects requests that isPreShare reports as not ready, then re-parses the URL and writes
     * back its string form before sharing.
     */
    private fun share(context: Context, builder: ShareRequestVO, callback: IPlatformShareListener?) {
        if (!builder.isPreShare()) {
            callback?.onError(ErrorDTO("分享链接无法为空"))
            return
        }
        var uri: Uri? = null
        try {
            uri = Uri.parse(builder.shareUrl())
        } catch (e: Exception) {
            // 解析失败时 uri 保持为 null
        }
        if (uri == null) {
            callback?.onError(ErrorDTO("非法的分享链接"))
            return
        }
        builder.setShareUrl(uri.toString())
        innerShare(context,builder,callback)
    }

    private fun innerShare(context: Context,builder: ShareRequestVO, callback: IPlatformShareListener?) {
        this.callback = callback
        innerShare(
            context,
            builder.type,
            builder.shareTitle(),
            builder.shareContent(),
            builder.shareUrl(),
            builder.logoResId,
            builder.logoUrl()
        )
    }

    private fun innerShare(
        context: Context,
        @EShareType type: Int,
        title: String,
        content: String,
        url: String,
        resId: Int,
        resUrl: String?
    ) {
        try {

            // Priority is a non-empty logo URL, then resId, then defaultRes; with none set, the
            // share stops with an error. Example: resUrl null, resId -1 and defaultRes set loads
            // the default image.
            val request: RequestBuilder<Bitmap>? = if (!TextUtils.isEmpty(resUrl)) {
                Glide.with(context).asBitmap().load(resUrl)
            } else if (resId != -1) {
                Glide.with(context).asBitmap().load(resId)

            } else if (defaultRes != -1) {
                Glide.with(context).asBitmap().load(defaultRes)

            } else {
                null
            }

            if(null ==  request) {
                callback?.onError(ErrorDTO("无法获取到正确到logo资源"))
                return
            }

            // The Glide submit().get() call blocks, so loading and sending run on this new thread
            // rather than the caller's.
            Thread(Runnable {
                val webpage = WXWebpageObject()
                webpage.webpageUrl = url
                val msg = WXMediaMessage(webpage)
                msg.title = title
                msg.description = content
                // If the thumbnail fails to load or scale, the message is still sent, only without
                // thumbData.
                try {
                    val bmp = request.submit().get()
                    // Scaled to 150x150 whatever the source size; the scaled copy is recycled once
                    // converted to bytes.
                    val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
                    msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true)
                    if(!thumbBmp.isRecycled) thumbBmp.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                sendReqToWx(msg, type, "webpage")
            }).start()
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError(ErrorDTO(e.message))
        }
    }

    private fun sendReqToWx(msg: WXMediaMessage, type: Int,transaction :String?) {
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(transaction)
        req.message = msg
        // Any other type leaves scene unset.
        when (type) {
            1 -> req.scene = SendMessageToWX.Req.WXSceneSession
            2 -> req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        wxApi!!.sendReq(req)
    }

    private fun checkApi(): Boolean {
        if(null == wxApi ) return false
        return wxApi!!.isWXAppInstalled
    }

    /**
     * Appends the current millis to the tag, so "webpage" becomes "webpage" followed by the time;
     * a null tag yields the millis alone.
     */
    private fun buildTransaction(type: String?): String = if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()

}
