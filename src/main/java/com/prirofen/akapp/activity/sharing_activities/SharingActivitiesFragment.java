/*
 * One tab's list of live activities: it fetches live items when mParam is 0 and preview items
 * otherwise, puts pinned items first, filters by search text and tracks one selected item. Data
 * flows getData, then a SharingActivitiesManager call, then setData, then getTimeTopList, then
 * queryData. originalData holds the full reordered list, while activities mirrors the rows
 * currently in the adapter. Row taps arrive in onSelected and the host reads the result through
 * getSelectedData. The host must be a SharingActivitiesActivity, and its intent may carry
 * "vip_levels".
 */
package com.prirofen.akapp.activity.sharing_activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.manager.SharingActivitiesManager;
import com.prirofen.akapp.base.BaseFragment;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SharingActivitiesFragment extends BaseFragment implements OnRefreshListener, SharingActivitiesAdapter.OnSelectedListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * The host, used as the Context for the adapter and requests and as the source of the
     * launching intent.
     */
    private Activity context;
    /**
     * The same host cast to its concrete type so tab counts can be pushed through setTabItem.
     */
    private SharingActivitiesActivity activity;
    private SharingActivitiesAdapter adapter;
    /**
     * Positions in this list match adapter positions, which onSelected relies on.
     */
    private List<LiveInfo> activities = new ArrayList<>();
    /**
     * Null until the first successful load; it holds every item regardless of the search text.
     */
    private List<LiveInfo> originalData;
    private int[] memberLevels;
    /**
     * Stays null until a row is tapped, and it is not reset when the list reloads.
     */
    private LiveInfo selectedData;

    // 预告或直播中的标识 0 直播中 1 预告
    private int mParam;

    public LiveInfo getSelectedData() {
        return selectedData;
    }

    /**
     * point is stored under "param" and read back into mParam in onCreate; the host passes the tab
     * index.
     */
    public static SharingActivitiesFragment newInstance(int point) {
        SharingActivitiesFragment fragment = new SharingActivitiesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param", point);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            // Without arguments, mParam keeps its default of 0 and the live list is loaded.
            mParam = getArguments().getInt("param");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sharing_activities;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        activity = (SharingActivitiesActivity) getActivity();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        if (mParam == 0) {
            etSearch.setHint("搜索直播中品牌");
        } else {
            etSearch.setHint("搜索预告中品牌");
        }
        // Shows the tab title with the count hidden until data arrives.
        activity.setTabItem(0, mParam);
        etSearch.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        super.initData();

        adapter = new SharingActivitiesAdapter(context);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
        adapter.setOnSelectedListener(this);
        // May be null if the caller passed no levels; it is handed to the manager as is.
        memberLevels = context.getIntent().getIntArrayExtra("vip_levels");

        getData();
    }

    /**
     * Pull-to-refresh reloads the whole list; load-more is disabled, so there is only ever one
     * page.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        if (mParam == 0) {
            getLiveBroadcastData(memberLevels);
        } else {
            getNoticeData(memberLevels);
        }
    }

    @Override
    public void onSelected(int position) {
        // position indexes the filtered list; example: with filter showing only B at position 0, a
        // tap selects B and the loop clears the flag on every other item in the full list, so one
        // flag survives across filters.
        selectedData = activities.get(position);
        selectedData.setSelected(true);
        for (int i = 0; i < originalData.size(); i++) {
            if (!originalData.get(i).equals(selectedData)) {
                originalData.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void getLiveBroadcastData(int[] memberLevels) {
        showProgress("");
        SharingActivitiesManager.getLiveBroadcastData(context, memberLevels, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                cancelProgress();
                // Stops the pull indicator for both the first load and later refreshes.
                refreshLayout.finishRefresh();
                // The "list" field holds a JSON array string; setData ignores it when it is empty.
                String list = data.getString("list");
                setData(list);
            }

            @Override
            public void onApiFailed(String errMsg, int errCode) {
                super.onApiFailed(errMsg, errCode);
                cancelProgress();
                refreshLayout.finishRefresh();
                // On failure the rows already shown are kept and only a toast is shown.
                ToastUtils.getInstance().showLong(errMsg, ToastUtils.IMG_ALERT);
            }
        });
    }

    private void getNoticeData(int[] memberLevels) {
        showProgress("");
        SharingActivitiesManager.getNoticeData(context, memberLevels, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                cancelProgress();
                refreshLayout.finishRefresh();
                // When data or its list is missing, setData is skipped and the previous rows stay.
                if (data != null) {
                    String list = data.getString("list");
                    if (!TextUtils.isEmpty(list)) {
                        setData(list);
                    }
                }
            }

            @Override
            public void onApiFailed(String errMsg, int errCode) {
                super.onApiFailed(errMsg, errCode);
                cancelProgress();
                refreshLayout.finishRefresh();
                // On failure the rows already shown are kept and only a toast is shown.
                ToastUtils.getInstance().showLong(errMsg, ToastUtils.IMG_ALERT);
            }
        });
    }

    /**
     * Replaces the full list, updates the tab badge and then reapplies the current search text, so
     * a refresh keeps the user's filter.
     */
    private void setData(String list) {
        if (TextUtils.isEmpty(list)) {
            return;
        }
        originalData = JSON.parseArray(list, LiveInfo.class);
        originalData = getTimeTopList(originalData);
        activities.clear();
        adapter.clear();
        activities.addAll(originalData);
        // The badge shows the unfiltered total, not the number of rows left after filtering.
        activity.setTabItem(originalData.size(), mParam);
        adapter.addAll(activities);
        adapter.notifyDataSetChanged();
        // queryData rebuilds activities and the adapter again, this time with the filter applied.
        queryData(etSearch.getText().toString());
    }

    /**
     * Keeps the items whose brand name contains text as a case-sensitive substring: "AB" matches
     * "ABC" but not "abc", and an empty text keeps every item.
     */
    private void queryData(String text) {
        activities.clear();
        adapter.clear();
        if (originalData != null) {
            for (int i = 0; i < originalData.size(); i++) {
                LiveInfo info = originalData.get(i);
                if (info.getPinpaiming().contains(text)) {
                    activities.add(info);
                }
            }
        }
        adapter.addAll(activities);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the top==1 items followed by the rest, each group in input order; null items are
     * dropped. The first top item gets the topShow flag, and a non-top item gets the
     * beginTimeTitle flag whenever its day differs from that of the previous non-top item.
     * Example: [X top, Y day1, Z day1, W top, V day2] becomes [X(topShow), W, Y(title), Z,
     * V(title)].
     */
    private List<LiveInfo> getTimeTopList(List<LiveInfo> list) {
        List<LiveInfo> topList = new ArrayList<>();
        List<LiveInfo> dateList = new ArrayList<>();
        String currentDate = "";
        boolean isTopShow = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LiveInfo info = list.get(i);
                if (info != null && info.getTop() == 1) {
                    if (!isTopShow) {
                        info.setTopShow(true);
                        isTopShow = true;
                    }
                    topList.add(info);
                } else {
                    if (info != null) {
                        // The begin timestamp is in seconds; multiplying by 1000L converts it to
                        // milliseconds in long arithmetic before formatting to a day string.
                        if (!currentDate.equals(DateUtils.timeStamp2Date2Day(info.getBegintimestamp() * 1000L))) {
                            info.setBeginTimeTitle(true);
                            currentDate = DateUtils.timeStamp2Date2Day(info.getBegintimestamp() * 1000L);
                        }
                        dateList.add(info);
                    }
                }
            }
            topList.addAll(dateList);
        }
        return topList;
    }

    /**
     * Refilters the list on every edit to the search field.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A null sequence restores the full list instead of filtering.
            if (s == null) {
                activities.clear();
                adapter.clear();
                activities.addAll(originalData);
                adapter.addAll(activities);
                adapter.notifyDataSetChanged();
            } else {
                queryData(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
