/*
 * Fills the activity's six view fields from the given root view, by id and type, and nulls them
 * again on unbind. Every lookup is required, so a layout missing any of these ids, or holding a
 * view of another type, fails in the constructor before the activity uses the fields.
 */
package com.prirofen.akapp.activity.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.tablayout.TabLayout;

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
        this.target = target;

        target.mCouponMyLayout = Utils.findRequiredViewAsType(source, R.id.coupon_my_layout, "field 'mCouponMyLayout'", LinearLayout.class);
        target.mHeaderBack = Utils.findRequiredViewAsType(source, R.id.header_left_back, "field 'mHeaderBack'", TextView.class);
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderTitle'", TextView.class);
        // The activity later hands this view to every CouponFragment as the rule link. Clearing
        // the field on unbind does not reach the references those fragments hold.
        target.mHeaderRight = Utils.findRequiredViewAsType(source, R.id.header_right_text, "field 'mHeaderRight'", TextView.class);
        target.mCouponTablayout = Utils.findRequiredViewAsType(source, R.id.coupon_tabLayout, "field 'mCouponTablayout'", TabLayout.class);
        target.mCouponViewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'mCouponViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCouponActivity target = this.target;
        // Unbind works only once: the target reference is cleared first, so a second call throws
        // instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCouponMyLayout = null;
        target.mHeaderBack = null;
        target.mHeaderTitle = null;
        target.mHeaderRight = null;
        target.mCouponTablayout = null;
        target.mCouponViewPager = null;
    }
}
