/*
 * Shows product groups in a RecyclerView. Each row is inflated from a data-binding layout and
 * bound to its LivePdtGroupEntity. A tap on a row goes back to
 * LiveAddPdtGroupViewModel.onGroupItemClick with the group's name, position and code, and the view
 * model handles the choice and the product reload.
 */
package com.lorranor.business.live.product.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLiveAddPdtGroupItemBinding;
import com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LivePdtGroupEntity;

public class LiveAddPdtGroupAdapter extends BaseAdapter<LivePdtGroupEntity, LiveAddPdtGroupAdapter.ViewHolder>  {

    private BaseActivity activity;
    private LiveAddPdtGroupViewModel viewModel;

    public LiveAddPdtGroupAdapter(BaseActivity activity, LiveAddPdtGroupViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent and is not attached here, because the RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_live_add_pdt_group_item, null, false);
        // DataBindingUtil.bind links the inflated view to its generated binding, and the holder
        // keeps that binding.
        return new ViewHolder((ItemLiveAddPdtGroupItemBinding)DataBindingUtil.bind(view));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.binding.setData(getItemData(position));
        // The listener reads the entity at the position captured at bind time. The group code is
        // passed as the id that the view model uses to query products.
        holder.binding.getRoot().setOnClickListener(v->viewModel.onGroupItemClick(getItemData(position).productGroupName, position, getItemData(position).productGroupCode));
    }

    /**
     * The holder only wraps the row binding, which callers reach through its binding field.
     */
    class ViewHolder extends SimpleViewModelViewHolder<ItemLiveAddPdtGroupItemBinding> {

        private ViewHolder(ItemLiveAddPdtGroupItemBinding binding) {
            super(binding);
        }
    }
}
