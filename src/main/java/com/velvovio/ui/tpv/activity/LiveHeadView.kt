/*
 * Inflates a data-bound header layout into this ConstraintLayout and fills it from a title object,
 * loading its logo with rounded corners; the logo view is also exposed so callers can work with it
 * directly.
 */
package com.velvovio.ui.tpv.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvLiveHeadBinding
import com.velvovio.ui.xd.entity.akc.ILiveTitle

class LiveHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val dataBinding: TsvLiveHeadBinding

    init {
        val layoutRoot = DataBindingUtil.inflate<TsvLiveHeadBinding>(LayoutInflater.from(context), R.layout.tsv_live_head, this, true)
        dataBinding = layoutRoot
    }

    /**
     * A null title is ignored, so the previously bound title and logo stay shown.
     */
    fun setForwardInfo(liveTitle: ILiveTitle?) {
        liveTitle?.let {
            dataBinding.data = it
            dataBinding.liveHeadLogo.cornerRadius(6).setImageUrl(it.logoUrl)
        }
    }

    fun getHeadImage(): RetryImageView = dataBinding.liveHeadLogo
}
