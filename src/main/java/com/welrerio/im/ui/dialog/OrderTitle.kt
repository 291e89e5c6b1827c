/*
 * Pairs an order state code with its display name.
 */
package com.welrerio.im.ui.dialog

data class OrderTitle(
        val state: Int,
        val stateName: String
)
