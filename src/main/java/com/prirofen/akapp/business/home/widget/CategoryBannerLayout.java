/*
 * A FrameLayout that wraps an image banner over a themed background. initViews inflates the
 * container and sizes the banner from the screen width. setBannerData hands the URLs and click
 * callbacks to the inner BannerLayout. setThemeSkin colours the root and may load a background
 * image. stopAutoPlay forwards to the banner when one was found.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.BannerImageLoader;
import com.prirofen.akapp.view.RecyclerImageView;
import com.prirofen.akapp.widget.BannerLayout;
import com.welrerio.common.entity.HomeTheme;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class CategoryBannerLayout extends FrameLayout {
    private Context context;
    private ConstraintLayout rootLayout;
    private RecyclerImageView bgImage;
    private BannerLayout bannerLayout;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemChildClick(int position, View view);
    }

    public CategoryBannerLayout(@NonNull Context context) {
        this(context,null);
    }

    public CategoryBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CategoryBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stored before initViews, and used by the image loader in setThemeSkin.
        this.context = context;

        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_category_banner_container, this, true);

        rootLayout = findViewById(R.id.cl_category_banner_root);
        bgImage = findViewById(R.id.category_bg_image);
        bannerLayout = findViewById(R.id.banner);

        // The height is computed once here from the full screen width, not from the space this
        // view is later given.
        int width = DisplayUtils.getScreenWidth(AppContext.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The banner keeps a 400:128 width-to-height ratio. For a 1080 px screen, 1080 * 128 =
        // 138240, and dividing by 400.0 gives 345.6, which is cast down to 345 px.
        layoutParams.height = (int) (width * 128 / 400.0);
        // These params replace whatever the layout file set, with the width matching the parent.
        bannerLayout.setLayoutParams(layoutParams);
    }

    /**
     * 分类轮播banner
     */
    public void setBannerData(List<String> bannerUrls, OnItemClickListener listener) {
        // A new BannerImageLoader is installed on every call, before the URLs are set.
        bannerLayout.setImageLoader(new BannerImageLoader());

        //设置图片资源:url或本地资源
        bannerLayout.setViewUrls(bannerUrls);
        // Each call replaces the banner's item listener.
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Whole-item clicks skip the FastClickJudge check that child clicks get below. A
                // null listener ignores both kinds of click.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }

            @Override
            public void onItemChildClick(int position, View view) {
                if (FastClickJudge.isFastDoubleClick()) { return;}

                if (listener != null) {
                    listener.onItemChildClick(position, view);
                }
            }
        });
    }

    public void stopAutoPlay() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
    }

    public void setThemeSkin(HomeTheme homeTheme) {
        try {
            //轮播背景色
            if (homeTheme == null || StringUtils.isEmpty(homeTheme.getResourceBannerBgColor())) {
                // No theme or no colour gives white. A colour that parseColor cannot read also
                // resolves to white, its default.
                rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                rootLayout.setBackgroundColor(ColorUtils.parseColor(homeTheme.getResourceBannerBgColor(),getResources().getColor(R.color.white)));
            }
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getResourceBannerBg())) {
                // The image loads only when a URL is present; otherwise the previous background
                // image is kept.
                MXImageLoader.with(context).load(homeTheme.getResourceBannerBg()).into(bgImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
