/*
 * Keeps cart list entities alongside a CardStatePool created per instance.
 */
package com.prirofen.akapp.fragment.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class ShoppingCardDataState {
    //数据源（外部传进来的适配器数据集合）
    companion object{
        /**
         * Lives in the companion, so all instances share this single list.
         */
        private var cardList: ArrayList<MultiItemEntity> = ArrayList()
    }

    private val dataList: ArrayList<MultiItemEntity> = ArrayList()

    //外部传进来的适配器数据集合
    private val searchList: ArrayList<MultiItemEntity> = ArrayList()

    //状态池 保存状态
    private var statePool: CardStatePool = CardStatePool()

}
