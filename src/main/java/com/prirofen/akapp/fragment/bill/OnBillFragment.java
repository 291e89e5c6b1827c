/*
 * Shows a sales bill list and its totals for a start-to-end date range, where the two dates live
 * in the text views tv_start_time and tv_end_time. initData fills both with defaults and runs the
 * first request. The defaults are yesterday and seven days before today, or, when
 * VisitUtils.wybIsAccessible() and yesterday passes validateDataRange, dates counted back from
 * getBusinessTime(). Each date picker checks the chosen date against the other end and against
 * today or the business time, and only an accepted pick updates its text view and re-requests.
 * initOneDataReques reads both text views, calls FundModel getbill, and shows the list and the
 * totals scaled by unit; the date helpers share the calendar field.
 */
package com.prirofen.akapp.fragment.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.bean.SalesListBean;
import com.prirofen.akapp.activity.bill.MySalesBillActivity;
import com.prirofen.akapp.activity.bill.MySalesBillAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.fund.entity.OldBusinessBillResult;
import com.prirofen.akapp.business.fund.model.FundModel;
import com.prirofen.akapp.utils.DataDialog;
import com.prirofen.akapp.utils.VisitUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OnBillFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.bill_recyclerView)
    EasyRecyclerView bill_recyclerView;
    /**
     * Every date helper resets this calendar with setTime before adding days, so no helper depends
     * on a value left by another.
     */
    Calendar calendar;
    /**
     * mYear, mMonth and mDay hold the last date confirmed in a DataDialog, and getFormateDate
     * turns them into the text compared and shown.
     */
    int mYear;
    int mMonth;
    int mDay;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ll_xiaoliang)
    LinearLayout ll_xiaoliang;
    @BindView(R.id.tv_youxiaojinesum)
    TextView tv_youxiaojinesum;
    @BindView(R.id.tv_youxiaodaigoufeisum)
    TextView tv_youxiaodaigoufeisum;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    private MySalesBillAdapter mySalesBillAdapter;

    /**
     * Multiplier for the integer totals in a response; it stays 0.01 until a successful response
     * replaces it, so a Youxiaojinesum of 12345 shows as 123.45 before two-decimal formatting.
     */
    double unit = 0.01;

    private DataDialog dataDialog = null;
    private String starttime = "";
    private String endtime = "";
    /**
     * Default end date written by initEndTime and shown in tv_end_time.
     */
    private String endnowTime;
    private List<SalesListBean> salesListBeans = null;
    /**
     * Cache for getBusinessTime; while empty, every call asks the host activity again.
     */
    private String billStartTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_bill;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        calendar = Calendar.getInstance();
        // An adapter must exist before the first request because initOneDataReques calls clear()
        // on it; a successful response swaps in a new one built with the response's unit.
        mySalesBillAdapter = new MySalesBillAdapter(getContext(), unit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        bill_recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // Both init methods must finish before initOneDataReques, since the request reads its
        // dates from the two text views they fill.
        initEndTime();
        initStartTime();
        tv_start_time.setOnClickListener(onStartTimeListener);
        tv_end_time.setOnClickListener(onEndTimeListener);
        initOneDataReques();
    }


    /**
     * With today on the 10th the default start is the 3rd; in the business-time branch it is seven
     * days before that date instead.
     */
    private void initStartTime() {
        calendar.setTime(new Date());// 设置当前日期
        calendar.add(Calendar.DATE, -7);// 前7天
        String startTime = dateToString(calendar.getTime(), "yyyy-MM-dd");
        // getToday() resets the shared calendar, which is harmless here because startTime is
        // already a string and the branch sets the calendar again.
        if (VisitUtils.wybIsAccessible() && validateDataRange(getToday())) {
            Date date;
            try {
                // An empty or badly formed business time throws ParseException here, which is
                // caught and leaves the seven-days-before-today default.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(getBusinessTime());
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -7);// 前7天
                startTime = dateToString(calendar.getTime(), "yyyy-MM-dd");
                AKLog.d(OnBillFragment.class.getSimpleName(), "业务倒推到前7天");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tv_start_time.setText(startTime);
    }


    /**
     * Same pattern as initStartTime, but one day back: yesterday by default, or the day before the
     * business time when the branch applies and parsing succeeds.
     */
    private void initEndTime() {
        calendar.setTime(new Date());// 设置当前日期
        calendar.add(Calendar.DATE, -1);// 前一天
        endnowTime = dateToString(calendar.getTime(), "yyyy-MM-dd");
        if (VisitUtils.wybIsAccessible() && validateDataRange(getToday())) {
            Date date;
            try {
                date = new SimpleDateFormat("yyyy-MM-dd").parse(getBusinessTime());
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -1);// 前一天
                endnowTime = dateToString(calendar.getTime(), "yyyy-MM-dd");
                AKLog.d(OnBillFragment.class.getSimpleName(), "是瓦窑堡，并且今天大于等于业务时间----结束时间：" + endnowTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        tv_end_time.setText(endnowTime);
    }

    /**
     * Despite its name this returns yesterday's date as yyyy-MM-dd, and it overwrites the shared
     * calendar.
     */
    private String getToday() {
        calendar.setTime(new Date());// 设置当前日期
        calendar.add(Calendar.DATE, -1);// 前一天
        String endTime = dateToString(calendar.getTime(), "yyyy-MM-dd");
        return endTime;
    }

    /**
     * 判断日期是否大于等于业务时间，业务时间为空时返回 true
     */
    private boolean validateDataRange(String queryDate) {
        // If the business time is empty, the check passes and returns true with no comparison.
        String businessTime = getBusinessTime();
        if (!StringUtils.isEmpty(businessTime)) {
            // The result is whatever DateUtils.compareDate returns; the two log lines name the
            // true case as on or after and the false case as before.
            if (DateUtils.compareDate(queryDate, businessTime)) {
                AKLog.d(OnBillFragment.class.getSimpleName(), queryDate + ",目标时间大于等于业务时间 ---> " + businessTime);
                return true;
            } else {
                AKLog.d(OnBillFragment.class.getSimpleName(), queryDate + ",目标时间小于业务日期 ---> " + businessTime);
                return false;
            }
        }
        return true;
    }

    /**
     * 获取业务时间
     */
    private String getBusinessTime() {
        // The cast needs the fragment to sit in a MySalesBillActivity; any exception, the failed
        // cast included, is logged and the fixed fallback string below is returned.
        try {
            if (StringUtils.isEmpty(billStartTime)) {
                billStartTime = ((MySalesBillActivity)getContext()).getBillStartTime();
            }
            return billStartTime;
        }catch (Exception e){
            AKLog.e(OnBillFragment.class.getSimpleName(),e);
        }
        return "2021-02-01";
    }


    /**
     * Logs the tap, then opens a date dialog whose confirm callback checks the start date and
     * either applies it or shows a toast and leaves the dialog open.
     */
    View.OnClickListener onStartTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Mark.get().track(mContext,new BtnClickEvent(OnBillFragment.this)
                    .desc("开始日期").tabName("日销售业绩")
                    .btnNameAndText("日期区间"));
            dataDialog=new DataDialog(getContext(),true,"开始日期", new DataDialog.DateDialogListener() {
                @Override
                public void onDateTime(int cyear, int cmonth, int cday) {
                    Mark.get().track(mContext,new BtnClickEvent(OnBillFragment.this)
                            .module("日期切换弹窗").tabName("日销售业绩")
                            .btnNameAndText("确定"));
                    mYear = cyear;
                    mMonth = cmonth;
                    mDay = cday;
                    // Kept in starttime for the checks below; initOneDataReques later overwrites
                    // starttime from the text view.
                    starttime = getFormateDate();
                    Calendar calendar = Calendar.getInstance();
                    int nowyear = calendar.get(Calendar.YEAR);
                    int nowmonth = calendar.get(Calendar.MONTH) + 1;
                    int nowdate = calendar.get(Calendar.DAY_OF_MONTH);

                    // First gate: isDateBigger(start, current end text) must be true, otherwise
                    // the toast says the start date cannot be after the end date.
                    if (DateUtils.isDateBigger(starttime, tv_end_time.getText().toString())) {
                        // In the wyb branch, a start that passes validateDataRange is refused with
                        // a toast sending the user to the performance centre. A start that fails
                        // it is accepted only if isEndDate against the business time holds.
                        if (VisitUtils.wybIsAccessible()) {
                            if (validateDataRange(starttime)) {
                                ToastUtils.getInstance().showShort(getBusinessTime()+"之后的数据，请前往【业绩中心】查看");
                            } else {
                                if (DateUtils.isEndDate(starttime, getBusinessTime())) {
                                    tv_start_time.setText(starttime);
                                    initOneDataReques();
                                    dataDialog.dismiss();
                                } else {
                                    ToastUtils.getInstance().showShort(getBusinessTime()+"之后的数据，请前往【业绩中心】查看");
                                }
                            }
                        } else {
                            // Outside the wyb branch the start is compared with today, built from
                            // a fresh Calendar with its 0-based month shifted by one.
                            if (DateUtils.isEndDate(starttime, getnowFormateDate(nowyear, nowmonth, nowdate))) {
                                tv_start_time.setText(starttime);
                                initOneDataReques();
                                dataDialog.dismiss();
                            } else {
                                ToastUtils.getInstance().showShort("开始日期不能大于等于当天日期,请重新选择!");
                            }
                        }
                    } else {
                        ToastUtils.getInstance().showShort("开始日期不能大于结束日期,请重新选择!");
                    }

                }
            });
            dataDialog.show();
        }
    };
    /**
     * Mirrors the start listener for the end date, with the first gate comparing the current start
     * text against the new end.
     */
    View.OnClickListener onEndTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Mark.get().track(mContext,new BtnClickEvent(OnBillFragment.this)
                    .desc("结束日期").tabName("日销售业绩")
                    .btnNameAndText("日期区间"));
            dataDialog=new DataDialog(getContext(),true,
                    "结束日期", new DataDialog.DateDialogListener() {
                @Override
                public void onDateTime(int cyear, int cmonth, int cday) {
                    Mark.get().track(mContext,new BtnClickEvent(OnBillFragment.this)
                            .module("日期切换弹窗").tabName("日销售业绩")
                            .btnNameAndText("确定"));
                    mYear = cyear;
                    mMonth = cmonth;
                    mDay = cday;
                    endtime = getFormateDate();


                    if (DateUtils.isDateBigger(tv_start_time.getText().toString(), endtime)) {
                        Calendar calendar = Calendar.getInstance();
                        int nowyear = calendar.get(Calendar.YEAR);
                        int nowmonth = calendar.get(Calendar.MONTH) + 1;
                        int nowdate = calendar.get(Calendar.DAY_OF_MONTH);

                        if (VisitUtils.wybIsAccessible()) {
                            if (validateDataRange(endtime)) {
                                ToastUtils.getInstance().showShort(getBusinessTime()+"之后的数据，请前往【业绩中心】查看");
                            } else {
                                // getFormateDate() here gives the same string as endtime, since
                                // the picked fields have not changed since.
                                if (DateUtils.isEndDate(getFormateDate(), getBusinessTime())) {
                                    tv_end_time.setText(getFormateDate());
                                    initOneDataReques();
                                    dataDialog.dismiss();
                                } else {
                                    ToastUtils.getInstance().showShort(getBusinessTime()+"之后的数据，请前往【业绩中心】查看");
                                }
                            }
                        } else {
                            if (DateUtils.isEndDate(getFormateDate(), getnowFormateDate(nowyear, nowmonth, nowdate))) {
                                tv_end_time.setText(getFormateDate());
                                initOneDataReques();
                                dataDialog.dismiss();
                            } else {
                                ToastUtils.getInstance().showShort("结束日期不能大于等于当天日期,请重新选择!");
                            }
                        }
                    } else {
                        ToastUtils.getInstance().showShort("结束日期不能小于开始日期,请重新选择!");
                    }

                }
            });
            dataDialog.show();
        }
    };

    /**
     * The text views are the source of the query range; starttime and endtime are overwritten from
     * them before the call, with "1" as the third argument.
     */
    public void initOneDataReques() {
        showProgress("加载中...");
        mySalesBillAdapter.clear();
        starttime = tv_start_time.getText().toString();
        endtime = tv_end_time.getText().toString();
        FundModel.Companion.get().getbill(starttime, endtime, "1")
                .subscribe(new AKCNetObserver<OldBusinessBillResult>(getActivity()) {
                    @Override
                    public void onSuccess(@Nullable OldBusinessBillResult result) {
                        cancelProgress();
                        // Totals start at 0, so a null result still shows 0 件 and ¥ amounts for
                        // zero.
                        int Xiaoliangsum = 0, Youxiaojinesum = 0, Youxiaodaigoufeisum = 0;
                        salesListBeans = new ArrayList<>();
                        if (result != null) {
                            Xiaoliangsum = result.getXiaoliangsum();
                            Youxiaojinesum = result.getYouxiaojinesum();
                            Youxiaodaigoufeisum = result.getYouxiaodaigoufeisum();
                            // The adapter takes unit only in its constructor, so a new adapter is
                            // built for each response and attached to the list below.
                            unit = result.getUnit();
                            mySalesBillAdapter = new MySalesBillAdapter(getContext(), unit);
                            salesListBeans = result.getSalesList();
                            // A null or empty list becomes an empty one so addAll always gets a
                            // non-null list.
                            if (salesListBeans == null || salesListBeans.size() == 0) {
                                salesListBeans = new ArrayList<>();
                            }
                        }

                        mySalesBillAdapter.addAll(salesListBeans);
                        // A count of zero or more shows the row; only a negative Xiaoliangsum
                        // hides it.
                        if (Xiaoliangsum >= 0) {
                            ll_xiaoliang.setVisibility(View.VISIBLE);
                            tv_xiaoliang.setText(Xiaoliangsum + "件");
                        } else {
                            ll_xiaoliang.setVisibility(View.GONE);
                        }
                        tv_youxiaojinesum.setText("¥" + StringUtils.getNum2Decimal(Youxiaojinesum * unit));
                        tv_youxiaodaigoufeisum.setText("¥" + StringUtils.getNum2Decimal(Youxiaodaigoufeisum * unit));
                        bill_recyclerView.setAdapter(mySalesBillAdapter);
                        mySalesBillAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                        cancelProgress();
                    }
                });
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * 格式化日期
     */
    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Each part is zero-padded to two digits, so month 3 and day 5 give a -03-05 suffix, while a
     * four-digit year is left as is.
     */
    private String getFormateDate() {
        return (String.format("%02d", mYear) + "-" + String.format("%02d", mMonth) + "-" + String.format("%02d", mDay));
    }

    /**
     * Same layout as getFormateDate but from the values passed in, which callers give with the
     * month already shifted to 1-based.
     */
    private String getnowFormateDate(int nowyear, int nowmonth, int nowdate) {
        return (String.format("%02d", nowyear) + "-" + String.format("%02d", nowmonth) + "-" + String.format("%02d", nowdate));
    }
}
