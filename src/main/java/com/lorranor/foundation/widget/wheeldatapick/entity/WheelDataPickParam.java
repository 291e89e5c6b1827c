/*
 * Holds the display options for the date wheel picker as public, mutable fields: which of the
 * year, hour and minute wheels show, how many rows are visible, and the text colours and sizes of
 * chosen and unchosen rows.
 */
package com.lorranor.foundation.widget.wheeldatapick.entity;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.foundation.R;

/**
 * Creating an instance calls Ctx.get().getResources() for both colour fields, so that lookup must
 * succeed whenever one is constructed.
 */
public class WheelDataPickParam {
    /**
     * 年,时,分滚轮是否可见
     */
    public boolean isYearWheelVisible = true;
    public boolean isHourWheelVisible = true;
    public boolean isMinuteWheelVisible = true;

    /**
     * 可见的item个数,默认为3
     */
    public int wheelItemVisibleCount = 3;

    /**
     * 选中项文本颜色
     */
    public int itemChosenTxtColor = Ctx.get().getResources().getColor(R.color.color_1A1A1A);

    /**
     * 未选中项文本颜色
     */
    public int itemUnChosenTxtColor = Ctx.get().getResources().getColor(R.color.color_B3B3B3);

    /**
     * 选中项文字大小
     */
    public int itemChosenTxtSize = 22;
    /**
     * 未选中项文字大小
     */
    public int itemUnChosenTxtSize = 17;
}
