/*
 * Shows a yearly sales summary and a list of sales bills. initView prepares a calendar, a
 * placeholder adapter and the list layout, initData fills both month labels with the current
 * year-month and wires their click handlers, and initMonthReques fetches the bill data and renders
 * the totals and rows. Each click handler opens a month picker, stores the pick in the shared
 * mYear/mMonth fields, and reruns initMonthReques when DateUtils.isMonthBigger accepts the
 * start/end pair. Amounts arrive as integers and are multiplied by the scale factor unit from the
 * response before they are shown.
 */
package com.prirofen.akapp.fragment.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.bean.SalesListBean;
import com.prirofen.akapp.activity.bill.MySalesBillAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.fund.entity.OldBusinessBillResult;
import com.prirofen.akapp.business.fund.model.FundModel;
import com.prirofen.akapp.utils.DataDialog;
import com.prirofen.akapp.widget.ToastCompat;
import com.didiglobal.booster.instrument.ShadowToast;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MonthlyBillFragment extends BaseFragment {

    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_youxiaojinesum)
    TextView tv_youxiaojinesum;
    @BindView(R.id.tv_youxiaodaigoufeisum)
    TextView tv_youxiaodaigoufeisum;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.bill_recyclerView)
    EasyRecyclerView bill_recyclerView;
    @BindView(R.id.ll_xiaoliang)
    LinearLayout ll_xiaoliang;
    @BindView(R.id.ll_choose_time)
    LinearLayout ll_choose_time;
    /**
     * Set in initView and read in initData, so initData depends on initView having run first.
     */
    private Calendar calendar;
    private MySalesBillAdapter mySalesBillAdapter;
    /**
     * Scale applied to integer amounts; 0.01 is used only by the adapter built in initView, and
     * each successful response replaces it.
     */
    double unit = 0.01;
    /**
     * mYear and mMonth hold a year and 1-based month shared by both pickers and getFormateDate.
     */
    private int mYear;
    private int mMonth;
    private DataDialog dataDialog = null;
    private int livePageNo = 1;
    private String starttime = "";
    private String endtime = "";
    private List<SalesListBean> salesListBeans = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monthly_bill;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        calendar = Calendar.getInstance();//获取日历实例
        // This adapter is not attached to the list here; the list gets an adapter only in
        // onSuccess.
        mySalesBillAdapter = new MySalesBillAdapter(getContext(), unit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        bill_recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        super.initData();
        //设置默认日期
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1-based month the labels use, e.g. 0
        // becomes 1.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        tv_start_time.setText(getFormateDate());
        tv_end_time.setText(getFormateDate());
        //月账单不显示底部时间选择
        ll_choose_time.setVisibility(View.GONE);
        // The month labels stay clickable even though the bottom time bar is hidden.
        tv_start_time.setOnClickListener(onStartTimeListener);
        tv_end_time.setOnClickListener(onEndTimeListener);
    }


    public void initMonthReques() {
        // Returns early on calls made before initView has created the adapter.
        if (mySalesBillAdapter == null)
            return;
        showProgress("加载中...");
        // Empties the old rows so stale data is not shown while the request runs.
        mySalesBillAdapter.clear();
        //获取当前年份
        Calendar calendar = Calendar.getInstance();
        starttime = calendar.get(Calendar.YEAR) + "-01";
        endtime = calendar.get(Calendar.YEAR) + "-12";
        // Both callbacks cancel the progress dialog shown above, on success and on failure.
        FundModel.Companion.get().getbill("", "", "2")
                .subscribe(new AKCNetObserver<OldBusinessBillResult>(getActivity()) {
                    @Override
                    public void onSuccess(@Nullable OldBusinessBillResult data) {
                        cancelProgress();
                        // Totals default to zero, so a null response still renders "0件" and zero
                        // amounts.
                        int xiaoliangsum = 0;
                        int youxiaojinesum = 0;
                        int youxiaodaigoufeisum = 0;
                        salesListBeans = new ArrayList<>();
                        if (data != null) {
                            xiaoliangsum = data.getXiaoliangsum();
                            youxiaojinesum = data.getYouxiaojinesum();
                            youxiaodaigoufeisum = data.getYouxiaodaigoufeisum();
                            unit = data.getUnit();//统一缩小倍数
                            // The adapter takes unit at construction, so a fresh one is built with
                            // each response's scale and attached below, replacing the one cleared
                            // earlier.
                            mySalesBillAdapter = new MySalesBillAdapter(getContext(), unit);
                            salesListBeans = data.getSalesList();
                            // A null or empty list becomes an empty ArrayList, so addAll never
                            // receives null.
                            if (salesListBeans == null || salesListBeans.size() == 0) {
                                salesListBeans = new ArrayList<>();
                            }
                        }
                        mySalesBillAdapter.addAll(salesListBeans);
                        // A negative count hides the count row; zero or more shows it with the 件
                        // suffix.
                        if (xiaoliangsum >= 0) {
                            ll_xiaoliang.setVisibility(View.VISIBLE);
                            tv_xiaoliang.setText(xiaoliangsum + "件");
                        } else {
                            ll_xiaoliang.setVisibility(View.GONE);
                        }
                        // Integer amount times unit, e.g. 12345 * 0.01 = 123.45, then formatted by
                        // StringUtils.getNum2Decimal.
                        tv_youxiaojinesum.setText("¥" + StringUtils.getNum2Decimal(youxiaojinesum * unit));
                        tv_youxiaodaigoufeisum.setText("¥" + StringUtils.getNum2Decimal(youxiaodaigoufeisum * unit));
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

    View.OnClickListener onStartTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The pick is written to mYear/mMonth before validation, so those fields keep it even
            // when it is rejected. The dialog is dismissed only when isMonthBigger(start, current
            // end label) returns true; otherwise it stays open with a toast.
            dataDialog = new DataDialog(getContext(), false, "开始月份", (year, month, day) -> {
                mYear = year;
                mMonth = month;
                starttime = getFormateDate();
                if (DateUtils.isMonthBigger(starttime, tv_end_time.getText().toString())) {
                    tv_start_time.setText(starttime);
                    initMonthReques();
                    dataDialog.dismiss();
                } else {
                    ShadowToast.show(ToastCompat.makeText(getContext(), "开始月份不能大于结束月份,请重新选择!", Toast.LENGTH_SHORT));
                }
            });
            dataDialog.show();
        }
    };

    View.OnClickListener onEndTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same flow as the start picker, this time checking the current start label against
            // the picked end month.
            dataDialog = new DataDialog(getContext(), false, "结束月份", (year, month, day) -> {
                mYear = year;
                mMonth = month;
                endtime = getFormateDate();
                if (DateUtils.isMonthBigger(tv_start_time.getText().toString(), endtime)) {
                    tv_end_time.setText(getFormateDate());
                    initMonthReques();
                    dataDialog.dismiss();
                } else {
                    ShadowToast.show(ToastCompat.makeText(getContext(), "结束月份不能小于开始月份,请重新选择!", Toast.LENGTH_SHORT));
                }
            });
            dataDialog.show();
        }
    };

    /**
     * Pads both parts to at least two digits, e.g. month 3 becomes "03", giving year-month text in
     * the same form as the labels compared by isMonthBigger.
     */
    private String getFormateDate() {
        return String.format("%02d", mYear) + "-" + String.format("%02d", mMonth);
    }
}
