/*
 * Shows up to showNum product pictures in a RecyclerView from a list of LiveProPicEntity items,
 * with each row bound through data binding. When moreProductCount exceeds showNum, the last
 * visible slot gets an overlay showing that count. setData swaps in a new list and count, then
 * redraws every row.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.room.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveProPicBinding;
import com.lorranor.live.sdk.business.entity.LiveProPicEntity;

import java.util.ArrayList;
import java.util.List;

public class LivePicAdapter extends RecyclerView.Adapter<LivePicAdapter.ViewHolder> {

    private Context mContext;
    private List<LiveProPicEntity> mData;
    private long moreProductCount;
    private int showNum;

    public LivePicAdapter(Context mContext, List<LiveProPicEntity> mData, long moreProductCount, int showNum) {
        // Stable ids come from getItemId, which returns the row position.
        setHasStableIds(true);
        this.mContext = mContext;
        this.mData = mData;
        this.moreProductCount = moreProductCount;
        this.showNum = showNum;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.live_item_live_pro_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.binding.setData(mData.get(holder.getAdapterPosition()));
        // Position 0 always shows its price. With showNum 3 and moreProductCount 5, rows 1 and 2
        // hide their price. With moreProductCount 2, every row shown keeps its price, since
        // getItemCount never goes past showNum.
        holder.binding.liveTxtPrice.setVisibility(position == 0 ? View.VISIBLE : (moreProductCount > showNum ? View.GONE : (position <= showNum -1 ? View.VISIBLE : View.GONE)));
        holder.binding.liveNumTxt.setText(String.valueOf(moreProductCount));
        // With showNum 3 and moreProductCount 5, only row 2 shows the background, which carries
        // the text "5" set above.
        holder.binding.idLivePicBg.setVisibility(position == (showNum-1) && moreProductCount > showNum ? View.VISIBLE : View.GONE);
        holder.binding.idViewBg.setVisibility(position == (showNum-1) && moreProductCount > showNum ? View.VISIBLE : View.GONE);
    }

    public void setData(List<LiveProPicEntity> data, long moreProductCount){
        // The items are copied into a fresh list, so a null argument leaves the adapter empty.
        mData = new ArrayList<>();
        if(data != null) {
            mData.addAll(data);
        }
        this.moreProductCount = moreProductCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count is capped at showNum, so 5 items with showNum 3 give 3 rows.
        return mData.size() <= showNum ? mData.size() : showNum;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LiveItemLiveProPicBinding binding;

        private ViewHolder(@NonNull LiveItemLiveProPicBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
