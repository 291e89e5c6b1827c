/*
 * Adapts trailer products for a two-column grid. Entries whose productCode is "bottom" use the
 * shared reach-to-bottom holder; the rest use a product-item binding driven by an
 * ItemTVTrailerProductForViewModel. That view model is built from the activity, the adapter's
 * current detail entity, the adapter, the holder and its binding. On every bind it receives the
 * row's entity through modelToView. At creation each holder sizes itself to half the screen width
 * less a 20dp margin, with a square image.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductForTvBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.ItemTVTrailerProductForViewModel;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerItemReachToBottomViewHolder;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

public class LiveTVTrailerProductAdapter extends BaseAdapter<LiveRoomProductEntity, RecyclerView.ViewHolder> {

    private BaseBindingActivity<?> mActivity;
    /**
     * Passed into each item view model the adapter creates; a change through
     * setLiveTrailerDetailEntity reaches a holder only when that holder is rebound.
     */
    private LiveTrailerDetailEntity liveTrailerDetailEntity;

    public LiveTVTrailerProductAdapter(BaseBindingActivity<?> mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //到底了
        if (viewType == 2) {
            return new LiveTrailerItemReachToBottomViewHolder(mActivity, parent);
        }
        return new LiveProductViewHolder(mActivity, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveProductViewHolder) {
            final LiveTVTrailerProductAdapter.LiveProductViewHolder viewHolder = (LiveTVTrailerProductAdapter.LiveProductViewHolder) holder;
            // One item view model is created per holder and reused on rebind. It is created again
            // when the adapter's detail entity differs from the one the holder was bound with.
            if (viewHolder.binding.getViewModel() == null || viewHolder.boundDetailEntity != liveTrailerDetailEntity) {
                viewHolder.boundDetailEntity = liveTrailerDetailEntity;
                viewHolder.binding.setViewModel(
                        new ItemTVTrailerProductForViewModel(mActivity, liveTrailerDetailEntity, this, viewHolder, viewHolder.binding));
            }
            viewHolder.binding.getViewModel().modelToView(getItemData(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        LiveRoomProductEntity model = getItemData(position);
        // Type 2 marks the bottom row, and onCreateViewHolder branches on the same value.
        return TextUtils.equals(model.productCode, "bottom") ?
                2 : 1;
    }

    private static class LiveProductViewHolder extends SimpleViewModelViewHolder<LiveItemTrailerProductForTvBinding> {

        /**
         * The detail entity that this holder's current view model was built with; it is compared
         * on each bind.
         */
        private LiveTrailerDetailEntity boundDetailEntity;

        private LiveProductViewHolder(Context context, ViewGroup parent) {
            super(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.live_item_trailer_product_for_tv, parent, false));
            // E.g. a 1080 px screen where 20dp is 60 px gives (1080 - 60) / 2 = 510 px per column;
            // integer division drops any odd pixel.
            int width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2Px(Ctx.get(), 20)) / 2;
            binding.livePicProductRootview.getLayoutParams().width = width;
            ViewGroup.LayoutParams lp = binding.livePicProductImg.getLayoutParams();
            // The image height equals the column width, so the picture is square: 510 by 510 in
            // the example.
            lp.height = width;
            binding.livePicProductImg.setLayoutParams(lp);
        }
    }

    /**
     * Call before setData so that rows bound from the new data pick up this entity.
     */
    public void setLiveTrailerDetailEntity(LiveTrailerDetailEntity detailEntity) {
        this.liveTrailerDetailEntity = detailEntity;
    }
}
