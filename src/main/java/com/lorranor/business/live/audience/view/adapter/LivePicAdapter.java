/*
 * A RecyclerView adapter for a capped strip of product pictures. It shows at most showNum items,
 * and on the last slot it overlays a count of further products when that count is positive. Each
 * item is data-bound to one picture entity, and setData swaps the list and the count and then
 * redraws everything.
 */
package com.lorranor.business.live.audience.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ItemLiveProPicBinding;
import com.lorranor.live.sdk.business.entity.LiveProPicEntity;

import java.util.ArrayList;
import java.util.List;

public class LivePicAdapter extends RecyclerView.Adapter<LivePicAdapter.ViewHolder> {
  private Context mContext;
  private List<LiveProPicEntity> mData;

  private int moreProductCount;
  private int showNum;

  /**
   * The list passed in here is kept as is, not copied. Stable ids are the positions, see
   * getItemId.
   */
  public LivePicAdapter(Context context, List<LiveProPicEntity> data, int moreProductCount,
      int showNum) {
    setHasStableIds(true);
    this.mContext = context;
    this.mData = data;
    this.moreProductCount = moreProductCount;
    this.showNum = showNum;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder((ItemLiveProPicBinding) DataBindingUtil.inflate(
        LayoutInflater.from(mContext), R.layout.item_live_pro_pic, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.binding.setData(mData.get(holder.getAdapterPosition()));
    holder.binding.liveNumTxt.setText(String.valueOf(moreProductCount));
    // Example: with showNum 3, moreProductCount 4 and 5 items, three rows show and row 2 carries
    // the overlay reading 4. With only 2 items row 2 never exists, so no overlay appears.
    holder.binding.idLivePicBg.setVisibility(position == showNum - 1 && moreProductCount > 0 ? View.VISIBLE : View.GONE);
    holder.binding.idViewBg.setVisibility(position == showNum - 1 && moreProductCount > 0 ? View.VISIBLE : View.GONE);
  }

  public void setData(List<LiveProPicEntity> data, int moreProductCount) {
    // Copies into a fresh list so later changes to the caller's list do not leak in; null gives an
    // empty strip.
    this.mData = new ArrayList<>();
    if(null != data){
      mData.addAll(data);
    }
    this.moreProductCount = moreProductCount;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Caps the count at showNum, so 7 items with showNum 3 gives 3.
    return mData.size() <= showNum ? mData.size() : showNum;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    private ItemLiveProPicBinding binding;

    private ViewHolder(ItemLiveProPicBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
