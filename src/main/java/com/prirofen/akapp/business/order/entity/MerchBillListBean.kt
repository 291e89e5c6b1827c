/*
 * Holds MerchBill items under activitys; @Keep stops that field name from being renamed.
 */
package com.prirofen.akapp.business.order.entity

import androidx.annotation.Keep

import com.prirofen.akapp.api.entity.MerchBill

@Keep
class MerchBillListBean constructor(var activitys: List<MerchBill>)
