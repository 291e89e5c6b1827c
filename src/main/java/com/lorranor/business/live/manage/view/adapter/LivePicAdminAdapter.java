/*
 * Adapter that binds picture admin items into a fixed layout. On each bind it picks a role badge
 * image from the item's `role` value, then hands the item to the data-binding layout. Layout
 * inflation and holder creation are left to the SimpleViewModelAdapter base class.
 */
package com.lorranor.business.live.manage.view.adapter;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLivePicManageBinding;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LivePicAdminItem;

public class LivePicAdminAdapter extends SimpleViewModelAdapter<LivePicAdminItem, ItemLivePicManageBinding> {

    public LivePicAdminAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.item_live_pic_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemLivePicManageBinding> holder, int position) {
        LivePicAdminItem item = getItemData(position);
        // A null item at this position skips binding entirely, so neither the badge nor the bound
        // data is updated.
        if (item == null) {
            return;
        }
        // role: 10 creator, 20 liver, 30 manager
        switch (item.role) {
            case 10:
                holder.binding.itemRvBottomRole.setImageResource(R.drawable.live_pic_role_creater);
                break;
            case 20:
                holder.binding.itemRvBottomRole.setImageResource(R.drawable.live_pic_role_liver);
                break;
            case 30:
                holder.binding.itemRvBottomRole.setImageResource(R.drawable.live_pic_role_manager);
                break;
        }
        // The item is set on the binding after the badge, so the layout's own expressions render
        // the remaining fields.
        holder.binding.setData(item);
    }
}
