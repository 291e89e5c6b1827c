/*
 * Feeds a short product-package guide list. setData trims the incoming products to at most five
 * tiles and replaces the tail with a marker entity whose productCode is "MORE_PDT_CODE". The
 * view-type switch turns that marker into a "more" tile that shows the full product count. Normal
 * entries are bound through data binding, and pdtCount is the only state that setData shares with
 * binding.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemPdtPkgGuideListBinding;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemPdtPkgGuideListMoreBinding;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LivePdtPkgGuideAdapter extends BaseAdapter<LiveRoomProductEntity, RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Size of the last non-empty list passed to setData, counted before trimming; it is shown on
     * the "more" tile.
     */
    private int pdtCount;

    public LivePdtPkgGuideAdapter(Context ctx) {
        mContext = ctx;
    }

    @Override
    public int getItemViewType(int position) {
        LiveProductModel itemData = getItemData(position);
        // Type 1 is the "more" marker tile and type 2 is a normal product. onCreateViewHolder and
        // onBindViewHolder branch on these same two values, so all three must stay in step.
        if (null != itemData && TextUtils.equals(itemData.productCode, "MORE_PDT_CODE")) {
            return 1;
        }
        return 2;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new PdtViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.live_item_pdt_pkg_guide_list, parent, false));
        } else {
            return new MoreViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.live_item_pdt_pkg_guide_list_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            PdtViewHolder pdtViewHolder = (PdtViewHolder)holder;
            pdtViewHolder.binding.setEntity(getItemData(position));
        } else {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            moreViewHolder.binding.tvCount.setText(mContext.getResources().getString(R.string.live_pdt_pkg_guide_list_item_more_count, pdtCount));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list shifts.
        return position;
    }

    @Override
    public void setData(List<LiveRoomProductEntity> data) {
        // A null or empty list is ignored: the adapter keeps its previous items, and pdtCount
        // keeps its old value.
        if (!AkCollectionUtils.isEmpty(data)) {
            pdtCount = data.size();
            super.setData(handlePdtListData(data));
        }
    }

    /**
     *  处理商品列表数据
     */
    private List<LiveRoomProductEntity> handlePdtListData (@NonNull List<LiveRoomProductEntity> data) {
        List<LiveRoomProductEntity> newPdtList = new ArrayList<>();
        // Lists of up to five products are shown whole. Longer lists keep the first four plus the
        // marker, so six products give five tiles, and the "more" tile reads 6.
        if (data.size() > 5) {
            newPdtList.addAll(data.subList(0, 4));
            LiveRoomProductEntity pdtForMore = new LiveRoomProductEntity();
            pdtForMore.productCode = "MORE_PDT_CODE";
            newPdtList.add(pdtForMore);
        } else {
            newPdtList.addAll(data);
        }
        return newPdtList;
    }

    static class PdtViewHolder extends RecyclerView.ViewHolder {
        public LiveItemPdtPkgGuideListBinding binding;

        private PdtViewHolder(LiveItemPdtPkgGuideListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        public LiveItemPdtPkgGuideListMoreBinding binding;

        private MoreViewHolder(LiveItemPdtPkgGuideListMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
