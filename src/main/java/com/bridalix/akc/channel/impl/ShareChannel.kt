/*
 * Exposes sharing of images, video, links, a poster panel and mini program cards to a channel
 * caller, each through one method taking a typed request and an MXChannelCallback. A method reads
 * request.params.data, checks it, copies its fields into a builder from MXShareRouter, then calls
 * share on the built sharer with the request's activity and relays the ISharer result to the
 * callback. Image and link shares first turn the caller's scene number into a share channel
 * number. The poster panel goes instead to AKCChannelServiceRouter, which reports both a final
 * result and named actions. The only shared state is the video callback field, which each video
 * call overwrites.
 */
package com.bridalix.akc.channel.impl

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.welrerio.common.App
import com.bridalix.akc.protocol.channel.AKCChannelServiceRouter
import com.bridalix.akc.protocol.channel.entity.SharePanelBean
import com.bridalix.akc.protocol.channel.listener.OnSharePosterCallback
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.utils.StringUtils

/**
 * Each public method handles one kind of share; the request carries the host activity and a data
 * body whose class is nested below.
 */
class ShareChannel: IMXChannel {

    private var shareVideoCallback: MXChannelCallback? = null

    /**
     * 分享图片
     */
    fun shareImages(request: MXChannelRequest<ShareImagesBody>, callback: MXChannelCallback) {
        MXLog.i("ShareChannel", "natShareImage")

        // A null data body also lands here, because a null receiver makes isNullOrEmpty true, so
        // the caller gets an argument error.
        if (request.params.data?.urls.isNullOrEmpty()) {
            MXLog.e("ShareChannel", "urls 参数不能为空！")
            callback.onArgumentError()
            return
        }

        // The sharer needs a FragmentActivity host, so any other activity ends the call here after
        // logging.
        val activity = request.activity as? FragmentActivity
        if (activity == null) {
            MXLog.e("ShareChannel", "natShareImage  containerActivity is not FragmentActivity")
            return
        }

        val params = request.params.data
        if (params == null) {
            MXLog.e("ShareChannel", "参数错误！")
            return
        }

        with(params) {
            // 将 scene 转为分享渠道
            val channel = when (scene) {
                1 -> 2
                2 -> 3
                3 -> 5
                else -> 1
            }
            // The URL list is known to be non-empty here, so the single-image builder is used only
            // for exactly one URL with scene other than 3. For example, one URL with scene 1 takes
            // the single path, while two URLs, or one URL with scene 3, take the list path.
            val builder =
                if (urls?.size ?: 0 <= 1 && scene != 3) {
                    // The mini program user name comes from settings, not from the body. The
                    // settings app id is used only when a mini program path is given; otherwise a
                    // fixed id is passed.
                    MXShareRouter.get().createShareImageBuilder()
                        .channel(channel)
                        .url(urls?.firstOrNull())
                        .entranceMiniProgramUsername(AkcSettingsRouter.get().xdMiniProgramUserName)
                        .entranceMiniProgramPath(miniProgramPath)
                        .wxAppId(
                            if (miniProgramPath.isNullOrEmpty()) {
                                "YOUR_WX_APP_ID"
                            } else {
                                AkcSettingsRouter.get().xdWXAppId
                            }
                        )
                } else {
                    // The list builder receives only the channel and the URLs, so the mini program
                    // fields of the body play no part on this path.
                    MXShareRouter.get().createShareImageListBuilder()
                        .channel(channel)
                        .putUrls(urls)
                }
            // Success is reported with no payload, and an error passes on the throwable's message,
            // which may be null.
            builder.build().share(
                activity,
                object : ISharer.Callback {
                    override fun onSuccess(sharer: ISharer) {
                        callback.onSuccess()
                    }

                    override fun onError(throwable: Throwable) {
                        callback.onError(throwable.message)
                    }
                })
        }
    }

    @Keep
    data class ShareImagesBody(
            var urls: MutableList<String>?,
            var scene: Int? = 0,
            var miniProgramUsername: String?, // 跳转小程序的 原始id
            var miniProgramPath: String? // 跳转小程序的 页面路径
    )


    /**
     * natShareVideo
     * 分享视频
     */
    fun shareVideo(request: MXChannelRequest<ShareVideoBody>, callback: MXChannelCallback) {
        MXLog.i("ShareChannel", "natShareVideo")

        /**
         * A null body or an empty url both count as empty here and give an argument error.
         */
        if (StringUtils.isEmpty(request.params.data?.url)) {
            MXLog.e("ShareChannel", "url 参数不能为空！")
            callback.onArgumentError()
            return
        }

        /**
         * A failure is reported as onSuccess(false) to the caller's callback, not through onError.
         * The field is cleared only after a success, and each new call replaces it.
         */
        shareVideoCallback = callback

        /**
         * The single video URL is wrapped in a one-element list for the builder.
         */
        val sharer = MXShareRouter.get().createShareVideoBuilder()
                .putUrls(mutableListOf(request.params.data?.url))
                .build()
        sharer.share(request.activity as FragmentActivity, object : ISharer.Callback {
            override fun onSuccess(sharer: ISharer) {
                MXLog.i("ShareChannel", "natShareVideo, 分享成功！")
                // On success the caller gets true, and the stored callback is released afterwards.
                callback.onSuccess(true)
                shareVideoCallback = null
            }

            override fun onError(throwable: Throwable) {
                MXLog.e("ShareChannel", "natShareVideo, 分享失败！", throwable)
                callback.onSuccess(false)
            }
        })
    }

