/*
 * Fetches the cart item count once and passes it to an optional consumer; a failure is only
 * logged, and the consumer is not called.
 */
package com.prirofen.akapp.business.cart

import com.prirofen.akapp.business.cart.entity.CartListCountResult
import com.prirofen.akapp.business.cart.model.CartModel
import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import io.reactivex.functions.Consumer

object CartListHelper {
    fun getCartListCounts(consumer: Consumer<Int?>?) {
        CartModel.getInstance().queryCartListCounts()
            .subscribe(object : AKCNetObserver<CartListCountResult>() {
                override fun onFailed(e: MXNetException) {
                    MXLog.e("CartListHelper", "queryCartListCounts, fail..", e)
                }

                override fun onSuccess(data: CartListCountResult?) {
                    MXLog.d("CartListHelper", "queryCartListCounts, data=$data")
                    // A null result or a null count reaches the consumer as null.
                    consumer?.accept(data?.cartCount)
                }
            })
    }
}
