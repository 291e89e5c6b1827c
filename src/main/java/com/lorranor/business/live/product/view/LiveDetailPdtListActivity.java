/*
 * Shows a live session's product list, either fetched through the view model's pull-to-refresh or
 * loaded from a list the create page put in the memory cache. needRequestPdtList picks the path:
 * fetching happens only with a non-empty live id and the first-enter flag (default true). Products
 * chosen elsewhere arrive as an EventBus list, get appended in mode 1, and the list scrolls to
 * them. Back in mode 2 returns to mode 1 instead of leaving. On destroy the adapter's whole
 * current list is posted back on EventBus.
 */
package com.lorranor.business.live.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ViewUtils;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveDetailPdtListBinding;
import com.lorranor.business.live.product.view.adapter.LiveDetailPdtListAdapter;
import com.lorranor.business.live.product.viewmodel.LiveDetailPdtListViewModel;
import com.lorranor.foundation.constant.KEY;
import com.lorranor.foundation.scaffold.pulltorefresh.BasePullToRefresh;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerActivity;
import com.lorranor.foundation.scaffold.threestate.BaseThreeState;
import com.lorranor.foundation.util.Panther;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播详情页的商品列表界面：数据直接传递过来，或者通过接口获取
 */
@Route(value = "/live_detail_pdt_list")
public class LiveDetailPdtListActivity extends BaseRecyclerActivity<ActivityLiveDetailPdtListBinding,
    LiveDetailPdtListViewModel, LiveDetailPdtListAdapter, LiveProductEntity> {

    private LiveDetailPdtListAdapter adapter;
    private LiveDetailPdtListViewModel viewModel;
    private String liveId;
    private boolean isFirstEnterPdtListPage;

    private List<LiveProductEntity> pdtListFromCreatePage;

    @Override
    public String needBaseToolbarProvideTitle() {
        return getString(R.string.live_product_title_txt);
    }

    @Override
    public void initExtras(@NonNull Intent intent) {
        super.initExtras(intent);

        liveId = intent.getStringExtra("liveNo");
        // Unchecked cast from the memory cache; the value may be null, which doAfterView treats
        // like an empty list.
        pdtListFromCreatePage = (List<LiveProductEntity>) Panther.get().readFromMemory(KEY.MEMORY_CACHE.LIVE_CREATE_CHOSED_PDT_LIST());
        isFirstEnterPdtListPage = intent.getBooleanExtra("live_first_enter_pdt_list", true);
    }

    @Override
    protected void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);

        setContentView(R.layout.activity_live_detail_pdt_list);
    }

    @Override
    public LiveDetailPdtListAdapter initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new LiveDetailPdtListAdapter(this));
        recyclerView.setLayoutManager(new ConsistencyLinearLayoutManager(this));
        return adapter;
    }

    @Override
    public LiveDetailPdtListViewModel initViewModel(LiveDetailPdtListAdapter listAdapter) {
        if (viewModel == null) {
            // Needs liveId, so initExtras must have run before the view model is created.
            viewModel = new LiveDetailPdtListViewModel(binding, this, this, listAdapter, liveId);
        }
        return viewModel;
    }

    @NonNull
    @Override
    public BaseThreeState.Builder initStates(BaseThreeState.Builder builder) {
        // The empty layout carries a create button that opens the add-product page through the
        // view model.
        View emptyView = LayoutInflater.from(this)
            .inflate(R.layout.layout_live_detail_pdt_list_empty, null);
        View btnCreate = emptyView.findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                viewModel.goToAddProductPage();
            }
        });
        return builder
            .useCustomEmptyLayout(emptyView)
            .errorAction(v -> viewModel.queryAll());
    }

    @NonNull
    @Override
    public BasePullToRefresh.Builder initPullToRefresh(BasePullToRefresh.Builder builder) {
        // Without a fetch, auto pull on first entry, queryAll and load-more are all turned off,
        // since the list comes from the cache.
        if (needRequestPdtList()) {
            return builder;
        } else {
            return builder.autoPullDownFirsEnter(false).noNeedQueryAll(true).noNeedLoadMore(true);
        }
    }

    /**
     * An empty liveId, or the extra "live_first_enter_pdt_list" set to false, gives false.
     */
    private boolean needRequestPdtList() {
        return !TextUtils.isEmpty(liveId) && isFirstEnterPdtListPage;
    }

    @Override
    public void doAfterView() {
        baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.white));
        if(binding != null) {
            binding.setViewModel(viewModel);
        }

        // Cached path: a non-empty list is loaded and shown in mode 1, otherwise the empty state
        // is shown.
        if (!needRequestPdtList()) {
            if (!AkCollectionUtils.isEmpty(pdtListFromCreatePage)) {
                viewModel.loadAll(pdtListFromCreatePage);
                viewModel.updateMode(1);
            } else {
                showEmptyState();
            }
        }

    }


    /**
     * 接收新增的商品，追加到列表末尾并滚动到新增的位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<LiveProductEntity> list_added) {
        // Each added item is reset to unchosen and mode 1 before appending. The old size is read
        // before addMore, so with 5 rows and 2 added the scroll goes to index 5, the first new
        // row. Both pull gestures are then turned off.
        if (AkCollectionUtils.isEmpty(list_added)) { return; }

        for (LiveProductEntity pdt : list_added) {
            pdt._chosen = false;
            pdt._mode = 1;
        }

        int normalProductItemCount = adapter.getData().size();
        viewModel.addMore(list_added);
        showNormalPage();
        setPullDownEnabled(false);
        setPullUpEnabled(false);
        ViewUtils.recyclerViewScrollToPosition(getRecyclerView(), normalProductItemCount);
    }

    private void showNormalPage() {
        showNormalState();
        viewModel.updateMode(1);
    }

    @Override
    public void onBackPressed() {
        // Mode 2 is left by switching back to mode 1; any other mode closes the screen.
        if (viewModel.curMode.get() == 2) {
            viewModel.updateMode(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the adapter's current list before super.onDestroy, so listeners receive the final
        // product list.
        EventBus.getDefault().post(adapter.getData());
        super.onDestroy();
    }
}
