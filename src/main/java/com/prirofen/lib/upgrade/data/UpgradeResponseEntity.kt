/*
 * Reads the object form of the versionUpdate response and converts it to an UpgradeDTO.
 */
package com.prirofen.lib.upgrade.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.protocol.upgrade.UpgradeDTO
import com.google.gson.annotations.SerializedName

/**
 * 对象的方式存储数据
 */
data class UpgradeResponseEntity(@SerializedName("versionUpdate") private val entity: UpgradeEntity?) : BaseEntity() {

    fun entity(): UpgradeEntity? = entity

    /**
     * This is true for any present entry, even one whose own type says no update, while transform
     * still copies the entry's own flag.
     */
    fun isNeedUpdate(): Boolean = null != entity

    fun transform(): UpgradeDTO = if (null == entity) {
        UpgradeDTO()
    } else {
        UpgradeDTO(entity.isNeedUpdate(), entity.isForceUpdate(), entity.version(), entity.downloadUrl(), entity.defaultUrl(), entity.message(), System.currentTimeMillis())
    }

}
