/*
 * Shows a list of live sessions in a RecyclerView and opens a chosen one through the host
 * MainActivity. initData, pull-to-refresh and one message event all call loadLiveList. It stores
 * the fetched list in liveInfoList and LiveInfosManager and pushes it, run through
 * MainActivity.sortTopLivesFirst, to the adapter built in initView. filterLiveListByBrand narrows
 * what is shown without replacing liveInfoList. A click fetches the item's details before handing
 * them to the host.
 */
package com.prirofen.akapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.MainActivity;
import com.prirofen.akapp.adapter.LiveSideAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.prirofen.akapp.business.search.model.SearchModel;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.welrerio.common.config.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DirectingSideFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LiveSideAdapter liveSideAdapter;

    /**
     * Starts empty and is replaced on each successful load; filtering reads it but leaves it in
     * place, so clearing the filter restores the full list.
     */
    private List<LiveInfo> liveInfoList = new ArrayList<>();

    /**
     * Fetches details for liveId behind a progress indicator. Both the error path and the success
     * path cancel it. On success the result, null included, goes to goToBrandDetail when
     * getHostActivity returns non-null.
     */
    private void openLiveRoom(String liveId) {
        showProgress("加载中...");
        SearchModel.Companion.getInstance().getLiveInfo(liveId).subscribe(new AKCNetObserver<LiveInfo>() {
            @Override
            public void onError(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
                DirectingSideFragment.this.cancelProgress();
            }

            @Override
            public void onNext(@Nullable LiveInfo liveInfo) {
                DirectingSideFragment.this.cancelProgress();
                MainActivity mainActivity = (MainActivity) DirectingSideFragment.this.getHostActivity();
                if (mainActivity != null) {
                    mainActivity.goToBrandDetail(liveInfo, 2);
                }
            }
        });
    }

    private void loadLiveList() {
        // A null result becomes an empty list so size checks and iteration keep working; an error
        // leaves the current list and adapter as they were.
        LiveModel.Companion.getInstance().getLiveList().subscribe(new AKCNetObserver<List<LiveInfo>>(this) {
            @Override
            public void onNext(@Nullable List<LiveInfo> liveInfos) {
                liveInfoList = liveInfos != null ? liveInfos : new ArrayList<LiveInfo>();
                LiveInfosManager.getInstance().setLiveInfos(liveInfoList);
                updateLiveList();
            }

            @Override
            public void onError(@NotNull MXNetException e) {

            }
        });
    }

    /**
     * Needs initView to have created liveSideAdapter first. The sorted list replaces liveInfoList,
     * and the host tab label receives the adapter's resulting item count.
     */
    private void updateLiveList() {
        if (liveInfoList.size() > 0) {
            liveInfoList = MainActivity.sortTopLivesFirst(liveInfoList);
        }
        liveSideAdapter.setNewData(liveInfoList);
        MainActivity mainActivity = (MainActivity) getHostActivity();
        if (mainActivity != null) {
            mainActivity.setTabItem("全部", liveSideAdapter.getData().size(), 0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadLiveList();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Must exist before any load result reaches updateLiveList; the empty view set below shows
        // whenever its data is empty.
        liveSideAdapter = new LiveSideAdapter(context);
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        ((TextView)emptyView.findViewById(R.id.empty_text)).setText("该品牌暂无直播活动");
        liveSideAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(liveSideAdapter);
        liveSideAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, which may be a filtered subset, so
                // the item is read from getData rather than liveInfoList.
                List<LiveInfo> liveList = liveSideAdapter.getData();
                LiveInfo liveInfo = liveList.get(position);
                openLiveRoom(liveList.get(position).getLiveid());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_directing_side;
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // Only this message string triggers a reload; other events get just the base handling.
        if ("MESSAGE_EVENT_UNDERCARRIAGE".equals(event.message)){
            loadLiveList();
        }
    }

    @Override
    public void onRefresh() {
        if (recyclerView == null) {
            return;
        }
        loadLiveList();
    }

    @Override
    public void onLoadMore() {

    }

    // Shows only the lives whose brand name contains the given text, ignoring case; empty text shows all.
    public void filterLiveListByBrand(String brand) {
        List<LiveInfo> showList = new ArrayList<>();
        if (TextUtils.isEmpty(brand)) {
            // Empty text shows liveInfoList itself rather than a copy.
            showList = liveInfoList;
        } else {
            showList.clear();
            // Example: with brand "Ab", names "ABC" and "xab" match, "Q" does not, and a null name
            // is skipped.
            for (LiveInfo liveInfo : liveInfoList) {
                String brandName = liveInfo.getPinpaiming();
                if (brandName != null && brandName.toLowerCase().contains(brand.toLowerCase())) {
                    showList.add(liveInfo);
                }
            }
        }

        // The items are shared with liveInfoList, so these two flags are cleared on the stored
        // entries too, whether or not a filter applied.
        for (int i = 0; i < showList.size(); ++i) {
            LiveInfo liveInfo = showList.get(i);
            if (liveInfo != null) {
                liveInfo.setBeginTimeTitle(false);
                liveInfo.setTopShow(false);
            }
        }

        if (showList.size() > 0) {
            showList = MainActivity.sortTopLivesFirst(showList);
        }

        // Skips the adapter update when initView has not yet created it.
        if (liveSideAdapter != null) {
            liveSideAdapter.setNewData(showList);
        }
    }

    /**
     * Casts to the LinearLayoutManager that initView installs and jumps to the first item with no
     * offset.
     */
    public void scrollToTop(){
        if(recyclerView != null && recyclerView.getLayoutManager() != null){
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }
}
