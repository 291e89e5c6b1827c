/*
 * Handles /orderPay by choosing a payment screen: channel 5 goes through AKCRouter, and any other
 * channel, null included, opens the Flutter order-pay page.
 */
package com.prirofen.akapp.router

import android.content.Context
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.router.AKCRouter
import com.bridalix.android.library.kit.util.FastClickJudge

object RouterPageInterceptor {

    @Route("/orderPay")
    @JvmStatic
    fun openPayOrder(@Extra context: Context, @Extra orderGroupNo: String?, @Extra channel: Int?) {
        // This branch needs a non-null orderGroupNo.
        if (channel != null && channel == 5) {
            AKCRouter.get().openPayOrder(context, orderGroupNo!!)
        } else {
            // A repeat call within 1000 ms returns without opening the page.
            if (FastClickJudge.isFastDoubleClick(1000)) {
                return
            }
            AKCPage.OrderPayFlutter.builder()
                .arguments(HashMap<String, Any>().apply {
                    // A null order number is sent as an empty string.
                    put("orderGroupNo", orderGroupNo ?: "")
                }).start()
        }
    }
}
