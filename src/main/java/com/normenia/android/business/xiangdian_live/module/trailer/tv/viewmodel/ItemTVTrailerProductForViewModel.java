/*
 * Binds one product of a live-stream trailer to a TV-layout list row. modelToView copies the
 * product's title, SKU image and prices into observable fields, records the row's layout position,
 * sends an exposure tracking event, and sets click handlers on the row and its share button. Both
 * handlers drop rapid repeat taps. When the trailer and item data are both present, each handler
 * passes the click to LiveModel's business delegation before tracking it. The trailer entity,
 * activity, holder and binding are fixed at construction and shared by all of these steps.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel;

import android.app.Activity;
import android.graphics.Paint;
import android.util.ArrayMap;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.BaseItemViewModel;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductForTvBinding;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.live.sdk.business.entity.LiveProductSKUCurrentPrice;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

public class ItemTVTrailerProductForViewModel extends BaseItemViewModel<LiveRoomProductEntity> {

    /**
     * Fields read by the row layout; they start empty (position starts null) until modelToView
     * fills them.
     */
    public ObservableField<CharSequence> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> salePrice = new ObservableField<>("");
    public ObservableField<String> tagPrice = new ObservableField<>("");
    public ObservableField<String> position = new ObservableField<>();

    private LiveItemTrailerProductForTvBinding binding;
    private RecyclerView.ViewHolder holder;

    private Activity mActivity;

    @Nullable
    private LiveTrailerDetailEntity mLiveTrailerDetailEntity;

    public ItemTVTrailerProductForViewModel(Activity activity,
                                            @Nullable LiveTrailerDetailEntity liveTrailerDetailEntity,
                                            IBaseDataOperate<LiveRoomProductEntity> iBaseDataOperate,
                                            RecyclerView.ViewHolder holder, LiveItemTrailerProductForTvBinding binding) {
        // The base class keeps the data operate and holder; this class also keeps its own holder
        // reference to read the layout position.
        super(iBaseDataOperate, holder);
        this.binding = binding;
        this.holder = holder;
        mActivity = activity;
        this.mLiveTrailerDetailEntity = liveTrailerDetailEntity;

    }

    /**
     * 模型数据到View
     *
     * @param itemVData 初始化模型数据
     */
    @Override
    public void modelToView(LiveRoomProductEntity itemVData) {
        title.set(itemVData.title);
        imageUrl.set(itemVData.getSkuImageUrl());
        LiveProductSKUCurrentPrice skuCurrentPriceInfo = itemVData.skuCurrentPriceInfo;
        // The price is only written when positive; otherwise the field is cleared to "".
        if (skuCurrentPriceInfo != null && skuCurrentPriceInfo.marketingPrice > 0) {
            salePrice.set("¥" + itemVData.skuCurrentPriceInfo.marketingPrice);
        } else {
            salePrice.set("");
        }
        // Strike-through is added to the paint's existing flags, so the tag price shows
        // crossed out.
        binding.liveTrailerProductTagPrice.getPaint().setFlags(
                binding.liveTrailerProductTagPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The tag price uses the same rule as the sale price, so missing price info or a tag price
        // of 0 or less gives "".
        LiveProductSKUCurrentPrice skuCurrentPriceInfo1 = itemVData.skuCurrentPriceInfo;
        if (skuCurrentPriceInfo1 != null && skuCurrentPriceInfo1.tagPrice > 0) {
            tagPrice.set("¥" + itemVData.skuCurrentPriceInfo.tagPrice);
        } else {
            tagPrice.set("");
        }
        // The position is read once, at bind time, and stored as a string (layout position 3 gives
        // "3"). It is not updated if the row moves without being bound again.
        position.set("" + holder.getLayoutPosition());
        // The exposure event fires on every bind, so a row that scrolls back into view and is
        // bound again reports again.
        setEGuanExposeSPM("resource_expose");
        binding.livePicProductRootview.setOnClickListener(v -> {
            // Rapid repeat taps are dropped before any delegation or tracking.
            if(FastClickJudge.isFastDoubleClick()) return;
            LiveRoomProductEntity iTemData = getItemData();
            if (iTemData != null && mLiveTrailerDetailEntity != null) {
                LiveModel.get().businessDelegation()
                        .onTrailerProductClick(mActivity, mLiveTrailerDetailEntity,iTemData);
            }

            // The click event is tracked even when the delegation call was skipped because data
            // was missing.
            setEGuanExposeSPM("resource_click");
        });
        binding.liveTrailerProductShare.setOnClickListener(v -> {
            if(FastClickJudge.isFastDoubleClick()) return;
            LiveRoomProductEntity iTemData = getItemData();
            // Unlike the row click, the share click stops here, so nothing is tracked unless both
            // entities are present.
            if (iTemData == null || mLiveTrailerDetailEntity == null) return;
            LiveModel.get().businessDelegation()
                    .onTrailerProductTransClick(mActivity, mLiveTrailerDetailEntity,iTemData);
            // The share button is tracked as btn_click with its own fixed labels, not through
            // setEGuanExposeSPM.
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播预告");
            params.put("live_no", mLiveTrailerDetailEntity.liveNo);
            params.put("btn_name", "转发");
            params.put("btn_text", "转发");
            LiveEGuan.track("btn_click", params);
        });
    }

    /**
     * Sends the given event with fixed page and resource labels plus the trailer's live number and
     * the item's activity id and product code. Any exception, such as from a null trailer or item,
     * is caught and printed, so binding and clicks go on without the event.
     */
    private void setEGuanExposeSPM(String event) {
        try {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播预告");
            params.put("live_no", mLiveTrailerDetailEntity.liveNo);
            params.put("resource_type", "商品列表");
            params.put("btn_name", "商品点击");
            params.put("click_activity_id", getItemData().activityId);
            params.put("click_product_id", getItemData().productCode);
            LiveEGuan.track(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
