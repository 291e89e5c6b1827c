/*
 * Declares thirteen mutable, nullable string properties for activity, market, live, material, page
 * and product identifiers; each implementer must provide storage or accessors for every one.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
interface IContentExtra {
    var activityId: String?
    var activityName: String?
    var carrierType: String?
    var liveNo: String?
    var liveStatus: String?
    var marketId: String?
    var marketName: String?
    var materialId: String?
    var materialMessageId: String?
    var pageName: String?
    var prePageName: String?
    var productId: String?
    var soulMessageId: String?
}
