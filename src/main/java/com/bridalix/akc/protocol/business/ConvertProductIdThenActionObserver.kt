/*
 * Observer for a List of ConvertProductBean that dismisses the model's current loading dialog,
 * then passes the first bean to convertBean or toasts the error message.
 */
package com.bridalix.akc.protocol.business

import android.text.TextUtils

import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

import io.reactivex.functions.Consumer

/**
 * <p>根据productId获取转化的的业务层处理class</p>
 */
class ConvertProductIdThenActionObserver(): AKCNetObserver<List<ConvertProductBean>>() {

    var convertBean: Consumer<ConvertProductBean>? = null

    override fun onSuccess(data: List<ConvertProductBean>?) {
        ConvertProductIdModel.getDialog()?.dismiss()
        // A null or empty list triggers nothing beyond the dismissal.
        if (!data.isNullOrEmpty()) {
            convertBean?.accept(data[0])
        }
    }

    override fun onFailed(e: MXNetException) {
        ConvertProductIdModel.getDialog()?.dismiss()
        if (!TextUtils.isEmpty(e.message)) {
            ToastUtils.getInstance().showShort(e.message)
        }
    }
}
