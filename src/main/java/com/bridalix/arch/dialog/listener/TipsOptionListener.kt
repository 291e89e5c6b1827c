package com.bridalix.arch.dialog.listener

import com.bridalix.arch.dialog.sharetips.MXShareTipsDialog

/**
 * Codes: 1 open tapped, 3 open once complete, 2 countdown ended.
 */
interface TipsOptionListener {

    /**
     * 提示对话框选择项回调
     * @param option 选择项
     * @param dialog 对话框
     */
    fun onTipsOption(option: Int, dialog: MXShareTipsDialog)


}
