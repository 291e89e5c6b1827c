/*
 * Single callback that receives the new checked state.
 */
package com.bridalix.arch.media.protocol.listener

interface OnCheckedListener {
    fun onCheck(isChecked: Boolean)
}
