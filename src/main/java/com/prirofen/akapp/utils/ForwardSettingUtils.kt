/*
 * Fetches the forward setting asynchronously from ForwardModel and reports each checked entry's
 * type to a caller-supplied CallBack. onResult runs inside the observer's onSuccess once for every
 * checked entry. A list with two checked entries calls back twice, and one with none never calls
 * back. A failed request only shows a toast with the error message.
 */
package com.prirofen.akapp.utils

import android.app.Activity
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.forward.model.ForwardModel
import com.prirofen.akapp.entity.SettingEntity
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

class ForwardSettingUtils {

    companion object {

        @JvmStatic
        fun getForwardType(activity: Activity, callback: CallBack) {
            ForwardModel.get().getForwardSetting().subscribe(object :
                AKCNetObserver<com.prirofen.akapp.entity.ForwardModel>() {
                override fun onSuccess(model: com.prirofen.akapp.entity.ForwardModel?) {

                    model?.let { it ->
                        it.forwardList?.let {
                            for (index in 0 until it.size) {
                                // Each list element is cast to SettingEntity, so an element of any
                                // other type throws ClassCastException inside onSuccess.
                                if ((it[index] as SettingEntity).isChecked) {
                                    callback.onResult((it[index] as SettingEntity).type, model)
                                }
                            }
                        }
                    }
                }

                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                }
            })
        }
    }

    abstract class CallBack {
        abstract fun onResult(type: Int,forwardModel:com.prirofen.akapp.entity.ForwardModel)
    }
}
