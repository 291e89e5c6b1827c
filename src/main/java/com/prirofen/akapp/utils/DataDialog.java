/*
 * Shows a dialog with year, month and optional day wheels for picking a date from minYear up to
 * the current year and month, and reports that date through DateDialogListener when OK is tapped.
 * The constructor inflates the layout, binds the views, fills the wheels and then wires the
 * buttons, in that order. The year and month wheels share scrollListener, and the day wheel uses
 * dayscrollListener. Each listener rebuilds the month range and the day count from the wheel
 * positions and stores the result in mYear, mMonth and mDay. The daycurrent flag tells initDay
 * whether to move the day wheel to the month's last day.
 */
package com.prirofen.akapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirofen.akapp.R;
import com.pelvalor.android.weight.datepicker.wheelview.OnWheelScrollListener;
import com.pelvalor.android.weight.datepicker.wheelview.WheelView;
import com.pelvalor.android.weight.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class DataDialog extends Dialog {
    private Context mContext;
    WheelView year;
    WheelView month;
    WheelView day;
    private boolean misDayShow = true;
    private int minYear = 2016;
    Calendar c;
    /**
     * The date passed to onDateTime on OK; mMonth and mDay are 1-based, while wheel items are
     * 0-based.
     */
    int mYear;
    int mMonth;
    int mDay;
    boolean daycurrent = true;// false表示滑动了日，true表示滑动了年或月
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private int selectedDay = -1;
    private int selectDateType = 1;
    private int selectBeginEndTime = 1;

    private boolean isFirst = true;// 当前年份下超出当月的月份只修正一次

    private ImageView iv_close;
    private Button bt_ok;
    TextView tvTitle;
    private boolean mIsSupportToday = true;
    String mtitle;
    /**
     * 关闭监听
     */
    View.OnClickListener btnCloseListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            dismiss();
        }
    };

    /**
     * 确定监听
     */
    View.OnClickListener onOkListener = new View.OnClickListener() {
        // Reports the stored date but does not dismiss the dialog.
        @Override
        public void onClick(View view) {
            if (dateDialogListener != null) {
                dateDialogListener.onDateTime(mYear, mMonth, mDay);
            }
        }
    };

    /**
     *
     * @param context
     * @param isDayShow  是否显示日
     * @param dateDialogListener
     */
    public DataDialog(@NonNull Context context, boolean isDayShow,String title, DateDialogListener dateDialogListener) {
        super(context, R.style.Signature_Dialog);
        setContentView(R.layout.fragment_data);
        mContext = context;
        misDayShow = isDayShow;
        this.dateDialogListener = dateDialogListener;
        // The title and listener must be set before initViews, which reads mtitle, and the views
        // must be bound before initData and initaddListener use them.
        this.mtitle=title;
        initViews();
        initData();
        initaddListener();
    }

    private DateDialogListener dateDialogListener;

    public interface DateDialogListener {
        void onDateTime(int yaer, int month, int day);
    }

    private void initaddListener() {
        iv_close.setOnClickListener(btnCloseListener);
        bt_ok.setOnClickListener(onOkListener);

    }

    private void initData() {
        // Snapshot of now, used for the initial wheel ranges and positions; the scroll listeners
        // read a fresh Calendar instead.
        c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;
        // Year items run from minYear to the current year, so item index is year minus minYear and
        // item 0 is minYear.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(mContext,
                minYear, curYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(false);
        year.addScrollingListener(scrollListener);

        // Limited to months 1 through the current month because the year wheel opens on the
        // current year; the listeners widen it to 12 for other years.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(mContext,
                1, c.get(Calendar.MONTH) + 1, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(false);
        month.addScrollingListener(scrollListener);

        if (misDayShow) {
            initDay(curYear, curMonth);
        }

        // Converts to 0-based items: Calendar.MONTH is already 0-based and the day of month is
        // shifted by one, so the 15th becomes item 14; the day wheel is positioned even when
        // hidden.
        if (selectedDay == -1 || selectedMonth == -1 || selectedYear == -1) {  //还没有选择过时间，用当前时间
            year.setCurrentItem(c.get(Calendar.YEAR) - minYear);
            month.setCurrentItem(c.get(Calendar.MONTH));
            day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            year.setCurrentItem(selectedYear - minYear);
            month.setCurrentItem(selectedMonth);
            day.setCurrentItem(selectedDay - 1);
        }
        day.addScrollingListener(dayscrollListener);
        // When today is not supported, the default reported day is the day before (the 15th gives
        // mDay 14), although the wheel still shows today.
        if (!mIsSupportToday) {
            mDay = c.get(Calendar.DAY_OF_MONTH) - 1;
        } else {
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
    }

    private void initViews() {
        year = findViewById(R.id.year);
        month = findViewById(R.id.month);
        day = findViewById(R.id.day);
        iv_close=findViewById(R.id.iv_close);
        bt_ok = findViewById(R.id.bt_ok);
        tvTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(mtitle)){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mtitle);
        }else {
            tvTitle.setVisibility(View.GONE);
        }
        if(misDayShow){
            day.setVisibility(View.VISIBLE);
        }else {
            day.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化滑动的日
     *
     * @param curYear
     * @param curMonth
     */
    private void initDay(int curYear, int curMonth) {
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(mContext,
                1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel("日");
        int flag = curYear % 4;
        // Unless this is the current year and month, or the day wheel was the last one moved
        // (daycurrent false), the wheel first jumps to the month's last day as a 0-based item: 30
        // for 31-day months and 29 for 30-day months.
        if ((curYear == c.get(Calendar.YEAR) && curMonth == c.get(Calendar.MONTH) + 1) || !daycurrent) {

        } else {
            if (curMonth == 1) {
                day.setCurrentItem(30);
            } else if (curMonth == 2) {
                // February's last item is 28 (day 29) when the year divides by 4, else 27 (day
                // 28), matching getDay.
                if (flag == 0) {
                    day.setCurrentItem(28);
                } else {
                    day.setCurrentItem(27);
                }
            } else if (curMonth == 3 || curMonth == 5 || curMonth == 10
                    || curMonth == 12 || curMonth == 7 || curMonth == 8) {
                day.setCurrentItem(30);
            } else {
                day.setCurrentItem(29);
            }
        }
        day.setViewAdapter(numericWheelAdapter3);
        day.setCyclic(false);
    }
    /**
     * 获取某年某月的天数
     *
     * @param curYear
     * @param curMonth
     */
    private int getDay(int curYear, int curMonth) {
        // Returns the length of a 1-based month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 30 for
        // the rest, and for February 29 when the year divides by 4, else 28; any value outside
        // 1..12 takes the 30-day branch.
        int dayCount = 0;
        int flag = curYear % 4;
        if (curMonth == 1) {
            dayCount = 31;
        } else if (curMonth == 2) {
            if (flag == 0) {
                dayCount = 29;
            } else {
                dayCount = 28;
            }
        } else if (curMonth == 3 || curMonth == 5 || curMonth == 10
                || curMonth == 12 || curMonth == 7 || curMonth == 8) {
            dayCount = 31;
        } else {
            dayCount = 30;
        }
        return dayCount;
    }

    /**
     * 滑动翻到日
     */
    OnWheelScrollListener dayscrollListener = new OnWheelScrollListener() {
        int currentYear;
        int  currentMonth;

        @Override
        public void onScrollingStarted(WheelView wheel) {
            Log.i("OnWheelScrollListener", "onScrollingStarted"+wheel.toString());
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Marks the day wheel as the last one moved, so initDay below keeps the chosen day
            // instead of jumping to the month's end.
            daycurrent = false;
            Log.i("OnWheelScrollListener", "onScrollingFinished"+wheel.toString());
            currentYear = year.getCurrentItem() + minYear;
            currentMonth = month.getCurrentItem() + 1;
            Calendar calendar=Calendar.getInstance();
            NumericWheelAdapter monthAdapter=null;
            if (currentYear==calendar.get(Calendar.YEAR)){ //当前年份
                monthAdapter = new NumericWheelAdapter(mContext,
                        1, (calendar.get(Calendar.MONTH)+1), "%02d");
                mMonth = currentMonth;
                // If the month wheel sits past the current month, for example at item 9 while
                // Calendar.MONTH is 4, it is pulled back to item 4 and mMonth becomes 5. isFirst
                // allows this only once, until a different year resets it.
                if (month.getCurrentItem()>calendar.get(Calendar.MONTH) && isFirst ){//当前月份
                    month.setCurrentItem(calendar.get(Calendar.MONTH));
                    mMonth= (calendar.get(Calendar.MONTH) + 1);
                    isFirst = false;
                }
            }else {
                isFirst=true;
                monthAdapter = new NumericWheelAdapter(mContext,
                        1, 12, "%02d");
                mMonth = currentMonth;
            }
            monthAdapter.setLabel("月");
            month.setViewAdapter(monthAdapter);
            month.setCyclic(false);
            initDay(currentYear, currentMonth);
            mDay = day.getCurrentItem() + 1;
            mYear = currentYear;
        }
    };
    /**
     * 滑动翻到月
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        int currentYear;
        int currentMonth;

        @Override
        public void onScrollingStarted(WheelView wheel) {
            Log.i("OnWheelScrollListener", "onScrollingStarted"+wheel.toString());
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Marks year or month as the last one moved, so initDay moves the day wheel to the new
            // month's last day unless it is the current month.
            daycurrent = true;
            Log.i("OnWheelScrollListener", "onScrollingFinished"+wheel.toString());
            currentYear = year.getCurrentItem() + minYear;
            currentMonth = month.getCurrentItem() + 1;
            Calendar calendar=Calendar.getInstance();
            NumericWheelAdapter monthAdapter=null;
            if (currentYear==calendar.get(Calendar.YEAR)){ //当前年份
                monthAdapter = new NumericWheelAdapter(mContext,
                        1, (calendar.get(Calendar.MONTH)+1), "%02d");
                mMonth = currentMonth;
                if (month.getCurrentItem()>calendar.get(Calendar.MONTH) && isFirst ){//当前月份
                    month.setCurrentItem(calendar.get(Calendar.MONTH));
                    mMonth = (calendar.get(Calendar.MONTH) + 1);
                    isFirst = false;
                }
            }else {
                isFirst=true;
                monthAdapter = new NumericWheelAdapter(mContext,
                        1, 12, "%02d");
                mMonth = currentMonth;
            }
            monthAdapter.setLabel("月");
            month.setViewAdapter(monthAdapter);
            month.setCyclic(false);//禁止循环滑动
            // initDay may move the day wheel, so mDay must be read after it; scrolling to a 30-day
            // month, for example, leaves mDay at 30.
            initDay(currentYear, currentMonth);
            mDay = day.getCurrentItem() + 1;
            mYear = currentYear;
        }
    };

}
