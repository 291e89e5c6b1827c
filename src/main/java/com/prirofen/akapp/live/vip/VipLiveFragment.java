/*
 * Shows a paged list of live sessions for one channel, with a header countdown, pull-to-refresh
 * and load-more. initData makes the first request, and loadData sends the current pageIndex and
 * pageSize; refresh resets pageIndex to 1 and load-more increments it. showLiveList parses the
 * JSON reply into Live rows, inflates the header once and restarts its countdown. It then replaces
 * the adapter data on page 1 or appends to it on later pages. Tapping a live item that is not a
 * webinar fetches its room info and routes to that room's base URL.
 */
package com.prirofen.akapp.live.vip;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.TimeInfo;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.live.LiveAdapter;
import com.prirofen.akapp.business.live.mark.LiveMark;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.velvovio.ui.cdv.CountdownView;
import com.velvovio.ui.cdv.DynamicConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VipLiveFragment extends BaseFragment {
    SwipeRefreshLayout refresh;
    RecyclerView rv;
    LiveAdapter adapter;
    /**
     * The page to request; the value 1 makes showLiveList replace the list rather than append to
     * it.
     */
    int pageIndex = 1;
    private String channel;
    private int location;
    /**
     * Items per request passed to getLiveList.
     */
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = bundle.getString("");
            location = bundle.getInt("location");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_fragment_activing_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The adapter starts empty; rows arrive only through showLiveList.
        adapter = new LiveAdapter(new ArrayList<Live>(), new LiveMark(PageSource.RADIL_LIVE_PAGE));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showLiveList call setNewData instead of addData.
                pageIndex = 1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before loadData, which reads pageIndex when it builds the request.
                pageIndex++;
                loadData();
            }
        }, rv);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Live live = (Live) adapter.getItem(position);
                // Only items in live state that are not webinars navigate, and the cast expects
                // such items to be LiveInfo instances.
                if (live.isLive()) {
                    if (!LiveInfo.LIVE_TYPE_WEBINAR.equals(live.type)) {
                        LiveApiManager.getRoomInfo(null, getContext(), ((LiveInfo) live).getLiveid(), new JsonDataCallback() {
                            @Override
                            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                                // The room JSON is serialised again and parsed into LiveInfo so
                                // that the tvRoom base URL can be passed to RouterUtilKt.startUri.
                                LiveInfo roomInfo = JSON.parseObject(data.toJSONString(), LiveInfo.class);
                                RouterUtilKt.startUri(getContext(), roomInfo.getTvRoom().getBaseUrl());
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The first page load; refresh and load-more reuse loadData with a changed pageIndex.
        loadData();

    }

    void loadData() {
        LiveApiManager.getLiveList(getContext(), channel, "", pageIndex, pageSize, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                showLiveList(data);
            }

            @Override
            public void onAfter(JSONObject data, Exception e) {
                super.onAfter(data, e);
                // Stops the pull-to-refresh spinner in onAfter, apart from the success handler.
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Inflated once and kept, so later pages reuse the same header instead of adding another one.
     */
    private View headerView;

    private void showLiveList(JSONObject data) {
        List<Live> lives = new ArrayList<>();
        // Missing keys keep their defaults: a null timeInfo, the default begin text and a
        // timestamp of 0.
        TimeInfo timeInfo = null;
        if (data.containsKey("timeInfo")) {
            timeInfo = JSON.parseObject(data.getString("timeInfo"), TimeInfo.class);
        }

        String beginTimeStr = "";
        if (data.containsKey("beginTimeStr")) {
            beginTimeStr = data.getString("beginTimeStr");
        }
        long countDownTimeStamp = 0;
        if (data.containsKey("countDownTimeStamp")) {
            countDownTimeStamp = data.getLong("countDownTimeStamp");
        }


        if (null == headerView) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_header_package, null);
            adapter.addHeaderView(headerView);
        }
        // The header exists by now, so the countdown is restarted on every page, including
        // load-more pages.
        if (null != headerView) {
            String intro = "";
            if (null != timeInfo) {
                intro = timeInfo.getIntro();
            }
            updateCountdown(beginTimeStr, countDownTimeStamp, intro);
        }

        // An activityList that parses to null or empty returns before the adapter is touched, so
        // the current rows stay; if the key is missing, lives stays empty and is still applied,
        // which clears the list on page 1.
        if (data.containsKey("activityList")) {
            List<LiveInfo> liveInfos = JSON.parseArray(data.getString("activityList"), LiveInfo.class);
            if (null != liveInfos && liveInfos.size() != 0) {
                for (LiveInfo liveInfo : liveInfos) {
                    lives.add(liveInfo);
                    if (null != liveInfo.getAdvertisementInfo()) {
                        // Each live's advertisement, when present, goes right after it; for
                        // example, two lives where only the first has an ad give three rows:
                        // live1, ad1, live2.
                        lives.add(liveInfo.getAdvertisementInfo());
                    }
                }
            } else {
                return;
            }
        }
        if (pageIndex == 1) {
            adapter.setNewData(lives);
        } else {
            adapter.addData(lives);
        }
    }

    private void updateCountdown(String beginTimeStr, long countDownTimeStamp, String intro) {
        if (null == headerView) {
            return;
        }
        TextView time = headerView.findViewById(R.id.time);
        TextView packageInfo = headerView.findViewById(R.id.package_tip);
        CountdownView clock = headerView.findViewById(R.id.count_down);
        time.setText(beginTimeStr + "");
        packageInfo.setText(intro);
        // countDownTimeStamp is scaled by 1000 before now is subtracted; for example, a stamp
        // 90,000 s after now gives 90,000,000 ms, which is over the 86,400,000 ms day limit, so
        // days, hours and minutes are shown.
        long current = countDownTimeStamp * 1000 - System.currentTimeMillis();
        DynamicConfig config;
        // Show days only when more than one day is left, otherwise show seconds
        if (current > 24 * 60 * 60 * 1000) {
            config = new DynamicConfig.Builder()
                    .setShowDay(true).setSuffixDay("")
                    .setShowHour(true).setSuffixHour("")
                    .setShowMinute(true).setSuffixMinute("")
                    .setShowSecond(false).setSuffixSecond("").build();
        } else {
            config = new DynamicConfig.Builder()
                    .setShowDay(false)
                    .setShowHour(true).setSuffixHour("")
                    .setShowMinute(true).setSuffixMinute("")
                    .setShowSecond(true).setSuffixSecond("").build();
        }
        clock.applyConfig(config);
        // A stamp that is already past, including the default 0, is clamped to 0 so start never
        // gets a negative duration, and the format without days applies.
        if (current <= 0) {
            current = 0;
        }
        clock.start(current);
    }
}
