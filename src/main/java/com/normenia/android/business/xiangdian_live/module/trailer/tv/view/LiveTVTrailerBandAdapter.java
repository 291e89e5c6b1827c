/*
 * Adapts a list of brand entities for a RecyclerView. An entry whose activityId is "bottom" is
 * drawn by a shared reach-to-bottom holder, and every other entry by a brand-item binding. Brand
 * rows show a product count and a threshold-and-amount coupon line, and have two click targets
 * that hand the brand and the current detail entity to LiveModel's business delegation. Tracking
 * events built from the detail entity's liveNo fire on each bind and on share taps;
 * setEGuanExposeSPM sends nothing while no detail entity is set.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveTrailerBrandItemBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerItemReachToBottomViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.money.CurrencyUtils;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

public class LiveTVTrailerBandAdapter extends BaseAdapter<LiveTrailerBrandEntity, RecyclerView.ViewHolder> {

    private BaseBindingActivity<?> activity;
    /**
     * Set from the trailer event; the share and item listeners read this field when tapped, not
     * when the row is bound.
     */
    private LiveTrailerDetailEntity detailEntity;

    public LiveTVTrailerBandAdapter(BaseBindingActivity<?> activity) {

        this.activity = activity;
    }

    public BaseBindingActivity<?> getActivity() {
        return activity;
    }

    public void setDetailEntity(LiveTrailerDetailEntity entity){
        this.detailEntity=entity;
    }

    @Override
    public int getItemViewType(int position) {
        LiveTrailerBrandEntity model = getItemData(position);
        // Type 2 selects the bottom marker row and 1 an ordinary brand; e.g. the list [A, B,
        // bottom] gives types 1, 1, 2.
        return TextUtils.equals(model.activityId, "bottom") ?
                2 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //到底了
        if (viewType == 2) {
            return new LiveTrailerItemReachToBottomViewHolder(activity, parent);
        }
        return new LiveTrailerBrandViewHolder(activity, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveTrailerBrandViewHolder) {
            final LiveTrailerBrandViewHolder viewHolder = (LiveTrailerBrandViewHolder) holder;
            final LiveTrailerBrandEntity data = getItemData(position);
            if (null == data) {
                return;
            }
            viewHolder.binding.setData(data);
            // The coupon view shows only when both amounts are nonzero; thresholdAmount 0 or
            // amount 0 hides it.
            viewHolder.binding.viewCoupon.setVisibility((data.thresholdAmount == 0 || data.amount == 0) ? View.GONE : View.VISIBLE);
            // The count text is the raw productCount followed by the unit string resource.
            viewHolder.binding.liveTrailerBandCount.setText(data.productCount + getActivity().getString(R.string.live_band_unit));
            // Joins threshold, the cut string resource and amount in that order, each formatted by
            // CurrencyUtils.moneyShowingTextWithoutCNY.
            viewHolder.binding.bandProductAccount.setText(CurrencyUtils.moneyShowingTextWithoutCNY(data.thresholdAmount, true, false) + getActivity().getString(R.string.live_band_cut)
                    + CurrencyUtils.moneyShowingTextWithoutCNY(data.amount, true, false)
            );
            viewHolder.binding.bandShare.setOnClickListener(v -> {
                // Repeated taps flagged by FastClickJudge are dropped before any delegation or
                // tracking.
                if (FastClickJudge.isFastDoubleClick()) {
                    return;
                }
                LiveModel.get().businessDelegation().onTrailerBrandTransClick(getActivity(),detailEntity,data);
                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("page_name", "直播预告");
                params.put("live_no", detailEntity.liveNo);
                params.put("btn_name", "转发");
                params.put("btn_text", "转发");
                // A share tap sends two events: this btn_click, then a resource_click carrying the
                // row's position.
                LiveEGuan.track("btn_click", params);

                setEGuanExposeSPM(position, "转发","resource_click");

            });
            viewHolder.itemView.setOnClickListener(v -> {
                if (FastClickJudge.isFastDoubleClick()) {
                    return;
                }

                LiveModel.get().businessDelegation().onTrailerBrandClick(getActivity(),detailEntity,data);
            });
        }
        // Runs for every bound position, the bottom marker row included, and again each time a row
        // is rebound, reporting resource_expose.
        setEGuanExposeSPM(position, "商品点击","resource_expose");
    }

    
    /**
     * Sends the event named by expose with page name, liveNo, fixed resource labels, the position
     * as resource_rank and click as btn_name.
     */
    private void setEGuanExposeSPM(int position, String click, String expose) {
        if (detailEntity != null) {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播预告");
            params.put("live_no", detailEntity.liveNo);
            params.put("resource_name", "品牌");
            params.put("resource_type", "商品列表");
            params.put("resource_rank", position);
            params.put("btn_name", click);

            LiveEGuan.track(expose, params);
        }
    }
    private static class LiveTrailerBrandViewHolder extends SimpleViewModelViewHolder<LiveTrailerBrandItemBinding> {
        private LiveTrailerBrandViewHolder(Context context, ViewGroup parent) {
            // Inflates the brand item layout without attaching it, so the RecyclerView adds it
            // itself.
            super(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.live_trailer_brand_item, parent, false));

        }
    }
}
