/*
 * Shows a date-time picker of five wheel views (year, month, day, hour and minute), inflated from
 * a data-bound layout, each backed by a list of labels and a CalendarTextAdapter. Construction
 * reads the XML attributes, builds the layout, fills every wheel from the current time and then
 * attaches listeners, in that order because each step uses state set by the one before. The
 * nowXxxId fields hold the committed selection as list indices. Each wheel's scroll-finished
 * listener sends its new index to checkChosenTimeValidAndAdjust, which either commits all five
 * indices or snaps every wheel back to the starting time. showTime sets the wheels from outside,
 * and getChosenTimeInMilli turns the committed indices back into epoch milliseconds.
 */
package com.lorranor.foundation.widget.wheeldatapick;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bridalix.android.library.kit.widget.wheel.OnWheelScrollListener;
import com.bridalix.android.library.kit.widget.wheel.WheelView;
import com.lorranor.foundation.R;
import com.lorranor.foundation.databinding.LayoutWidgetWheelDataPickBinding;
import com.lorranor.foundation.util.DateUtils;
import com.lorranor.foundation.widget.wheeldatapick.adapter.CalendarTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用日期选择view
 */
public class WheelDatePickView extends ConstraintLayout {

    // 年列表数据
    private ArrayList<String> array_year = new ArrayList<String>();

    // 月列表数据
    private ArrayList<String> array_month = new ArrayList<String>();
    // 日的列表数据应该区分闰年和平年，放到initDay内处理，后面有闰年平年的变更也应该动态切换列表
    private ArrayList<String> array_day = new ArrayList<String>();


    // 小时列表数据
    private ArrayList<String> array_hour = new ArrayList<String>();
    // 分钟列表数据
    private ArrayList<String> array_minute = new ArrayList<String>();
    // 当前值
    private Calendar nowCalendar;

    /**
     * Each wheel has one adapter, replaced by a fresh instance whenever its init method rebuilds
     * the list, so listeners always read labels through the current one.
     */
    private CalendarTextAdapter mYearAdapter;
    private CalendarTextAdapter mMonthAdapter;
    private CalendarTextAdapter mDayAdapter;

    private CalendarTextAdapter mHourAdapter;
    private CalendarTextAdapter mMinuteAdapter;

    // 年初始值
    private int nowYearId = 0;
    // 月初始值
    private int nowMonthId = 0;
    // 日初始值
    private int nowDayId = 0;

    /**
     * The hour and minute indices equal the values themselves (0–23 and 0–59) because those lists
     * start at zero. The year index is the year minus 1970, and the month and day indices are one
     * less than the calendar value.
     */
    private int nowHourId = 0;
    private int nowMinuteId = 0;

    private Context mContext;
    private LayoutWidgetWheelDataPickBinding binding;

    /**
     * These are set only by initAttr; when no attributes are given they stay false, so
     * setWheelVisible hides the year, hour and minute wheels.
     */
    private boolean isYearWheelVisible;
    private boolean isHourWheelVisible;
    private boolean isMinuteWheelVisible;

    /**
     * These stay zero when there are no attributes. The sizes go straight to TextView.setTextSize,
     * which treats them as scaled pixels.
     */
    private int wheelItemVisibleCount;
    private int itemChosenTxtColor;
    private int itemUnChosenTxtColor;
    private int itemChosenTxtSize;
    private int itemUnChosenTxtSize;
    /**
     * When true, any choice earlier than nowCalendar snaps all the wheels back to it, whatever
     * availableDayScopeBefore says.
     */
    private boolean autoBackCurrentWhenChooseOldTime;
    // 最多选择过去n天内的时间（默认不限制）
    private int availableDayScopeBefore;
    // 最多选择未来n天内的时间（默认不限制）
    private int availableDayScopeAfter;

