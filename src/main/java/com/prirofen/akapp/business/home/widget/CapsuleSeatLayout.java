/*
 * A ConstraintLayout that inflates a capsule-seat container, shows one banner image with a
 * debounced click callback, and applies a theme background colour and image. The constructor chain
 * ends in initViews, which fills the view fields that bindBanner and setThemeSkin depend on.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.entity.CapsuleSeatBean;
import com.prirofen.akapp.view.RecyclerImageView;
import com.welrerio.common.entity.HomeTheme;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.StringUtils;

public class CapsuleSeatLayout extends ConstraintLayout {
    private Context context;
    private ConstraintLayout bannerBgLayout;
    private RecyclerImageView bannerImage;
    private RecyclerImageView superBannerImage;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public CapsuleSeatLayout(Context context) {
        this(context,null);
    }

    public CapsuleSeatLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CapsuleSeatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Inflating with attachToRoot set to true makes this view the parent, so the findViewById
     * calls below search the new children.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_capsule_seat_container, this, true);

        // Kept for the image loader calls in bindBanner and setThemeSkin.
        this.context = context;

        bannerBgLayout = findViewById(R.id.super_banner_bg);
        bannerImage = findViewById(R.id.supper_banner_image);
        superBannerImage = findViewById(R.id.super_banner);
    }

    public void bindBanner(CapsuleSeatBean capsuleSeatBean, OnItemClickListener listener) {
        MXImageLoader.with(context).load(capsuleSeatBean.getImgUrl()).into(superBannerImage);
        // Each call replaces the previous click listener on the banner image.
        superBannerImage.setOnClickListener(view -> {
            // Taps that FastClickJudge judges too close to a previous tap are ignored, and a null
            // listener turns the click into a no-op.
            if (FastClickJudge.isFastDoubleClick()) { return;}

            if (listener != null) {
                listener.onItemClick();
            }
        });
    }

    public void setThemeSkin(HomeTheme homeTheme) {
        try {
            //轮播背景色
            if (homeTheme == null || StringUtils.isEmpty(homeTheme.getSupperBannerBgColor())) {
                // A null theme or an empty colour string falls back to white. Otherwise parseColor
                // is also given white as its fallback value.
                bannerBgLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                bannerBgLayout.setBackgroundColor(ColorUtils.parseColor(homeTheme.getSupperBannerBgColor(),getResources().getColor(R.color.white)));
            }
            // When no background URL is given, nothing is loaded and any image already in
            // bannerImage stays.
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSupperBannerBg())) {
                MXImageLoader.with(context).load(homeTheme.getSupperBannerBg()).into(bannerImage);
            }
        } catch (Exception e) {
            // Any failure while theming is only printed, leaving whatever colours were set before
            // it.
            e.printStackTrace();
        }
    }
}