    @Keep
    data class ShareVideoBody (
            var url: String?,
            var scene: Int? = 0
    )


    /**
     * natShareLink
     */
    fun shareLink(request: MXChannelRequest<ShareLinkBody>, callback: MXChannelCallback) {
        MXLog.i("ShareChannel", "natShareLink")
        /**
         * Unlike the image share, the failed checks below only log, and no callback is called.
         */
        val params = request.params.data
        if (params == null){
            MXLog.e("ShareChannel", "参数错误！")
            return
        }
        if (StringUtils.isEmpty(params.title)) {
            MXLog.e("ShareChannel", "title 参数不能为空！")
            return
        }

        if (request.activity == null) {
            MXLog.e("ShareChannel", "natShareLink  containerActivity is null")
            return
        }

        // 将 scene 转为分享渠道
        val channel = when (params.scene) {
            1 -> 2
            2 -> 3
            else -> 1
        }

        /**
         * The app id comes from the caller's body, not from settings. logoUrl goes to url as the
         * thumbnail, and webPageUrl is the page the link opens.
         */
        val builder = MXShareRouter.get().createShareLinkBuilder()
            .wxAppId(params.appId)
            .title(params.title)
            .description(params.description)
            .url(params.logoUrl)
            .webpageUrl(params.webPageUrl)
            .channel(channel)

        val sharer = builder.build()

        sharer.share(request.activity as FragmentActivity, object : ISharer.Callback {
            override fun onSuccess(sharer: ISharer) {
                callback.onSuccess()
            }

            override fun onError(throwable: Throwable) {
                callback.onError(throwable.message)
            }
        })
    }

    @Keep
    data class ShareLinkBody(
            var title: String?, // 链接标题
            var description: String?, //链接描述
            var webPageUrl: String?, //点击链接需要跳转的页面url
            var logoUrl: String?, //链接缩略图url
            var scene: Int? = 0,
            var ext: String?, //扩展字段，可选
            var appId: String? //微信业务appid
    )

    /**
     * natSharePosterPanel
     */
    fun natSharePosterPanel(request: MXChannelRequest<SharePanelBean>, callback: MXChannelCallback) {
        /**
         * The non-null check here is what allows the !! when the data is passed on below.
         */
        if (request.params.data == null) return
        val activity = request.activity
        if (activity != null) {
            val utils = AKCChannelServiceRouter.get()
            utils.sharePosterPanel(
                activity,
                request.params.data!!,
                object : OnSharePosterCallback {
                    // The final result from the poster panel is passed to the caller unchanged.
                    override fun onSuccess(result: Any?) {
                        callback.onSuccess(result)
                    }

                    override fun onCallback(
                        action: String,
                        result: Any?
                    ) {
                        // Each named action from the panel is forwarded with its result through
                        // callbackAction, separately from the final success.
                        callback.callbackAction(action, result)
                    }

                }
            )
        }
    }

    /**
     * shareMiniCard
     * 微信小卡
     */
    fun shareMiniCard(request: MXChannelRequest<ShareMiniBean>, callback: MXChannelCallback){
        // A missing body gives an argument error before any activity check.
        val params = request.params.data
        if (params == null){
            callback.onArgumentError()
            return
        }

        val activity = request.activity
        if (activity !is FragmentActivity) return

        // A null or blank page URL is replaced in place on the body by a default shop page
        // carrying the shop id from the app config.
        if(params.webpageUrl.isNullOrBlank()){
            params.webpageUrl =
                "https://m.shop.example/#/index?channel=h5Mall&shopId=${App.getAppConfig()?.shopBean?.shopId}"
        }

        // The app id and user name come from settings; the body's userName field is not read here.
        MXShareRouter.get().createShareMiniProgramBuilder()
            .wxAppId(AkcSettingsRouter.get().xdWXAppId)
            .userName(AkcSettingsRouter.get().xdMiniProgramUserName)
            .path(params.path)
            .webpageUrl(params.webpageUrl)
            .description(params.description)
            .title(params.title)
            .url(params.imageUrl)
            .build().apply {
                // apply calls share on the built sharer itself, so the result goes straight to the
                // caller's callback.
                share(activity, object : ISharer.Callback{
                    override fun onSuccess(sharer: ISharer) {
                        callback.onSuccess()
                    }

                    override fun onError(throwable: Throwable) {
                        callback.onError(throwable.message)
                    }
                })
            }
    }

    /**
     * webpageUrl is the only var so that shareMiniCard can fill in its default; every field
     * defaults to null.
     */
    @Keep
    data class ShareMiniBean(
        var webpageUrl: String? = null,
        val userName: String? = null,
        val path: String? = null,
        val imageUrl: String? = null,
        val title: String? = null,
        val description: String? = null
    )

    companion object {
    }
}
