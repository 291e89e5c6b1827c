/*
 * Renders one category tab. bindData fills the title and subtitle, stores the bean as the view's
 * tag, and shows either a front image or the text block. updateSelectedState reads that tag back,
 * so it only restyles a tab that was bound first. It sets colours and subtitle and indicator
 * visibility from the selected flag and the "collapsed" state, adjusts top margins, and finally
 * lets a front image override the text again. reportTab is separate and forwards the tab to
 * HomeReportHelper.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.prirofen.akapp.business.home.helper.HomeReportHelper;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StringUtils;

/**
 * 类说明：分类 tab 视图
 */

public class DynamicTabView extends LinearLayout {

    private TextView titleView;
    private TextView descView;
    private ImageView imageView;

    private FrameLayout titleContainer;
    private FrameLayout subTitleRoot;

    /**
     * Shown under a selected tab only in the "collapsed" state.
     */
    private FrameLayout indicatorLayout;
    private View rightDivider;


    public DynamicTabView(Context context) {
        this(context, null);
    }

    public DynamicTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_category_tab_view, this, true);

        titleView = findViewById(R.id.tabTitle);
        descView = findViewById(R.id.tabDesc);
        imageView = findViewById(R.id.tabImage);

        titleContainer = findViewById(R.id.titleContainer);
        subTitleRoot = findViewById(R.id.fl_sub_title_root);

        indicatorLayout = findViewById(R.id.fl_indicator_layout);

        rightDivider = findViewById(R.id.view_right_divider);
    }


    /**
     * Runs last in updateSelectedState, so a tab with a front image shows only the image whatever
     * the selected branch made visible, while the indicator stays as that branch set it. It does
     * nothing for a null bean or an empty image URL.
     */
    private void setTabImageIfExist(DynamicTabBean tabBean) {
        if (tabBean != null && !StringUtils.isEmpty(tabBean.getCategoryFrontImg())) {
            imageView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            subTitleRoot.setVisibility(View.GONE);
            MXImageLoader.with(getContext()).load(tabBean.getCategoryFrontImg()).into(imageView);
        }
    }

    /**
     * 改变title文字margin top
     */
    private void setTitleParams(String stateStr) {
        // Both casts require the title container and the divider to sit directly in a
        // ConstraintLayout; otherwise a ClassCastException is thrown.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleContainer.getLayoutParams();
        ConstraintLayout.LayoutParams dividerLayoutParams = (ConstraintLayout.LayoutParams) rightDivider.getLayoutParams();
        // Only the exact string "collapsed" gives 15dp. Any other value, including null, gives
        // 7dp, and the divider always gets the same margin as the title.
        if ("collapsed".equals(stateStr)) {
            layoutParams.topMargin = SizeUtils.dp2px(15f);
            dividerLayoutParams.topMargin = SizeUtils.dp2px(15f);
        } else {
            layoutParams.topMargin = SizeUtils.dp2px(7f);
            dividerLayoutParams.topMargin = SizeUtils.dp2px(7f);
        }
        titleContainer.setLayoutParams(layoutParams);
        rightDivider.setLayoutParams(dividerLayoutParams);
    }

    /**
     * Null tabs are skipped, and any exception from reporting is logged instead of thrown, so
     * reporting cannot break the caller.
     */
    public void reportTab(DynamicTabBean mTabData, int position) {
        try {
            if (mTabData != null) {
                HomeReportHelper.reportDynamicTab(getContext(), mTabData, position);
            }
        } catch (Exception e) {
            AKLog.e("DynamicTabView", e);
        }
    }

    /**
     * The bean is read without a null check. Text is set even when the image is shown, so a later
     * switch back to text has content. The tag set here is what updateSelectedState depends on.
     */
    public void bindData(DynamicTabBean dynamicTabBean, int tabPosition) {
        if (!StringUtils.isEmpty(dynamicTabBean.getCategoryFrontImg())) {
            imageView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            subTitleRoot.setVisibility(View.GONE);
            MXImageLoader.with(getContext()).load(dynamicTabBean.getCategoryFrontImg()).into(imageView);
        } else {
            titleView.setVisibility(View.VISIBLE);
            subTitleRoot.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
        titleView.setText(dynamicTabBean.getCategoryFrontName());
        descView.setText(dynamicTabBean.getSubTitle());
        setTag(dynamicTabBean);
    }

    public void updateSelectedState(boolean selected, int position, String stateStr) {
        // Every call starts from text mode; setTabImageIfExist restores the image at the end.
        titleView.setVisibility(View.VISIBLE);
        subTitleRoot.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        // Without a bound DynamicTabBean tag, only the reset above takes effect.
        if (getTag() != null && getTag() instanceof DynamicTabBean) {
            DynamicTabBean dynamicTabBean = (DynamicTabBean) getTag();
            if (selected) {
                titleView.setTextColor(Color.parseColor("#FF3037"));
                descView.setTextColor(Color.parseColor("#FFFFFF"));
                // The selected background is applied only when there is a subtitle; otherwise the
                // description background is left as it was.
                if (dynamicTabBean != null & !StringUtils.isEmpty(dynamicTabBean.getSubTitle())) {
                    descView.setBackgroundResource(R.drawable.dynamic_tab_desc_selected_bg);
                }
                if ("collapsed".equals(stateStr)) {
                    indicatorLayout.setVisibility(VISIBLE);
                    subTitleRoot.setVisibility(GONE);
                } else {
                    indicatorLayout.setVisibility(GONE);
                }
            } else {
                titleView.setTextColor(Color.parseColor("#333333"));
                descView.setTextColor(Color.parseColor("#666666"));
                descView.setBackgroundResource(0);
                if ("collapsed".equals(stateStr)) {
                    // 隐藏
                    subTitleRoot.setVisibility(GONE);
                    // INVISIBLE, unlike GONE, keeps the indicator's space, so unselected collapsed
                    // tabs reserve the same room as the selected one.
                    indicatorLayout.setVisibility(View.INVISIBLE);
                } else {
                    subTitleRoot.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(GONE);
                }
            }
            rightDivider.setVisibility(dynamicTabBean.isLast ? View.GONE : View.VISIBLE);
            setTitleParams(stateStr);
            setTabImageIfExist(dynamicTabBean);
        }
    }
}
