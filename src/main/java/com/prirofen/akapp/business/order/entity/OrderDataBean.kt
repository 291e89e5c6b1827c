/*
 * Holds OrderModel items as orders; @Keep protects it from shrinking.
 */
package com.prirofen.akapp.business.order.entity

import androidx.annotation.Keep

import com.prirofen.akapp.api.entity.OrderModel

@Keep
class OrderDataBean constructor(var orders: List<OrderModel>)
