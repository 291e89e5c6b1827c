/*
 * Shows a channel's sales figures as a table with a horizontally scrolling header of total tabs
 * and one row per date, filtered by day or month over a chosen date range. initView builds the
 * header and content lists and keeps the header's horizontal scroll and every cached row's scroll
 * view at the same offset, in both directions. initRequestData seeds a default range from seven
 * days ago to yesterday, raising either end to the business start date when it falls earlier, and
 * then calls requestBusinessData. That method reads the range from the two date text views,
 * fetches through FundModel, writes the totals into saleTabList and, 200 ms later, builds the rows
 * in the header's column order. The start picker clears the end date and opens the end picker,
 * whose range runs from the start date up to 29 days later, capped at now. Confirming an end date
 * refetches, and a date before the business start date opens a dialog that leads to
 * MySalesBillActivity.
 */
package com.prirofen.akapp.fragment.bill;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.bill.MySalesBillActivity;
import com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivity;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.LazyFragment;
import com.prirofen.akapp.business.bill.adapter.SaleContentAdapter;
import com.prirofen.akapp.business.bill.adapter.SaleTabAdapter;
import com.prirofen.akapp.business.bill.entity.AssembleBillBean;
import com.prirofen.akapp.business.bill.entity.BillSaleTab;
import com.prirofen.akapp.business.fund.model.FundModel;
import com.prirofen.akapp.fragment.model.SaleBusinessBean;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.view.TabHorizontalScrollView;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.prirofen.akapp.widget.dialog.ConfirmDialog;
import com.prirofen.lib.ui.tools.OnSingleClickListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 销售业绩fragment
 */
