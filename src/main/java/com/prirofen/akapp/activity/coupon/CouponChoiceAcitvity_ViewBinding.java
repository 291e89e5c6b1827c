/*
 * Looks up the four views of CouponChoiceAcitvity by id in the given root, stores them in its
 * fields and clears them on unbind. Each lookup carries the field name, used to describe a view
 * that is missing or of the wrong type. unbind works once: it drops its target reference before
 * nulling the fields, and a second call throws IllegalStateException.
 */
package com.prirofen.akapp.activity.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class CouponChoiceAcitvity_ViewBinding implements Unbinder {
    private CouponChoiceAcitvity target;

    @UiThread
    public CouponChoiceAcitvity_ViewBinding(CouponChoiceAcitvity target, View source) {
        this.target = target;

        target.mHeaderBack = Utils.findRequiredViewAsType(source, R.id.header_left_back, "field 'mHeaderBack'", TextView.class);
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderTitle'", TextView.class);
        target.mHeaderRight = Utils.findRequiredViewAsType(source, R.id.header_right_text, "field 'mHeaderRight'", TextView.class);
        target.mCouponChoiceRC = Utils.findRequiredViewAsType(source, R.id.coupon_choice_rc, "field 'mCouponChoiceRC'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponChoiceAcitvity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderBack = null;
        target.mHeaderTitle = null;
        target.mHeaderRight = null;
        target.mCouponChoiceRC = null;
    }
}
