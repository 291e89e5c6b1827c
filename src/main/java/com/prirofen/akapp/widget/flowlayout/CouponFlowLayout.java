/*
 * Builds a wrapping row of coupon tags. setLabelList clears every child and then calls addLabel
 * once for each non-null CouponInfo. addLabel inflates label_item_coupon: type 10 shows only the
 * ll_doubt_root block, and every other type shows the description. Custom and discount labels are
 * plain TextViews. addCustomLabel gives its label a CustomLabelClickListener, which forwards taps
 * to mLabelClickListener. Click handlers read their listener field when tapped, so a listener set
 * after the labels are added still receives taps.
 */
package com.prirofen.akapp.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CouponInfo;
import com.prirofen.akapp.api.entity.CustomLabel;
import com.bridalix.android.library.kit.widget.FlowLayout;

import java.util.List;

/**
 * 标签布局
 */

public class CouponFlowLayout
extends FlowLayout {

    /**
     * Can be called before or after labels are added, because the click handler in addLabel reads
     * this field at tap time.
     */
    public void setCouponClickListener(CouponClickListener couponClickListener) {
        mCouponClickListener = couponClickListener;
    }

    /**
     * Package-visible; while null, taps on coupon items do nothing.
     */
    CouponClickListener mCouponClickListener;

    private Context mContext;
    private boolean isRemove;

    public CouponFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Clears every child view, including custom or discount labels added earlier; a null or empty
     * list leaves the layout empty, and null entries are skipped.
     */
    public void setLabelList(List<CouponInfo> couponInfoList) {
        removeAllViews();
        isRemove = false;
        if (couponInfoList != null && couponInfoList.size() > 0) {
            for (int i = 0; i < couponInfoList.size(); i++) {
                CouponInfo couponInfo = couponInfoList.get(i);
                if (couponInfo != null) {
                    addLabel(couponInfo);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Appends one item without clearing; for type 10 no text is set at all, and for any other type
     * the icon_text view gets getDescr().
     */
    public void addLabel(CouponInfo label) {
        if (label != null) {
            View couponItemView = View.inflate(mContext, R.layout.label_item_coupon, null);
            LinearLayout llCouponConponentRoot = couponItemView.findViewById(R.id.ll_coupon_desc);
            TextView iconText = couponItemView.findViewById(R.id.icon_text);
            LinearLayout llDoubtRoot = couponItemView.findViewById(R.id.ll_doubt_root);
            if(label.getType() == 10) {
                llCouponConponentRoot.setVisibility(View.GONE);
                llDoubtRoot.setVisibility(View.VISIBLE);

            } else{
                llCouponConponentRoot.setVisibility(View.VISIBLE);
                iconText.setText(label.getDescr());
                llDoubtRoot.setVisibility(View.GONE);

            }
            // The anonymous class captures label, so the listener receives the same CouponInfo
            // this view was built from.
            couponItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCouponClickListener != null) {
                        mCouponClickListener.flowLabel(label);
                    }
                }
            });

            addView(couponItemView);
        }
    }

    /** A fill-send label: its text; a tap goes to the label listener. */
    public void addCustomLabel(CustomLabel label) {
        CustomLabelClickListener clickListener = new CustomLabelClickListener();
        clickListener.couponFlowLayout = this;
        clickListener.customLabel = label;
        // addDiscountLabel returns the TextView it has just added, so the click listener lands on
        // that exact view.
        addDiscountLabel(label).setOnClickListener(clickListener);
    }

    /** An N-x discount label: its text. */
    public TextView addDiscountLabel(CustomLabel label) {
        // Created in code with default styling, unlike the inflated coupon items.
        TextView labelView = new TextView(mContext);
        labelView.setText(label.getDesc());
        addView(labelView);
        return labelView;
    }

   public interface CouponClickListener {

        void flowLabel(CouponInfo label);
    }

    public void setLabelClickListener(LabelClickListener clickListener) {
        mLabelClickListener = clickListener;
    }

    /**
     * Read directly by CustomLabelClickListener in this package; while null, custom label taps are
     * ignored.
     */
    LabelClickListener mLabelClickListener;

    public interface LabelClickListener {

        void labelClick(CustomLabel label);
    }
}
