/*
 * Reads the list form of the versionUpdate response and turns its first entry into an UpgradeDTO,
 * ignoring any later entries.
 */
package com.prirofen.lib.upgrade.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.protocol.upgrade.UpgradeDTO
import com.google.gson.annotations.SerializedName

/**
 * list方式返回数据
 */
data class UpgradeListResponseEntity(@SerializedName("versionUpdate") private val list: List<UpgradeEntity>?) : BaseEntity() {

    fun isNeedUpdate(): Boolean = !list.isNullOrEmpty() && list[0].isNeedUpdate()

    fun entity(): UpgradeEntity? = if (isNeedUpdate()) list!![0] else null

    fun transform(): UpgradeDTO {
        val entity = entity()
        // A null or empty list, or a first entry that needs no update, yields a default
        // UpgradeDTO; otherwise the DTO is stamped with the current time.
        return if (null == entity) {
            UpgradeDTO()
        } else {
            UpgradeDTO(entity.isNeedUpdate(), entity.isForceUpdate(), entity.version(), entity.downloadUrl(), entity.defaultUrl(), entity.message(), System.currentTimeMillis())
        }
    }
}
