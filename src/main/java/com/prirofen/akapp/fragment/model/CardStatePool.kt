/*
 * Pairs string-keyed maps of product-level and brand-level state holders.
 */
package com.prirofen.akapp.fragment.model

//存产品级别的数据状态（是否选中的等）
class CardStatePool {

    private val productStateMap = HashMap<String, ProductStateHolder>()
    private val pinpaiCartStateMap = HashMap<String, PinpaiStateHolder>()


}
