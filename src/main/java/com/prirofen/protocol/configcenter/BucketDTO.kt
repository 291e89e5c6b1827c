/*
 * Describes a bucket by id, name, start and end time, with equality and hashing written by hand.
 */
package com.prirofen.protocol.configcenter

import java.util.Date

class BucketDTO {

    private var bucketId: Long? = null
    private var bucketName: String? = null
    private var endTime: Date? = null
    private var startTime: Date? = null

    /**
     * Equal only when all four fields match; two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BucketDTO
                && bucketId == other.bucketId
                && bucketName == other.bucketName
                && endTime == other.endTime
                && startTime == other.startTime
    }

    override fun hashCode(): Int {
        // Fields fold in a fixed order with factor 31 and null as 0; e.g. only bucketId 2 set
        // gives 2*31*31*31 = 59582.
        var result = bucketId?.hashCode() ?: 0
        result = 31 * result + (bucketName?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BucketDTO(bucketId=$bucketId, bucketName=$bucketName, endTime=$endTime, startTime=$startTime)"
    }
}
