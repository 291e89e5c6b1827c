/*
 * Live room detail page, reached through the "/live_details" route, built on a two-column grid
 * whose first item spans the full width. It reads liveNo from the intent and passes it to the view
 * model and to every detail query. doAfterView queries the live detail first. On success it
 * decides whether the toolbar edit button shows, reveals the content and triggers the pull-down
 * that loads the list. On failure it shows the error state with the server message. Tapping edit
 * fetches the detail again and checks it before opening the create screen. A
 * LiveUpdateManagePageEvent closes the page.
 */
package com.lorranor.business.live.manage.view;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLivePicDetailBinding;
import com.lorranor.business.live.manage.model.LivePicInfoEntity;
import com.lorranor.business.live.manage.view.adapter.LivePicDetailAdapter;
import com.lorranor.business.live.manage.viewmodel.LivePicDetailViewModel;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.scaffold.pulltorefresh.BasePullToRefresh;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerActivity;
import com.lorranor.foundation.scaffold.threestate.BaseThreeState;
import com.lorranor.foundation.widget.BaseToolBarManager;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.event.LiveUpdateManagePageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间详情页
 */
@Route(value = "/live_details")
public class LivePicDetailActivity
        extends
            BaseRecyclerActivity<ActivityLivePicDetailBinding, LivePicDetailViewModel, LivePicDetailAdapter, LivePicInfoEntity> {

    private String liveNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is tinted white before super.onCreate and setContentView run.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pic_detail);
    }

    @Override
    public void initExtras(@NonNull Intent intent) {
        // Read from the activity's own intent; it is null if the extra is absent.
        liveNo = getIntent().getStringExtra("liveNo");
    }

    @Override
    public LivePicDetailAdapter initRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        LivePicDetailAdapter livePicDetailAdapter = new LivePicDetailAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(livePicDetailAdapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Item 0 spans both columns as a header, and every other item takes one column. So items 1
        // and 2 share the next row, then items 3 and 4.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int position = parent.getChildLayoutPosition(view);
                // Given the span lookup, odd positions fall in the left column and even positions
                // in the right. Item 1 gets 10dp on its left and item 2 gets 10dp on its right, so
                // only the outer edges get the gap. Item 0 gets no offset.
                if (position > 0) {
                    if (position % 2 == 0) {
                        outRect.right = ScreenUtil.dp2Px(Ctx.get(), 10);
                        outRect.left = 0;
                    } else {
                        outRect.right = 0;
                        outRect.left = ScreenUtil.dp2Px(Ctx.get(), 10);
                    }
                }
            }
        });
        return livePicDetailAdapter;
    }

    @Override
    public LivePicDetailViewModel initViewModel(LivePicDetailAdapter livePicDetailAdapter) {
        // Receives the adapter built in initRecyclerView and the liveNo read in initExtras.
        return new LivePicDetailViewModel(PTR, livePicDetailAdapter, 20, liveNo);
    }

    @Override
    public String needBaseToolbarProvideTitle() {
        return getString(R.string.live_detail);
    }

    @NonNull
    @Override
    public BasePullToRefresh.Builder initPullToRefresh(BasePullToRefresh.Builder builder) {
        // There is no automatic pull on entry and no load-more. The list loads only when
        // doAfterView calls autoPullDown after the detail query succeeds.
        return builder.autoPullDownFirsEnter(false).noNeedLoadMore(true);
    }

    @NonNull
    @Override
    public BaseThreeState.Builder initStates(BaseThreeState.Builder builder) {
        return builder.backgroundColor(ContextCompat.getColor(this, R.color.color_f7f7f7));
    }

    /**
     * An empty list is shown through the error state instead of a separate empty view.
     */
    @Override
    public void showEmptyState() {
        showErrorState();
    }

    @Override
    public void doAfterView() {
        // The detail query gates the page. Success reveals the content and starts the list load;
        // failure shows the error state.
        AnchorModel.queryLiveDetail(liveNo).subscribe(new MXNetObserver<LiveDetailEntity>() {
            @Override
            public void onSuccess(@NonNull LiveDetailEntity liveDetailEntity) {
                // Callbacks can arrive after the activity has gone, so the isAlive check keeps
                // them away from its views.
                if (!isAlive()) {
                    return;
                }
                // Edit shows only when all four conditions hold: the current user is the creator,
                // the live has not begun, canModify is set, and channel is not 20.
                showRightBar(
                    liveDetailEntity._isCreator(MXAnchor.userId()) && liveDetailEntity._isNotBegin()
                        && liveDetailEntity.canModify && liveDetailEntity.channel != 20);
                showNormalState();
                autoPullDown();
            }

            @Override
            public void onFailed(@NonNull MXNetException exception) {
                if (!isAlive()) {
                    return;
                }
                showRightBar(false);
                // The server message becomes the error title when the three-state view exists.
                if (getThreeState() != null) {
                    getThreeState().setErrorTitle(exception.getMessage());
                }
                showErrorState();
            }
        });
    }

    /**
     * Each call sets the edit text, its click handler and the white toolbar background, and
     * showEdit sets the visibility. Without a toolbar manager nothing happens.
     */
    private void showRightBar(boolean showEdit) {
        BaseToolBarManager baseToolBarManager = this.baseToolBarManager;
        if (baseToolBarManager != null) {
            baseToolBarManager.setRightText(getString(R.string.edit)).setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // The detail is fetched again on tap, so canModify and the not-begun state are
                    // checked against current data, not the values from page load.
                    AnchorModel.queryLiveDetail(liveNo).subscribe(new MXNetObserver<LiveDetailEntity>() {
                        @Override
                        public void onSuccess(@NonNull LiveDetailEntity liveDetailEntity) {
                            if (!isAlive()) {
                                return;
                            }
                            dismissLoading();
                            // canModify is checked before the start state. Each failing check
                            // shows its own toast and stops.
                            if (!liveDetailEntity.canModify) {
                                T.s(R.string.live_pic_detail_edit_no_modify);
                                return;
                            }
                            if (!liveDetailEntity._isNotBegin()) {
                                T.s(R.string.live_pic_detail_edit_info);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // The create route receives the full entity under "data" and its
                            // liveNo as a separate string.
                            bundle.putParcelable("data", liveDetailEntity);
                            bundle.putString("liveNo", liveDetailEntity.liveNo);
                            LiveCreateActivityRouter.builder().putExtra(bundle).build().start(LivePicDetailActivity.this);
                        }

                        @Override
                        public void onFailed(@NonNull MXNetException exception) {
                            if (!isAlive()) {
                                return;
                            }
                            dismissLoading();
                            T.s(exception.getMessage());
                        }
                    });
                }
            }).setRightTextVisible(showEdit).setToolBarBackground(getResources().getColor(R.color.white));
        }
    }

    /**
     * Any LiveUpdateManagePageEvent received on the main thread closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveUpdateManagePageEvent event) {
        finish();
    }

}
