package com.bridalix.arch.dialog.base;

import com.bridalix.arch.dialog.MXConfirmDialog;

public interface IMXDialogOnClickListener {

    /**
     * Button click callback for MXConfirmDialog. which tells which button was pressed.
     */
    interface OnClickListener {

        /**
         * 按钮点击的回调
         * @param dialog 点击的dialog
         * @param which 按钮
         */
        void onClick(MXConfirmDialog dialog, int which);
    }

}
