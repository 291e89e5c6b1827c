/*
 * Renders a sent two-level order message as a card. findView binds the layout and installs a click
 * handler that opens order details; bindMessage fills in the order number and status and hands the
 * ocv view an IOrder adapter built over the TwoLevelOrderBody. findView must run before
 * bindMessage, because bindMessage writes through the lateinit binding.
 */
package com.welrerio.im.ui.chat.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welrerio.im.akc.db.protocol.annotations.ContentType
import com.welrerio.im.akc.db.protocol.message.body.TwoLevelOrderBody
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.databinding.ItemMsgSendTwoLevelOrderBinding
import com.welrerio.im.ui.protocol.annotations.MessageCard
import com.google.gson.Gson
import com.google.gson.JsonObject

@MessageCard(cardType = 1, contentType = [ContentType.TYPE_TWO_LEVEL_ORDER])
class SendTwoLevelOrderHolder(viewGroup: ViewGroup?) :BaseViewHolder(viewGroup) {

    lateinit var binding: ItemMsgSendTwoLevelOrderBinding
    override fun getLayout(): Int = R.layout.item_msg_send_two_level_order

    override fun findView(view: View) {
        super.findView(view)
        // DataBindingUtil.bind returns null when the view has no data-binding layout, so this line
        // throws if the wrong layout is inflated.
        binding = DataBindingUtil.bind(view)!!

        view.setOnClickListener {
            // The body is read when the click happens, so the handler follows whichever message is
            // bound at that time. If the body is not a TwoLevelOrderBody, the click does nothing.
            message.getBodyOf(TwoLevelOrderBody::class.java)?.apply{
                IMKing.showOrderDetail(it.context,orderNo)
            }
        }
    }

    override fun bindMessage() {
        super.bindMessage()
        // A null ext parses to null, and the safe calls below then leave channel null.
        val ext = Gson().fromJson(message.ext, JsonObject::class.java)
        // A JSON null "channel" is treated the same as a missing one.
        val channel = ext?.get("channel")?.takeIf { !it.isJsonNull }?.asString

        message.getBodyOf(TwoLevelOrderBody::class.java)?.apply {
            binding.tvOrderShopNumber.text = orderNo
            binding.tvOrderShopState.text = orderStatus
            binding.ocv.setBody(object : IOrder {

                override fun isSupportModify() = -1
                // A blank brandName falls back to merchantName. For example, " " shows the
                // merchant name instead.
                override fun getBrandName(): String? = if(this@apply.brandName.isNullOrBlank()){
                        merchantName
                    }else{
                        this@apply.brandName
                    }

                override fun getBrandUrl(): String? = brandLogo

                override fun getOrderNo(): String? = this@apply.orderNo
                override fun getOrderTime(): String = ""
                override fun getDesc(): String? = activityName

                override fun getSpecification(): String =""
                override fun getPrice(): String? = money
                override fun getCount(): String? = goodsAmount
                override fun getState(): String? = orderStatus
                override fun getOperateDisableHints(): String = ""

                // With no images, the first product URL is an empty string rather than null.
                override fun getFirstProductUrl(): String? = if (goodsImage.isNullOrEmpty()){
                        ""
                    }else{
                        goodsImage?.get(0)
                    }
                // True for zero or one image. Two or more images make the card non-single.
                override fun isSingle(): Boolean = goodsImage.isNullOrEmpty() || goodsImage!!.size < 2
                override fun getMoreImages(): List<String>? = goodsImage
                // A channel of "6" maps to source 3. Any other value, including a missing channel,
                // maps to 1.
                override fun getOrderSource(): Int = if (channel == "6") 3 else 1
                override fun getLevel(): Int = 2

            })
        }
    }
}
