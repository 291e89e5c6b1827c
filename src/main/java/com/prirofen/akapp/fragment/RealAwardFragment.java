/*
 * Shows one tab of award records as a paged list that can be narrowed by a start and end date.
 * initView builds the presenter, adapter, footers and empty view, and initData asks the presenter
 * for page 1. Every answer comes back through showIncomeList. The fields page, loadType, startDate
 * and endDate are shared state: each request path (first load, refresh, load more, date filter,
 * reset) sets them before calling receiveAward, and showIncomeList reads loadType to decide
 * whether to replace or extend the list. A picked date joins the filter only after the picker's
 * checks pass.
 */
package com.prirofen.akapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.RealAwardActivity;
import com.prirofen.akapp.adapter.RealAwardAdapter;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.entity.AwardDetailEntity;
import com.prirofen.akapp.entity.IncomeEntity;
import com.prirofen.akapp.fragment.presenter.RealAwardPresenter;
import com.prirofen.akapp.fragment.presenter.impl.RealAwardPresenterImpl;
import com.prirofen.akapp.fragment.view.RealAwardView;
import com.prirofen.akapp.utils.DataDialog;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.ToastCompat;
import com.welrerio.common.config.AppConfig;
import com.didiglobal.booster.instrument.ShadowToast;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RealAwardFragment extends BaseFragment implements RealAwardView.FrgView, RecyclerArrayAdapter.OnMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private RealAwardPresenter presenter;
    private RealAwardAdapter adapter;
    private int page = 1;
    /**
     * Tab index read from the arguments. It also indexes RealAwardActivity.tabTitles when clicks
     * are tracked, so it must fall inside that array.
     */
    private int type;
    /**
     * Stays empty until a date passes its picker's checks. Every request sends it to the presenter
     * unchanged, so unfiltered requests carry the empty string.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Only 2 makes showIncomeList append; 0, 1 and 3 replace the list.
     */
    private int loadType = 0;//0 第一次加载 1下拉刷新 2上拉加载 3筛选刷新
    private DataDialog dateDialog;
    /**
     * Last date chosen in either picker, shared by both pickers. It is written before validation,
     * so it can hold a date that was rejected.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Set by showIncomeList when a page has fewer than 20 rows. The load-more callbacks then stop
     * instead of requesting another page.
     */
    private boolean noMoreData;
    /**
     * Kept after refresh and called at the start of every later showIncomeList, including page
     * loads and filter results, not only the refresh's own answer.
     */
    private RefreshCallBack refreshCallBack;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    public RealAwardFragment() {
    }

    /**
     * The type goes into the arguments bundle, which the framework keeps across fragment
     * recreation; onCreate reads it back.
     */
    public static RealAwardFragment newInstance(int type) {
        RealAwardFragment fragment = new RealAwardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_award;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The presenter is created here, so initData and refresh must run after initView; refresh
        // checks for null to cover an earlier call.
        presenter = new RealAwardPresenterImpl(getActivity(), this);
        adapter = new RealAwardAdapter(getHostActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        recyclerView.setAdapter(adapter);
        // The no-more footer's text is set here and overrides whatever the layout holds.
        View view2 = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_nomore, null);
        TextView tvMore = view2.findViewById(R.id.tv_load_more);
        tvMore.setText("没有更多数据了");
        adapter.setNoMore(view2);
        // Registers this fragment so onMoreShow and onMoreClick run when the load-more footer
        // appears or is tapped.
        adapter.setMore(R.layout.view_load_more, this);
        View emptyView = mInflater.inflate(R.layout.view_real_award_empty_layout, null);
        TextView tvEmptyContent = emptyView.findViewById(R.id.tv_empty_content);
        recyclerView.setEmptyView(emptyView);
        // The empty view is shown at once and stays until the first result arrives. Its text acts
        // as a button back home: it posts the go-home event, starts MainActivity and finishes the
        // host activity.
        recyclerView.showEmpty();
        tvEmptyContent.setOnClickListener(v -> {
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_GO_HOME"));
            startActivity(new Intent(getHostActivity(), MainActivity.class));
            getHostActivity().finish();
        });
    }

    @Override
    public void initData() {
        super.initData();
        // loadType is still 0 here, so the first result replaces the list.
        showProgress("");
        presenter.receiveAward(type, startDate, endDate, page);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_start_time:
                showStartDatePicker();
                break;
            case R.id.tv_end_time:
                showEndDatePicker();
                break;
        }
    }


    /**
     * Only filtered loads (loadType 3) swap in a view with the second image and the no-results
     * text; other empty results keep the view from initView. The swapped-in view's text has no
     * click listener, so it does not lead home.
     */
    private void showEmptyView() {
        if (loadType == 3) {
            View emptyView = mInflater.inflate(R.layout.view_real_award_empty_layout, null);
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            ivEmpty.setImageResource(R.drawable.ic_real_award_empty_2);
            TextView tvEmptyContent = emptyView.findViewById(R.id.tv_empty_content);
            tvEmptyContent.setBackgroundColor(getResources().getColor(R.color.transparent));
            tvEmptyContent.setText("暂无任何筛选结果");
            tvEmptyContent.setTextColor(getResources().getColor(R.color.color_999999));
            recyclerView.setEmptyView(emptyView);
            recyclerView.showEmpty();
        }
    }

    private void showStartDatePicker() {
        try {
            // Tracking is wrapped so a failure inside it, such as type falling outside tabTitles,
            // is only logged and the picker still opens.
            IMark mark = Mark.get();
            BtnClickEvent event = new BtnClickEvent(this);
            event.setPageName(RealAwardActivity.tabTitles[type]);
            event.setBtnName("日期区间");
            event.btnText("开始日期");
            mark.track(getContext(), event);
        } catch (Exception e) {
            AKLog.e("Mark", e);
        }
        dateDialog = new DataDialog(getContext(), true, "开始日期", (year, month, day) -> {
            try {
                IMark mark = Mark.get();
                BtnClickEvent event = new BtnClickEvent(this);
                event.setPageName(RealAwardActivity.tabTitles[type]);
                event.module("日期切换弹窗");
                event.setBtnName("确定");
                mark.track(getContext(), event);
            } catch (Exception e) {
                AKLog.e("Mark", e);
            }
            // The picked values are stored before any check, so a rejected date still overwrites
            // the shared selection.
            this.selectedYear = year;
            this.selectedMonth = month;
            this.selectedDay = day;
            String date = formatSelectedDate();
            // startDate, tvStartTime and the list change only once the check passes.
            // The comparison date is today with one day added. Calendar.MONTH is 0-based, hence
            // the +1 so it matches the picker's month. Example: day 9 gives day1 10, formatted
            // "10".
            Calendar calendar = Calendar.getInstance();
            int year1 = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH) + 1;
            int day1 = calendar.get(Calendar.DAY_OF_MONTH) + 1;
            String formatDate = formatDate(year1, month1, day1);
            boolean dateStartPass = DateUtils.isBefore(date, formatDate);
            // On success the date is applied, the list reloads and the dialog closes. On failure
            // only a toast shows, and the dialog stays open for another choice.
            if (dateStartPass) {
                startDate = date;
                tvStartTime.setText(date);
                loadAwardList();
                dateDialog.dismiss();
            } else {
                ShadowToast.show(ToastCompat.makeText(getContext(), "开始日期不能大于等于当天日期,请重新选择!", Toast.LENGTH_SHORT));
            }
        });
        dateDialog.show();
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the default locale. It throws
     * ParseException when the text does not fit the pattern.
     */
    private Date parseDate(String datestr, String pattern) throws ParseException {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(pattern);
        return mSimpleDateFormat.parse(datestr);
    }

    private void showEndDatePicker() {
        try {
            IMark mark = Mark.get();
            BtnClickEvent event = new BtnClickEvent(this);
            event.setPageName(RealAwardActivity.tabTitles[type]);
            event.setBtnName("日期区间");
            event.btnText("结束日期");
            mark.track(getContext(), event);
        } catch (Exception e) {
            AKLog.e("Mark", e);
        }
        dateDialog = new DataDialog(getContext(), true, "结束日期", (year, month, day) -> {
            try {
                IMark mark = Mark.get();
                BtnClickEvent event = new BtnClickEvent(this);
                event.setPageName(RealAwardActivity.tabTitles[type]);
                event.module("日期切换弹窗");
                event.setBtnName("确定");
                mark.track(getContext(), event);
            } catch (Exception e) {
                AKLog.e("Mark", e);
            }
            this.selectedYear = year;
            this.selectedMonth = month;
            this.selectedDay = day;
            String date = formatSelectedDate();
            // An end date needs a start date already shown. Without one, the callback returns
            // and the dialog stays open.
            if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.getInstance().showShort("请先选择开始时间");
                return;
            }

            // The start label's text serves as the start date. The same today-plus-one check as in
            // the start picker runs only after this comparison passes.
            boolean dateEndPass = DateUtils.isDateBigger(tvStartTime.getText().toString(), date);
            if (dateEndPass) {
                //前一个月的日期，结果未使用
                try {
                    // A parse failure is printed and ignored, and the callback goes on to the next
                    // check.
                    formatPreviousMonth(parseDate(formatSelectedDate(), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                int year1 = calendar.get(Calendar.YEAR);
                int month1 = calendar.get(Calendar.MONTH) + 1;
                int day1 = calendar.get(Calendar.DAY_OF_MONTH) + 1;
                String formatDate = formatDate(year1, month1, day1);
                boolean dateStartPass = DateUtils.isBefore(formatSelectedDate(), formatDate);
                // Here the dialog closes before the reload.
                if (dateStartPass) {
                    endDate = date;
                    tvEndTime.setText(formatSelectedDate());
                    dateDialog.dismiss();
                    loadAwardList();
                } else {
                    ShadowToast.show(ToastCompat.makeText(getContext(), "结束日期不能大于等于当天日期,请重新选择!", Toast.LENGTH_SHORT));
                }
            } else {
                ShadowToast.show(ToastCompat.makeText(getContext(), "结束日期不能小于开始日期,请重新选择!", Toast.LENGTH_SHORT));
            }
        });
        dateDialog.show();
    }

    /**
     * Pads each part to at least two digits. Year 2024, month 3 and day 5 give "2024-03-05"; a
     * year keeps all of its digits.
     */
    private String formatSelectedDate() {
        String y = String.format("%02d", selectedYear);
        String m = String.format("%02d", selectedMonth);
        String d = String.format("%02d", selectedDay);
        return y + "-" + m + "-" + d;
    }

    /**
     * Calendar.add keeps the day within the new month's length, so 2024-03-31 gives "2024-02-29".
     */
    private String formatPreviousMonth(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);   //设置为前一个月
        return f.format(calendar.getTime());
    }

    /**
     * The parameters shadow the selection fields of the same names, and the fields are not read.
     */
    private String formatDate(int selectedYear, int selectedMonth, int selectedDay) {
        String y = String.format("%02d", selectedYear);
        String m = String.format("%02d", selectedMonth);
        String d = String.format("%02d", selectedDay);
        return y + "-" + m + "-" + d;
    }

    /**
     * Requests only when both labels show a date, so choosing a start date alone leaves the list
     * as it is. The request restarts at page 1 as a filtered load (loadType 3), so the result
     * replaces the list.
     */
    private void loadAwardList() {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            showProgress("");
            loadType = 3;
            page = 1;
            presenter.receiveAward(type, startDate, endDate, page);
        }
    }


    @Override
    public void onMoreClick() {
        // After a short page, stopMore ends the footer's loading state and no request is sent.
        if (noMoreData) {
            adapter.stopMore();
            return;
        }
        // page is advanced before the request, and loadType 2 makes the result append to the rows
        // already shown.
        loadType = 2;
        page++;
        presenter.receiveAward(type, startDate, endDate, page);
    }

    /**
     * Same behaviour as onMoreClick: next page appended with loadType 2 unless the last page was short.
     */
    @Override
    public void onMoreShow() {
        if (noMoreData) {
            adapter.stopMore();
            return;
        }
        loadType = 2;
        page++;
        presenter.receiveAward(type, startDate, endDate, page);
    }

    @Override
    public void showIncomeList(List<IncomeEntity> list) {
        // The callback runs before the list is examined, and it runs even when the list is null.
        if (refreshCallBack != null) {
            refreshCallBack.onRefresh();
        }
        cancelProgress();
        if (list != null) {
            // A full page keeps paging open: 20 rows give false, so the next page is asked for. 15
            // rows, or an empty page, give true.
            noMoreData = list.size() < 20;
            if (list.size() == 0) {
                showEmptyView();
            }
            // Types 0, 1 and 3 start over from this page; type 2 adds it after the earlier pages.
            if (loadType == 0 || loadType == 1 || loadType == 3) {
                adapter.clear();
            }
            adapter.addAll(list);
        } else {
            // A null list only updates the empty view; the rows shown and noMoreData stay as they
            // were.
            showEmptyView();
        }
    }

    @Override
    public void showAwardDetails(List<AwardDetailEntity> awardDetailEntities) {

    }

    /**
     * Clears both labels and both dates and reloads page 1 as a first load (loadType 0), so the
     * result replaces the list. No progress is shown. Exceptions, such as views not yet bound, are
     * logged instead of thrown.
     */
    public void resetFilter() {
        try {
            page = 1;
            loadType = 0;
            tvStartTime.setText("");
            tvEndTime.setText("");
            startDate = "";
            endDate = "";
            presenter.receiveAward(type, startDate, endDate, page);
        } catch (Exception e) {
            AKLog.e("RealAwardFragment", e);
        }
    }

    /**
     * Before initView the presenter is null, so the callback is stored but no request is made. The
     * filter dates are kept, and loadType 1 makes the result replace the list.
     */
    public void refresh(RefreshCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
        page = 1;
        loadType = 1;
        if (presenter != null) {
            presenter.receiveAward(type, startDate, endDate, page);
        }
    }

    public interface RefreshCallBack {
        void onRefresh();
    }
}
