/*
 * Implements a MagicIndicator tab title built from an inflated layout holding a title text and a
 * tip text. The navigator calls onSelected and onDeselected to switch the title between the
 * selected and normal colours, and onEnter and onLeave to switch it between bold and normal
 * weight. The getContent* methods report where the title text itself sits, so an indicator can
 * line up with the text rather than with the whole tab. Set both colours before the first
 * selection callback; until then they keep their default of 0.
 */
package com.prirofen.akapp.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class PageTitleView extends LinearLayout implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public TextView content;
    public TextView tipTv;

    public PageTitleView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setHorizontalGravity(0);
        // Because no parent is passed to inflate, the root layout params from the XML are not
        // applied, so the next lines set them explicitly to fill this view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_discover_top_view, null);
        content = view.findViewById(R.id.title_tv);
        tipTv = view.findViewById(R.id.tip);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(view);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        content.setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        content.setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The weight changes only when the transition is fully complete (percent exactly 1), not
        // during the swipe; onEnter below follows the same rule.
        if (leavePercent == 1f) {
            if (null != content) {
                content.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL); //设置字体
            }
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent == 1f) {
            if (null != content) {
                content.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD); //设置字体
            }
        }
    }

    /**
     * 获取水平方向内容（非indicator）的左边缘X坐标，便于跟其他indicator联动
     *
     * @return
     */
    public int getContentLeft() {
        if (content == null) {
            return 0;
        }
        // The text width is measured from its painted bounds and centred in this tab, in parent
        // coordinates. Example: left 100, width 200, text 60 gives 100 + 100 - 30 = 170. Odd
        // widths lose a pixel to integer division.
        Rect bound = new Rect();
        content.getPaint().getTextBounds(content.getText().toString(),
                0, content.getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    /**
     * 获取水平方向内容（非indicator）的上边缘Y坐标，便于跟其他indicator联动
     *
     * @return
     */
    public int getContentTop() {
        if (content == null) {
            return 0;
        }
        // The height comes from font metrics (bottom - top), not from glyph bounds, and is centred
        // in this view's own coordinates with no getTop offset, unlike the horizontal values.
        // Example: height 40 and metrics height 20 give 10 here and 30 in getContentBottom.
        Paint.FontMetrics metrics = content.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    /**
     * 获取水平方向内容（非indicator）的右边缘X坐标，便于跟其他indicator联动
     *
     * @return
     */
    public int getContentRight() {
        if (content == null) {
            return 0;
        }
        Rect bound = new Rect();
        content.getPaint().getTextBounds(content.getText().toString(),
                0, content.getText().length(), bound);
        int contentWidth = bound.width();
        // Mirrors getContentLeft: with the same numbers, 100 + 100 + 30 = 230.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    /**
     * 获取水平方向内容（非indicator）的下边缘Y坐标，便于跟其他indicator联动
     *
     * @return
     */
    public int getContentBottom() {
        if (content == null) {
            return 0;
        }
        Paint.FontMetrics metrics = content.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

}
