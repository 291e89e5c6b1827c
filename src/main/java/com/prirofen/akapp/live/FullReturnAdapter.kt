/*
 * Binds FullReturnBean items into rv_item_full_return rows through BaseQuickAdapter, which starts
 * with an empty mutable list. For each row, convert sets the description, shows or hides three
 * views based on the list size and the item, then loads the item's image.
 */
package com.prirofen.akapp.live

import android.widget.ImageView
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.FullReturnBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.imageloader.MXImageLoader
import com.bridalix.arch.utils.StringUtils

class FullReturnAdapter : BaseQuickAdapter<FullReturnBean, BaseViewHolder>(R.layout.rv_item_full_return,mutableListOf()) {
    override fun convert(helper: BaseViewHolder?, item: FullReturnBean?) {
        if (helper == null || item == null) return
        // With this helper, setGone's boolean means visible, so view_zan_wei shows only when the
        // list holds exactly one item.
        if (data.size == 1) {
            helper.setGone(R.id.view_zan_wei,true)
        } else {
            helper.setGone(R.id.view_zan_wei,false)
        }

        helper.setText(R.id.iv_full_return_desc, item.desc)
        // The more-detail arrow is hidden when there is no redirect URL.
        if (StringUtils.isEmpty(item.redirectUrl)) {
            helper.setGone(R.id.iv_more_detail,false)
        } else {
            helper.setGone(R.id.iv_more_detail,true)
        }
        // The hot marker shows only for items with forenotice set.
        if (item.forenotice) {
            helper.setGone(R.id.iv_full_return_hot,true)
        } else {
            helper.setGone(R.id.iv_full_return_hot,false)
        }
        MXImageLoader.with(mContext)
                .load(item.url)
                .skipMemoryCache(true)
                .intoView(helper.getView(R.id.iv_full_return_icon) as ImageView)

    }
}
