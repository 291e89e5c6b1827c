/*
 * Supplies the coupon guide bubble for the guide overlay. It inflates the coupon guide layout and
 * returns fixed placement values for the guide library to read. It differs from the lottery
 * component only in its layout and its x offset.
 */
package com.lorranor.business.live.anchor.view.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bridalix.android.library.kit.widget.guideview.Component
import com.bridalix.android.library.kit.widget.guideview.Guide
import com.lorranor.business.live.R

class LiveAnchorCouponGuideComponent(private val context: Context) : Component {

    private var guide: Guide? = null

    fun setGuide(guide: Guide?) {
        this.guide = guide
    }

    override fun getView(inflater: LayoutInflater?): View {
        val guideView = inflater?.inflate(R.layout.layout_live_anchor_coupon_guide, null) as LinearLayout
        // A tap anywhere on the bubble dismisses the guide stored by setGuide. If setGuide was
        // never called or was given null, the tap does nothing.
        guideView.setOnClickListener {
            guide?.dismiss()
        }
        return guideView
    }

    override fun getAnchor(): Int = 2

    override fun getFitPosition(): Int = 48

    override fun getXOffset(): Int {
        return 13
    }

    override fun getYOffset(): Int {
        return -11
    }
}
