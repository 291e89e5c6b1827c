/*
 * Connects the screening fragment to its layout by looking up each view by id in the source view
 * and assigning it to the matching field of target. Six views also get click listeners that
 * forward to target.onClick. Lookups use Butter Knife's required-view helpers, which throw with
 * the quoted field description if an id is missing or has the wrong type, so every bound id must
 * exist in the inflated layout. All binding happens in the constructor; unbind has an empty body,
 * so fields and listeners stay set after it is called.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.flowlayout.ScreeningFlowLayout;

public class BrandScreeningFragment_ViewBinding implements Unbinder {
    private View categoryView;
    private View brandView;
    private View onlySeeProductChooseView;
    private View resetView;
    private View confirmView;
    private View onlySeeView;

    /**
     * Marked to run on the UI thread; each clickable view is found once, cast to its field type,
     * stored, and then given its listener.
     */
    @UiThread
    public BrandScreeningFragment_ViewBinding(final BrandScreeningFragment target, View source) {

        target.mPriceRegion = Utils.findRequiredViewAsType(source, R.id.brand_screening_price_region, "field 'mPriceRegion'", TextView.class);
        target.mLowerPriceLayout = Utils.findRequiredViewAsType(source, R.id.brand_screening_lower_price_layout, "field 'mLowerPriceLayout'", LinearLayout.class);
        target.mLowerPrice = Utils.findRequiredViewAsType(source, R.id.brand_screening_lower_price, "field 'mLowerPrice'", EditText.class);
        target.mHighPriceLayout = Utils.findRequiredViewAsType(source, R.id.brand_screening_highest_price_layout, "field 'mHighPriceLayout'", LinearLayout.class);
        target.mHighestPrice = Utils.findRequiredViewAsType(source, R.id.brand_screening_highest_price, "field 'mHighestPrice'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.brand_screening_category, "field 'mCategory' and method 'onClick'");

        target.mCategory = Utils.castView(view, R.id.brand_screening_category, "field 'mCategory'", TextView.class);

        categoryView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // calling doClick, which hands the view to target.onClick so the fragment can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCategoryArrow = Utils.findRequiredViewAsType(source, R.id.brand_screening_category_arrow, "field 'mCategoryArrow'", ImageView.class);
        target.mCategoryTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.brand_screening_category_tfl, "field 'mCategoryTagFlowLayout'", ScreeningFlowLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.brand_screening_brand, "field 'mBrand' and method 'onClick'");

        target.mBrand = Utils.castView(view1, R.id.brand_screening_brand, "field 'mBrand'", TextView.class);

        brandView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBrandArrow = Utils.findRequiredViewAsType(source, R.id.brand_screening_brand_arrow, "field 'mBrandArrow'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.only_see_product_choose, "field 'mOnlySeeProductChoose' and method 'onClick'");

        target.mOnlySeeProductChoose = Utils.castView(view2, R.id.only_see_product_choose, "field 'mOnlySeeProductChoose'", ImageView.class);

        onlySeeProductChooseView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBrandTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.brand_screening_brand_tfl, "field 'mBrandTagFlowLayout'", ScreeningFlowLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.brand_screening_reset, "field 'mReset' and method 'onClick'");

        target.mReset = Utils.castView(view3, R.id.brand_screening_reset, "field 'mReset'", TextView.class);

        resetView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.brand_screening_confirm, "field 'mConfirm' and method 'onClick'");

        target.mConfirm = Utils.castView(view4, R.id.brand_screening_confirm, "field 'mConfirm'", TextView.class);

        confirmView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The only-see row has no field in the fragment; it is looked up only to attach the
        // listener, and it shares the toggle case with only_see_product_choose.
        onlySeeView = Utils.findRequiredView(source, R.id.brand_screening_only_see, "method 'onClick'");

        onlySeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

    }
}
