/*
 * Binds each brand entry into the recommend-brand row. The holder's data binding is cast to the
 * row binding, the brand logo is loaded into its picture view, and taps on that picture go to the
 * adapter's child-click listener.
 */
package com.prirofen.akapp.business.home.view.adapter

import com.prirofen.akapp.R
import com.prirofen.akapp.business.home.entity.New4StepBrandBean
import com.prirofen.akapp.databinding.RvItemRecommendBrandBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.akc.channel.dialog.BaseDataBindViewHolder
import com.bridalix.arch.imageloader.protocol.MXImageLoader

class BrandRecommendAdapter : BaseQuickAdapter<New4StepBrandBean,
        BaseDataBindViewHolder>(R.layout.rv_item_recommend_brand) {

    override fun convert(helper: BaseDataBindViewHolder?, item: New4StepBrandBean?) {
        val binding : RvItemRecommendBrandBinding = helper?.binding as RvItemRecommendBrandBinding
        // The default home image shows until the logo loads, and the memory cache is skipped for
        // every logo load.
        MXImageLoader.get().with(helper.itemView.context).load(item?.brandLogo).placeholder(R.drawable.home_page_default_img).skipMemoryCache(true).into(binding.ivPicture)

        helper.addOnClickListener(R.id.iv_picture)
    }

}
