package com.bridalix.akc.protocol.channel

import android.content.Context
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.akc.protocol.channel.entity.SharePanelBean
import com.bridalix.akc.protocol.channel.listener.OnSharePosterCallback

interface IAKCChannelService : IRouteService {

    /**
     * Accepts null, so the delegate may be null even after it is set; callers must check.
     */
    var appBizDelegate: AppBizDelegate?

    fun initConfig()

    fun sharePosterPanel(context: Context, shareBean: SharePanelBean, listener: OnSharePosterCallback?)
}
