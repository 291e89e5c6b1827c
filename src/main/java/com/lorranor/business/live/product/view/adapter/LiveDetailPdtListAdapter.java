/*
 * Adapter for the product list on the add-products page. Each holder gets one
 * LiveDetailPdtListItemViewModel, created on its first bind and reused after recycling, and that
 * view model copies each entity into the row binding. A long press goes to the page view model set
 * through setPageViewModel, when one is set. A tap is handled by the item view model, which reads
 * the page view model back through getPageViewModel. updateMode switches every item between modes
 * 1 and 2.
 */
package com.lorranor.business.live.product.view.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLiveDetailPdtListBinding;
import com.lorranor.business.live.product.viewmodel.IPageViewModel;
import com.lorranor.business.live.product.viewmodel.LiveDetailPdtListItemViewModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;

/**
 * 直播产品 列表
 **/
public class LiveDetailPdtListAdapter extends SimpleViewModelAdapter<LiveProductEntity, ItemLiveDetailPdtListBinding> {
    private int curMode = 1;
    /**
     * Raw IPageViewModel. LiveAddPdtViewModel registers itself here from its constructor.
     */
    private IPageViewModel pageViewModel;

    public LiveDetailPdtListAdapter(BaseActivity activity) {
        super(activity);
    }

    public void setPageViewModel(IPageViewModel pageViewModel) {
        this.pageViewModel = pageViewModel;
    }

    public IPageViewModel getPageViewModel() {
        return pageViewModel;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.item_live_detail_pdt_list;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemLiveDetailPdtListBinding> holder, @SuppressLint("RecyclerView") int position) {

        // Holders are recycled, so the item view model is created only once per holder and later
        // binds just push new data into it.
        if (holder.binding.getViewModel() == null) {
            holder.binding.setViewModel(new LiveDetailPdtListItemViewModel((BaseActivity)getActivity(), holder.binding, this, holder));
        }

        holder.binding.getViewModel().modelToView(getItemData(position));



        holder.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (pageViewModel != null) {
                    pageViewModel.onItemLongClick(getItemData(position), position);
                }
                // Returning true consumes the long press even when no page view model is set, so
                // it is not also delivered as a click.
                return true;
            }
        });
    }

    public void updateMode(int mode) {
        // Values other than 1 and 2 are ignored. A valid mode also clears _chosen on every item
        // before the whole list is refreshed.
        if (mode == 1 || mode == 2){
            for (LiveProductEntity datum : getData()) {
                datum._mode = mode;
                datum._chosen = false;
            }
            notifyDataUpdated();
        }
    }

}
