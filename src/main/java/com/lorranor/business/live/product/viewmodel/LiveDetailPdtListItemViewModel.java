/*
 * Backs one product row. modelToView puts the entity into the binding. onItemClick takes a View as
 * a click handler, looks up the entity at the holder's current position and forwards the tap to
 * the adapter's page view model.
 */
package com.lorranor.business.live.product.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.cyvarel.android.library.style.viewmodel.IBaseItemViewModel;
import com.lorranor.business.live.databinding.ItemLiveDetailPdtListBinding;
import com.lorranor.business.live.product.view.adapter.LiveDetailPdtListAdapter;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;

/**
 * 直播产品 列表
 **/
public class LiveDetailPdtListItemViewModel implements IBaseItemViewModel<LiveProductEntity> {

    private BaseActivity activity;
    private final ItemLiveDetailPdtListBinding binding;
    private LiveDetailPdtListAdapter adapter;
    private RecyclerView.ViewHolder holder;

    public LiveDetailPdtListItemViewModel(BaseActivity activity, ItemLiveDetailPdtListBinding binding, LiveDetailPdtListAdapter adapter, SimpleViewModelViewHolder<ItemLiveDetailPdtListBinding> holder) {
        this.activity = activity;
        this.binding = binding;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void modelToView(LiveProductEntity item) {
        binding.setData(item);
    }


    public void onItemClick(View view) {

        // The position is read at click time rather than bind time, so it reflects the row's
        // current place in the layout.
        int layoutPosition = holder.getLayoutPosition();
        LiveProductEntity item = adapter.getItemData(layoutPosition);
        // Taps go through only for available items outside mode 1, and items already in the live
        // are unavailable.
        if (item != null && item._available && item._mode != 1) {
            if (adapter == null || adapter.getPageViewModel() == null) {
                return;
            }
            adapter.getPageViewModel().onItemDataClick(item, layoutPosition);
        }
    }

}
