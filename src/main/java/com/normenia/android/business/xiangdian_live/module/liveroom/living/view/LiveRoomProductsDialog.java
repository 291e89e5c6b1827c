/*
 * Lists a live room's products. The dialog gives its RecyclerView and the live detail to a
 * LiveRoomProductsViewModel, which loads and holds the products. Refresh and product-list requests
 * from the shared dialog base are passed on to that view model.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveRoomProductsBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.CommonLiveProductDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.ILiveReplayBizViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomProductsDialog extends CommonLiveProductDialog<LiveDialogLiveRoomProductsBinding> {

    public LiveRoomProductsViewModel viewModel;

    public LiveRoomProductsDialog(Activity ctx, ILiveReplayBizViewModel bizViewModel, Bundle data, LiveDetailEntity liveDetail) {
        super(ctx, bizViewModel, data);
        // binding is read right after super returns, so the base constructor must already have
        // inflated layoutId(). The view model is then set on the binding so the layout's
        // expressions can reach it.
        viewModel = new LiveRoomProductsViewModel(this, binding.rvLiveRoomProducts, liveDetail);
        binding.setViewModel(viewModel);
    }

    @Override
    public int layoutId() {
        return R.layout.live_dialog_live_room_products;
    }

    @Override
    public void refreshData(@Nullable ValueCallback<List<LiveRoomProductEntity>> callback) {
        // viewModel is still null if this runs before the constructor assigns it, for example from
        // the base constructor. In that case the callback gets an empty list instead of never
        // being called.
        if (null != viewModel) {
            viewModel.refreshData(callback);
        } else if (null != callback) {
            callback.onResult(new ArrayList<>());
        }
    }

    @NonNull
    @Override
    public List<LiveRoomProductEntity> getProductList() {
        // Unlike refreshData this has no null check, so calling it before construction finishes
        // throws a NullPointerException.
        return viewModel.getProductList();
    }
}
