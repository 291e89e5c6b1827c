/*
 * Shows a paged list of award details for one award type, optionally filtered by a start and end
 * date picked in dialogs. Every load calls presenter.receiveAward with awardType, startDate,
 * endDate and page. The presenter replies through showAwardDetails, which reads the shared page
 * and loadType fields to decide whether to replace rows, append them or show an empty view.
 * initView must create the presenter and adapter before any load. Date picks are also reported to
 * the Mark tracker, and tracking errors are only logged.
 */
package com.prirofen.akapp.activity.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.adapter.TotalAwardAdapter;
import com.prirofen.akapp.base.LazyFragment;
import com.prirofen.akapp.entity.AwardDetailEntity;
import com.prirofen.akapp.entity.IncomeEntity;
import com.prirofen.akapp.fragment.presenter.RealAwardPresenter;
import com.prirofen.akapp.fragment.presenter.impl.RealAwardPresenterImpl;
import com.prirofen.akapp.fragment.view.RealAwardView;
import com.prirofen.akapp.live.LiveLoadMoreView;
import com.prirofen.akapp.utils.DataDialog;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版实奖列表fragment
 */
public class NewRealAwardFragment extends LazyFragment implements RealAwardView.FrgView {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index into NewRealAwardActivity.tabTitles for tracking, so it must lie within that array. It is
     * 0 when no arguments were set.
     */
    private int awardType;
    private DataDialog dateDialog;
    /**
     * Raw year, month and day from the last confirmed pick. Both pickers share these fields, and
     * formatSelectedDate turns them into text.
     */
    private int pickedYear;
    private int pickedMonth;
    private int pickedDay;
    private RealAwardPresenter presenter;
    private TotalAwardAdapter adapter;
    /**
     * 1-based page sent to the presenter. Searches, refreshes and filter resets set it back to 1,
     * and loadNextPage raises it.
     */
    private int page = 1;
    /**
     * Empty view used for a filtered load with no rows. emptyHomeView is used only when no date
     * search is running and both dates are empty.
     */
    private View emptyFilterView;
    private View emptyHomeView;
    // 开始日期
    private String startDate = "";
    // 结束日期
    private String endDate = "";
    /**
     * Set by refresh and invoked on every later result in showAwardDetails; it is never cleared.
     */
    private RefreshCallBack refreshCallBack;
    /**
     * 0：初始化/默认,1:刷新,2:加载更多,3:日期搜索
     */
    private int loadType = 0;
    /**
     * 是否无更多数据
     */
    private boolean noMoreData = false;

    public static NewRealAwardFragment newInstance(int param1) {
        NewRealAwardFragment fragment = new NewRealAwardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_new_real_award;
    }

    /**
     * 根据开始和结束日期搜索实奖电商数据
     */
    private void searchByDate() {
        // The texts are only checked for presence; the query itself uses the startDate and endDate
        // fields, which the pickers set along with the texts.
        String startDateTime = tvStartTime.getText().toString();
        String endDateTime = tvEndTime.getText().toString();
        // Nothing loads until both dates are shown, so confirming only a start date fills the
        // field without a request.
        if (!TextUtils.isEmpty(startDateTime) && !TextUtils.isEmpty(endDateTime)) {
            showProgress("");
            // loadType 3 makes showAwardDetails clear the old rows and, on an empty result, show
            // the filter empty view.
            loadType = 3;
            page = 1;
            presenter.receiveAward(awardType, startDate, endDate, page);
        }
    }

