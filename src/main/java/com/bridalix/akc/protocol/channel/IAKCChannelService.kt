package com.bridalix.akc.protocol.channel

import android.content.Context
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.akc.protocol.channel.entity.SharePanelBean
import com.bridalix.akc.protocol.channel.listener.OnSharePosterCallback

interface IAKCChannelService : IRouteService {

    /**
     * Accepts null, so getAppBizDelegate may return null even after this is called; callers must
     * check.
     */
    fun setAppBizDelegate(delegate: AppBizDelegate?)

    fun getAppBizDelegate(): AppBizDelegate?

    fun initConfig()

    fun sharePosterPanel(context: Context, shareBean: SharePanelBean, listener: OnSharePosterCallback?)
}
