/*
 * Holds one address record as an immutable data class whose generated equals, hashCode, toString
 * and copy cover every constructor field; the four date fields are typed Any, so callers must
 * check their runtime type before using them.
 */
package com.bridalix.akc.channel.entity

import androidx.annotation.Keep

/**
 * Stops R8 or ProGuard from removing or renaming the class and its members, so any lookup by field
 * name still matches.
 */
@Keep
data class Address(
    val activeDate: Any,
    val addrId: String,
    val addressCode: String,
    val addressLabel: String,
    val appVersion: String,
    val area: String,
    val areaCode: String,
    val changeCount: Int,
    val city: String,
    val cityCode: String,
    val consignee: String,
    val createBy: String,
    val createDate: Any,
    val deadlineDate: Any,
    val defaultFlag: Int,
    val deleteFlag: Int,
    val detailedAddress: String,
    val detailedAddressEncrypt: String,
    val id: String,
    val idCard: String,
    val idcardEncrypt: String,
    val isTemp: Int,
    val lastUpdateBy: String,
    val lastUpdateDate: Any,
    val mobileEncrypt: String,
    val orderBy: String,
    val phoneNumber: String,
    val province: String,
    val provinceCode: String,
    val rowOrder: Int,
    val streetCode: String,
    val streetName: String,
    val telephoneNumber: String,
    val userCode: String,
    val userId: String,
    val zipCode: String
)
