/*
 * A PopupWindow base for long-press menus whose drop-down display is skipped when the item count
 * given at construction is zero or less.
 */
package com.lorranor.foundation.widget;

import android.view.View;
import android.widget.PopupWindow;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.lorranor.foundation.base.BaseActivity;

/**
 * 长按View弹出的PopupWindow，没有条目时不显示
 */
public abstract class LongPressPopupWindow extends PopupWindow{
    /**
     * Fixed at construction; showAsDropDown shows the popup only when this is above zero.
     */
    private int itemsSize; // popupwindow item 数量
    private BaseActivity activity;

    protected LongPressPopupWindow(BaseActivity activity, int itemsSize) {
        this.activity = activity;
        this.itemsSize = itemsSize;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // 未指定横向偏移时默认向左偏移3dp
        if(itemsSize > 0){
            // Example: xoff 0 becomes minus 3dp in pixels, shifting the popup left; any nonzero
            // xoff passes through unchanged.
            super.showAsDropDown(anchor, xoff == 0 ? -ScreenUtil.dp2Px(activity,3) : xoff , yoff , gravity);
        }

    }

    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        // This path does not check itemsSize.
        super.showAtLocation(view, gravity, x, y);
    }
}
