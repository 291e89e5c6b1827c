/*
 * Shows the anchor's one-time guide overlays for the coupon and lottery buttons, using two
 * persisted flags. If the coupon button is visible and its guide is unseen, showGuide shows that
 * guide first and chains the lottery guide from the coupon guide's dismiss callback. Otherwise it
 * shows the lottery guide directly, if that button is visible and unseen. Each show method
 * highlights the target view, links the bubble component to the created guide, shows it and then
 * sets its flag.
 */
package com.lorranor.business.live.anchor.view.guide

import android.app.Activity
import android.view.View
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.callback.VoidCallback
import com.bridalix.android.library.kit.widget.guideview.GuideBuilder
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel
import com.lorranor.foundation.util.Panther

class LiveAnchorLotteryCouponGuider(private val businessViewModel: LiveBusinessViewModel) {

    fun showGuide() {
        // With no activity there is nothing to attach an overlay to, so nothing is shown and no
        // flag is written.
        val activity = businessViewModel.activity ?: return
        val showCouponGuide = Panther.get().readBooleanFromDatabase("live_anchor_coupon_guide", false)
        val showLotteryGuide = Panther.get().readBooleanFromDatabase("live_anchor_lottery_guide", false)
        val lotteryView = businessViewModel.binding?.idImgLottery
        val couponView = businessViewModel.binding?.idImgCoupon

        // Example: both buttons are visible and both flags are false. The coupon guide shows now
        // and the lottery guide shows once the coupon guide is dismissed.
        if (couponView?.visibility == View.VISIBLE && !showCouponGuide) {
            showCouponGuide(activity, couponView, dismissCallback = {
                if (lotteryView?.visibility == View.VISIBLE && !showLotteryGuide) {
                    showLotteryGuide(activity, lotteryView)
                }
            })
        } else if (lotteryView?.visibility == View.VISIBLE && !showLotteryGuide) {
            showLotteryGuide(activity, lotteryView)
        }
    }

    private fun showCouponGuide(context: Activity, targetView: View, dismissCallback: VoidCallback?) {
        val builder = GuideBuilder().apply {
            setTargetView(targetView)
            setAlpha(179)
            setHighTargetCorner(ScreenUtil.dp2Px(context, 4f))
            setHighTargetPadding(ScreenUtil.dp2Px(context, 4f))
            setOverlayTarget(false)
            setAutoDismiss(false)
            setOutsideTouchable(false)
        }
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() = Unit
            override fun onDismiss() {
                dismissCallback?.onResult()
            }

        })
        val guideComponent = LiveAnchorCouponGuideComponent(context)
        builder.addComponent(guideComponent)
        val guide = builder.createGuide()
        guide.setShouldCheckLocInWindow(true)
        // This must come before show, because the component's click handler dismisses only the
        // guide stored here.
        guideComponent.setGuide(guide)
        guide.show(context)
        // The flag is written as soon as show is called, not on dismiss, so the guide counts as
        // seen once it has been shown.
        Panther.get().writeInDatabase("live_anchor_coupon_guide", true)
    }

    private fun showLotteryGuide(context: Activity, targetView: View) {
        val builder = GuideBuilder().apply {
            setTargetView(targetView)
            setAlpha(179)
            setHighTargetCorner(ScreenUtil.dp2Px(context, 4f))
            setHighTargetPadding(ScreenUtil.dp2Px(context, 4f))
            setOverlayTarget(false)
            setAutoDismiss(false)
            setOutsideTouchable(false)
        }
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() = Unit
            // Nothing follows the lottery guide, so dismissal needs no action.
            override fun onDismiss() = Unit
        })
        val guideComponent = LiveAnchorLotteryGuideComponent(context)
        builder.addComponent(guideComponent)
        val guide = builder.createGuide()
        guide.setShouldCheckLocInWindow(true)
        guideComponent.setGuide(guide)
        guide.show(context)
        Panther.get().writeInDatabase("live_anchor_lottery_guide", true)
    }
}
