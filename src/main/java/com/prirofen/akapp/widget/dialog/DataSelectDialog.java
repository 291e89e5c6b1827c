/*
 * Shows a bottom-anchored dialog for picking a date on year and month wheels, plus an optional day
 * wheel. The year wheel ends at the current year, and within the current year the month wheel ends
 * at the current month. The constructor sets the layout and then runs initViews, initData and
 * initaddListener in that order, because each step uses what the one before it set up. When a
 * wheel stops scrolling, its listener rebuilds the month and day adapters from the wheel positions
 * and keeps mYear, mMonth and mDay in step. The confirm button passes those three values to
 * DateDialogListener without closing the dialog, and the close icon only dismisses it.
 */
package com.prirofen.akapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirofen.akapp.R;
import com.pelvalor.android.weight.datepicker.wheelview.OnWheelScrollListener;
import com.pelvalor.android.weight.datepicker.wheelview.WheelView;
import com.pelvalor.android.weight.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class DataSelectDialog extends Dialog {
    private Context mContext;// 上下文
    private int mYear; // 选择的年
    private int mMonth;// 选择的月
    private int mDay;// 选择的日

    private WheelView year;// 年选择器
    private WheelView month;// 月选择器
    private WheelView day;// 日选择器
    private ImageView iv_close;// 关闭按钮
    private TextView bt_ok;
    private DateDialogListener dateDialogListener;
    /**
     * Decides whether the day wheel is visible and whether initData builds a day adapter for it.
     */
    private boolean misDayShow = true;//是否显示日期
    /**
     * Index 0 of the year wheel is minYear, so a year maps to index year - minYear; for example
     * 2000 is index 80.
     */
    private int minYear = 1920; // 最小年份
    /**
     * Set to true when the year or month wheel stops and false when the day wheel stops; initDay
     * moves the day wheel to the month's last day only while it is true.
     */
    private boolean daycurrent = true;
    /**
     * -1 means unset; initData restores these three only when none of them is -1, and otherwise
     * opens on today.
     */
    private int selectedYear = -1;// 开始的年
    private int selectedMonth = -1;// 开始的月
    private int selectedDay = -1; // 开始的日
    private int selectDateType = 1;//调起选择时间的类型，查询条件 ，积分查询类型
    private int selectBeginEndTime = 1;// 选择时间类型
    /**
     * One-shot guard for pulling the month wheel back to the current month when the current year
     * is selected; it is reset whenever another year is chosen.
     */
    private boolean isFirst = true;
    private String mtitle = "";
    private TextView tvTitle;

    /**
     * The fields are assigned before initViews because initViews reads mtitle and misDayShow to
     * decide which views to show.
     */
    public DataSelectDialog(@NonNull Context context, boolean isDays, String mTitle, DateDialogListener dateDialogListener) {
        super(context, R.style.pop_dialog);
        setContentView(R.layout.dialog_data_select);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        this.mContext = context;
        misDayShow = isDays;
        this.dateDialogListener = dateDialogListener;
        this.mtitle = mTitle;
        initViews();
        initData();
        initaddListener();

    }


    /**
     * Captured once in initData; initDay compares against it to detect the current month, while
     * the scroll listeners read a fresh Calendar each time.
     */
    private Calendar c;

    /**
     * 初始化时间选择器控件
     */
    private void initData() {
        c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR); // 当前年
        // Calendar.MONTH counts from 0, so 1 is added here. The year adapter below spans minYear
        // to currentYear, and the month adapter only 1 to this month, because the wheels open on
        // the current year.
        int currentMonth = c.get(Calendar.MONTH) + 1;
        // 年
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(mContext, minYear, currentYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);

        year.setCyclic(false);// 是否可循环滑动
        year.addScrollingListener(scrollListener);

        year.setShadowColor(Color.WHITE, 0x00FFFFFF, 0x00FFFFFF); // 异颜色
        year.setVisibleItems(5);

        // 月
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(mContext, 1, c.get(Calendar.MONTH) + 1, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(false);
        month.addScrollingListener(scrollListener);
        month.setShadowColor(Color.WHITE, 0x00FFFFFF, 0x00FFFFFF); // 异颜色
        month.setVisibleItems(5);
        // 日
        if (misDayShow) {
            // The wheels open on the current month, so initDay skips its jump to the last day and
            // only sizes the day adapter.
            initDay(currentYear, currentMonth);
        }


        if (selectedDay != -1 && selectedMonth != -1 && selectedYear != -1) {
            year.setCurrentItem(selectedYear - minYear);
            month.setCurrentItem(selectedMonth);
            day.setCurrentItem(selectedDay - 1);

        } else {
            // Calendar.MONTH is already a 0-based index; for example 15 March 2024 gives year
            // index 104, month index 2 and day index 14.
            year.setCurrentItem(c.get(Calendar.YEAR) - minYear);
            month.setCurrentItem(c.get(Calendar.MONTH));
            day.setCurrentItem(c.get(Calendar.DATE) - 1);


        }
        day.addScrollingListener(dayscrollListener);

        day.setVisibleItems(5);
        day.setShadowColor(Color.WHITE, 0x00FFFFFF, 0x00FFFFFF); // 异颜色,有三个
        // Seeds the reported values with today (month 1-based), so confirming without scrolling
        // reports today's date.
        mDay = c.get(Calendar.DATE);//获取日
        this.mYear = c.get(Calendar.YEAR);
        this.mMonth = c.get(Calendar.MONTH) + 1;


    }


    /**
     * 初始化控件
     */
    private void initViews() {
        year = findViewById(R.id.year);
        month = findViewById(R.id.month);
        day = findViewById(R.id.day);
        iv_close = findViewById(R.id.iv_close);
        bt_ok = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);

        if (!TextUtils.isEmpty(mtitle)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mtitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (misDayShow) {
            day.setVisibility(View.VISIBLE);
        } else {
            day.setVisibility(View.GONE);
        }

    }

    /**
     * 日
     *
     * @param startYear
     * @param startMonth
     */
    private void initDay(int startYear, int startMonth) {
        // Rebuilds the day adapter with 1 to getDay(startYear, startMonth) entries, so the day
        // count follows the selected month.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(mContext, 1, getDay(startYear, startMonth), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);

        boolean isNowMonthm = (startYear % 4 == 0);
        // When daycurrent is set (after a year or month scroll), the day wheel jumps to the
        // month's last day, index = days - 1, unless the month is the current one. For example,
        // 30 for a 31-day month, or 28 for February in a year divisible by 4.
        if (!(startYear == c.get(Calendar.YEAR) && startMonth == c.get(Calendar.MONTH) + 1) && daycurrent) {
            switch (startMonth) {
                case 1:
                    day.setCurrentItem(30);
                    break;
                case 2:
                    day.setCurrentItem(isNowMonthm ? 28 : 27);
                    break;
                case 3:
                    day.setCurrentItem(30);
                    break;
                case 4:
                    day.setCurrentItem(29);
                    break;
                case 5:
                    day.setCurrentItem(30);
                    break;
                case 6:
                    day.setCurrentItem(29);
                    break;
                case 7:
                    day.setCurrentItem(30);
                    break;
                case 8:
                    day.setCurrentItem(30);
                    break;
                case 9:
                    day.setCurrentItem(29);
                    break;
                case 10:
                    day.setCurrentItem(30);
                    break;
                case 11:
                    day.setCurrentItem(29);
                    break;
                case 12:
                    day.setCurrentItem(30);
                    break;
                default:
                    day.setCurrentItem(29);
                    break;
            }
        }

        day.setCyclic(false);
    }

    /**
     * Gives the day count for a 1-based month: 31 or 30, and for February 29 when year is
     * divisible by 4, else 28. For example (2024, 2) gives 29 and (2023, 2) gives 28; a month
     * outside 1 to 12 gives 30.
     */
    private int getDay(int year, int month) {
        boolean isBiSun = (year % 4 == 0); // 是否为闰年
        switch (month) { // 判断大小月及是否闰年,用来确定"日"的数据
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isBiSun ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * Receives the full year, a 1-based month and a 1-based day, together with the dialog so the
     * callee can dismiss it.
     */
    public interface DateDialogListener {
        void onDateTime(DataSelectDialog dialog, int year, int month, int day);
    }


    View.OnClickListener btnCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Reports the last values stored by the scroll listeners or initData, and leaves closing the
     * dialog to the listener.
     */
    View.OnClickListener onOkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dateDialogListener != null)
                dateDialogListener.onDateTime(DataSelectDialog.this, mYear, mMonth, mDay);
        }
    };

    private void initaddListener() {
        iv_close.setOnClickListener(btnCloseListener);
        bt_ok.setOnClickListener(onOkListener);
    }

    /**
     * Listens to the day wheel; it clears daycurrent so initDay leaves the chosen day in place,
     * then records the day read from the wheel.
     */
    OnWheelScrollListener dayscrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
            Log.i("OnWheelScrollListener", "onScrollingStarted" + wheel.toString());
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            daycurrent = false;
            Log.i("OnWheelScrollListener", "onScrollingFinished" + wheel.toString());
            int tempY = year.getCurrentItem() + minYear;
            int tempM = month.getCurrentItem() + 1;
            NumericWheelAdapter numericWheelAdapter;
            Calendar nowcale = Calendar.getInstance();
            // In the current year the month adapter ends at the current month; any other year gets
            // all 12 months.
            if (tempY == nowcale.get(Calendar.YEAR)) {
                numericWheelAdapter = new NumericWheelAdapter(mContext, 1, nowcale.get(Calendar.MONTH) + 1, "%02d");
                mMonth = tempM;

                if (month.getCurrentItem() > nowcale.get(Calendar.MONTH) && isFirst) {
                    month.setCurrentItem(nowcale.get(Calendar.MONTH));
                    mMonth = nowcale.get(Calendar.MONTH);
                    isFirst = false;
                }
            } else {
                isFirst = true;
                numericWheelAdapter = new NumericWheelAdapter(mContext, 1, 12, "%02d");
                mMonth = tempM;
            }
            numericWheelAdapter.setLabel("月");
            month.setViewAdapter(numericWheelAdapter);
            month.setCyclic(false);
            initDay(tempY, tempM);
            // The day is read after initDay, so it reflects any position change initDay made.
            mDay = day.getCurrentItem() + 1;
            mYear = tempY;

        }
    };
    /**
     * Listens to the year and month wheels; it sets daycurrent so initDay moves to the last day of
     * any month other than the current one. For example, stopping on April 2020 sets the day index
     * to 29, so mDay is 30.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            Log.i("OnWheelScrollListener", "onScrollingStarted" + wheel.toString());

        }

        public void onScrollingFinished(WheelView wheel) {
            daycurrent = true;
            Log.i("OnWheelScrollListener", "onScrollingFinished" + wheel.toString());
            int tempY = year.getCurrentItem() + minYear;
            int tempM = month.getCurrentItem() + 1;
            NumericWheelAdapter numericWheelAdapter;
            Calendar nowcale = Calendar.getInstance();
            if (tempY == nowcale.get(Calendar.YEAR)) {
                numericWheelAdapter = new NumericWheelAdapter(mContext, 1, nowcale.get(Calendar.MONTH) + 1, "%02d");


                mMonth = tempM;

                // Pulls the month back into range the first time the current year is chosen. For
                // example, if it is now May (Calendar.MONTH 4) and the wheel is at index 7, the
                // wheel goes to index 4 and tempM becomes 5.
                if (month.getCurrentItem() > nowcale.get(Calendar.MONTH) && isFirst) {
                    month.setCurrentItem(nowcale.get(Calendar.MONTH));
                    tempM = nowcale.get(Calendar.MONTH) + 1;
                    mMonth = tempM;
                    isFirst = false;
                }
            } else {
                isFirst = true;
                numericWheelAdapter = new NumericWheelAdapter(mContext, 1, 12, "%02d");

                mMonth = tempM;

            }
            numericWheelAdapter.setLabel("月");
            month.setViewAdapter(numericWheelAdapter);
            month.setCyclic(false);

            // Runs after any clamping so the day count matches the month actually shown.
            initDay(tempY, tempM);
            mDay = day.getCurrentItem() + 1;
            mYear = tempY;

        }
    };
}
