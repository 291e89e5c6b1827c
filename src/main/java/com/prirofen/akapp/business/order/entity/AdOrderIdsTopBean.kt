/*
 * Holds the adorderids list; @Keep stops code shrinking from removing or renaming it.
 */
package com.prirofen.akapp.business.order.entity

import androidx.annotation.Keep

import com.prirofen.akapp.api.entity.ADorderIds

@Keep
class AdOrderIdsTopBean constructor(var adorderids: List<ADorderIds>)
