/*
 * Prize-take event, named prize_take, that reports the draw and reward ids with the outcome and
 * its reason.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class DrawRewardEvent protected constructor() : AbsEvent<DrawRewardEvent>("prize_take", null as MarkPageArgs?) {

    private var liveNo: String? = null
    private var drawId:String? = null //获奖ID
    private var rewardId:String? = null //活动ID
    /**
     * A nullable Boolean, so is_success can be true, false, or null when the outcome was never
     * set.
     */
    private var isSuccess:Boolean? = null
    private var reason: String? = null
    private var desc: String? = null

    override fun eventData(data: MutableMap<String, Any?>) {
        // toMap overwrites this key with the AppSettings live number.
        data["live_no"] = liveNo
        data["draw_id"] = drawId
        data["reward_id"] = rewardId
        data["is_success"] = isSuccess
        data["reason"] = reason
        data["desc"] = desc
    }

    companion object {


    }
}
