/*
 * Requests delayed delivery for one cart product and reports the outcome to an optional callback:
 * true on success, and false after a toast on failure.
 */
package com.prirofen.akapp.business.order

import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.api.entity.CartProduct
import com.prirofen.akapp.business.order.model.OrderApiModel
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

import io.reactivex.functions.Consumer

object OrderAfterSaleHelper {

    /*
     * 申请延迟发货
     */
    fun applyDelayDelivery(product: CartProduct?, position: Int?, consumer: Consumer<Boolean>?) {
        // A null product passes a null thirdlevelid on to setOrderDelayDelivery.
        OrderApiModel.get().setOrderDelayDelivery(product?.thirdlevelid).subscribe(object : AKCNetObserver<Any>() {
            override fun onSuccess(data: Any?) {
                consumer?.accept(true)
            }

            // Shows the exception's message to the user before reporting false.
            override fun onFailed(e: MXNetException) {
                ToastUtils.getInstance().showShort(e.message)
                consumer?.accept(false)
            }
        })
    }
}
