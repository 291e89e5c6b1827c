package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The coupon marks of a live row: "领券" when the live has coupons to take, and the reward mark
 * when it returns rewards on full purchases. With neither, nothing shows.
 */
public class CouponView extends LinearLayout {

    private final TextView couponNotice;
    private final TextView rewardTag;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        couponNotice = new TextView(context);
        couponNotice.setText("领券");
        rewardTag = new TextView(context);
        rewardTag.setText("满返");
        addView(couponNotice);
        addView(rewardTag);
        setCouponNotice(false);
        setLanriBexRewardTag(false);
    }

    public void setCouponNotice(boolean show) {
        couponNotice.setVisibility(show ? VISIBLE : GONE);
        updateVisibility();
    }

    public void setLanriBexRewardTag(boolean show) {
        rewardTag.setVisibility(show ? VISIBLE : GONE);
        updateVisibility();
    }

    private void updateVisibility() {
        setVisibility(couponNotice.getVisibility() == View.VISIBLE || rewardTag.getVisibility() == View.VISIBLE ? VISIBLE : GONE);
    }
}
