/*
 * Coordinates the soul message dialog with a bound SoulWidget through a lazily created shared
 * instance. On the home page the widget is hidden before the dialog appears and brought back after
 * the dialog closes. onDestroy clears all references, including the instance, so the next
 * getInstance builds a fresh controller.
 */
package com.bridalix.akc.home.soul

import android.content.Context
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.akc.home.soul.listener.OnSoulClickListener
import com.bridalix.arch.logger.core.MXLog

class SoulController {
    private var soulDialog: SoulMsgDialog? = null

    private var soulWidget: SoulWidget? = null
    private var onSoulClickListener: OnSoulClickListener? = null

    companion object {
        var mInstance: SoulController? = null
        val TAG = "SoulController"
        @Synchronized
        fun getInstance(): SoulController {
            MXLog.i(TAG, "getInstance")
            if (null == mInstance) {
                mInstance = SoulController()
            }
            return mInstance!!
        }

    }

    fun bindSoulRobot (view: SoulWidget?){
        this.soulWidget = view
    }

    fun showMsgDialog(context: Context, model: SoulMessageBean?, pageEnum: String?) {
        if (model == null) {
            MXLog.i(TAG, "消息实体为空")
            return
        }

        // While a dialog is showing, a new message is dropped rather than queued.
        if (soulDialog?.isShowing == true) {
            MXLog.i(TAG, "灵魂消息弹窗正在显示中,不叠加显示")
            return
        }

        MXLog.i(TAG, "符合灵魂消息dialog弹出")
        soulDialog = SoulMsgDialog.getInstance(context, onSoulClickListener, pageEnum)
        soulDialog?.setData(model)

        // On the home page, show runs inside the widget's hide callback; on any other page it runs
        // at once.
        if (pageEnum == "首页") {
            //隐藏电子人，接收消息并展示
            soulWidget?.hide {
                soulDialog?.show()
            }
        } else {
            soulDialog?.show()
        }

        // The dismiss listener re-enters the widget only for the home page, matching the hide done
        // before showing.
        soulDialog?.setOnDismissListener {
            if (pageEnum == "首页") {
                //展示电子人
                soulWidget?.enterActive(1500, true)
            }
        }

    }

    fun onDestroy() {
        soulDialog = null
        soulWidget = null
        onSoulClickListener = null
        mInstance = null
    }
}
