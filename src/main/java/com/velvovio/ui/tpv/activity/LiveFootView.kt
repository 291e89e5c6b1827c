/*
 * Inflates a data-bound footer layout into this ConstraintLayout and fills it from a live info
 * object: the object becomes the binding's data and its shop logo is loaded as a circle image.
 */
package com.velvovio.ui.tpv.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.databinding.TsvLiveFootBinding
import com.velvovio.ui.xd.entity.akc.INXLiveInfo

class LiveFootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val dataBinding: TsvLiveFootBinding

    init {
        val layoutRoot = DataBindingUtil.inflate<TsvLiveFootBinding>(LayoutInflater.from(context), R.layout.tsv_live_foot, this, true)
        dataBinding = layoutRoot
    }

    /**
     * A null info is ignored, leaving earlier bound values in place.
     */
    fun setForwardInfo(liveInfo: INXLiveInfo?) {
        liveInfo?.let {
            dataBinding.data = it
            dataBinding.shopHead.circleImage(true).setImageUrl(it.shopLogo)
        }
    }
}
