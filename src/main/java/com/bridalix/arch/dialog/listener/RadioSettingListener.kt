package com.bridalix.arch.dialog.listener

import com.bridalix.arch.dialog.entity.RadioSetting

/**
 * 单选回调
 */
interface RadioSettingListener {
    /**
     * 单选回调
     * @param data 详细信息
     * @param position position
     * @param isConfirm 是否确认了选择
     */
    fun onRadioSetting(data: RadioSetting?, position: Int, isConfirm: Boolean)
}
