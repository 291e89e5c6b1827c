/*
 * Adapter for a grid or list of member entries where `type` tells real users apart from control
 * cells. Entries with type 0 are users and are the only ones returned by getAllUserCodes and
 * getUserData. Types -101 and -102 select the add and remove icons in getLocalIcon. Each row is
 * bound through a lazily created view model that receives this adapter. The adapter also carries
 * the begin time, live number and host code passed in at construction.
 */
package com.lorranor.business.live.manage.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLiveGroupMemberBinding;
import com.lorranor.business.live.manage.viewmodel.ItemLiveManagerMemberViewModel;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

import java.util.ArrayList;

public class LiveGroupManagerAdapter extends BaseAdapter<LiveMangerPersonEntity, LiveGroupManagerAdapter.ViewHolder> {
    private Context mContext;
    private Drawable drawableNormalFailed;
    private Drawable drawableAddIcon;
    private Drawable drawableMinusIcon;
    private long beginTime;
    private String liveNo;
    private String hostCode;

    public LiveGroupManagerAdapter(Context mContext, long beginTime, String liveNo, String hostCode) {
        this.mContext = mContext;
        this.beginTime = beginTime;
        this.liveNo = liveNo;
        this.hostCode = hostCode;
        // All three drawables are loaded once here and shared by every row, rather than looked up
        // on each bind.
        drawableNormalFailed = ContextCompat.getDrawable(mContext, R.drawable.ic_default_avatar_40);
        drawableAddIcon = ContextCompat.getDrawable(mContext, R.drawable.live_ic_add_team_member);
        drawableMinusIcon = ContextCompat.getDrawable(mContext, R.drawable.live_ic_remove_team_member);
    }

    @Override
    public LiveGroupManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_live_group_member, parent, false));
    }

    /**
     * Maps an entry to a local icon. Type -101 gives the add icon, -102 the remove icon, and any
     * other type, including 0, falls back to the default avatar.
     */
    public Drawable getLocalIcon(LiveMangerPersonEntity liveMangerPersonEntity) {
        switch (liveMangerPersonEntity.type) {
            case -101:
                return drawableAddIcon;
            case -102:
                return drawableMinusIcon;
        }
        return drawableNormalFailed;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveGroupManagerAdapter.ViewHolder holder, int position) {
        if (holder.binding != null) {
            // The view model is built only on a holder's first bind and stays with the binding
            // afterwards. Later binds just call modelToView with the item at the new position.
            if (holder.binding.getViewModel() == null) {
                ItemLiveManagerMemberViewModel viewModel = new ItemLiveManagerMemberViewModel(mContext, this, holder);
                holder.binding.setViewModel(viewModel);
            }
            LiveMangerPersonEntity data = getItemData(position);
            holder.binding.getViewModel().modelToView(data);

        }
    }

    public String getHostCode() {
        return hostCode;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getLiveNo() {
        return liveNo;
    }

    /**
     * Filters to entries with type 0, so entries of type -101 or -102 never contribute a user
     * code.
     */
    public ArrayList<String> getAllUserCodes() {
        ArrayList<String> list = new ArrayList<>();
        for (LiveMangerPersonEntity entity : getData()) {
            if (entity.type == 0) {
                list.add(entity.userCode);
            }
        }
        return list;
    }

    /**
     * Same type-0 filter as getAllUserCodes, but it returns the entries themselves in adapter
     * order.
     */
    public ArrayList<LiveMangerPersonEntity> getUserData() {
        ArrayList<LiveMangerPersonEntity> list = new ArrayList<>();
        for (LiveMangerPersonEntity entity : getData()) {
            if (entity.type == 0) {
                list.add(entity);
            }
        }
        return list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemLiveGroupMemberBinding binding;

        ViewHolder(ItemLiveGroupMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
