/*
 * Binds one product cell of a trailer product list: the title, SKU image, marketing price and tag
 * price go into observable fields for the layout. A tap on the cell passes the activity, the
 * trailer detail and this product to the business delegation's product-click handler.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.BaseItemViewModel;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductMoreBinding;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

public class ItemLiveTrailerMoreProductViewModel extends BaseItemViewModel<LiveRoomProductEntity> {
    public ObservableField<CharSequence> productName  = new ObservableField<>("");
    public ObservableField<String> productUrl = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> tagPrice = new ObservableField<>("");

    private LiveItemTrailerProductMoreBinding binding;
    private Activity mActivity;
    private LiveTrailerDetailEntity mDetailEntity;

    /**
     * The activity and trailer detail are kept only to pass to the product-click handler; the
     * binding gives access to the clickable container.
     */
    public ItemLiveTrailerMoreProductViewModel(Activity mActivity, LiveTrailerDetailEntity mDetailEntity, IBaseDataOperate<LiveRoomProductEntity> list, RecyclerView.ViewHolder holder, LiveItemTrailerProductMoreBinding binding) {
        super(list, holder);
        this.binding = binding;
        this.mActivity = mActivity;
        this.mDetailEntity = mDetailEntity;

    }

    @Override
    public void modelToView(final LiveRoomProductEntity item) {
        productName.set(item.title);
        productUrl.set(item.getSkuImageUrl());
        price.set(item.marketingPrice());
        tagPrice.set(item.tagPrice());
        // The listener is set again on every bind, so a recycled holder's click always carries the
        // product bound last, not an earlier one.
        binding.idClProductMore.setOnClickListener(v -> {
            // A fast double tap is dropped, so the product-click handler is not called twice for
            // one gesture.
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            LiveModel.get().businessDelegation().onTrailerProductClick(mActivity, mDetailEntity,item);
        });
    }
}