    private void showEmptyView() {
        if (adapter != null && adapter.getData() != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // A date search uses the filter empty view, as does any load while either date is still
        // set. Only an unfiltered load shows the home empty view.
        if (loadType == 3) {
            adapter.setEmptyView(emptyFilterView);
        } else {
            if (!StringUtils.isEmpty(startDate) || !StringUtils.isEmpty(endDate)) {
                adapter.setEmptyView(emptyFilterView);
            } else {
                adapter.setEmptyView(emptyHomeView);
            }
        }
    }

    /**
     * 选择开始日期，跟结束日期不能大于当天日期
     */
    private void showStartDatePicker() {
        try {
            // Tracking runs first, and any exception from it is only logged, so a tracking failure
            // does not stop the picker from opening.
            IMark mark = Mark.get();
            Context context = getContext();
            BtnClickEvent event = new BtnClickEvent(this);
            event.setPageName(NewRealAwardActivity.tabTitles[awardType]);
            event.setBtnName("日期区间");
            event.btnText("开始日期");
            mark.track(context, event);
        } catch (Exception e) {
            AKLog.e("Mark", e);
        }
        dateDialog = new DataDialog(getContext(), true, "开始日期", (year, month, day) -> {
            try {
                IMark mark = Mark.get();
                Context context = getContext();
                BtnClickEvent event = new BtnClickEvent(this);
                event.setPageName(NewRealAwardActivity.tabTitles[awardType]);
                event.module("日期切换弹窗");
                event.setBtnName("确定");
                mark.track(context, event);
            } catch (Exception e) {
                AKLog.e("Mark", e);
            }
            // The pick is stored in the shared fields before it is checked, so a rejected pick
            // still overwrites them.
            pickedYear = year;
            pickedMonth = month;
            pickedDay = day;

            String selectedDate = formatSelectedDate();
            // 记录当前日期
            final Calendar cal = Calendar.getInstance();
            int currYear = cal.get(Calendar.YEAR);
            int currMonth = cal.get(Calendar.MONTH) + 1;
            int currDay = cal.get(Calendar.DAY_OF_MONTH);
            // The bound is built from today's day of month plus one. The pick is accepted only if
            // DateUtils.isBefore reports it earlier than that bound; otherwise a toast appears and
            // the dialog stays open.
            String currentDateString = DateUtils.formatDate(currYear, currMonth,
                    currDay + 1);
            // 选择的日期不能大于等于当前日期
            if (DateUtils.isBefore(selectedDate, currentDateString)) {
                startDate = selectedDate;
                tvStartTime.setText(startDate);
                ///选择好开始日期后，自动搜索实奖电商数据
                searchByDate();
                dateDialog.dismiss();
            } else {
                ToastUtils.getInstance().showShort("开始日期不能大于等于当天日期,请重新选择!");
            }
        });
        dateDialog.show();

    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        loadType = 2;
        // After a null load-more result sets noMoreData, page is not advanced, so the next call
        // requests the same page again. For example, if page 3 returns null, the next load-more
        // asks for page 3.
        if (!noMoreData) {
            page++;
        }

        presenter.receiveAward(awardType, startDate, endDate, page);
    }

    /**
     * 选择结束日期，跟开始日期不能大于当天日期
     */
    private void showEndDatePicker() {
        try {
            IMark mark = Mark.get();
            Context context = getContext();
            BtnClickEvent event = new BtnClickEvent(this);
            event.setPageName(NewRealAwardActivity.tabTitles[awardType]);
            event.setBtnName("日期区间");
            event.btnText("结束日期");
            mark.track(context, event);
        } catch (Exception e) {
            AKLog.e("Mark", e);
        }
        dateDialog = new DataDialog(getContext(), true, "结束日期", (year, monthOfYear, dayOfMonth) -> {
            try {
                IMark mark = Mark.get();
                Context context = getContext();
                BtnClickEvent event = new BtnClickEvent(this);
                event.setPageName(NewRealAwardActivity.tabTitles[awardType]);
                event.module("日期切换弹窗");
                event.setBtnName("确定");
                mark.track(context, event);
            } catch (Exception e) {
                AKLog.e("Mark", e);
            }
            pickedYear = year;
            pickedMonth = monthOfYear;
            pickedDay = dayOfMonth;

            // endDate is assigned only once the checks below accept the pick.
            String selectedDate = formatSelectedDate();
            // An end date can be chosen only after a start date is shown. Returning here leaves
            // the dialog open.
            if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.getInstance().showShort("请先选择开始时间");
                return;
            }
            // 结束日期不能小于开始日期
            if (!DateUtils.isDateBigger(tvStartTime.getText().toString(), selectedDate)) {
                ToastUtils.getInstance().showShort("结束日期不能小于开始日期,请重新选择!");
                return;
            }
            // 记录当前日期
            final Calendar cal = Calendar.getInstance();
            int currYear = cal.get(Calendar.YEAR);
            int currMonth = cal.get(Calendar.MONTH) + 1;
            int currDay = cal.get(Calendar.DAY_OF_MONTH);
            String currentDateString = DateUtils.formatDate(currYear, currMonth,
                    currDay + 1);
            // 选择的日期不能大于等于当前日期
            if (DateUtils.isBefore(formatSelectedDate(), currentDateString)) {
                endDate = selectedDate;
                tvEndTime.setText(formatSelectedDate());
                dateDialog.dismiss();
                ///选择好结束日期后，自动搜索实奖电商数据
                searchByDate();
            } else {
                ToastUtils.getInstance().showShort("结束日期不能大于等于当天日期,请重新选择!");
            }
        });
        dateDialog.show();

    }

