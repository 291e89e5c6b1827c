/*
 * Implements IContentExtra as a mutable set of nullable strings for page, market, activity,
 * material, message, live-room, carrier and product context, each starting as null.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
class ChannelContentExtra : IContentExtra {
    override var pageName: String? = null
    override var marketName: String? = null
    override var marketId: String? = null //商城ID
    override var activityId: String? = null
    override var activityName: String? = null
    override var prePageName: String? = null
    override var materialId: String? = null
    /**
     * It has no override modifier, so it is not part of IContentExtra and is reachable only
     * through this class.
     */
    var materialNo: String? = null  //素材号
    override var materialMessageId: String? = null
    override var soulMessageId: String? = null
    override var liveNo: String? = null  //直播间ID
    override var liveStatus: String? = null//直播状态
    override var carrierType: String? = null
    override var productId  : String? = null//商品ID
}
