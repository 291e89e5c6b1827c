/*
 * Reduces a paged live-detail response to its first entry; a missing or empty list yields a
 * freshly constructed LiveDetailEntity instead of null.
 */
package com.lorranor.business.live.net

import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class SomeLivingInfoMapping: MXNetMapping<LiveBasePageListResponseEntity<LiveDetailEntity>,LiveDetailEntity>(){
    override fun convert(data: LiveBasePageListResponseEntity<LiveDetailEntity>?): LiveDetailEntity {
        return data?.list?.firstOrNull() ?: LiveDetailEntity()
    }
}
