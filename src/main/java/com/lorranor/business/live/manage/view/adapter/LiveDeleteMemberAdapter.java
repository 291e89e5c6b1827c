/*
 * Adapter for a list of member entries where each row can be marked chosen. Each row is bound
 * through a view model made once per holder, and the adapter splits its data by the `chosen` flag:
 * user codes of chosen entries on one side, unchosen entries on the other.
 */
package com.lorranor.business.live.manage.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLiveDeleteMemberBinding;
import com.lorranor.business.live.manage.viewmodel.ItemLiveDeleteMemberViewModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveDeleteMemberAdapter extends BaseAdapter<LiveMangerPersonEntity, RecyclerView.ViewHolder> {
    private BaseActivity activity;
    /**
     * When false, no row shows a bottom line. When true, every row except the last one does (see
     * isNeedShowBottomLine).
     */
    private boolean needShowBottomLine;

    public LiveDeleteMemberAdapter(BaseActivity activity, boolean needShowBottomLine) {
        this.activity = activity;
        this.needShowBottomLine = needShowBottomLine;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLiveDeleteMemberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_live_delete_member, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder and are always this inner ViewHolder; the check
        // guards the cast.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // The view model is attached on the first bind of a holder and reused when the holder
            // is recycled. Only modelToView runs on every bind to push the current item into the
            // row.
            if (vh.binding.getViewModel() == null) {
                vh.binding.setViewModel(new ItemLiveDeleteMemberViewModel(this, vh, vh.binding));
            }
            vh.binding.getViewModel().modelToView(getItemData(position));
        }
    }

    /**
     * Collects the `userCode` of every entry whose `chosen` flag is set, in adapter order. It
     * returns an empty list when nothing is chosen or the data is empty.
     */
    public List<String> getChosenMemberIds() {
        List<String> userCodes = new ArrayList<>();
        for (LiveMangerPersonEntity entity : getData()) {
            if (entity.chosen) {
                userCodes.add(entity.userCode);
            }
        }
        return userCodes;
    }

    /**
     * Complement of getChosenMemberIds: it returns the entry objects themselves (not codes) whose
     * `chosen` flag is false.
     */
    public ArrayList<LiveMangerPersonEntity> getUnChoseMembers() {
        ArrayList<LiveMangerPersonEntity> list = new ArrayList<>();
        for (LiveMangerPersonEntity entity : getData()) {
            if (!entity.chosen) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * With the flag on and 3 items, positions 0 and 1 get a line and position 2 (getItemCount() -
     * 1) does not.
     */
    public boolean isNeedShowBottomLine(int position) {
        if (needShowBottomLine) {
            return position != getItemCount() - 1;
        }
        return false;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ItemLiveDeleteMemberBinding binding;

        private ViewHolder(ItemLiveDeleteMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
