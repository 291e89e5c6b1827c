/*
 * Wraps a single AdOrder in adorder; @Keep keeps its names intact under shrinking.
 */
package com.prirofen.akapp.business.order.entity

import androidx.annotation.Keep

import com.prirofen.akapp.api.entity.AdOrder

@Keep
class DeliverDetailBean constructor(var adorder: AdOrder)
