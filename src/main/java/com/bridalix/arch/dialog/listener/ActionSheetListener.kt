/*
 * Callback that reports the chosen action entry and its position.
 */
package com.bridalix.arch.dialog.listener

import com.bridalix.arch.dialog.entity.ActionBean

interface ActionSheetListener {
    fun onActionSelectd(data: ActionBean?, position: Int)
}
