/*
 * Binds recommended live rooms into a list; each row shows the room data and a five-column grid of
 * product pictures. Tapping a row first notifies the optional SPMListener. It then passes the
 * room's liveNo to LiveJumpHelper.jump, and finishes the current activity when the callback
 * returns a non-null live type.
 */
package com.lorranor.business.live.business.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager;
import com.lorranor.business.live.R;
import com.lorranor.business.live.audience.view.adapter.LivePicAdapter;
import com.lorranor.business.live.common.model.LiveJumpHelper;
import com.lorranor.business.live.databinding.AnchorLiveItemRecommendBinding;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;

/**
 * 推荐直播适配器
 */
public class RecommendAdapter extends SimpleViewModelAdapter<LiveRecommendEntity, AnchorLiveItemRecommendBinding> {

    /**
     * Optional; when null, row taps still navigate without notifying anyone.
     */
    private SPMListener spmListener;

    public RecommendAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.anchor_live_item_recommend;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<AnchorLiveItemRecommendBinding> holder, int position) {
        // A null item leaves the row showing whatever it was bound to before.
        LiveRecommendEntity item = getItemData(position);
        if (item == null) {
            return;
        }
        holder.binding.setData(item);
        holder.binding.idView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (spmListener != null) {
                    spmListener.itemClick();
                }
                // The current screen stays open when the jump callback reports a null live type.
                LiveJumpHelper.jump((BaseActivity) getActivity(), item.liveNo, true, liveType -> {
                    if (liveType != null) {
                        getActivity().finish();
                    }
                });
            }
        });
        // The layout manager is replaced on every bind. The picture adapter is created once per
        // holder and then reused, with setData loading the new row's products.
        holder.binding.idProImg.setLayoutManager(new ConsistencyGridLayoutManager(getActivity(), 5));
        LivePicAdapter picAdapter = (LivePicAdapter) holder.binding.idProImg.getAdapter();
        if (picAdapter == null) {
            // moreProductCount is narrowed to int here and in setData below.
            picAdapter = new LivePicAdapter(getActivity(), item.showProductList, (int) item.moreProductCount, 5);
            holder.binding.idProImg.setAdapter(picAdapter);
        }
        picAdapter.setData(item.showProductList, (int) item.moreProductCount);
    }

    public interface SPMListener {
        void itemClick();
    }
}