    private String formatSelectedDate() {
        // Each part is zero-padded to at least two digits, so month 3 and day 7 become 03 and 07,
        // while a four-digit year is left as it is. The parts are joined as year-month-day.
        String year = String.format("%02d", pickedYear);
        String month = String.format("%02d", pickedMonth);
        String day = String.format("%02d", pickedDay);
        return year + "-" + month + "-" + day;
    }

    /**
     * Callable from outside the fragment. While presenter is still null it only stores the
     * callback and resets page and loadType, without sending a request.
     */
    public void refresh(RefreshCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
        page = 1;
        loadType = 1;
        if (presenter != null) {
            showProgress("");
            presenter.receiveAward(awardType, startDate, endDate, page);
        }
    }

    @Override
    public void showAwardDetails(List<AwardDetailEntity> awardDetails) {
        // The refresh callback fires on every result, null or not, before the list changes.
        if (refreshCallBack != null) {
            refreshCallBack.onRefresh();
        }
        cancelProgress();
        if (awardDetails != null) {
            noMoreData = false;
            // An empty first page shows the empty view and leaves the load-more state untouched.
            if (page == 1 && awardDetails.size() == 0) {
                showEmptyView();
                return;
            }
            // Initial, refresh and date-search loads clear the old rows first; load-more (2) keeps
            // them.
            if (loadType == 0 || loadType == 1 || loadType == 3) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            // Page 1 replaces the data and later pages append, so 20 rows on page 2 go after the
            // rows of page 1.
            if (page == 1) {
                adapter.setNewData(awardDetails);
            } else {
                adapter.addData(awardDetails);
            }
            // A page with fewer than 20 rows counts as the last one: 12 rows ends paging, while 20
            // keeps it open.
            if (awardDetails.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // A null result on page 1, or outside load-more, shows the empty view. A null
            // load-more result sets noMoreData and shows the adapter's load-more failure, and
            // loadNextPage then retries the same page.
            if (page == 1) {
                showEmptyView();
            } else {
                if (loadType == 2) {
                    noMoreData = true;
                    adapter.loadMoreFail();
                } else {
                    showEmptyView();
                }
            }
        }
    }

    @Override
    public void showIncomeList(List<IncomeEntity> incomeList) {
    }

    @Override
    public void initData() {

        super.initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The host must be a FragmentActivity for this cast. Every later load goes through this
        // presenter.
        presenter = new RealAwardPresenterImpl((FragmentActivity) getHostActivity(), this);
        adapter = new TotalAwardAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        LiveLoadMoreView loadMoreView = new LiveLoadMoreView();
        loadMoreView.setEndText("没有更多数据了");
        loadMoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        adapter.setLoadMoreView(loadMoreView);
        // Both empty views inflate the same layout. The home variant keeps the default look, and
        // tapping its text posts MESSAGE_GO_HOME on the default EventBus, starts MainActivity and
        // finishes the host.
        emptyHomeView = mInflater.inflate(R.layout.view_real_award_empty_layout, null);
        TextView goHomeBtn = emptyHomeView.findViewById(R.id.tv_empty_content);
        goHomeBtn.setOnClickListener(v -> {
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_GO_HOME"));
            getHostActivity().startActivity(new Intent(getHostActivity(), MainActivity.class));
            getHostActivity().finish();
        });
        adapter.setEmptyView(emptyHomeView);
        // The filter variant swaps the image, clears the text background and shows a grey
        // no-results message with no click action.
        emptyFilterView = mInflater.inflate(R.layout.view_real_award_empty_layout, null);
        ImageView emptyView = emptyFilterView.findViewById(R.id.iv_empty);
        emptyView.setImageResource(R.drawable.ic_real_award_empty_2);
        TextView refreshBtn = emptyFilterView.findViewById(R.id.tv_empty_content);
        refreshBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        refreshBtn.setText("暂无任何筛选结果");
        refreshBtn.setTextColor(getResources().getColor(R.color.color_999999));
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);

    }

    @Override
    @OnClick
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_start_time:
                showStartDatePicker();
                break;
            case R.id.tv_end_time:
                showEndDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            awardType = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected void resetFilters() {
        // Clears both dates and their texts, then reloads page 1 without a filter. loadType keeps
        // its old value, so it still decides clearing and the empty view for this result. Any
        // exception is printed and swallowed.
        try {
            showProgress("");
            page = 1;
            tvStartTime.setText("");
            tvEndTime.setText("");
            startDate = "";
            endDate = "";

            presenter.receiveAward(awardType, startDate, endDate, page);
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新回调
     */
    public interface RefreshCallBack {
        /**
         * 刷新回调
         */
        void onRefresh();
    }
}
