/*
 * Lists live sessions for one tab of the live-management pager in a pull-to-refresh recycler. The
 * tab's title and channel come from the fragment arguments. onCreate maps the title to a tab type
 * and a matching empty-state text, and these feed the list view model and each row's view model.
 * LiveManageListViewModel loads data into the adapter. Both the error-state retry and a
 * LiveUpdateManagePageEvent re-run its queryAll.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.model.SSLiveConstant;
import com.lorranor.business.live.databinding.ItemLiveManageListBinding;
import com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel;
import com.lorranor.business.live.manage.viewmodel.LiveManageListViewModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.base.BaseFragment;
import com.lorranor.foundation.databinding.FragmentCommonPullToRefreshBinding;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerFragment;
import com.lorranor.foundation.scaffold.threestate.BaseThreeState;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.event.LiveUpdateManagePageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveManageFragment
    extends BaseRecyclerFragment<
        FragmentCommonPullToRefreshBinding,
        LiveManageListViewModel,
        LiveManageFragment.LiveAdapter,
        LiveDetailEntity> {

  /**
   * Set by getTabType; this default holds only until onCreate runs.
   */
  @StringRes private int emptyMsgResId = R.string.live_mgr_empty_not_begin;
  private String titleName;
  private int channel;// 渠道
  private boolean needRefreshPage;// 是否需要刷新整页
  private int tabType;
    /**
     * Tab type codes sent to the view models, chosen from the tab title by getTabType.
     */
    private final static int LIVE_MANAGE_NOT_BEGIN = 10;// 未开始直播
    private final static int LIVE_MANAGE_LIVING = 20;// 直播中
    private final static int LIVE_MANAGE_FINISH = 0;// 已结束直播

  @Override
  public int layoutId() {
    return R.layout.fragment_common_pull_to_refresh;
  }

  @Override
  public LiveAdapter initRecyclerView(RecyclerView recyclerView) {
    LiveAdapter adapter = new LiveAdapter(this);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new ConsistencyLinearLayoutManager(getActivity()));
    // 设置可以滚动到padding位置
    recyclerView.setClipToPadding(false);
    recyclerView.setPadding(0, ScreenUtil.dp2Px(getActivity(), 12), 0, 0);
    return adapter;
  }

  /**
   * Matches titleName against the three tab names and, as a side effect, sets emptyMsgResId. For
   * example, the finished tab's name gives 0 and the finished empty text; an unmatched name gives
   * 1 with the living empty text. titleName must already be read from the arguments.
   */
  private int getTabType() {
    if (titleName.equals(SSLiveConstant.LIVE_MANAGE_NOT_BEGIN)) {
      emptyMsgResId = R.string.live_mgr_empty_not_begin;
      return LIVE_MANAGE_NOT_BEGIN;
    }
    if (titleName.equals(SSLiveConstant.LIVE_MANAGE_LIVING)) {
      emptyMsgResId = R.string.live_mgr_empty_living;
      return LIVE_MANAGE_LIVING;
    }
    if (titleName.equals(SSLiveConstant.LIVE_MANAGE_FINISH)) {
      emptyMsgResId = R.string.live_mgr_empty_finish;
      return LIVE_MANAGE_FINISH;
    }
    emptyMsgResId = R.string.live_mgr_empty_living;
    return 1;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle data = getArguments();
    if (data != null) {
      titleName = data.getString("titleName");
      channel = data.getInt("channel");
    }
    // Computed here so tabType and emptyMsgResId hold this tab's values for initViewModel,
    // initStates and the rows.
    tabType = getTabType();
  }

  @Override
  public void doAfterView() {}

  @Override
  public LiveManageListViewModel initViewModel(LiveAdapter adapter) {
      // The view model gets the fragment, the adapter, 20, this tab's type and the channel.
      viewModel = new LiveManageListViewModel(this, adapter, 20,
          tabType, channel);

      return viewModel;
  }

  @NonNull
  @Override
  public BaseThreeState.Builder initStates(BaseThreeState.Builder currentBuilder) {
    // The empty state shows this tab's message from emptyMsgResId, the empty-lives icon and a
    // light grey background.
    BaseThreeState.Builder builder =
        currentBuilder
            .emptyTitle(getString(emptyMsgResId))
            .emptyIcon(R.drawable.pic_lives_empty)
            .backgroundColor(getResources().getColor(R.color.color_F0F0F0));
    // Retrying from the error state reloads everything, unless the view model has not been created
    // yet.
    return builder.errorAction(v -> {
        if (viewModel != null) {
            viewModel.queryAll();
      }
    });
  }

  /**
   * Inner class, so rows can read the fragment's tabType. The host activity must be a
   * BaseActivity, because the constructor casts it.
   */
  public class LiveAdapter
      extends SimpleViewModelAdapter<LiveDetailEntity, ItemLiveManageListBinding> {
    LiveAdapter(BaseFragment fragment) {
      super((BaseActivity) fragment.getActivity());
    }

    @Override
    public int itemLayoutId() {
      return R.layout.item_live_manage_list;
    }

    @Override
    public void onBindViewHolder(
        @NonNull SimpleViewModelViewHolder<ItemLiveManageListBinding> holder, int position) {
      // A holder creates its item view model once and keeps it, so rebinding a recycled holder
      // only pushes new data through modelToView.
      if (holder.binding.getViewModel() == null) {
        holder.binding.setViewModel(
            new LiveManageListItemViewModel(
                (BaseActivity) getActivity(), tabType, holder.binding, this));
      }
      holder.binding.getViewModel().modelToView(getItemData(position));
    }
  }

    /**
     * Delivered on the main thread; any such event reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveUpdateManagePageEvent event) {
        viewModel.queryAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the whole-page refresh flag when the view is torn down.
        this.needRefreshPage = false;
    }
}
