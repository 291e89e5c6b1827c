/*
 * Pairs a location code with its ordered label list; both default to null and can be serialized.
 */
package com.bridalix.akc.tagv

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Java serialization of this class also writes each AKCLabelInfo in the list, which implements
 * Serializable.
 */
@Keep
data class AKCLabelLocation(
    /**
     * 有序的 key-value 值对，默认key是： commonTag.1 commonTag.2
     */
    val labelInfoVOList : List<AKCLabelInfo>? = null,

    /**
     * 位置编码
     */
    val locationCode: String? = null,
): Serializable
