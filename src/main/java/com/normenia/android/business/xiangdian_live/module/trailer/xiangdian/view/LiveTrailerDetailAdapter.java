/*
 * Backs the trailer page list. Position 0 is a header bound through
 * ItemLiveTrailerManageViewModel, middle positions are brand rows bound through
 * ItemLiveTrailerProductViewModel, and a footer is appended only when the data holds at least two
 * entries. Each view-model holder gets the adapter as its data source and binds the entry at its
 * own position, so list positions map directly to data indexes.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.recycler.BaseBindingViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerBrandBinding;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutTrailerHeadItemBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.model.LiveTrailerDetailItem;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerManageViewModel;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerProductViewModel;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

public class LiveTrailerDetailAdapter extends BaseAdapter<LiveTrailerDetailItem, RecyclerView.ViewHolder> {

    private BaseBindingActivity<?> mActivity;
    private LiveTrailerDetailEntity liveTrailerDetailEntity;

    public LiveTrailerDetailAdapter(BaseBindingActivity<?> mActivity) {
        super();
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types come from getItemViewType, and any value other than 1 or 2 gets the
        // footer holder.
        switch (viewType) {
            case 1:
                return new LiveTrailerPicManageViewHolder(mActivity, this, parent, R.layout.live_layout_trailer_head_item);
            case 2:
               return new LiveTrailerPicProductViewHolder(mActivity, this, parent, R.layout.live_item_trailer_brand);
            default:
                return new LiveTrailerItemReachToBottomViewHolder(mActivity, parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a single entry shows as the header even though it is
        // also the last position. With 3 entries the count is 4: position 0 is type 1, positions 1
        // and 2 are type 2, and position 3 is type 3.
        if (position == 0) {
            return 1;
        }
        if (position == getItemCount() - 1) {
            return 3;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // The footer is added only for two or more entries: 2 entries give a count of 3, while 1
        // entry gives 1 and 0 entries give 0.
        if (getData().size() >= 2) {
            return getData().size() + 1;
        } else {
            return getData().size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped because their position lies past the end of the data.
        if (holder instanceof LiveTrailerPicProductViewHolder) {
            ((LiveTrailerPicProductViewHolder) holder).onBindViewHolder(position, getItemData(position));
        } else if (holder instanceof LiveTrailerPicManageViewHolder) {
            ((LiveTrailerPicManageViewHolder) holder).onBindViewHolder(position, getItemData(position));
        }
    }

    /**
     * Stores the entity in liveTrailerDetailEntity and replaces any earlier value.
     */
    public void setLiveTrailerDetailEntity(LiveTrailerDetailEntity entity) {
        this.liveTrailerDetailEntity = entity;
    }

    private static class LiveTrailerPicProductViewHolder extends BaseBindingViewHolder<LiveItemTrailerBrandBinding, ItemLiveTrailerProductViewModel, LiveTrailerDetailItem> {
        private LiveTrailerPicProductViewHolder(BaseBindingActivity<?> activity, IBaseDataOperate<LiveTrailerDetailItem> dataOperate, ViewGroup parent, int layoutId) {
            super(activity, dataOperate, parent, layoutId);
        }

        @Override
        public ItemLiveTrailerProductViewModel initViewModel() {
            // The last argument tells the view model whether the adapter holds more than two
            // entries.
            return new ItemLiveTrailerProductViewModel(getActivity(), getAdapter(), this, binding, getAdapter().getData().size() > 2);
        }

    }

    private static class LiveTrailerPicManageViewHolder extends BaseBindingViewHolder<LiveLayoutTrailerHeadItemBinding, ItemLiveTrailerManageViewModel, LiveTrailerDetailItem> {
        private LiveTrailerPicManageViewHolder(BaseBindingActivity<?> activity, IBaseDataOperate<LiveTrailerDetailItem> dataOperate, ViewGroup parent, int layoutId) {
            super(activity, dataOperate, parent, layoutId);
        }

        @Override
        public ItemLiveTrailerManageViewModel initViewModel() {
            // The cast requires the host to be a LiveTrailerActivity, and any other host throws
            // ClassCastException.
            return new ItemLiveTrailerManageViewModel((LiveTrailerActivity) getActivity(), getAdapter(), this, binding);
        }
    }
}
