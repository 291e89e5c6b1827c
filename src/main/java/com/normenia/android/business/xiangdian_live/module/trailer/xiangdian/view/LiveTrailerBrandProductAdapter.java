/*
 * Backs the brand product grid: each data entry becomes a product cell, and one footer cell is
 * appended after the last entry. Tapping a product calls LiveModel's business delegation with the
 * trailer detail given at construction and the tapped product.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemBrandProductBinding;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

public class LiveTrailerBrandProductAdapter extends BaseAdapter<LiveRoomProductEntity, RecyclerView.ViewHolder> {

    private Activity mActivity;
    private LiveTrailerDetailEntity mDetailEntity;

    public LiveTrailerBrandProductAdapter(Activity activity, LiveTrailerDetailEntity detailEntity) {
        mActivity = activity;
        mDetailEntity = detailEntity;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the data size is the footer, type 2. For example, with 3 products
        // positions 0 to 2 are type 1 and position 3 is type 2.
        if (position == getData().size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 gets the footer holder.
        if (viewType != 1) {
            return new LiveTrailerItemReachToBottomViewHolder(mActivity, parent);
        }
        return new LiveItemBrandProductVH(mActivity, R.layout.live_item_brand_product, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders have no data and are not bound.
        if (holder instanceof LiveItemBrandProductVH) {
            LiveRoomProductEntity item = getItemData(position);
            // With no entry at this position, the holder keeps whatever it showed before.
            if (item == null) {
                return;
            }
            LiveItemBrandProductVH vh = ((LiveItemBrandProductVH) holder);
            vh.binding.setData(item);
            vh.binding.idClBrand.setOnClickListener(v -> {
                if (FastClickJudge.isFastDoubleClick()) {
                    return;
                }
                // 商品点击
                LiveModel.get().businessDelegation().onTrailerProductClick(mActivity, mDetailEntity, item);
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so even an empty list has a count of 1.
        return getData().size() + 1;
    }

    static class LiveItemBrandProductVH extends SimpleBindingViewHolder<LiveItemBrandProductBinding> {

        public LiveItemBrandProductVH(Activity activity, int layoutId, ViewGroup parent) {
            super(activity, layoutId, parent);
        }

    }
}
