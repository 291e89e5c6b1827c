/*
 * Picks the row layout from each item's itemType: 1 is a live row, 2 is an image-live tag row, and
 * any other value is a title row. It exposes the activity and tour id as public fields. The view
 * holders read them at click time to navigate and preview.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.live.model.YouxueLiveItemEntity;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;

public class YouxueLiveAdapter extends BaseAdapter<YouxueLiveItemEntity, RecyclerView.ViewHolder> {

    public BaseBindingActivity<?> activity;
    public String studyTourId;

    public YouxueLiveAdapter(BaseBindingActivity<?> activity, String studyTourId) {
        this.activity = activity;
        this.studyTourId = studyTourId;
    }

    @Override
    public int getItemViewType(int position) {
        // The same itemType drives onCreateViewHolder, so a value other than 1 or 2 always gets
        // the title holder.
        return getItemData(position).itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SimpleBindingViewHolder)holder).bindData(position, getItemData(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                // This holder and the image-live holder get the adapter so click handlers can look
                // up the current item and reach activity and studyTourId.
                viewHolder = new YouxueLiveVH_Live(activity, this, R.layout.yx_item_youxue_live_live, parent);
                break;
            case 2:
                viewHolder = new YouxueLiveVH_ImageLive(activity, this, R.layout.yx_item_youxue_live_tag, parent);
                break;
            default:
                viewHolder = new YouxueLiveVH_Title(activity, R.layout.yx_item_youxue_live_title, parent);
                break;
        }
        return viewHolder;
    }
}
