/*
 * Backs a live-room product dialog: it sets up the list, loads the room's products and exposes
 * their count and delivery text as observable fields. The constructor wires the adapter and layout
 * manager into the RecyclerView. refreshData fetches the products, fills the adapter and updates
 * the observables. If the dialog has never been opened before, it scrolls to the product currently
 * on screen. The caller's callback receives the list, or an empty list on error.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.CommonLiveProductDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveRoomProductsAdapter;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.scroller.TopSmoothScroller;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 直播间产品列表
 */
public class LiveRoomProductsViewModel implements IBaseSimpleViewModel {

    private LiveRoomProductsAdapter adapter;
    private ConsistencyLinearLayoutManager linearLayoutManager;
    /**
     * Nulled by destroy; scrollToOnScreenProduct checks it and stops once it is null.
     */
    @Nullable private Activity context;
    /**
     * Set from adapter.getItemCount after each successful refresh.
     */
    public ObservableInt productCount = new ObservableInt();
    public ObservableField<String> deliverDesc = new ObservableField<>();
    public String liveNo;
    // 直播名称
    public String liveName;
    private ILiveReplayBizViewModel bizViewModel;
    private CommonLiveProductDialog<?> dialog;
    private LiveDetailEntity liveData;

    private TopSmoothScroller topSmoothScroller;

    /**
     * liveNo, liveName and the adapter use the liveData argument, while the liveData field is
     * taken from the dialog's biz view model.
     */
    public LiveRoomProductsViewModel(@NonNull CommonLiveProductDialog<?> dialog, RecyclerView recyclerView, LiveDetailEntity liveData){
        this.dialog = dialog;
        this.context = dialog.getActivity();
        this.bizViewModel = dialog.getBizViewModel();
        this.liveData = this.bizViewModel.getLiveData();
        this.liveNo = liveData.liveNo;
        this.liveName = liveData.liveTitle;
        adapter = new LiveRoomProductsAdapter(context, dialog, this, LiveRoomProductEntity.class, liveData);
        linearLayoutManager = new ConsistencyLinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void refreshData(@Nullable ValueCallback<List<LiveRoomProductEntity>> onRefreshResultCallback) {
        // The third argument of liveRoomProducts is passed as null.
        LiveController.getInstance()
                .liveRoomProducts(liveNo, LiveModel.get().liveConfiguration().getAccessParty(), null)
                .safeSubscribe(new LiveValueErrorMessageObserver<LiveRoomProductEntity.LiveRoomProductsEntity>() {
                    @Override
                    public void onResult(@NonNull LiveRoomProductEntity.LiveRoomProductsEntity data) {
                        // Stops before touching the adapter if it is null; in that case the
                        // callback is not called either.
                        if (null == adapter) {
                            return;
                        }
                        adapter.setData(data.getList());
                        productCount.set(adapter.getItemCount());
                        deliverDesc.set(data.deliverDesc);
                        adapter.notifyDataSetChanged();
                        // The auto-scroll only happens while the dialog reports that it has never
                        // been opened.
                        if (!dialog.isEverOpen()) {
                            scrollToOnScreenProduct();
                        }
                        if (null != onRefreshResultCallback) {
                            onRefreshResultCallback.onResult(data.getList());
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                        if (null != onRefreshResultCallback) {
                            // On error the callback gets an empty list instead of null, so callers
                            // can iterate without a null check.
                            onRefreshResultCallback.onResult(new ArrayList<LiveRoomProductEntity>());
                        }
                    }
                });
    }

    private void scrollToOnScreenProduct() {
        if(bizViewModel == null || context == null){
            return;
        }
        // Needs at least one on-screen product and at least one loaded product, otherwise there is
        // no scroll target.
        if (bizViewModel.getOnScreenProducts().size() == 0) {
            return;
        }
        if (adapter.getData().size() == 0) {
            return;
        }

        ArrayList<LiveProductModel> onScreenProducts = bizViewModel.getOnScreenProducts();
        // 有多个上屏商品时取第二个，否则取第一个
        int index = onScreenProducts.size() > 1 ? 1 : 0;
        String firstProductCode = onScreenProducts.get(index).productCode;
        // index is reset to -1 after each mismatch and becomes i on the first match; for on-screen
        // codes [A, B] and list [X, B], i=0 gives -1, then i=1 gives 1.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(adapter.getData().get(i).productCode, firstProductCode)) {
                index = i;
                break;
            }
            index = -1;
        }

        if (index < 0) {
            return;  // 找不到该上屏商品在产品列表中的顺位
        }

        // The scroller is created once and reused, with only its target position changed on each
        // call.
        if(topSmoothScroller == null){
            topSmoothScroller = new TopSmoothScroller(context);
        }
        topSmoothScroller.setTargetPosition(index);
        if(linearLayoutManager != null){
            linearLayoutManager.startSmoothScroll(topSmoothScroller);
        }
    }


    public void productsExpose() {
    }

    /**
     * Reads through the biz view model on every call, not from the liveData field.
     */
    public LiveDetailEntity getLiveData(){
        return this.bizViewModel.getLiveData();
    }

    @Override
    public void destroy() {
        // Only context is cleared; the adapter and scroller stay in place, but a later scroll
        // stops at its context check.
        context = null;
    }

    /**
     * Never returns null: a null adapter list becomes a new empty list, which is not stored in the
     * adapter.
     */
    @NonNull
    public List<LiveRoomProductEntity> getProductList() {
        List<LiveRoomProductEntity> data = adapter.getData();
        if(data == null){
            data = new ArrayList<>();
        }
        return data;
    }
}
