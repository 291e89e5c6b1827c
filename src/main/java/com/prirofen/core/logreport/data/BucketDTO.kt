/*
 * Mutable bucket record (id, name, time window) with value-based equality and hashing.
 */
package com.prirofen.core.logreport.data

import java.util.Date

class BucketDTO {
    var bucketId : Long? = null// 水桶的id
    var bucketName : String? = null// 水桶的名字
    var endTime : Date? = null//  结束时间
    var startTime : Date? = null//  开始时间

    /**
     * Equal only when all four fields match, nulls included; keep in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BucketDTO) return false

        if (bucketId != other.bucketId) return false
        if (bucketName != other.bucketName) return false
        if (endTime != other.endTime) return false
        if (startTime != other.startTime) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0; each later field adds as 31*result plus its hash or 0, so an
        // all-null bucket hashes to 0.
        var result = bucketId.hashCode()
        result = 31 * result + (bucketName?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BucketDTO(bucketId=$bucketId, bucketName=$bucketName, endTime=$endTime, startTime=$startTime)"
    }


}
