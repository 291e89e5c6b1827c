package com.prirofen.akapp.activity.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

/**
 * Binds the header and list views of CouponChoiceAcitvity by id. Each quoted name must match a
 * field of that activity.
 */
public class CouponChoiceAcitvity_ViewBinding implements Unbinder {
    private CouponChoiceAcitvity target;

    @UiThread
    public CouponChoiceAcitvity_ViewBinding(CouponChoiceAcitvity target, View source) {
        this.target = target;

        target.mHeaderBack = Utils.d(source, R.id.header_left_back, "field 'mHeaderBack'", TextView.class);
        target.mHeaderTitle = Utils.d(source, R.id.header_center_title, "field 'mHeaderTitle'", TextView.class);
        target.mHeaderRight = Utils.d(source, R.id.header_right_text, "field 'mHeaderRight'", TextView.class);
        target.mCouponChoiceRC = Utils.d(source, R.id.coupon_choice_rc, "field 'mCouponChoiceRC'", RecyclerView.class);
    }
}
