/*
 * A BaseAdapter that shows one product picture and price per row. Inflated rows are reused through
 * a SkuViewHolder stored in the view's tag. Each bind makes the picture square: 114dp when the
 * list has more than four items, otherwise 173dp. Item ids are simply positions.
 */
package com.velvovio.ui.xd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.xd.entity.akc.ProductInfo
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.StringUtils

/**
 * @description  商品图片的适配器
 */
class ProductImageAdapter(private val context: Context, private var list: List<ProductInfo>) : BaseAdapter() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: SkuViewHolder
        if (convertView == null) {
            // Inflating with a null root means the layout's root params are not applied. The
            // picture size is therefore set in code below.
            convertView = mInflater.inflate(R.layout.tsv_live_product_pic, null)
            holder = SkuViewHolder(convertView)
            convertView.tag = holder
        } else {
            // A recycled row already holds its holder in the tag, so its child views are not
            // looked up again.
            holder = convertView.tag as SkuViewHolder
        }
        //计算一张图片的宽高数据
        val itemSize: Int = if (list.size > 4) DisplayUtils.dip2px(context, 114f) else DisplayUtils.dip2px(context, 173f)
        val layoutParams = holder.productPic.layoutParams
        layoutParams.width = itemSize
        layoutParams.height = itemSize
        holder.productPic.layoutParams = layoutParams
        val info = list[position]
        holder.productPic.cornerRadius(4).setImageUrl(info.productPic)
        // The stored price is divided by 100, formatted by getNum2Decimal and prefixed with the
        // yuan sign.
        holder.productPrice.text = "¥" + StringUtils.getNum2Decimal(info.productPrice / 100)
        return convertView
    }

    class SkuViewHolder(view: View) {
        val productPic: RetryImageView = view.findViewById<View>(R.id.live_foot_herald_iv) as RetryImageView
        val productPrice: TextView = view.findViewById<View>(R.id.live_foot_price) as TextView
    }
}
