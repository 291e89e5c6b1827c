/*
 * Shows the upcoming-live list in a RecyclerView and supports filtering, refreshing and copying
 * its times. loadLiveList fetches the list, sorts it by begin time and then with top lives first,
 * and stores it in liveList. It then hands the list to the adapter and TrailersManager and sets
 * the host MainActivity's tab count. filterLiveList and the time-copy paths both read liveList.
 * Tapping an item fetches that live's details before asking MainActivity to open the brand detail.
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
import com.prirofen.akapp.storage.TrailersManager;
import com.welrerio.common.config.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HeraldSideFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, LiveSideAdapter.OnItemEventListener {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Created in initView and set as both the RecyclerView adapter and the event listener target.
   * Message, filter and load callbacks therefore depend on initView having run.
   */
  LiveSideAdapter adapter;


  /**
   * Unfiltered source for filterLiveList and for copying times. It is replaced by each successful
   * load; a null response gives an empty list.
   */
  List<LiveInfo> liveList = new ArrayList<>();

  /**
   * Shows a progress indicator, fetches full LiveInfo for liveId, and hides the indicator on both
   * success and error. The response, possibly null, is passed to MainActivity.goToBrandDetail with
   * mode 1 only when the host activity is available.
   */
  private void openLiveById(String liveId) {
    showProgress("加载中...");
    SearchModel.Companion.getInstance().getLiveInfo(liveId).subscribe(new AKCNetObserver<LiveInfo>() {
      @Override
      public void onError(@NotNull MXNetException e) {
        ToastUtils.getInstance().showShort(e.getMessage());
        HeraldSideFragment.this.cancelProgress();
      }

      @Override
      public void onSuccess(@Nullable LiveInfo response) {
        HeraldSideFragment.this.cancelProgress();
        MainActivity mainActivity = (MainActivity) HeraldSideFragment.this.getHostActivity();
        if (mainActivity != null) {
          mainActivity.goToBrandDetail(response, 1);
        }
      }
    });
  }

  /**
   * 加载直播预告列表。
   */
  private void loadLiveList() {
    LiveModel.Companion.getInstance().getTrailerList().subscribe(new AKCNetObserver<List<LiveInfo>>(this) {
      @Override
      public void onSuccess(@Nullable List<LiveInfo> response) {
        // A null response is replaced by an empty list, so liveList is never null after a load.
        liveList = response != null ? response : new ArrayList<LiveInfo>();
        if (liveList != null && liveList.size() > 0) {
          //对直播集合按照直播开始时间排序
          MainActivity.sortLiveInfoByBeginTime(liveList);

          //置顶直播排在集合最前面
          liveList = MainActivity.sortTopLivesFirst(liveList);
        }

        adapter.setNewData(liveList);
        // The same sorted list is shared with TrailersManager, not a copy made here.
        TrailersManager.getInstance().setTrailers(liveList);

        final MainActivity mainActivity = (MainActivity) HeraldSideFragment.this.getHostActivity();

        if (mainActivity != null) {
          // The "预告" tab shows how many rows the adapter now holds, for example 0 after an empty
          // load.
          mainActivity.setTabItem("预告", adapter.getData().size(), 1);
        }
      }

      // Failures are ignored. The previous list, adapter data and tab count remain as they were.
      @Override
      public void onError(@NotNull MXNetException e) {

      }
    });
  }

  @Override
  public void onItemEvent(int eventType, LiveInfo trailerLive, Object data, int position) {
    // Only event type 1 is handled, by copying the trailer's time. Other types are ignored.
    if (eventType == 1) {
      // begintimestamp is in seconds and is scaled by 1000 to milliseconds before formatting. For
      // example, 1,700 s becomes 1,700,000 ms.
      final String liveTime = DateUtils.formatTime(trailerLive.getBegintimestamp() * 1000L);
      showPreviewDialog(liveTime);
    }
  }

  /**
   * @return 获取布局文件id
   */
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_herald_side;
  }

  @Override
  public void initData() {
    super.initData();
    loadLiveList();
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    // The empty view is inflated without a parent and attached to the adapter, so an empty list
    // shows the "该品牌暂无预告活动" text.
    adapter = new LiveSideAdapter(mContext);
    adapter.setEventListener(this);
    View emptyView = mInflater.inflate(R.layout.view_empty, null);
    TextView emptyTv = emptyView.findViewById(R.id.empty_text);
    emptyTv.setText("该品牌暂无预告活动");
    adapter.setEmptyView(emptyView);
    // scrollToTop casts the layout manager to LinearLayoutManager, which relies on this
    // assignment.
    recyclerView.setLayoutManager(new LinearLayoutManager(t()));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.content:
            // The content click reads the row from the fragment's adapter data by position, then
            // opens it by its live id.
            List<LiveInfo> data = HeraldSideFragment.this.adapter.getData();
            LiveInfo trailerLive = data.get(position);
            openLiveById(trailerLive.getLiveid());
            break;
          case R.id.copy_live_time://复制商品预告
            // The copy click reads the row through the callback's adapter, and a null item ends
            // the click without copying.
            LiveInfo trailerLive2 = (LiveInfo) adapter.getItem(position);
            if (trailerLive2 == null) {
              return;
            }
            long liveTimeStamp2 = trailerLive2.getBegintimestamp() * 1000L;
            final String liveTime = DateUtils.formatTime(liveTimeStamp2);
            showPreviewDialog(liveTime);
            break;
        }
      }
    });
  }

  @Override
  public void onMessageEvent(AppConfig.MessageEvent event) {
    super.onMessageEvent(event);
    // Switches on event.message. The copy-name message just redraws the rows, guarded against a
    // click before initView.
    switch (event.message) {
      case "MESSAGE_EVENT_COPY_TRAILER_LIVE_NAME":
        if (adapter != null)
          adapter.notifyDataSetChanged();
        break;
    }
  }


  @Override
  public void onLoadMore() {

  }

  @Override
  public void onRefresh() {
    // A refresh that arrives before the view is bound is ignored.
    if (recyclerView == null) {
      return;
    }
    loadLiveList();
  }

  /**
   * Passes the whole unfiltered liveList, the formatted time and the "商品预告" label to
   * MainActivity.copyTimeGroupsToClipboard. The host activity is used only to check that the
   * fragment is attached.
   */
  public void showPreviewDialog(String time) {
    final MainActivity mainActivity = (MainActivity) t();
    if (mainActivity != null) {
      MainActivity.copyTimeGroupsToClipboard(liveList, time, "商品预告");
    }
  }

  /**
   * Case-insensitive substring match on getPinpaiming. The keyword "ab" keeps "xAby", and items
   * with a null name are skipped. The adapter then shows the result.
   */
  public void filterLiveList(String keyword) {
    List<LiveInfo> filtered = new ArrayList<>();
    if (TextUtils.isEmpty(keyword)) {
      // With an empty keyword, filtered is the liveList object itself, so the flag resets below
      // change the stored list's items.
      filtered = liveList;
    } else {
      filtered.clear();
      for (LiveInfo planInfo : liveList) {
        String name = planInfo.getPinpaiming();
        if (name != null && name.toLowerCase().contains(keyword.toLowerCase())) {
          filtered.add(planInfo);
        }
      }
    }

    // Both flags are cleared on every kept item before display, including items shared with
    // liveList.
    for (int i = 0; i < filtered.size(); i++) {
      LiveInfo info = filtered.get(i);
      if (info != null) {
        info.setBeginTimeTitle(false);
        info.setTopShow(false);
      }
    }

    // Unlike loadLiveList, no begin-time sort is applied here. Only the top-first ordering is
    // redone on the current order.
    if (filtered.size() > 0) {
      //置顶直播排在集合最前面
      filtered = MainActivity.sortTopLivesFirst(filtered);
    }

    if (adapter != null) {
      adapter.setNewData(filtered);
    }
  }

  public void scrollToTop() {
    if (recyclerView == null) {
      return;
    }
    // The cast matches the LinearLayoutManager set in initView. Offset 0 puts row 0 flush with the
    // top edge.
    if (recyclerView.getLayoutManager() != null) {
      ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }
  }

}
