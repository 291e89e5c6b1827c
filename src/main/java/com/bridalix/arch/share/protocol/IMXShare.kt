/*
 * Route-service contract for WeChat sharing. Callers obtain an IWXAPI or an Intent, then take a
 * builder for mini program, video, image, image list or link content. They can map a ShareChannel
 * Int to a String and get or set the app id. createWXAPI declares MXShareException, and its appId
 * defaults to null.
 */
package com.bridalix.arch.share.protocol

import android.app.Activity
import android.content.Intent
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.share.protocol.interf.ShareChannel
import com.bridalix.arch.share.protocol.sharer.IImageListSharer
import com.bridalix.arch.share.protocol.sharer.IImageSharer
import com.bridalix.arch.share.protocol.sharer.ILinkSharer
import com.bridalix.arch.share.protocol.sharer.IMiniProgramSharer
import com.bridalix.arch.share.protocol.sharer.IVideoSharer
import com.tencent.mm.opensdk.openapi.IWXAPI
import unnamed.MXShareException

interface IMXShare : IRouteService {

    fun openWX(activity: Activity, shareCopyPasteboard: String?): Boolean

    @Throws(MXShareException::class)
    fun createWXAPI(appId: String? = null): IWXAPI

    fun createWXIntent(): Intent

    fun createShareMiniProgramBuilder(): IMiniProgramSharer.IBuilder<*, *>

    fun createShareVideoBuilder(): IVideoSharer.IBuilder<*, *>

    fun createShareImageBuilder(): IImageSharer.IBuilder<*, *>

    fun createShareImageListBuilder(): IImageListSharer.IBuilder<*, *>

    fun createShareLinkBuilder(): ILinkSharer.IBuilder<*, *>

    fun getShareChannel(@ShareChannel channel: Int): String

    fun getWxAppId(): String?

    fun setWxAppId(wxAppId: String?)
}
