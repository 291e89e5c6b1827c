/*
 * Holds one day of the school date strip: a short day-number label, a weekday label, the
 * zero-padded date, a millisecond timestamp, and chosen and has-live flags that data binding can
 * observe.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.model;

import androidx.annotation.Keep;
import androidx.databinding.ObservableBoolean;

@Keep
public class LiveLanribexSchoolDateItemEntity {

    /**
     * 富文本简版：日期，如25
     */
    public String dayOfMonth;
    /**
     * 富文本简版：星期，如二
     */
    public String dayOfWeek;
    /**
     * 格式化日期：yyyy-MM-dd
     */
    public String date;
    /**
     * 时间戳：ms
     */
    public long timeStamp;
    /**
     * 是否选中当天
     */
    public ObservableBoolean chosen = new ObservableBoolean(false);
    /**
     * 当天是否有直播
     */
    public ObservableBoolean hasLive = new ObservableBoolean(false);
    /**
     * 是否是今天
     */
    public boolean today;

}
