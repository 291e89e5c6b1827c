package com.welrerio.im.ui.chat.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welrerio.im.akc.db.protocol.message.body.TwoLevelOrderBody
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.databinding.ItemMsgSendTwoLevelOrderBinding
import com.welrerio.im.ui.protocol.annotations.MessageCard
import com.google.gson.Gson
import com.google.gson.JsonObject

@MessageCard(cardType = 1, contentType = 405)
class SendTwoLevelOrderHolder(viewGroup: ViewGroup?) :BaseViewHolder(viewGroup) {

    lateinit var binding: ItemMsgSendTwoLevelOrderBinding
    override val layout: Int
        get() = R.layout.item_msg_send_two_level_order

    override fun findView(view: View) {
        super.findView(view)
        binding = DataBindingUtil.bind(view)!!

        view.setOnClickListener {
            // Clicks do nothing when the message body cannot be read as TwoLevelOrderBody.
            message.getBodyOf(TwoLevelOrderBody::class.java)?.apply{
                IMKing.showOrderDetail(it.context,orderNo)
            }
        }
    }

    override fun bindMessage() {
        super.bindMessage()
        val ext = Gson().fromJson(message.ext, JsonObject::class.java)
        val channel = ext.get("channel").asString

        message.getBodyOf(TwoLevelOrderBody::class.java)?.apply {
            binding.tvOrderShopNumber.text = orderNo
            binding.tvOrderShopState.text = orderStatus
            binding.ocv.body = object : IOrder {

                override fun isSupportModify() = -1
                override val brandName: String?
                    get() = if(this@apply.brandName.isNullOrBlank()){
                        merchantName
                    }else{
                        this@apply.brandName
                    }

                override val brandUrl: String?
                    get() = brandLogo

                override val orderNo: String?
                    get() = this@apply.orderNo
                override val orderTime: String
                    get() = ""
                override val desc: String?
                    get() = activityName

                override val specification: String
                    get() =""
                override val price: String?
                    get() = money
                override val count: String?
                    get() = goodsAmount
                override val state: String?
                    get() = orderStatus
                override val operateDisableHints: String
                    get() = ""

                override val firstProductUrl: String?
                    get() = if (goodsImage.isNullOrEmpty()){
                        ""
                    }else{
                        goodsImage?.get(0)
                    }
                override val isSingle: Boolean
                    get() = goodsImage.isNullOrEmpty() || goodsImage!!.size < 2
                override val moreImages: List<String>?
                    get() = goodsImage
                override val orderSource: Int
                    get() = if (channel == "6") 3 else 1
                override val level: Int
                    get() = 2

            }
        }
    }
}
