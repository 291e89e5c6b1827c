/*
 * Adapter for a checkable list of group entries. Tapping a row flips that entry's `isChecked`
 * flag, refreshes the list and then notifies the registered ChooseItemClick listener. The listener
 * can use isCheckAll and getCheckCount to read the overall selection state, which lives entirely
 * in the entries' `isChecked` flags.
 */
package com.lorranor.business.live.manage.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLiveShowGroupItemBinding;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveShowOwnGroupEntity;

public class LiveShowGroupAdapter extends SimpleViewModelAdapter<LiveShowOwnGroupEntity, ItemLiveShowGroupItemBinding> {

    /**
     * The listener may be null. Clicks still toggle the check state, and only the callback is
     * skipped.
     */
    public ChooseItemClick listener;

    public void setChooseItemClick(ChooseItemClick listener) {
        this.listener = listener;
    }

    public LiveShowGroupAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.item_live_show_group_item;
    }


    /**
     * Returns false at the first unchecked entry. With empty data the loop never runs, so the
     * result is true.
     */
    public boolean isCheckAll() {
        for (LiveShowOwnGroupEntity entity : getData()) {
            if (!entity.isChecked) {
                return false;
            }
        }
        return true;
    }


    /**
     * Counts entries with `isChecked` set. For example, flags true, false and true give 2.
     */
    public int getCheckCount() {
        int i = 0;
        for (LiveShowOwnGroupEntity entity : getData()) {
            if (entity.isChecked) {
                i++;

            }
        }
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemLiveShowGroupItemBinding> holder, int position) {

        LiveShowOwnGroupEntity data = getItemData(position);
        if (data != null) {
            holder.binding.setAvatar(data.gavatar);
            holder.binding.setTitle(data.displayName());
            // The row's selected state mirrors the entry flag, so each bind redraws the choice
            // indicator from the data.
            holder.binding.liveShowChoose.setSelected(data.isChecked);

            // A new click listener is set on every bind and captures this position's entry. A
            // recycled row therefore always toggles the entry it currently shows.
            holder.binding.liveGroupLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag is flipped before the refresh and before the callback, so the
                    // listener sees the updated selection.
                    data.isChecked = !data.isChecked;
                    notifyDataUpdated();
                    if (listener != null) {
                        listener.onChoose();
                    }
                }
            });

        }
    }

    public interface ChooseItemClick {
        void onChoose();
    }
}
