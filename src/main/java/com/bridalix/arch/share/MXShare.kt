/*
 * Share routing service that stores a WeChat app id and returns builders for image, image-list,
 * video, link and mini-program sharers. It also creates WeChat API objects and a launch intent.
 * createWXAPI resolves the app id and checks that WeChat is present, throwing MXShareException
 * when either step fails. createWXIntent runs those checks before building the intent, and openWX
 * relies on it, returning false on any exception. getShareChannel maps channel codes to display
 * labels.
 */
package com.bridalix.arch.share

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.share.protocol.IMXShare
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.interf.ShareChannel
import com.bridalix.arch.share.protocol.sharer.IImageListSharer
import com.bridalix.arch.share.protocol.sharer.IImageSharer
import com.bridalix.arch.share.protocol.sharer.ILinkSharer
import com.bridalix.arch.share.protocol.sharer.IMiniProgramSharer
import com.bridalix.arch.share.protocol.sharer.IVideoSharer
import com.bridalix.arch.share.sharer.ImageListSharer
import com.bridalix.arch.share.sharer.ImageSharer
import com.bridalix.arch.share.sharer.LinkSharer
import com.bridalix.arch.share.sharer.MiniProgramSharer
import com.bridalix.arch.share.sharer.VideoSharer
import com.bridalix.arch.utils.ClipboardUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import unnamed.MXShareException

@Export
@Route("/service/share")
class MXShare : IMXShare {

    override fun init(bundle: Bundle?) {

    }

    /**
     * Starts as "" and may be set to null. createWXAPI does not read this field; it asks
     * MXShareRouter for the fallback id instead.
     */
    private var wxAppId: String? = ""

    override fun getWxAppId(): String? {
        return wxAppId
    }

    override fun setWxAppId(wxAppId: String?) {
        this.wxAppId = wxAppId
    }

    override fun createShareImageBuilder(): IImageSharer.IBuilder<*, *> {
        return ImageSharer.Builder()
    }

    override fun createShareImageListBuilder(): IImageListSharer.IBuilder<*, *> {
        return ImageListSharer.Builder()
    }

    override fun createShareVideoBuilder(): IVideoSharer.IBuilder<*, *> {
        return VideoSharer.Builder()
    }

    override fun createShareLinkBuilder(): ILinkSharer.IBuilder<*, *> {
        return LinkSharer.Builder()
    }

    override fun createShareMiniProgramBuilder(): IMiniProgramSharer.IBuilder<*, *> {
        return MiniProgramSharer.Builder()
    }


    /**
     * 如果宿主的微信AppId没有设置,则需要明确传递AppId
     */
    override fun createWXAPI(appId: String?): IWXAPI {
        // A null or blank id falls back to the router's id.
        var wxAppId: String? = appId ?: ""
        if (wxAppId.isNullOrBlank()) {
            wxAppId = MXShareRouter.get().getWxAppId()
        }
        // When both the argument and the router's id are null or blank, this throws before the
        // WeChat SDK is touched.
        if (wxAppId.isNullOrBlank()) {
            throw MXShareException("未设置微信AppId")
        }

        val wxkApi = WXAPIFactory.createWXAPI(MXApp.getContext(), wxAppId, true)

        // The package manager serves as a second check. The method throws only when the SDK
        // reports WeChat missing and the package lookup also fails.
        if (!wxkApi.isWXAppInstalled) {
            val packageInfo = try {
                MXApp.getContext().packageManager.getPackageInfo("com.tencent.mm", 0)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (packageInfo == null) {
                throw MXShareException("未安装微信,请先安装微信")
            }
        }
        return wxkApi
    }


    /**
     * 打开微信
     */
    override fun createWXIntent(): Intent {
        // Called with no id, only for its checks; the result is discarded, so no intent is built
        // when no app id resolves or WeChat is not found.
        createWXAPI()

        val intent = Intent(Intent.ACTION_MAIN)
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        return intent
    }

    override fun openWX(activity: Activity, shareCopyPasteboard: String?): Boolean {
        return try {
            val intent = createWXIntent()
            // The clipboard is written only after the intent is built, so a failed check leaves
            // the clipboard unchanged.
            if (!shareCopyPasteboard.isNullOrBlank()) {
                ClipboardUtils.get().setPrimaryClip(shareCopyPasteboard)
            }
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun getShareChannel(@ShareChannel channel: Int): String {
        // Codes 5, 0 and any other unlisted value fall through to "更多".
        return when (channel) {
            1 ->"微信好友/群"
            2 ->"微信朋友圈"
            3 ->"微信收藏"
            6 ->"复制链接"
            7 ->"视频号链接"
            4 ->"保存图片"
            else -> {
                "更多"
            }
        }
    }


}
