/*
 * Binds each freight detail row of a paid order: the product picture, name and count. Only rows
 * whose isLast equals 1 also show a freight total and a divider. The divider under the very last
 * row of the whole list is hidden.
 */
package com.prirofen.akapp.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.PayOrderFreightInfo
import com.prirofen.akapp.view.RecyclerImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.StringUtils

class PayOrderFreightDetailAdapter(context: Context) :
    BaseQuickAdapter<PayOrderFreightInfo,BaseViewHolder>(R.layout.rv_item_goods_freight_info) {


    override fun convert(helper: BaseViewHolder, item: PayOrderFreightInfo) {
        var freightInfoViewImg = helper.getView<RecyclerImageView>(R.id.iv_goods_pic)
        var freightInfoViewName = helper.getView<TextView>(R.id.tv_goods_desc)
        var freightInfoViewNum = helper.getView<TextView>(R.id.tv_goods_nums)
        var freightInfoViewFreight = helper.getView<TextView>(R.id.tv_item_total_freight)
        var freightInfoViewLine = helper.getView<View>(R.id.view_divider_line)
        if (item.isLast==1){
            freightInfoViewLine.visibility = View.VISIBLE
            freightInfoViewFreight.visibility = View.VISIBLE
            freightInfoViewFreight.text = "运费：" + StringUtils.getPriceString(item.yunfeijine)
            // Take three rows whose isLast values are 0, 1 and 1. Row 1 shows both the divider and
            // the freight. Row 2 shows its freight but loses the divider, because 2 equals
            // mData.size - 1.
            if (helper.adapterPosition == mData.size-1){
                freightInfoViewLine.visibility = View.GONE
            }
        }else{
            freightInfoViewLine.visibility = View.GONE
            freightInfoViewFreight.visibility = View.GONE
            // The text is cleared as well as hidden, so a reused row keeps no old amount.
            freightInfoViewFreight.text = ""
        }
        val cartproducts = item.cartproducts
        // With no cartproducts, the picture, name and count are left untouched.
        if (cartproducts!=null){
            MXImageLoader.get().with(mContext)
                .load(cartproducts.pictureUrl)
                .into(freightInfoViewImg)
            freightInfoViewName.text = cartproducts.productName
            var plus_minus = cartproducts.productNum
            // A count of 3 shows as "X3". A zero or negative count shows no text.
            if (plus_minus>0){
                val prefix = "X$plus_minus"
                freightInfoViewNum.text = prefix
            }else{
                freightInfoViewNum.text = ""
            }
        }
    }

}
