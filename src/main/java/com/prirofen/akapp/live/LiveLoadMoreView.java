/*
 * Load-more footer built from live_loadmore_view; the three id getters name its loading, failed
 * and end views for the base class. convert applies optional settings after the base class has set
 * the state: an end text, a root background colour and an end-text colour. Each of these is left
 * to the layout when unset.
 */
package com.prirofen.akapp.live;

import androidx.annotation.ColorInt;

import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.bridalix.arch.utils.StringUtils;

public class LiveLoadMoreView extends LoadMoreView {
    private String endText;
    private int rootBgColor;
    private int textColor;

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        // A null or empty end text keeps the layout's own text.
        if (!StringUtils.isEmpty(endText)) {
            holder.setText(R.id.load_more_end, endText);
        }
        // rootBgColor is passed only when set. Unset, it is 0 and the layout's own background stays.
        if (rootBgColor != 0) {
            holder.setBackgroundColor(R.id.fl_load_more_root,rootBgColor);
        }
        // As with the background, 0 means unset, so a fully transparent colour (0x00000000) cannot
        // be applied.
        if (textColor != 0) {
            holder.setTextColor(R.id.load_more_end, textColor);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_loadmore_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    public void setRootBgColor(@ColorInt int rootBgColor) {
        this.rootBgColor = rootBgColor;
    }

    /**
     * The end text's colour, a packed ARGB value; unset, the layout's own.
     */
    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }
}
