/*
 * Loads an activity's product list page by page for a chooser screen and pushes each result into
 * the owning fragment's adapter, refresh layout and page state. loadFirstPage or refresh request
 * page 1 and pass the list to setPdts, which replaces the adapter data. loadNextPage requests the
 * page after pageIndex and passes it to appendPdts, which adds to the data. The fragment's type
 * decides whether requests carry the hosting activity's search text. Both paths tag products
 * through markChosen, and both advance pageIndex only on a non-empty result.
 */
package com.prirofen.akapp.business.youxue.publish.vm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.business.youxue.common.YXModel;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtListEntity;
import com.prirofen.akapp.business.youxue.publish.view.IPdtChooseSearch;
import com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListFragment;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class YXPublishPdtListVM implements IBaseSimpleViewModel {

    /**
     * Source of every page request; each call passes the activity id, a keyword and a 1-based page
     * number.
     */
    private final YXModel model = new YXModel();

    /**
     * Annotated non-null but cleared by detach; setPdts, appendPdts, loadFirstPage and
     * loadNextPage return early once it is null, so late network callbacks touch no view.
     */
    @NonNull
    private YXPublishPdtListFragment fragment;

    /**
     * Read once from the fragment's "activityId" argument; stays null when the fragment has no
     * arguments and is then passed as-is to queries and products.
     */
    @Nullable
    private String activityId;

    /**
     * Counts non-empty pages received; load-more asks for pageIndex + 1. Example: refresh sets 0,
     * page 1 returns 12 items so it becomes 1, and load-more then asks for page 2. Only refresh
     * resets it.
     */
    private int pageIndex;

    public YXPublishPdtListVM(@NonNull YXPublishPdtListFragment fragment) {
        this.fragment = fragment;
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            this.activityId = arguments.getString("activityId");
        }
    }

    /**
     * Handles a load-more result; a null list means the request failed, and errorPrompt holds the
     * message to toast.
     */
    private void appendPdts(@Nullable List<YXPdtEntity> pdts, @Nullable String errorPrompt) {
        if (fragment == null) {
            return;
        }
        BaseAdapter adapter = fragment.getPdtAdapter();
        if (pdts != null) {
            markChosen(pdts);
        }
        if (adapter != null) {
            adapter.addData(pdts);
        }
        if (pdts == null) {
            T.s(errorPrompt);
        }

        SmartRefreshLayout refreshLayout = fragment.getRefreshLayout();
        if (refreshLayout != null) {
            // Ends the load-more animation at once; success is false on failure, and an empty page
            // tells the footer there is no more data.
            refreshLayout.finishLoadMore(0, pdts != null, pdts != null && pdts.isEmpty());
        }

        if (!AkCollectionUtils.isEmpty(pdts)) {
            pageIndex++;
        }
    }

    /**
     * Returns the activity's search text only in search mode (type 2) with a live activity
     * implementing IPdtChooseSearch; otherwise the keyword is empty, as in type 1 requests.
     */
    private String getSearchKeyword() {
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isDestroyed()
                || fragment.getType() != 2
                || !(fragment.getActivity() instanceof IPdtChooseSearch)) {
            return "";
        }
        return ((IPdtChooseSearch) fragment.getActivity()).getSearchText();
    }

    /**
     * Stamps each product with this screen's activity id and asks the activity whether it was
     * chosen before; only products not chosen before get _chosen from isSelectable, the rest keep
     * their incoming value. Null entries are skipped, and nothing is tagged if the activity lacks
     * IPdtChooseSearch.
     */
    private void markChosen(@NonNull List<YXPdtEntity> pdts) {
        if (!(fragment.getActivity() instanceof IPdtChooseSearch)) {
            return;
        }
        for (YXPdtEntity pdt : pdts) {
            if (pdt == null) {
                continue;
            }
            pdt.activityId = activityId;
            pdt._isOriginChosen = ((IPdtChooseSearch) fragment.getActivity()).isOriginChosen(pdt.productId);
            if (!pdt._isOriginChosen) {
                pdt._chosen = ((IPdtChooseSearch) fragment.getActivity()).isSelectable(pdt.productId);
            }
        }
    }

    private void setPdts(@Nullable List<YXPdtEntity> pdts, @Nullable String errorPrompt) {
        if (fragment == null) {
            return;
        }

        SmartRefreshLayout refreshLayout = fragment.getRefreshLayout();

        // A failed first page shows the error state and turns off load-more, since there is no
        // page to continue from.
        if (pdts == null) {
            T.s(errorPrompt);
            fragment.getPageState().showError();
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            BaseAdapter adapter = fragment.getPdtAdapter();
            markChosen(pdts);
            if (adapter != null) {
                adapter.setData(pdts);
            }
            if (AkCollectionUtils.isEmpty(pdts)) {
                fragment.getPageState().showEmpty();
            } else {
                fragment.getPageState().showContent();
            }
            if (refreshLayout != null) {
                // Load-more is offered only when at least 10 items are shown; a first page of 8
                // items leaves it off, 10 turns it on.
                refreshLayout.setEnableLoadMore(adapter != null && adapter.getItemCount() >= 10);
            }
        }
        if (refreshLayout != null) {
            // Runs on both branches so the pull-to-refresh indicator always stops, reporting
            // failure when the list is null.
            refreshLayout.finishRefresh(pdts != null);
        }

        if (!AkCollectionUtils.isEmpty(pdts)) {
            pageIndex++;
        }
    }

    public void detach() {
        this.fragment = null;
    }

    public void refresh() {
        pageIndex = 0;
        loadFirstPage();
    }

    /**
     * Search-mode first page: shows a loading dialog that onResult dismisses, then requests page 1
     * with the current search text.
     */
    private void refreshWithKeyword() {
        fragment.showLoadingDialog();
        model.queryActivityGoodsPage(activityId, getSearchKeyword(), 1)
                .subscribe(new ValueObserver<YXPdtListEntity>() {
                    @Override
                    public void onException(@NonNull Throwable t) throws Exception {
                        setPdts(null, t.getMessage());
                    }

                    @Override
                    public void onResult(@Nullable YXPdtListEntity data) {
                        if (fragment != null) {
                            fragment.dismissProgressDialog();
                        }
                        setPdts(data != null ? data.list : null, null);
                    }
                });
    }

    private void refreshWithoutKeyword() {
        model.queryActivityGoodsPage(activityId, "", 1)
                .subscribe(new ValueObserver<YXPdtListEntity>() {
                    @Override
                    public void onException(@NonNull Throwable t) throws Exception {
                        setPdts(null, t.getMessage());
                    }

                    @Override
                    public void onResult(@Nullable YXPdtListEntity data) {
                        setPdts(data != null ? data.list : null, null);
                    }
                });
    }

    public void loadNextPage() {
        if (fragment == null) {
            return;
        }
        // 1: choosing from the local list, 2: choosing from search results
        switch (fragment.getType()) {
            case 1:
                loadMoreWithoutKeyword();
                break;
            case 2:
                loadMoreWithKeyword();
                break;
            default:
                break;
        }
    }

    private void loadMoreWithKeyword() {
        model.queryActivityGoodsPage(activityId, getSearchKeyword(), pageIndex + 1)
                .subscribe(new ValueObserver<YXPdtListEntity>() {
                    @Override
                    public void onException(@NonNull Throwable t) throws Exception {
                        appendPdts(null, t.getMessage());
                    }

                    @Override
                    public void onResult(@Nullable YXPdtListEntity data) {
                        appendPdts(data != null ? data.list : null, null);
                    }
                });
    }

    private void loadMoreWithoutKeyword() {
        model.queryActivityGoodsPage(activityId, "", pageIndex + 1)
                .subscribe(new ValueObserver<YXPdtListEntity>() {
                    @Override
                    public void onException(@NonNull Throwable t) throws Exception {
                        appendPdts(null, t.getMessage());
                    }

                    @Override
                    public void onResult(@Nullable YXPdtListEntity data) {
                        appendPdts(data != null ? data.list : null, null);
                    }
                });
    }

    /**
     * Other type values load nothing; pageIndex is not reset here, refresh does that before
     * calling it.
     */
    public void loadFirstPage() {
        if (fragment == null) {
            return;
        }
        switch (fragment.getType()) {
            case 1:
                refreshWithoutKeyword();
                break;
            case 2:
                refreshWithKeyword();
                break;
            default:
                break;
        }
    }
}
