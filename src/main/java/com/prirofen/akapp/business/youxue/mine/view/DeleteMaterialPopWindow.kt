/*
 * Shows a popup of fixed size, 82 by 46 dp, built from a delete layout. A tap anywhere on its
 * content closes it and then notifies the optional listener. Touches outside the popup can dismiss
 * it as well.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow

import com.prirofen.akapp.R
import com.bridalix.android.library.kit.util.ScreenUtil

class DeleteMaterialPopWindow(context: Context, deleteListener: DeleteMaterialListener?) : PopupWindow() {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.yx_layout_material_delete, null)
        contentView = view
        width = ScreenUtil.dp2px(context, 82)
        height = ScreenUtil.dp2px(context, 46)
        view.setOnClickListener {
            // The popup is dismissed before the callback runs, so the listener sees it already
            // closed. A null listener only closes it.
            dismiss()
            deleteListener?.onDeleteClick()
        }
        isTouchable = true
        isOutsideTouchable = true
    }
}
