package com.bridalix.arch.dialog.listener

import com.bridalix.arch.dialog.lightAlert.MXLightAlertDialog

/**
 * Option codes are plain Ints, and no named constants are defined here.
 */
interface LightAlertOptionListener {

    /**
     * 提示对话框选择项回调
     * @param option 选择项
     * @param dialog 对话框
     */
    fun onTipsOption(option: Int, dialog: MXLightAlertDialog)


}