public class SaleBusinessFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, SaleContentAdapter.OnContentScrollListener {
    private static final String TAG = "SaleBusinessFragment";
    @BindView(R.id.refreshLayout)
    AKCSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_filter_day)
    TextView tv_filter_day;
    @BindView(R.id.tv_filter_month)
    TextView tv_filter_month;
    @BindView(R.id.view_divider_month)
    View view_divider_month;
    @BindView(R.id.bill_recyclerView)
    RecyclerView bill_recyclerView;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ll_choose_time)
    LinearLayout ll_choose_time;
    @BindView(R.id.ll_total_sale_business)
    LinearLayout ll_total_sale_business;
    private SaleContentAdapter saleBusinessAdapter;
    private View emptyView;
    private Calendar calendar;
    /**
     * Holds whichever picker was built last; both listeners overwrite it, and each confirm
     * callback dismisses the picker stored here.
     */
    private TimePickerView dataDialog = null;//时间选择器
    /**
     * Written from tv_start_time when a request starts and from a confirmed start selection before
     * it is validated.
     */
    private String starttime = "";//开始时间
    private String endtime = "";//结束时间
    /**
     * Default end date computed by initEndTime; requests read tv_end_time rather than this field.
     */
    private String endnowTime;//默认的结束时间
    /**
     * Detail rows from the last successful response, turned into table rows by assembleData;
     * replaced by a new empty list when a response has no rows.
     */
    private List<SaleBusinessBean.DetailBean> salesListBeans = new ArrayList<>();
    /**
     * String form of the int passed to newInstance; "0" to "3" choose the label of the second
     * header tab, and the value is sent with every request.
     */
    private String channelType = "0";
    //当前筛选-（0--日，1-月）
    private String businessType = "0";

    /**
     * Filled lazily by getBusinessTime from the host activity and kept once it is non-empty.
     */
    private String billStartTime = "";

    private ArrayList<AssembleBillBean> assembleBillBeanList;

    private TabHorizontalScrollView tabHorizontalScrollView;
    private RecyclerView rvSaleTab;

    /**
     * The order of this adapter's data fixes the column order of each row, and its
     * getSortTabParams supplies the column widths.
     */
    SaleTabAdapter saleTabAdapter;

    /**
     * The first two tabs are added in initView; the settled tabs are removed and re-added on each
     * successful response, so they always come after the first two.
     */
    private ArrayList<BillSaleTab> saleTabList = new ArrayList<>();

    /**
     * Shared by both pickers, to parse the text views and to format selections, in the same
     * pattern the text views display.
     */
    private final SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Stores the type as a string because onBundle reads it back with getString, defaulting to
     * "0".
     */
    public static SaleBusinessFragment newInstance(int channelType) {
        SaleBusinessFragment fragment = new SaleBusinessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelType", channelType + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBundle(@Nullable Bundle bundle) {
        super.onBundle(bundle);
        // Without arguments, channelType keeps its default "0".
        if (bundle == null) return;
        channelType = bundle.getString("channelType", "0");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tabHorizontalScrollView = (TabHorizontalScrollView) view.findViewById(R.id.hor_scrollview);
        rvSaleTab = (RecyclerView) view.findViewById(R.id.rv_sale_tab);
        initSaleTab();
        // Pull to refresh is turned off; reloads come only from the filter buttons and the
        // end-date picker.
        refreshLayout.setEnabled(false);
        // Reused by initStartTime and initEndTime, each of which resets it to now before shifting
        // it.
        calendar = Calendar.getInstance();
        saleBusinessAdapter = new SaleContentAdapter(new ArrayList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        bill_recyclerView.setLayoutManager(layoutManager);
        bill_recyclerView.setAdapter(saleBusinessAdapter);

        // The adapter reports a row's horizontal scroll through onScroll, and the header follows
        // that offset.
        saleBusinessAdapter.setOnContentScrollListener(this);
        // As vertical scrolling brings rows into view, each onScrolled call moves every cached
        // row's scroll view to the adapter's stored offset, so all columns stay lined up.
        bill_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<BaseViewHolder> viewHolderCacheList = saleBusinessAdapter.getViewHolderCacheList();
                if (viewHolderCacheList != null && viewHolderCacheList.size() > 0) {
                    for (int i = 0; i < viewHolderCacheList.size(); i++) {
                        TabHorizontalScrollView childScrollView = viewHolderCacheList.get(i).getView(R.id.hor_item_scrollview);
                        if (childScrollView != null) {
                            childScrollView.scrollTo(saleBusinessAdapter.getOffsetX(), 0);
                        }
                    }
                }
            }
        });
        // Scrolling the header pushes its scrollX to every cached row, keeping the rows aligned
        // with the tab titles.
        tabHorizontalScrollView.setOnCustomScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            SaleContentAdapter billContentAdapter = saleBusinessAdapter;
            if (billContentAdapter != null) {
                List<BaseViewHolder> viewHolderCacheList = billContentAdapter.getViewHolderCacheList();
                for (int i = 0; i < viewHolderCacheList.size(); i++) {
                    TabHorizontalScrollView childScrollView = viewHolderCacheList.get(i).getView(R.id.hor_item_scrollview);
                    if (childScrollView != null) {
                        childScrollView.scrollTo(scrollX, 0);
                    }
                }
            }
        });

        // Inflated once with no parent, then handed to the adapter whenever a response has no
        // rows.
        emptyView = mInflater.inflate(R.layout.layout_sale_business_empty, null);
        //排序table
        saleTabList.add(new BillSaleTab("BILL_TYPE_ONE", "销售额", ""));
        // The channel only chooses the label of the second column; for other values that tab is
        // missing, and later BILL_TYPE_TWO lookups return null.
        if ("0".equals(channelType)) {
            saleTabList.add(new BillSaleTab("BILL_TYPE_TWO", "省赚", ""));
        } else if ("1".equals(channelType)) {
            saleTabList.add(new BillSaleTab("BILL_TYPE_TWO", "省", ""));
        } else if ("2".equals(channelType)) {
            saleTabList.add(new BillSaleTab("BILL_TYPE_TWO", "赚", ""));
        } else if ("3".equals(channelType)) {
            saleTabList.add(new BillSaleTab("BILL_TYPE_TWO", "省赚", ""));
        }


        tv_filter_day.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the filter that is already active returns early, so no duplicate request
                // is made.
                if ("0".equals(businessType)) {
                    return;
                } else {
                    businessType = "0";
                }
                hideDataFilterViews(false);
                renderBusinessTypeViews(businessType);
                requestBusinessData(businessType);
            }
        });
        // Month mode hides the date-range row and shows the divider, but the request still reads
        // the dates currently in the text views.
        tv_filter_month.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if ("1".equals(businessType)) {
                    return;
                } else {
                    businessType = "1";
                }
                hideDataFilterViews(true);
                renderBusinessTypeViews(businessType);
                //请求数据
                requestBusinessData(businessType);
            }
        });

        tv_start_time.setOnClickListener(onStartTimeListener);
        tv_end_time.setOnClickListener(onEndTimeListener);
    }

    /**
     * Starts empty; tabs appear only after renderSortTab runs on a successful response.
     */
    private void initSaleTab() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSaleTab.setHasFixedSize(true);
        saleTabAdapter = new SaleTabAdapter(new ArrayList());

        rvSaleTab.setLayoutManager(layoutManager);
        rvSaleTab.setAdapter(saleTabAdapter);
    }

    /**
     * true (month): range row hidden and divider shown; false (day): the reverse.
     */
    private void hideDataFilterViews(boolean hide) {
        ll_choose_time.setVisibility(hide ? View.GONE : View.VISIBLE);
        view_divider_month.setVisibility(hide ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets to day mode; the default dates must be in the text views before requestBusinessData
     * runs, because it reads them from there.
     */
    @Override
    protected void initRequestData() {
        initStartTime();
        initEndTime();
        businessType = "0";
        hideDataFilterViews(false);
        renderBusinessTypeViews(businessType);
        //请求销售列表数据
        requestBusinessData(businessType);

    }

    /**
     * 初始化默认的开始时间
     */
    private void initStartTime() {
        calendar.setTime(new Date());
        // For example, seven days before today; if that is earlier than the business start date,
        // the start date is used instead.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        Date date = calendar.getTime();
        String previousWeekTime = dateToString(date, "yyyy-MM-dd");
        //验证值是否大于等于业务日期
        if (!validateDataRange(previousWeekTime)) {
            // An earlier date would be rejected by the picker checks, so the default starts no
            // earlier than the business start date.
            previousWeekTime = getBusinessTime();
        }
        AKLog.d(TAG, "默认查询开始时间" + previousWeekTime);
        tv_start_time.setText(previousWeekTime);
    }

    /**
     * 初始化默认的结束时间
     */
    private void initEndTime() {
        calendar.setTime(new Date());
        // Yesterday becomes the default end, so the default range spans seven days ending
        // yesterday.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yestDay = calendar.getTime();
        endnowTime = dateToString(yestDay, "yyyy-MM-dd");
        if (!validateDataRange(endnowTime)){
            endnowTime=getBusinessTime();
        }
        AKLog.d(TAG, "默认查询结束时间" + endnowTime);
        tv_end_time.setText(endnowTime);
    }


    /**
     * Highlights the active filter; in month mode the totals header stays hidden until a response
     * shows that rows exist.
     */
    private void renderBusinessTypeViews(String businessType) {
        if ("0".equals(businessType)) {
            tv_filter_day.setBackground(getResources().getDrawable(R.drawable.shape_ff3037_15_bg));
            tv_filter_day.setTextColor(getResources().getColor(R.color.color_ff3037));
            tv_filter_month.setBackground(getResources().getDrawable(R.drawable.shape_ffededed_15_bg));
            tv_filter_month.setTextColor(getResources().getColor(R.color.color_333333));
            ll_total_sale_business.setVisibility(View.VISIBLE);
        } else if ("1".equals(businessType)) {
            tv_filter_month.setBackground(getResources().getDrawable(R.drawable.shape_ff3037_15_bg));
            tv_filter_month.setTextColor(getResources().getColor(R.color.color_ff3037));
            tv_filter_day.setBackground(getResources().getDrawable(R.drawable.shape_ffededed_15_bg));
            tv_filter_day.setTextColor(getResources().getColor(R.color.color_333333));
            //月的情况默认隐藏
            ll_total_sale_business.setVisibility(View.GONE);
        }
    }


    /**
     * 获取销售列表数据
     */
    public void requestBusinessData(String businessType) {
        // Rows are cleared before loading, so old figures never show while a request is in flight
        // or after it fails.
        saleBusinessAdapter.getData().clear();
        saleBusinessAdapter.notifyDataSetChanged();
        // The range comes from the text views, not from starttime or endtime, so a confirmed
        // picker value counts only once it has been set as text.
        starttime = tv_start_time.getText().toString();
        endtime = tv_end_time.getText().toString();
        showProgress("加载中...");
        FundModel.Companion.get().getBusinessCenterData(starttime, endtime, channelType, businessType)
                .subscribe(new AKCNetObserver<SaleBusinessBean>(getActivity()) {
                    @Override
                    public void onSuccess(@Nullable SaleBusinessBean result) {
                        SaleBusinessFragment.this.cancelProgress();
                        // A null result is handled like an empty one: no rows, and the empty view
                        // is shown.
                        if (result != null) {
                            // In month mode, the totals header is shown only when there are detail
                            // rows; day mode always shows it.
                            if ("1".equals(SaleBusinessFragment.this.businessType)) {
                                //月的情况默认隐藏
                                if (result.getDetailDTOS() == null || result.getDetailDTOS().size() == 0) {
                                    ll_total_sale_business.setVisibility(View.GONE);
                                } else {
                                    ll_total_sale_business.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //默认展示头部信息
                                ll_total_sale_business.setVisibility(View.VISIBLE);
                            }

                            // Missing totals become an empty string instead of keeping the
                            // previous response's value.
                            BillSaleTab billSaleTab = queryContainsTab("BILL_TYPE_ONE");
                            if (billSaleTab != null) {
                                if (StringUtils.isEmpty(result.getTotalSale())) {
                                    billSaleTab.setTabValue("");
                                } else {
                                    billSaleTab.setTabValue(result.getTotalSale());
                                }
                            }

                            BillSaleTab billSaleTab2 = queryContainsTab("BILL_TYPE_TWO");
                            if (billSaleTab2 != null) {
                                if (StringUtils.isEmpty(result.getTotalProxyMoney())) {
                                    billSaleTab2.setTabValue("");
                                } else {
                                    billSaleTab2.setTabValue(result.getTotalProxyMoney());
                                }
                            }

                            // Each settled tab is removed and then added again only if the
                            // response carries a value. For example, a response with a settled
                            // total but no schedule leaves three tabs: sales, the second tab, and
                            // settled.
                            BillSaleTab billSaleTab3 = queryContainsTab("BILL_TYPE_SETTLED");
                            if (billSaleTab3 != null) {
                                saleTabList.remove(billSaleTab3);

                            }
                            if (!StringUtils.isEmpty(result.getTotalSettled())) {
                                saleTabList.add(new BillSaleTab("BILL_TYPE_SETTLED", "已结算", result.getTotalSettled()));
                            }
                            BillSaleTab billSaleTab4 = queryContainsTab("BILL_TYPE_SETTLED_PROGRESS");
                            if (billSaleTab4 != null) {
                                saleTabList.remove(billSaleTab4);
                            }
                            if (!StringUtils.isEmpty(result.getTotalSettleSchedule())) {
                                saleTabList.add(new BillSaleTab("BILL_TYPE_SETTLED_PROGRESS", "结算进度", result.getTotalSettleSchedule()));
                            }

                            // The header gets its tabs first, because assembleData later reads the
                            // tab adapter's data and widths to lay out each row.
                            renderSortTab(saleTabList);
                            // Row assembly runs 200 ms after the header update rather than at
                            // once; it reads result from the enclosing callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (result.getDetailDTOS() != null && result.getDetailDTOS().size() > 0) {
                                        //请求到数据
                                        if (salesListBeans.size() > 0) {
                                            salesListBeans.clear();
                                        }
                                        salesListBeans.addAll(result.getDetailDTOS());
                                        assembleData();
                                    } else {
                                        // The adapter data was already cleared when the request
                                        // started, so the empty view stands alone.
                                        salesListBeans = new ArrayList<>();
                                        saleBusinessAdapter.setEmptyView(emptyView);
                                    }
                                }
                            }, 200);
                        } else {
                            salesListBeans = new ArrayList<>();
                            saleBusinessAdapter.setEmptyView(emptyView);
                        }


                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                        SaleBusinessFragment.this.cancelProgress();
                    }
                });
    }

    /**
     * 渲染排序tab
     */
    private void renderSortTab(ArrayList<BillSaleTab> tabList) {
        // Scrolls the header back to its left edge before handing it the new tab list.
        tabHorizontalScrollView.fullScroll(View.FOCUS_LEFT);
        saleTabAdapter.setNewData(tabList);
    }

    /**
     * 按排序tab组装每一行的数据
     */
    private void assembleData() {
        //重新更新saleBusinessAdapter的宽度
        HashMap<String, Integer> sortTabParams = saleTabAdapter.getSortTabParams();
        // Column widths come from the tab adapter, so the row cells match the header tabs above
        // them.
        saleBusinessAdapter.setContentWidth(sortTabParams);

        assembleBillBeanList = new ArrayList<>();
        for (int i = 0; i < salesListBeans.size(); i++) {
            AssembleBillBean assembleBillBean = new AssembleBillBean();
            SaleBusinessBean.DetailBean allianceBillBean = salesListBeans.get(i);
            if (!StringUtils.isEmpty(allianceBillBean.getDate())) {
                String date = allianceBillBean.getDate();
                ArrayList<BillSaleTab> list = new ArrayList<>();
                //计算当前行

                List<BillSaleTab> data = saleTabAdapter.getData();
                if (data != null) {
                    for (int j = 0; j < data.size(); j++) {
                        // A fresh tab is made per header column; a type that matches none of the
                        // four checks adds nothing to the row.
                        BillSaleTab billSaleTab = new BillSaleTab();
                        if ("BILL_TYPE_ONE".equals(data.get(j).getTabType())) {
                            billSaleTab.setTabType("BILL_TYPE_ONE");
                            billSaleTab.setTabValue(allianceBillBean.getSale());
                            list.add(billSaleTab);
                        }
                        if ("BILL_TYPE_TWO".equals(data.get(j).getTabType())) {
                            billSaleTab.setTabType("BILL_TYPE_TWO");
                            billSaleTab.setTabValue(allianceBillBean.getProxyMoney());
                            list.add(billSaleTab);
                        }
                        if ("BILL_TYPE_SETTLED".equals(data.get(j).getTabType())) {
                            billSaleTab.setTabType("BILL_TYPE_SETTLED");
                            billSaleTab.setTabValue(allianceBillBean.getSettled());
                            list.add(billSaleTab);
                        }
                        if ("BILL_TYPE_SETTLED_PROGRESS".equals(data.get(j).getTabType())) {
                            billSaleTab.setTabType("BILL_TYPE_SETTLED_PROGRESS");
                            billSaleTab.setTabValue(allianceBillBean.getSettleSchedule());
                            list.add(billSaleTab);
                        }
                    }
                }

                assembleBillBean.setLeftTime(date);
                assembleBillBean.setRightData(list);
                assembleBillBeanList.add(assembleBillBean);
            }
        }
        // Replaces the adapter's rows with the newly built list.
        saleBusinessAdapter.setNewData(assembleBillBeanList);
    }

    /**
     * 获取当前tab
     */
    private BillSaleTab queryContainsTab(String tab) {
        for (int i = 0; i < saleTabList.size(); i++) {
            if (saleTabList.get(i).getTabType().equals(tab)) {
                return saleTabList.get(i);
            }
        }
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_new_bill;
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; month index 0 prints as 01. Used only to format
     * log lines.
     */
    public String fmtCalendar(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return String.format(Locale.getDefault(), "%d-%02d-%02d", year, month, day);
    }

    /**
     * Opens the start-date picker, with a range from the start of 1970 to now, preselecting the
     * current start text; if the text fails to parse, the preselection stays at today.
     */
    View.OnClickListener onStartTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //时间选择器  
            try {    Mark.get().track(getContext(), new BtnClickEvent(SaleBusinessFragment.this).desc("开始日期").tabName( "日销售业绩").btnNameAndText("日期区间"));

                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(Calendar.YEAR, 1970);
                startCalendar.set(Calendar.MONTH, 0);
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);

                Calendar endCalendar = Calendar.getInstance();

                Calendar selectCalendar = Calendar.getInstance();
                try {
                    Date selectedDate = yyyyMMdd.parse(tv_start_time.getText().toString());
                    if (selectedDate != null) {
                        selectCalendar.setTime(selectedDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                AKLog.i(TAG, "选择开始日期，开始时间=" + fmtCalendar(startCalendar) + ",结束时间=" + fmtCalendar(endCalendar) + ",选择时间=" + fmtCalendar(selectCalendar));

                TimePickerBuilder mPickerViewBuilder = new TimePickerBuilder(getContext(), (date, v1) -> {//选中事件回调
                    Mark.get().track(getContext(), new BtnClickEvent(SaleBusinessFragment.this).module("日期切换弹窗").tabName( "日销售业绩").btnNameAndText("确定"));

                    // The end text is cleared before validation, so a rejected start still empties
                    // the end date while the start text stays unchanged.
                    starttime = yyyyMMdd.format(date);

                    tv_end_time.setText("");
                    //验证值是否大于等于业务日期
                    if (!validateDataRange(starttime)) {
                        // The business-notice dialog replaces the picker; no request is made.
                        dataDialog.dismiss();
                        showFilterDialog();
                        return;
                    }
                    // After an accepted start date, the end picker opens at once, and only
                    // confirming the end triggers a request.
                    tv_start_time.setText(starttime);
                    dataDialog.dismiss();

                    //选择开始时间后，弹出结束日期选择
                    onEndTimeListener.onClick(v);

                })
                        .setRangDate(startCalendar, endCalendar)
                        .setDate(selectCalendar)
                        .setTitleText("开始时间");
                setTimePickerStyle(mPickerViewBuilder);
                dataDialog = mPickerViewBuilder.build();

                dataDialog.show();
            }catch (Exception e){

                AKLog.e(TAG, e);
            }

        }
    };


    /**
     * Opens the end-date picker, with a range from the start date to 29 days later (30 days
     * counting both ends), each bound capped at now. If the start text is empty or fails to parse,
     * both bounds are now.
     */
    View.OnClickListener onEndTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {    Mark.get().track(getContext(), new BtnClickEvent(SaleBusinessFragment.this).desc("结束日期").tabName( "日销售业绩").btnNameAndText("日期区间"));

                //时间选择器  
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                Calendar selectCalendar = Calendar.getInstance();


                String startDate = tv_start_time.getText().toString();
                if (!TextUtils.isEmpty(startDate)) {
                    try {
                        Date startTime = yyyyMMdd.parse(startDate);
                        if (startTime != null) {
                            startCalendar.setTime(startTime);
                            endCalendar.setTime(startTime);
                            // For example, a start date 10 days ago gives an upper bound 19 days
                            // ahead, which the cap below pulls back to now.
                            endCalendar.add(Calendar.DAY_OF_MONTH, 29);
                            Calendar nowTime = Calendar.getInstance();
                            // A start date later than now is replaced by now, so the range cannot
                            // begin after its capped end.
                            if (startCalendar.compareTo(nowTime) > 0) {
                                startCalendar = nowTime;
                            }
                            if (endCalendar.compareTo(nowTime) > 0) {
                                endCalendar = nowTime;
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                String endDate = tv_end_time.getText().toString();
                // An empty end text, as left by a new start date, preselects the upper bound of
                // the range.
                if (TextUtils.isEmpty(endDate)) {
                    selectCalendar.setTime(endCalendar.getTime());
                } else {
                    try {
                        Date endTime = yyyyMMdd.parse(endDate);
                        if (endTime != null) {
                            selectCalendar.setTime(endTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                AKLog.i(TAG, "选择结束时间，开始时间=" + fmtCalendar(startCalendar) + ",结束时间=" + fmtCalendar(endCalendar) + ",选择时间=" + fmtCalendar(selectCalendar));
                TimePickerBuilder mPickerViewBuilder = new TimePickerBuilder(getContext(), (date, v1) -> {//选中事件回调
                    Mark.get().track(getContext(), new BtnClickEvent(SaleBusinessFragment.this).module("日期切换弹窗").tabName( "日销售业绩").btnNameAndText("确定"));
                    endtime = yyyyMMdd.format(date);

                    // A date before the business start date opens the notice dialog instead of
                    // updating the text or requesting.
                    if (!validateDataRange(endtime)) {
                        dataDialog.dismiss();
                        showFilterDialog();
                        return;
                    }
                    tv_end_time.setText(endtime);
                    //请求销售列表数据
                    requestBusinessData(businessType);
                    dataDialog.dismiss();

                })
                        .setDate(selectCalendar)
                        .setTitleText("结束时间")
                        .setRangDate(startCalendar, endCalendar);
                setTimePickerStyle(mPickerViewBuilder);
                dataDialog = mPickerViewBuilder.build();


                dataDialog.show();
            }catch (Exception e){
                AKLog.e(TAG, e);
            }

        }
    };


    /**
     * 设置时间选择器的样式
     */
    public void setTimePickerStyle(TimePickerBuilder mPickerViewBuilder) {

        try {
            Activity mActivity = getActivity();
            if (mActivity != null) {

                ViewGroup mDecorView = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                mPickerViewBuilder.setDecorView(mDecorView);
            }
            mPickerViewBuilder.setSubTitleText("支持最大查询时间跨度为30天")
                    .setTitleColor(Color.parseColor("#FF222222"))
                    .setTitleSize(18)
                    .setLineSpacingMultiplier(2.0f)  // 设置两个item之间的间隔
                    .setSubTitleSize(14)
                    .setTitleTopMargin(SizeUtils.dp2px(44))
                    .setTitleBottomMargin(SizeUtils.dp2px(24))
                    .setSubTitleColor(Color.parseColor("#FF666666"))
                    .setTitleBgColor(Color.parseColor("#FFFFFF"))
                    .setCancelColor(Color.parseColor("#FF000000"))
                    .setSubmitColor(Color.parseColor("#FFFF302D"));
        } catch (Exception e) {
            AKLog.e(TAG, e);
        }
    }

    /**
     * Builds a new formatter on each call, using the default locale.
     */
    public static String dateToString(Date time, String formatType) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        return simpleDateFormat.format(time);
    }

    /**
     * 获取订单开启时间，
     */
    private String getBusinessTime() {

        try {
            if (StringUtils.isEmpty(billStartTime)) {
                billStartTime =((NewMySalesBillActivity) getContext()).getBillStartTime();
            }
            return billStartTime;
        } catch (Exception e) {
            AKLog.e(TAG, e);
            return "2021-02-01";
        }

    }

    /**
     * 校验日期是否小于业务开启日期
     */
    private boolean validateDataRange(String tempTime) {
        String orderStartTime = getBusinessTime();
        if (!StringUtils.isEmpty(orderStartTime)) {
            //data与orderStartTime比较大小
            if (DateUtils.compareDate(tempTime, orderStartTime)) {
                AKLog.d(TAG, tempTime + ",当前时间大于等于业务时间 ---> " + orderStartTime);
                return true;
            } else {
                AKLog.d(TAG, tempTime + ",当前时间小于业务日期 ---> " + orderStartTime);
                return false;
            }
        }
        return true;
    }

    private void showFilterDialog() {
        // An empty formatted date, which happens when the business date is empty or fails to
        // parse, skips the dialog entirely.
        String tips = businessNoticeTimeFormat(getBusinessTime());
        if (StringUtils.isEmpty(tips)) {
            return;
        }
        ConfirmDialog.getInstance(MessageFormat.format(getString(R.string.tips_dialog_sale_business), tips))
                .setPositiveButton("前往查看", "#333333", (dialog, which) -> {
                    if (getContext() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("oldTips", "历史业绩仅展示"+ getBusinessTime()+"之前业绩");
                        ActivityUtils.startActivity((Activity) getContext(), MySalesBillActivity.class, bundle);

                    }

                    dialog.dismissAllowingStateLoss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismissAllowingStateLoss();
                }).show(getChildFragmentManager(), "");
    }

    /**
     * Reformats a yyyy-MM-dd date into the year-month-day pattern used in the notice; empty or
     * unparsable input yields "".
     */
    private String businessNoticeTimeFormat(String businessStartTime) {


        if (StringUtils.isEmpty(businessStartTime)) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date onTime = sdf.parse(businessStartTime);
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
            businessStartTime = sdf.format(onTime);
        } catch (ParseException e) {
            e.printStackTrace();
            businessStartTime = "";
        }
        return businessStartTime;
    }

    /**
     * Called by the content adapter when a row scrolls horizontally; the header moves to the same
     * offset.
     */
    @Override
    public void onScroll(int offset) {
        AKLog.d(TAG, "顶部tab滑动的" + offset);
        tabHorizontalScrollView.scrollTo(offset, 0);
    }
}
