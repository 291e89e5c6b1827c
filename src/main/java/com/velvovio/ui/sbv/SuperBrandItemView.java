/*
 * Builds a standalone brand card. The constructor's style code picks one of four layouts,
 * initViews inflates it and looks up the child views, and setBannerData then loads the logo and
 * picture with Glide, sets the texts and recolors the backgrounds. Only styles 1 and 2 have a
 * brand name view, and only styles 2 to 4 have an image frame, so both methods check the style
 * before touching those fields. initViews runs in the constructor, so the fields are ready before
 * setBannerData.
 */
package com.velvovio.ui.sbv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.velvovio.ui.sbv.utils.DisplayUtils;

public class SuperBrandItemView extends LinearLayout {
    /**
     * imageBg stays null for style 1, and brandName stays null for styles 3 and 4.
     */
    ImageView bgImage, image, logo, imageBg;
    TextView brandName, desc;
    CardView cardView;
    private int style;

    public SuperBrandItemView(Context context, int style) {
        super(context);
        this.style = style;
        initViews();
    }

    public void initViews() {
        int layoutId = 0;
        if (style == SuperBrandItemType.TYPE_ONE) {
            layoutId = R.layout.sbv_one_view;
        } else if (style == SuperBrandItemType.TYPE_TWO) {
            layoutId = R.layout.sbv_two_view;
        } else if (style == SuperBrandItemType.TYPE_THREE) {
            layoutId = R.layout.sbv_three_view;
        } else if (style == SuperBrandItemType.TYPE_FOUR) {
            layoutId = R.layout.sbv_four_view;
        }
        View rootView = inflate(getContext(), layoutId, this);
        bgImage = rootView.findViewById(R.id.sub_bg);
        image = rootView.findViewById(R.id.sub_image);
        logo = rootView.findViewById(R.id.sub_logo);
        desc = rootView.findViewById(R.id.sub_desc);
        cardView = rootView.findViewById(R.id.sub_card_view);
        if (style == SuperBrandItemType.TYPE_ONE || style == SuperBrandItemType.TYPE_TWO) {
            brandName = rootView.findViewById(R.id.sub_brand_name);
        }
        if (style == SuperBrandItemType.TYPE_TWO || style == SuperBrandItemType.TYPE_THREE || style == SuperBrandItemType.TYPE_FOUR) {
            imageBg = rootView.findViewById(R.id.sub_image_bg);
        }
        cardView = rootView.findViewById(R.id.sub_card_view);
        // The card is made transparent and flat, so only the layout's own backgrounds show.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        cardView.setCardElevation(0);
        cardView.setMaxCardElevation(0);
    }

    public void setBannerData(IBrand brand) {
        Glide.with(this).load(brand.getBrandLogo()).into(logo);
        Glide.with(this).load(brand.getBrandImg()).into(image);
        desc.setText(brand.getBenefitMsg());
        if (style == SuperBrandItemType.TYPE_ONE || style == SuperBrandItemType.TYPE_TWO) {
            brandName.setText(brand.getBrandName());
        }
        // Invalid or missing colors leave the layout's default backgrounds untouched, because
        // isValidColor returns false instead of throwing.
        if (SBVColorUtils.isValidColor(brand.getBgBorderColor())) {
            // mutate gives this view its own drawable, so the stroke does not reach other views
            // inflated from the same resource. The logo gets a 2-pixel stroke and the image frame
            // a 1 dp one.
            GradientDrawable drawable = (GradientDrawable) logo.getBackground().mutate();
            int color = SBVColorUtils.parseColor(brand.getBgBorderColor());
            drawable.setStroke(2, color);
            if (style == SuperBrandItemType.TYPE_TWO || style == SuperBrandItemType.TYPE_THREE || style == SuperBrandItemType.TYPE_FOUR) {
                drawable = (GradientDrawable) imageBg.getBackground().mutate();
                drawable.setStroke(DisplayUtils.dp2px(getContext(), 1), color);
            }

        }
        // Both ends must be valid. The gradient runs from the low color to the high color along
        // the drawable's own orientation.
        if (SBVColorUtils.isValidColor(brand.getBgLowColor()) && SBVColorUtils.isValidColor(brand.getBgHighColor())) {
            GradientDrawable drawable = (GradientDrawable) bgImage.getBackground().mutate();
            int[] colors = {
                    SBVColorUtils.parseColor(brand.getBgLowColor()),
                    SBVColorUtils.parseColor(brand.getBgHighColor()),
            };
            drawable.setColors(colors);
        }

    }
}
