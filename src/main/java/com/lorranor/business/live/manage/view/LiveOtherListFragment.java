/*
 * Shows a paged list of one user's live sessions, in a popular tab (type 10) or another tab (type
 * 20), with the tab picked from the titleName argument. The scaffold's queryAll and queryMore both
 * call AnchorModel.pageQueryCreatorLiveList with userCode and tabType, and pass the rows to
 * loadAll (replace) or addMore (append). Each row binds a LiveOtherEntity, shows its product
 * thumbnails in a nested four-column grid, and opens the live room when tapped. The fragment
 * arguments must be set before onCreate, because the queries and the empty-state title depend on
 * them.
 */
package com.lorranor.business.live.manage.view;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lorranor.business.live.common.model.SSLiveConstant;
import com.lorranor.business.live.databinding.ItemLiveOtherBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.databinding.FragmentCommonPullToRefreshBinding;
import com.lorranor.foundation.scaffold.pulltorefresh.simple.SimpleRecyclerFragment;
import com.lorranor.foundation.scaffold.threestate.BaseThreeState;
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveOtherEntity;
import com.lorranor.live.sdk.business.entity.LiveProPicEntity;

import java.util.List;

public class LiveOtherListFragment
        extends SimpleRecyclerFragment<FragmentCommonPullToRefreshBinding, ItemLiveOtherBinding, LiveOtherEntity> {
    private String             userCode;
    private String             titleName;
    /**
     * 10 when titleName equals LIVE_POPULAR_STR, otherwise 20; it is sent as the third argument of
     * every list query.
     */
    private int                tabType;

    @Override
    public int layoutId() {
        return R.layout.fragment_common_pull_to_refresh;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle baseBundle = getArguments();
        if (null != baseBundle) {
            titleName = baseBundle.getString("titleName");
            userCode = baseBundle.getString("userCode");
            // When arguments exist, titleName must be in them, since equals is called on it. For
            // example, the popular title gives tabType 10 and any other title gives 20.
            tabType = titleName.equals(SSLiveConstant.LIVE_POPULAR_STR) ? 10 : 20;
        }
    }

    @Override
    public void doAfterView() {

    }

    @Override
    public int pageSize() {
        return 20;
    }

    @Override
    public void queryAll() {
        // Always fetches page 1 and replaces the list through loadAll. A null response or null
        // list leaves the current rows as they are.
        AnchorModel.pageQueryCreatorLiveList(userCode, 1, tabType)
            .subscribe(new MXNetObserver<LiveBasePageListResponseEntity<LiveOtherEntity>>() {

                @Override
                public void onFailed(@NonNull MXNetException exception) {

                }

                @Override
                public void onSuccess(@Nullable LiveBasePageListResponseEntity<LiveOtherEntity> data) {
                    if (null != data && null != data.getList()) {
                        loadAll(data.getList());
                    }
                }
            });
    }

    @Override
    public void queryMore() {
        // Requests the page that getPageIndex reports and appends it with addMore; a null response
        // or list adds nothing.
        AnchorModel.pageQueryCreatorLiveList(userCode, getPageIndex(), tabType)
            .subscribe(new MXNetObserver<LiveBasePageListResponseEntity<LiveOtherEntity>>() {

                @Override
                public void onFailed(@NonNull MXNetException exception) {

                }

                @Override
                public void onSuccess(@Nullable LiveBasePageListResponseEntity<LiveOtherEntity> data) {
                    if (null != data && null != data.getList()) {
                        addMore(data.getList());
                    }
                }
            });
    }

    @Override
    public int itemLayoutId() {
        return R.layout.item_live_other;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemLiveOtherBinding> holder, int position,
                                 LiveOtherEntity liveOtherEntity) {
        holder.binding.setData(liveOtherEntity);
        // Thumbnails are set up only when the product list is non-empty.
        if (null != liveOtherEntity.showProductList && liveOtherEntity.showProductList.size() > 0) {
            initPicAdapter(holder.binding, liveOtherEntity.showProductList, liveOtherEntity.moreProductCount);
        }
        holder.binding.layout1.setOnClickListener(v -> {
            // Taps within 2000 ms under the "live" key are dropped, so one burst of taps opens the
            // room only once.
            if (FastClickJudge.isFastDoubleClick(2000, "live")) {
                return;
            }
            // Looks up the row by its current layout position when the click happens, not by the
            // entity bound earlier, so a rebound holder opens its new item. A null result means
            // there is no item at that position.
            LiveOtherEntity model = adapter.getItemData(holder.getLayoutPosition());
            if (model == null) {
                return;
            }
            LiveJumpHelper.jump(getBaseActivity(), model.liveNo);
        });
    }

    private void initPicAdapter(ItemLiveOtherBinding binding, List<LiveProPicEntity> showProductList,
                                int moreProductCount) {
        // The layout manager is reset to a four-column grid on every bind.
        binding.idProImg.setLayoutManager(new ConsistencyGridLayoutManager(getActivity(), 4));
        // A recycled row view keeps its LivePicAdapter, so that adapter is reused and only
        // refilled. setData also runs right after construction.
        LivePicAdapter livePicAdapter = (LivePicAdapter) binding.idProImg.getAdapter();
        if (null == livePicAdapter) {
            livePicAdapter = new LivePicAdapter(getActivity(), showProductList, moreProductCount, 4);
            binding.idProImg.setAdapter(livePicAdapter);
        }
        livePicAdapter.setData(showProductList, moreProductCount);
    }

    @NonNull
    @Override
    public BaseThreeState.Builder initStates(BaseThreeState.Builder builder) {
        // The empty title uses the same popular check as tabType. The error action reruns
        // queryAll, which reloads page 1.
        return builder.emptyIcon(R.drawable.pic_lives_empty)
            .emptyTitle(getString(titleName.equals(SSLiveConstant.LIVE_POPULAR_STR) ? R.string.live_popular_empty
                : R.string.live_play_back_empty))
            .errorAction(v -> queryAll());
    }

    @Override
    public RecyclerView customRecyclerView(RecyclerView recyclerView) {
        // With clipping off, rows scroll through the 12dp top and bottom padding instead of being
        // cut off at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, ScreenUtil.dp2Px(getActivity(), 12), 0, ScreenUtil.dp2Px(getActivity(), 12));
        recyclerView.addItemDecoration(new LinearOnlyInsideItemDecoration(getActivity(), 12, 1));
        return super.customRecyclerView(recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
