/*
 * Shows a paged, pull-to-refresh list of live broadcasts and opens the chosen one. The base
 * recycler activity calls queryAll for the first page and queryMore for later pages. Each response
 * is passed to loadAll or addMore, and onBindViewHolder fills each row. A row with products gets a
 * nested four-column picture grid. Clicking the row jumps to that live by its number. Empty and
 * normal states are switched by toggling the refresh layout and a dedicated empty view.
 */
package com.lorranor.business.live.audience.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.annotations.Route;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.audience.view.adapter.LivePicAdapter;
import com.lorranor.business.live.common.model.LiveJumpHelper;
import com.lorranor.business.live.databinding.ActivityLiveFeedBinding;
import com.lorranor.business.live.databinding.ItemLiveFeedBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.scaffold.pulltorefresh.simple.SimpleRecyclerActivity;
import com.lorranor.foundation.scaffold.threestate.BaseThreeState;
import com.lorranor.foundation.widget.BaseToolBarManager;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveListEntity;
import com.lorranor.live.sdk.business.entity.LiveProPicEntity;

import java.util.List;

/**
 * Registers this screen under the /live_feed route used by the generated router.
 */
@Route("/live_feed")
public class LiveFeedActivity extends SimpleRecyclerActivity<ActivityLiveFeedBinding, ItemLiveFeedBinding, LiveDetailEntity> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the status-bar setting is in place before the base class
        // builds the window.
        ScreenUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_feed);
    }

    @Override
    public void queryAll() {
        // A refresh always asks for page 1.
        AnchorModel.liveFeed(1).subscribe(new MXNetObserver<LiveListEntity>(this) {
            @Override
            public void onSuccess(@Nullable LiveListEntity data) {
                // A null body or null list leaves the current items untouched, and the failure
                // handlers are empty too.
                if (data != null && data.getList() != null) {
                    LiveFeedActivity.this.loadAll(data.getList());
                }
            }

            @Override
            public void onFailed(@NonNull MXNetException exception) {

            }
        });
    }

    @Override
    public void queryMore() {
        // Later pages use the base class's page index, with 20 items per page as set by pageSize.
        AnchorModel.liveFeed(getPageIndex()).subscribe(new MXNetObserver<LiveListEntity>(this) {
            @Override
            public void onSuccess(@Nullable LiveListEntity data) {
                if (data != null && data.getList() != null) {
                    LiveFeedActivity.this.addMore(data.getList());
                }
            }

            @Override
            public void onFailed(@NonNull MXNetException exception) {

            }
        });
    }

    @Override
    public int itemLayoutId() {
        return R.layout.item_live_feed;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemLiveFeedBinding> holder, int position, LiveDetailEntity item) {
        holder.binding.setData(item);
        // The picture grid is only set up when the row has at least one product.
        if (item.showProductList != null && item.showProductList.size() > 0) {
            initPicAdapter(holder.binding, item.showProductList, item.moreProductCount);
        }

        holder.binding.layout1.setOnClickListener(view -> {
            // Clicks within 1500 ms of the previous one are ignored.
            if (FastClickJudge.isFastDoubleClick(1500)) {
                return;
            }
            // The item is looked up by its position at click time, not by the position captured at
            // bind, so it stays correct after list changes.
            LiveDetailEntity data = adapter.getItemData(holder.getLayoutPosition());
            if (data == null) {
                return;
            }
            LiveJumpHelper.jump(getActivity(), data.liveNo);
        });
    }

    private void initPicAdapter(ItemLiveFeedBinding binding, List<LiveProPicEntity> entityList, int count) {
        // A fresh four-column layout manager is set on every bind, while the adapter below is
        // reused.
        binding.idProImg.setLayoutManager(new ConsistencyGridLayoutManager(this, 4));

        // Recycled rows keep their adapter, so only the first bind of a row creates one and later
        // binds just swap its data.
        LivePicAdapter adapter = (LivePicAdapter) binding.idProImg.getAdapter();

        if (adapter == null) {
            adapter = new LivePicAdapter(getActivity(), entityList, count, 4);
            binding.idProImg.setAdapter(adapter);
        }
        adapter.setData(entityList, count);
    }

    @NonNull
    @Override
    public BaseThreeState.Builder initStates(BaseThreeState.Builder stateBuilder) {
        return stateBuilder
                .emptyIcon(R.drawable.pic_lives_empty)
                .emptyTitle(getString(R.string.live_feed_empty))
                .errorAction(view -> queryAll());
    }

    @Override
    public void doAfterView() {
        baseToolBarManager = BaseToolBarManager.bind(this);
    }

    @Override
    public void showEmptyState() {
        // Hides the whole refresh layout, not just the list, so the custom empty view fills the
        // screen.
        findViewById(R.id.srlBasePullToRefresh).setVisibility(View.GONE);
        findViewById(R.id.clLiveFeedEmpty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalState() {
        findViewById(R.id.clLiveFeedEmpty).setVisibility(View.GONE);
        findViewById(R.id.srlBasePullToRefresh).setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView customRecyclerView(RecyclerView rv) {
        // Turning clipping off lets items scroll through the 12 dp top and bottom padding instead
        // of being cut at it.
        rv.setClipToPadding(false);
        rv.setPadding(0, ScreenUtil.dp2Px(this, 12), 0, ScreenUtil.dp2Px(this, 12));
        // The decoration adds 12 between items only, leaving the outer edges to the padding above.
        rv.addItemDecoration(new LinearOnlyInsideItemDecoration(this, 12, RecyclerView.VERTICAL));
        return super.customRecyclerView(rv);
    }

    @Override
    public boolean needBaseToolBar() {
        // The base toolbar is turned off here, while doAfterView binds the manager to the toolbar
        // in this screen's own layout.
        return false;
    }

    @Override
    public int pageSize() {
        return 20;
    }
}
