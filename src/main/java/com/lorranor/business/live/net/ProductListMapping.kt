/*
 * Unwraps a product list response and stamps every item in place with the activityId set through
 * setActivityId. A null response or null list yields an empty list.
 */
package com.lorranor.business.live.net

import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.lorranor.live.sdk.business.entity.LiveBaseSimpleListResponseEntity
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity

class ProductListMapping: MXNetMapping<LiveBaseSimpleListResponseEntity<LiveRoomProductEntity>,List<LiveRoomProductEntity>>(){
    /**
     * Must be set before convert runs; if it is never set, every item receives null.
     */
    private var activityId: String? = null
    override fun convert(data: LiveBaseSimpleListResponseEntity<LiveRoomProductEntity>?): MutableList<LiveRoomProductEntity> {
        data?.list?.takeIf { it.isNotEmpty() }?.onEach {
            it.activityId = activityId
        }
        return data?.list ?: arrayListOf()
    }

    fun setActivityId(activityId : String?){
        this.activityId = activityId
    }
}
