package com.bridalix.arch.dialog.listener

import com.bridalix.arch.dialog.MXMultiSettingDialog
import com.bridalix.arch.dialog.adapter.MultiSettingAdapter
import com.bridalix.arch.dialog.entity.RadioSetting

/**
 * onConfirm also fires with isConfirm false. list and adapter may be null.
 */
interface MultiSettingListener {
    /**
     * 点击回调
     * @param data 详细信息
     * @param position position
     * @param adapter adapter
     */
    fun onItemClick(data: RadioSetting?, position: Int, adapter: MultiSettingAdapter?)

    /**
     * 弹窗回调
     * @param list 需要回显的设置
     * @param isConfirm 是否确认选择
     * @param dialog 弹窗
     */
    fun onConfirm(list: List<RadioSetting>?, isConfirm: Boolean, dialog: MXMultiSettingDialog)
}
