/*
 * Fills one row of the sale-business list: the date is shown as it is, and the sale and
 * proxy-money amounts get a "¥" prefix or a "——" placeholder. BaseQuickAdapter calls convert for
 * each row it binds, passing the row's holder and its bean.
 */
package com.prirofen.akapp.activity.bill.refactor

import android.widget.TextView

import com.prirofen.akapp.R
import com.prirofen.akapp.fragment.model.SaleBusinessBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.utils.StringUtils

class SaleBusinessAdapter :BaseQuickAdapter<SaleBusinessBean.DetailBean, BaseViewHolder>(R.layout.rv_item_layout_sale_business){
    override fun convert(helper: BaseViewHolder, bean: SaleBusinessBean.DetailBean?) {
        // These ids must exist in rv_item_layout_sale_business, the layout passed to the
        // constructor.
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvYouxiaojine = helper.getView<TextView>(R.id.tv_youxiaojine)
        val tvDaigou = helper.getView<TextView>(R.id.tv_daigou)


        // A null bean leaves all three views untouched.
        if (bean != null){
            tvDate.text = bean.date
            // When StringUtils.isEmpty holds, a "——" placeholder is shown; otherwise the raw value gets
            // a "¥" prefix, so "12.5" shows "¥12.5".
            if (StringUtils.isEmpty(bean.sale)){
                tvYouxiaojine.text = "——"
            }else{
                tvYouxiaojine.text = "¥" + bean.sale
            }
            // proxyMoney follows the same placeholder rule as sale.
            if (StringUtils.isEmpty(bean.proxyMoney)){
                tvDaigou.text = "——"
            }else{
                tvDaigou.text = "¥" + bean.proxyMoney
            }
        }
    }
}
