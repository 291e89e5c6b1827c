/*
 * Binds each brand wall resource to one image cell, loading imgUrl or clearing the image when the
 * URL is null or empty. Taps on the image reach the host as child clicks.
 */
package com.prirofen.akapp.business.brand.adapter

import android.widget.ImageView
import com.prirofen.akapp.R
import com.prirofen.akapp.business.brand.model.BrandWallResources
import com.prirofen.akapp.utils.log.AKLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.imageloader.MXImageLoader

class BrandIMGAdapter : BaseQuickAdapter<BrandWallResources, BaseViewHolder>(R.layout.brand_img_item_layout) {
    override fun convert(holder: BaseViewHolder?, item: BrandWallResources?) {
        AKLog.i(TAG, "convert,item=$item")
        val iv = holder?.getView<ImageView>(R.id.iv_brand)
        holder?.addOnClickListener(R.id.iv_brand)
        iv?.let {
            if (item?.imgUrl.isNullOrEmpty()) {
                // Resource id 0 clears the recycled ImageView so it does not keep another item's
                // picture.
                iv.setImageResource(0)
            } else {
                MXImageLoader.with(mContext).load(
                    item?.imgUrl
                ).into(iv)
            }

        }
    }
}
