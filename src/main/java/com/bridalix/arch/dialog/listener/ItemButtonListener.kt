/*
 * Receives a tapped item's label, possibly null, and its position.
 */
package com.bridalix.arch.dialog.listener

fun interface ItemButtonListener {
    fun onItemClick(label: String?, position: Int)
}
