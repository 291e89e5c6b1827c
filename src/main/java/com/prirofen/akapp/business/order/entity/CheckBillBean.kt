/*
 * Data class holding one fileurl string, with generated equals, hashCode and copy.
 */
package com.prirofen.akapp.business.order.entity

import androidx.annotation.Keep

@Keep
data class CheckBillBean(var fileurl : String) {

}
