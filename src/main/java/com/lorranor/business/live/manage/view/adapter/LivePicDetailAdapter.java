/*
 * Adapter for a picture detail screen with two row kinds. Position 0 is a header row backed by
 * ItemLivePicManageViewModel, and every later position is a product row backed by
 * ItemLivePicProductViewModel. Each holder builds its own view model through initViewModel and
 * binds itself. The adapter only forwards the position and item.
 */
package com.lorranor.business.live.manage.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.BaseBindingViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLivePicProductBinding;
import com.lorranor.business.live.databinding.LayoutLivePicDetailHeadItemBinding;
import com.lorranor.business.live.manage.model.LivePicInfoEntity;
import com.lorranor.business.live.manage.viewmodel.ItemLivePicManageViewModel;
import com.lorranor.business.live.manage.viewmodel.ItemLivePicProductViewModel;
import com.lorranor.foundation.base.BaseActivity;

public class LivePicDetailAdapter extends BaseAdapter<LivePicInfoEntity, BaseBindingViewHolder<?, ?, LivePicInfoEntity>> {
    private BaseActivity mActivity;
    /**
     * Holds the type last returned by getItemViewType. onCreateViewHolder reads this field instead
     * of its viewType parameter, so it depends on getItemViewType having run for the position
     * being created.
     */
    private int itemType;

    public LivePicDetailAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public BaseBindingViewHolder<?, ?, LivePicInfoEntity> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 (position 0) gets the header layout. Any other value, including the initial 0
        // before getItemViewType has run, gets the product layout.
        if (itemType == 1) {
            return new LivePicManageViewHolder(mActivity, this, parent, R.layout.layout_live_pic_detail_head_item);
        } else {
            return new LivePicProductViewHolder(mActivity, this, parent, R.layout.item_live_pic_product);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to 1 and every other position to 2. For example, a list of 4 items
        // yields types 1, 2, 2, 2.
        if (position == 0) {
            itemType = 1;
        } else {
            itemType = 2;
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingViewHolder<?, ?, LivePicInfoEntity> holder, int position) {
        // Binding is delegated entirely to the holder, which receives both the position and the
        // item at it.
        holder.onBindViewHolder(position, getItemData(position));
    }

    /**
     * Header holder. Its view model gets the activity, the adapter as a data operator, the holder
     * itself and its binding.
     */
    public class LivePicManageViewHolder extends BaseBindingViewHolder<LayoutLivePicDetailHeadItemBinding, ItemLivePicManageViewModel, LivePicInfoEntity> {

        public LivePicManageViewHolder(BaseActivity activity, IBaseDataOperate<LivePicInfoEntity> adapter, ViewGroup parent, int layoutId) {
            super(activity, adapter, parent, layoutId);
        }

        @Override
        public ItemLivePicManageViewModel initViewModel() {
            return new ItemLivePicManageViewModel(LivePicDetailAdapter.this.mActivity, getAdapter(), this, binding);
        }
    }


    /**
     * Product holder. Unlike the header, its view model is built without the activity.
     */
    public class LivePicProductViewHolder extends BaseBindingViewHolder<ItemLivePicProductBinding, ItemLivePicProductViewModel, LivePicInfoEntity> {

        public LivePicProductViewHolder(BaseActivity activity, IBaseDataOperate<LivePicInfoEntity> adapter, ViewGroup parent, int layoutId) {
            super(activity, adapter, parent, layoutId);
        }

        @Override
        public ItemLivePicProductViewModel initViewModel() {
            return new ItemLivePicProductViewModel(getAdapter(), this, binding);
        }
    }

}
