/*
 * Full-height bottom dialog that lists recommended products with paging. loadRecommendData fetches
 * page 1, fills the adapter and only then shows the dialog, switching between the list and an
 * empty view. A scroll listener calls loadRecommendMore near the bottom to append further pages.
 * Both loaders and the listener share pageNo (the next page to request), loading (which blocks
 * overlapping requests) and canLoadMore (which turns false once a page comes back empty).
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.adapter.RecommendAdapter;
import com.lorranor.business.live.databinding.DialogLiveRecommendListBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;

import java.util.List;

/**
 * 更多推荐商品页
 */
public class LiveRecommendListDialog extends BaseBottomDialog<DialogLiveRecommendListBinding> {

    private RecommendAdapter adapter;
    private BaseActivity activity;
    private String userCode;
    private String liveNo;
    private boolean isReplay;
    /**
     * Cleared by an empty page in loadRecommendMore and set back to true only by
     * loadRecommendData.
     */
    private boolean canLoadMore = true;
    private boolean loading = false;
    /**
     * Next page to request; it advances only after a successful response.
     */
    private int pageNo = 1;

    public LiveRecommendListDialog(BaseActivity activity, Bundle bundle) {
        super(activity, bundle);
        this.activity = activity;
        // userCode and liveNo are sent with every page request.
        userCode = bundle.getString("userCode");
        liveNo = bundle.getString("liveNo");
        isReplay = bundle.getBoolean("isReplay");
        initView();
    }

    private void initView() {
        binding.setDialog(this);
        adapter = new RecommendAdapter(activity);
        ConsistencyLinearLayoutManager layoutManager = new ConsistencyLinearLayoutManager(activity);
        binding.idRvRecommend.setLayoutManager(layoutManager);
        binding.idRvRecommend.setAdapter(adapter);
        // The check runs on scroll-state changes, not on every scroll offset, and only when no
        // request is in flight and more pages may exist.
        binding.idRvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (adapter != null && !loading && canLoadMore) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    //剩余最后三条时加载下一页
                    if (lastVisibleItem >= adapter.getItemCount() - 3) {
                        loadRecommendMore();
                    }
                }
            }
        });
    }

    @Override
    public void init(Context context, Bundle savedInstanceState) {
        // Stretches the window to full height; the null check covers a dialog that has no window.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_recommend_list;
    }

    public void onViewClick(View v) {
        // Rapid repeat taps are dropped; both close controls simply dismiss.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.txt_close) {
            dismiss();
        } else if (id == R.id.img_close) {
            dismiss();
        }
    }

    public void loadRecommendData() {
        // Resets paging so the dialog can be loaded again from page 1 after earlier scrolling.
        pageNo = 1;
        loading = true;
        canLoadMore = true;
        activity.showLoading();
        AnchorModel.liveRecommend(pageNo, userCode, liveNo)
                .subscribe(new MXNetObserver<LiveBasePageListResponseEntity<LiveRecommendEntity>>() {
                    @Override
                    public void onSuccess(@NonNull LiveBasePageListResponseEntity<LiveRecommendEntity> liveBasePageListResponseEntity) {
                        List<LiveRecommendEntity> list = liveBasePageListResponseEntity.getList();
                        loading = false;
                        if (adapter != null) {
                            // setData replaces the rows, unlike the addData used for later pages;
                            // pageNo moves from 1 to 2 here.
                            adapter.setData(list);
                            pageNo++;
                        }
                        if (activity.isAlive()) {
                            activity.dismissLoading();
                        }
                        // The dialog becomes visible only after the first page succeeds; on
                        // failure it is not shown and only a toast appears.
                        show();

                        // An empty first page hides the list and shows the empty state instead.
                        binding.idRvRecommend.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                        binding.idClEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        if (activity.isAlive()) {
                            loading = false;
                            activity.dismissLoading();
                            T.s(e.getMessage());
                            pageNo = 1;
                        }
                    }
                });
    }

    private void loadRecommendMore() {
        loading = true;
        activity.showLoading();
        AnchorModel.liveRecommend(pageNo, userCode, liveNo)
                .subscribe(new MXNetObserver<LiveBasePageListResponseEntity<LiveRecommendEntity>>() {
                    @Override
                    public void onSuccess(@NonNull LiveBasePageListResponseEntity<LiveRecommendEntity> liveBasePageListResponseEntity) {
                        // Results are applied only while the activity is still alive.
                        if (activity.isAlive()) {
                            List<LiveRecommendEntity> list = liveBasePageListResponseEntity.getList();
                            pageNo++;
                            activity.dismissLoading();
                            // An empty or missing page stops further loads, yet pageNo still
                            // advances and the list is still passed to addData.
                            if (list == null || list.size() == 0) {
                                canLoadMore = false;
                            }
                            if (adapter != null) {
                                adapter.addData(list);
                            }
                            loading = false;
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        if (activity.isAlive()) {
                            // pageNo is left unchanged on failure, so the next scroll trigger asks
                            // for the same page again.
                            loading = false;
                            T.s(e.getMessage());
                            activity.dismissLoading();
                        }
                    }
                });


    }
}
