/*
 * Holds UnpayModel items as orders, kept intact under shrinking by @Keep.
 */
package com.prirofen.akapp.business.order.entity

import androidx.annotation.Keep

import com.prirofen.akapp.api.entity.UnpayModel

@Keep
class OrderUnpayListBean constructor(var orders: List<UnpayModel>)