    public WheelDatePickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: setWheelVisible in initView reads the flags from initAttr, initData needs
     * binding, and initListener uses the adapters that initData builds.
     */
    public WheelDatePickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        initAttr(context, attrs, defStyleAttr);
        initView(context);
        initData();
        initListener();
    }

    private void initView(Context context) {
        if (context == null) {
            return;
        }
        // The layout is inflated without a parent, then added with explicit params so the picker
        // fills the width and wraps its height.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_widget_wheel_data_pick, null);
        this.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        binding = DataBindingUtil.bind(rootView);

        setWheelVisible();
    }

    private void setWheelVisible() {
        binding.wvYear.setVisibility(isYearWheelVisible ? VISIBLE : GONE);
        binding.wvHour.setVisibility(isHourWheelVisible ? VISIBLE : GONE);
        binding.wvMinute.setVisibility(isMinuteWheelVisible ? VISIBLE : GONE);
    }

    private void initAttr(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        // Each attribute that is absent takes its default: wheels visible, three visible items, no
        // day limits (0), colours from resources, and text sizes of 22 and 17.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelDatePickView, defStyleAttr, 0);
        if (typedArray == null) {
            return;
        }
        isYearWheelVisible = typedArray.getBoolean(R.styleable.WheelDatePickView_yearVisible, true);
        isHourWheelVisible = typedArray.getBoolean(R.styleable.WheelDatePickView_hourVisible, true);
        isMinuteWheelVisible = typedArray.getBoolean(R.styleable.WheelDatePickView_minuteVisible, true);

        wheelItemVisibleCount = typedArray.getInt(R.styleable.WheelDatePickView_wheelItemVisibleCount, 3);
        autoBackCurrentWhenChooseOldTime = typedArray.getBoolean(R.styleable.WheelDatePickView_autoBackCurrentWhenChooseOldTime, false);

        availableDayScopeBefore = typedArray.getInt(R.styleable.WheelDatePickView_availableDayScopeBefore, 0);
        availableDayScopeAfter = typedArray.getInt(R.styleable.WheelDatePickView_availableDayScopeAfter, 0);

        itemChosenTxtColor = typedArray.getColor(R.styleable.WheelDatePickView_itemChosenTxtColor,
                context.getResources().getColor(R.color.color_1A1A1A));
        itemUnChosenTxtColor = typedArray.getColor(R.styleable.WheelDatePickView_itemUnChosenTxtColor,
                context.getResources().getColor(R.color.color_B3B3B3));
        itemChosenTxtSize = typedArray.getInt(R.styleable.WheelDatePickView_itemChosenTxtSize, 22);
        itemUnChosenTxtSize = typedArray.getInt(R.styleable.WheelDatePickView_itemUnChosenTxtSize, 17);
        typedArray.recycle();
    }

    private void initData() {
        // This instant is captured once. It gives the initial selection and stays the fixed
        // reference for the past and future checks; nothing refreshes it later.
        nowCalendar = Calendar.getInstance();
        initYear();
        initMonth();
        initDay();
        initHour();
        initMinute();
    }

    private void initYear() {
        // If the current year lies outside 1970–2100, no index matches and nowYearId keeps its
        // earlier value, which is 0 at first.
        int currentYear = nowCalendar.get(Calendar.YEAR);
        array_year.clear();
        for (int i = 1970; i <= 2100; i++) {
            // Year labels get no padding, e.g. 2024 followed by the year unit string.
            array_year.add(i + mContext.getString(R.string.fdt_year_unit));
            if (currentYear == i) {
                nowYearId = array_year.size() - 1;
            }
        }
        mYearAdapter = new CalendarTextAdapter(
                mContext, array_year, nowYearId, itemChosenTxtSize, itemUnChosenTxtSize);
        binding.wvYear.setVisibleItems(wheelItemVisibleCount);
        binding.wvYear.setViewAdapter(mYearAdapter);
        binding.wvYear.setCurrentItem(nowYearId, true);
        // The styling is posted, so it runs on a later main-thread turn, after the adapter and the
        // current item have been set.
        binding.wvYear.post(() -> setTextViewStyle(array_year.get(nowYearId), mYearAdapter));
    }

    private void initMonth() {
        // Calendar.MONTH is zero-based, so 1 is added to get the label value; March gives 3 and
        // sits at index 2.
        int currentMonth = nowCalendar.get(Calendar.MONTH) + 1;
        array_month.clear();
        for (int i = 1; i <= 12; i++) {
            array_month.add(formatContent(i, mContext.getString(R.string.fdt_month_unit)));
            if (currentMonth == i) {
                nowMonthId = array_month.size() - 1;
            }
        }
        mMonthAdapter = new CalendarTextAdapter(
                mContext, array_month, nowMonthId, itemChosenTxtSize, itemUnChosenTxtSize);
        binding.wvMonth.setVisibleItems(wheelItemVisibleCount);
        binding.wvMonth.setViewAdapter(mMonthAdapter);
        binding.wvMonth.setCurrentItem(nowMonthId, true);
        binding.wvMonth.post(() -> setTextViewStyle(array_month.get(nowMonthId), mMonthAdapter));
    }

    private void initDay() {
        // maxDay is the day of the month to select, not a month length.
        int maxDay = nowCalendar.get(Calendar.DATE);
        int month = nowCalendar.get(Calendar.MONTH) + 1;
        int year = nowCalendar.get(Calendar.YEAR);
        initDay(maxDay, month, DateUtils.isLeapYear(year));
    }

    /**
     * Rebuilds the day list for the given month and selects day maxDay (1-based). An input with
     * maxDay ≤ 0 or a month outside 1–12 returns at once and leaves the old list and adapter in
     * place.
     */
    private void initDay(int maxDay, int month, boolean isLeapYear) {
        if (maxDay <= 0 || month <= 0 || month > 12) {
            return;
        }
        array_day.clear();
        // 必须要明确日所在的年月才能设置日的期望范围
        int dayRealCount = 31;
        // February has 29 days in a leap year and 28 otherwise; April, June, September and
        // November have 30; every other month has 31.
        if (month == 2) {
            dayRealCount = isLeapYear ? 29 : 28;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            dayRealCount = 30;
        }

        for (int i = 1; i <= dayRealCount; i++) {
            array_day.add(formatContent(i, mContext.getString(R.string.fdt_day_unit)));
            if (i == maxDay) {
                nowDayId = array_day.size() - 1;
            }
        }
        mDayAdapter = new CalendarTextAdapter(
                mContext, array_day, nowDayId, itemChosenTxtSize, itemUnChosenTxtSize);
        binding.wvDay.setVisibleItems(wheelItemVisibleCount);
        binding.wvDay.setViewAdapter(mDayAdapter);
        binding.wvDay.setCurrentItem(nowDayId, true);
        binding.wvDay.post(() -> setTextViewStyle(array_day.get(nowDayId), mDayAdapter));
    }

    private void initHour() {
        // Hour and minute read a fresh Calendar rather than nowCalendar, so they can differ from
        // it by the time that has passed since initData began.
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        array_hour.clear();
        for (int i = 0; i <= 23; i++) {
            array_hour.add(formatContent(i, mContext.getString(R.string.fdt_hour_unit)));
            if (nowHour == i) {
                nowHourId = array_hour.size() - 1;
            }
        }
        mHourAdapter = new CalendarTextAdapter(
                mContext, array_hour, nowHourId, itemChosenTxtSize, itemUnChosenTxtSize);
        binding.wvHour.setVisibleItems(wheelItemVisibleCount);
        binding.wvHour.setViewAdapter(mHourAdapter);
        binding.wvHour.setCurrentItem(nowHourId, true);
        binding.wvHour.post(() -> setTextViewStyle(array_hour.get(nowHourId), mHourAdapter));
    }

    private void initMinute() {
        int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);
        array_minute.clear();
        for (int i = 0; i <= 59; i++) {
            array_minute.add(formatContent(i, mContext.getString(R.string.fdt_minute_unit)));
            if (nowMinute == i) {
                nowMinuteId = array_minute.size() - 1;
            }
        }
        mMinuteAdapter = new CalendarTextAdapter(
                mContext, array_minute, nowMinuteId, itemChosenTxtSize, itemUnChosenTxtSize);
        binding.wvMinute.setVisibleItems(wheelItemVisibleCount);
        binding.wvMinute.setViewAdapter(mMinuteAdapter);
        binding.wvMinute.setCurrentItem(nowMinuteId, true);
        binding.wvMinute.post(() -> setTextViewStyle(array_minute.get(nowMinuteId), mMinuteAdapter));
    }

    @NonNull
    private String formatContent(int value, String unit) {
        // The value is zero-padded to two digits before the unit: 5 becomes "05" and 12 stays
        // "12".
        return String.format(Locale.getDefault(), "%02d%s", value, unit);
    }

    private void initListener() {
        // The changing listener restyles labels continuously while the wheel moves. The
        // scrolling-finished listener then validates and commits the new index.
        binding.wvYear.addChangingListener((wheel, oldValue, newValue) ->
                setTextViewStyle((String) mYearAdapter.getItemText(wheel.getCurrentItem()), mYearAdapter));
        binding.wvYear.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // If the index did not change, there is nothing to rebuild or recheck.
                if (wheel.getCurrentItem() == nowYearId) {
                    return;
                }
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mYearAdapter);

                // 重新设置日时，先判断闰年和平年，若二月份特殊日取值有变化，则需要重建日数据并自动回显
                if (DateUtils.isLeapYear(wheel.getCurrentItem() + 1970)) {
                    if (nowMonthId == 1 && array_day.size() == 28) {
                        initDay(nowDayId + 1, nowMonthId + 1, true);
                    }
                } else {
                    if (nowMonthId == 1 && array_day.size() == 29) {
                        int needShowDayId = nowDayId + 1 == 29 ? 28 : nowDayId + 1;
                        initDay(needShowDayId, nowMonthId + 1, false);
                    }
                }

                // The committed month, day and time go with the new year; nowDayId may just have
                // been reset by initDay above.
                checkChosenTimeValidAndAdjust(wheel.getCurrentItem(), nowMonthId, nowDayId, nowHourId, nowMinuteId);
            }
        });

        binding.wvMonth.addChangingListener((wheel, oldValue, newValue) ->
                setTextViewStyle((String) mMonthAdapter.getItemText(wheel.getCurrentItem()), mMonthAdapter));
        binding.wvMonth.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (wheel.getCurrentItem() == nowMonthId) {
                    return;
                }
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mMonthAdapter);

                // 重新设置日数据
                int month = wheel.getCurrentItem() + 1;
                int year = binding.wvYear.getCurrentItem() + 1970;
                int day = nowDayId + 1;

                // 当前选中为2月时，直接处理selectDay
                // 当前选中为其它月时，注意切换月份时的边界处理
                if (month == 2) {
                    if (day >= 29) {
                        day = DateUtils.isLeapYear(year) ? 29 : 28;
                    }
                } else if (day == 31) {
                    if (month == 4 || month == 6 || month == 9 || month == 11) {
                        day = 30;
                    }
                }
                // initDay sets nowDayId to the clamped day before the check below reads it.
                initDay(day, month, DateUtils.isLeapYear(year));
                // The year passed is the committed nowYearId, not the year wheel's current
                // position.
                checkChosenTimeValidAndAdjust(nowYearId, wheel.getCurrentItem(), nowDayId, nowHourId, nowMinuteId);
            }
        });

        binding.wvDay.addChangingListener((wheel, oldValue, newValue) ->
                setTextViewStyle((String) mDayAdapter.getItemText(wheel.getCurrentItem()), mDayAdapter));
        binding.wvDay.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mDayAdapter);

                // The day, hour and minute wheels need no list rebuild; they only validate and
                // commit their new index.
                checkChosenTimeValidAndAdjust(nowYearId, nowMonthId, wheel.getCurrentItem(), nowHourId, nowMinuteId);
            }
        });

        binding.wvHour.addChangingListener((wheel, oldValue, newValue) ->
                setTextViewStyle((String) mHourAdapter.getItemText(wheel.getCurrentItem()), mHourAdapter));
        binding.wvHour.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mHourAdapter);

                checkChosenTimeValidAndAdjust(nowYearId, nowMonthId, nowDayId, wheel.getCurrentItem(), nowMinuteId);
            }
        });

        binding.wvMinute.addChangingListener((wheel, oldValue, newValue) ->
                setTextViewStyle((String) mMinuteAdapter.getItemText(wheel.getCurrentItem()), mMinuteAdapter));
        binding.wvMinute.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mMinuteAdapter);

                checkChosenTimeValidAndAdjust(nowYearId, nowMonthId, nowDayId, nowHourId, wheel.getCurrentItem());
            }
        });
    }

    private void checkChosenTimeValidAndAdjust(int newYear, int newMonth, int newDay, int newHour, int newMinute) {
        long nowTime = nowCalendar.getTimeInMillis();

        // 注意：程序中的日从0开始，传入Calendar设置值时要加1
        Calendar calendar = Calendar.getInstance();
        // The month index goes in directly because Calendar.MONTH is also zero-based. Calendar.set
        // leaves the seconds and milliseconds of the current instant untouched.
        calendar.set(newYear + 1970, newMonth, newDay + 1, newHour, newMinute);
        long futureTime = calendar.getTimeInMillis();
        // A time equal to nowTime takes the future branch.
        if (futureTime < nowTime) {
            // 选中值在过去式范围
            if (autoBackCurrentWhenChooseOldTime) {
                // Snapping back sets the indices through showTime; the requested values are not
                // committed.
                showTime(nowTime);
            } else {
                // A scope of 0 means there is no limit in that direction.
                if (availableDayScopeBefore > 0) {
                    long diff = nowTime - futureTime;
                    if (isTimeScopeOut(diff, availableDayScopeBefore)) {
                        showTime(nowTime);
                        return;
                    }
                }
                // All five indices are committed together, so getChosenTimeInMilli sees a choice
                // that passed the check.
                nowYearId = newYear;
                nowMonthId = newMonth;
                nowDayId = newDay;
                nowHourId = newHour;
                nowMinuteId = newMinute;
            }
        } else {
            // 选中值在将来式范围内
            if (availableDayScopeAfter > 0) {
                long diff = futureTime - nowTime;
                if (isTimeScopeOut(diff, availableDayScopeAfter)) {
                    showTime(nowTime);
                    return;
                }
            }
            nowYearId = newYear;
            nowMonthId = newMonth;
            nowDayId = newDay;
            nowHourId = newHour;
            nowMinuteId = newMinute;
        }
    }

    /**
     * 更新展示时间
     */
    public void showTime(long milliSecond) {
        // A value of zero or less is ignored, and the wheels keep their positions.
        if (milliSecond <= 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(milliSecond));

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Values are turned back into list indices. For example, 2024-03-05 14:07 gives year index
        // 54, month index 2, a 31-day list with index 4, hour 14 and minute 7.
        nowYearId = year - 1970;
        binding.wvYear.setCurrentItem(nowYearId, true);
        nowMonthId = month - 1;
        binding.wvMonth.setCurrentItem(nowMonthId, true);
        // The day wheel is rebuilt instead of just moved, because the target month may have a
        // different length.
        initDay(day, month, DateUtils.isLeapYear(year));
        nowHourId = hour;
        binding.wvHour.setCurrentItem(nowHourId, true);
        nowMinuteId = minute;
        binding.wvMinute.setCurrentItem(nowMinuteId, true);
    }

    /**
     * 获取所选时间，距离1970-1-1 00:00:00的时间间隔，单位ms
     */
    public long getChosenTimeInMilli() {
        // The result is built from the committed indices, not from the wheels' live positions, so
        // a wheel still scrolling is not included. Seconds and milliseconds come from the current
        // instant.
        Calendar calendar = Calendar.getInstance();
        calendar.set(nowYearId + 1970, nowMonthId, nowDayId + 1, nowHourId, nowMinuteId);
        return calendar.getTimeInMillis();
    }

    /**
     * The gap is truncated to whole days and compared with the scope, and a gap of zero or less
     * counts as out. Example with scope 2: 71 hours gives 2 days, which is within; 72 hours gives
     * 3, which is out.
     */
    private boolean isTimeScopeOut(long timeInMillis, int maxScope) {
        if (timeInMillis <= 0) {
            return true;
        }
        if ((int) (timeInMillis / (24 * 3600 * 1000L)) <= maxScope) {
            return false;
        }
        return true;
    }

    /**
     * 设置文字的样式
     */
    private void setTextViewStyle(String currentItemText, CalendarTextAdapter adapter) {
        // Restyles every view the adapter returns. Views whose text equals the selected label get
        // the chosen size and colour, and the rest get the unchosen ones. Matching is by text, not
        // by position.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            if (TextUtils.equals(currentItemText, textvew.getText().toString())) {
                textvew.setTextSize(itemChosenTxtSize);
                textvew.setTextColor(itemChosenTxtColor);
            } else {
                textvew.setTextSize(itemUnChosenTxtSize);
                textvew.setTextColor(itemUnChosenTxtColor);
            }
        }
    }
}
