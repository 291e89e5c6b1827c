/*
 * Receives the soul message card response: failures and null data are only logged, while data with
 * messageType 1 to 4 goes to the controller's showMsgDialog.
 */
package com.bridalix.akc.home.soul

import android.content.Context
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver

class PullMessageObserver(private val context: Context, private val pageEnum: String?, private val controller: SoulController): MXNetObserver<SoulMessageBean>() {
    override fun onFailed(e: MXNetException) {
        MXLog.i(SoulController.TAG, "获取灵魂消息卡片信息失败,error=$e")
    }

    override fun onSuccess(data: SoulMessageBean?) {
        if (data != null) {
            MXLog.i(SoulController.TAG,"获取灵魂消息卡片信息成功")
            // A null messageType yields null, which is not in 1..4, so types such as null, 0 or 5
            // show nothing.
            if (data.messageType?.toInt() in (1..4)) {
                MXLog.i(SoulController.TAG,"获取灵魂消息卡片信息成功，messageType=${data.messageType}")
                controller.showMsgDialog(context, data, pageEnum)
            }
        }else {
            MXLog.i(SoulController.TAG,"获取灵魂消息卡片信息为空")
        }
    }
}
