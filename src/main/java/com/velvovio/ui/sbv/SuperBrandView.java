/*
 * Shows a set of brands either as a row of items or as an auto-playing banner with a strip of
 * indicator bars, and reports selections and clicks to an OnSuperBrandListener. bind picks the
 * mode and builds the children, and only then stores the style and list. The banner callbacks read
 * that stored list to map positions back to brands. The setters return the view for chaining, and
 * stopBanner halts the auto loop.
 */
package com.velvovio.ui.sbv;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velvovio.ui.sbv.utils.DisplayUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级品牌框UI，根据IBrand.isAlgorithm()控制使用算法UI还是普通UI
 */
public class SuperBrandView extends RelativeLayout {
    private ImageView styleImage, frameImage;
    /**
     * Only one mode is visible at a time: list mode hides the banner and indicators, and banner
     * mode hides the list.
     */
    private LinearLayout listContainer, indicatorContainer;
    private Banner banner;
    //图片样式列表的样式
    @SuperBrandStyle
    private int style;
    private List<IBrand> brands;
    /**
     * May be null; every callback checks it first.
     */
    private OnSuperBrandListener listener;

    /**
     * Banner监听
     */
    private final OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Log.d("SuperBrandView", "onPageSelected, position:" + position);

            // 重置小白点样式
            for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                // The indicator whose index equals the selected position turns opaque white, and
                // the rest go back to the semi-transparent white they were created with.
                indicatorContainer.getChildAt(i).setBackgroundColor(Color.parseColor(i == position ? "#ffffff" : "#7dffffff"));
            }

            if (listener != null) {
                // A position past the end of the list yields a null brand rather than an
                // exception, which matches the @Nullable parameter.
                IBrand brand = position < brands.size() ? brands.get(position) : null;
                listener.onBrandSelected(SuperBrandView.this, position, brand);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    private final OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(Object data, int position) {
            // Clicks past the end of the list are dropped without notice.
            if (position < brands.size()) {
                IBrand brandBean = brands.get(position);
                if (listener != null) {
                    listener.onBrandClick(SuperBrandView.this, position, brandBean);
                }
            }
        }
    };

    public SuperBrandView(Context context) {
        this(context, null);
    }

    public SuperBrandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperBrandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 2 dp at density
        // 1.75 is 3.5, which becomes 4.
        return (int) (dp * scale + 0.5f);
    }

    private void showBanner(List<IBrand> brands) {
        listContainer.setVisibility(GONE);
        banner.setVisibility(VISIBLE);
        indicatorContainer.setVisibility(VISIBLE);
        // A null list leaves the banner visible but does not touch its adapter or the existing
        // indicators.
        if (brands == null) {
            return;
        }
        List<Object> data = new ArrayList<>();
        // 清空小白点
        indicatorContainer.removeAllViews();
        for (IBrand brand : brands) {
            if (!brand.isAlgorithm()) {
                data.add(brand.getImage());
            } else {
                SuperBrandItemView superBrandItemView = new SuperBrandItemView(getContext(), SuperBrandItemType.TYPE_ONE);
                superBrandItemView.setBannerData(brand);
                data.add(superBrandItemView);
            }

            // 添加小白点
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(12), dpToPx(2));
            // Each indicator is a 12 by 2 dp bar with a 6 dp start margin. There is one per brand,
            // in page order.
            params.setMarginStart(dpToPx(6));
            View indicator = new View(getContext());
            indicator.setBackgroundColor(Color.parseColor("#7Dffffff"));
            indicator.setLayoutParams(params);
            indicatorContainer.addView(indicator);
        }

        // The adapter receives the brand list itself and chooses each page's layout from
        // isAlgorithm.
        banner.setAdapter(new MultipleTypesAdapter(getContext(), brands));
        banner.isAutoLoop(true);
        // Pages advance every 2000 ms while auto loop is on.
        banner.setLoopTime(2000);
        banner.setCurrentItem(1);
        banner.setOnBannerListener(bannerListener);
        banner.addOnPageChangeListener(pageChangeListener);
        banner.start();
    }

    private void showList(List<IBrand> brands) {
        listContainer.setVisibility(VISIBLE);
        banner.setVisibility(GONE);
        indicatorContainer.setVisibility(GONE);
        // Old children are removed so that repeated binds do not add to the previous row.
        listContainer.removeAllViews();
        for (int i = 0; i < brands.size(); i++) {
            IBrand brand = brands.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Weight 1 splits the container's space evenly among the brands, and each child also
            // gets a 7 dp left margin.
            layoutParams.weight = 1;
            layoutParams.leftMargin = DisplayUtils.dp2px(getContext(), 7);
            if (!brand.isAlgorithm()) {
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(layoutParams);
                // The index is copied into a local so the click lambda captures this iteration's
                // value.
                int index = i;
                imageView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onBrandClick(this, index, brand);
                    }
                });
                Glide.with(this).load(brand.getImage()).into(imageView);
                listContainer.addView(imageView);
            } else {
                // The list size is passed as the item style, so the layout follows the brand
                // count: two brands use TYPE_TWO and three use TYPE_THREE.
                SuperBrandItemView superBrandItemView = new SuperBrandItemView(getContext(), brands.size());
                superBrandItemView.setBannerData(brand);
                superBrandItemView.setLayoutParams(layoutParams);
                int index = i;
                superBrandItemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onBrandClick(this, index, brand);
                    }
                });
                listContainer.addView(superBrandItemView);
            }
        }
    }

    private void initViews(Context context) {
        // Inflates the container layout into this view and keeps references to its children. The
        // other methods rely on these lookups having run in the constructor.
        View rootView = inflate(context, R.layout.sbv_view, this);
        styleImage = rootView.findViewById(R.id.iv_style);
        frameImage = rootView.findViewById(R.id.iv_frame);
        listContainer = rootView.findViewById(R.id.llContainer);
        indicatorContainer = rootView.findViewById(R.id.llIndicator);
        banner = rootView.findViewById(R.id.banner);
    }

    public int getStyle() {
        return style;
    }

    public SuperBrandView setBgColor(@ColorInt int bgColor) {
        setBackgroundColor(bgColor);
        return this;
    }

    public SuperBrandView setStyleImage(String styleImage) {
        // An empty or null URL is ignored, and the current image stays.
        if (TextUtils.isEmpty(styleImage)) {
            return this;
        }
        Glide.with(getContext()).load(styleImage).into(this.styleImage);
        return this;
    }

    /**
     * For an unsupported style, the error is logged and the previous style, brands and children
     * are kept.
     */
    public SuperBrandView bind(@SuperBrandStyle int style, List<IBrand> brandBeanList) {
        switch (style) {
            case SuperBrandStyle.STYLE_TWO:
                showBanner(brandBeanList);
                break;
            case SuperBrandStyle.STYLE_ONE:
                showList(brandBeanList);
                break;
            default:
                Log.e("SuperBrandView", "bind failed! style " + style + " don't support");
                return this;
        }
        // The style and list are stored after the views are built. The banner and click callbacks
        // read brands to map positions back.
        this.style = style;
        this.brands = brandBeanList;
        return this;
    }

    public SuperBrandView setFrameImage(String frameImage) {
        if (TextUtils.isEmpty(frameImage)) {
            return this;
        }
        Glide.with(getContext()).load(frameImage).into(this.frameImage);
        return this;
    }

    public SuperBrandView setOnBrandListener(OnSuperBrandListener listener) {
        this.listener = listener;
        return this;
    }

    public void stopBanner() {
        if (banner != null) {
            banner.stop();
        }
    }
}
