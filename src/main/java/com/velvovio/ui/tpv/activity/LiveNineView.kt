/*
 * Lays out a product picture grid between a header and a footer, all filled from one live info
 * object. setForwardInfo picks the grid's columns and height from the picture count, and
 * getViewHeight returns a fixed value keyed on the same flag, so it matches the grid only after
 * setForwardInfo has run.
 */
package com.velvovio.ui.tpv.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.tpv.databinding.TsvLiveNineBinding
import com.velvovio.ui.xd.adapter.ProductImageAdapter
import com.velvovio.ui.xd.entity.akc.ILiveTitle
import com.velvovio.ui.xd.entity.akc.INXLiveInfo
import com.bridalix.arch.utils.DisplayUtils

class LiveNineView(context: Context) : ConstraintLayout(context) {
    private var binding: TsvLiveNineBinding = TsvLiveNineBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Also set by setForwardInfo whenever product pictures are present, which overrides any value
     * given to setNinePicture.
     */
    private var isNinePicture: Boolean = false

    fun setNinePicture(isNinePicture: Boolean) {
        this.isNinePicture = isNinePicture
    }

    fun setForwardInfo(liveInfo: INXLiveInfo?) {
        liveInfo?.let {
            val images = it.productPics
            if (images != null) {
                val adapter = ProductImageAdapter(this.context, images)
                binding.liveNinePictures.adapter = adapter
                // Example: 5 pictures give 3 columns and a 353 dp height; 4 give 2 columns and 350
                // dp.
                binding.liveNinePictures.numColumns = if (images.size > 4) 3 else 2
                isNinePicture = images.size > 4
            }
            binding.liveNineHead.setForwardInfo(getTitleInfo(it))
            binding.liveNineFoot.setForwardInfo(it)
            val params = binding.liveNinePictures.layoutParams
            params.height = if (isNinePicture) DisplayUtils.dip2px(getContext(), 353f) else DisplayUtils.dip2px(getContext(), 350f)
            binding.liveNinePictures.layoutParams = params
        }
    }

    fun getViewHeight() = if (isNinePicture) 569 else 566

    /**
     * Brand fields are read once, when this object is built.
     */
    private fun getTitleInfo(info: INXLiveInfo): ILiveTitle = object : ILiveTitle {
        override val logoUrl: String? = info.brandLogUrl

        override val liveTitle: String? = info.brandName

        override val productCount: String = "${info.styleNumber}款商品"
    }
}
