/*
 * Maps a paged live-detail response to its plain list; a null response or null list yields a new
 * empty list, so subscribers never receive null.
 */
package com.lorranor.business.live.net

import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class LiveFeedsMapping: MXNetMapping<LiveBasePageListResponseEntity<LiveDetailEntity>,List<LiveDetailEntity>>(){
    override fun convert(data: LiveBasePageListResponseEntity<LiveDetailEntity>?): MutableList<LiveDetailEntity> {
        return data?.getList() ?: arrayListOf()
    }
}
