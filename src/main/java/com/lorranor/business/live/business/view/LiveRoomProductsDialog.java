/*
 * Bottom sheet that hosts the live room's product list and hands its work to a
 * LiveRoomProductsViewModel built in init from the dialog's Bundle. Show starts a refresh, and
 * everOpen records that a refresh started by show has delivered a result. Before init has created
 * the view model, refreshData answers with an empty list and setBusinessViewModel does nothing,
 * while getProductList needs init to have run.
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.business.viewmodel.LiveRoomProductsViewModel;
import com.lorranor.business.live.databinding.DialogLiveRoomProductsBinding;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间商品列表弹窗
 */
public class LiveRoomProductsDialog extends BaseBottomSheetDialog<DialogLiveRoomProductsBinding> {

    public LiveRoomProductsViewModel viewModel;

    public LiveRoomProductsDialog(Context context, Bundle extras) {
        super(context, extras);
    }

    private boolean everOpen;

    @Override
    public void init(Context context, Bundle savedInstanceState) {
        // The Bundle must not be null and should carry these keys: a missing string gives null, a
        // missing number or flag gives 0 or false, and the data entry is read as a Parcelable and
        // cast to LiveDetailEntity.
        viewModel = new LiveRoomProductsViewModel(context, this, binding,
                savedInstanceState.getString("liveNo"),
                savedInstanceState.getString("coverUrl"),
                savedInstanceState.getInt("productNum"),
                savedInstanceState.getBoolean("isCreator"),
                savedInstanceState.getBoolean("operator"),
                savedInstanceState.getBoolean("isHost"),
                savedInstanceState.getBoolean("isReplay"),
                savedInstanceState.getString("pullUrl"),
                (LiveDetailEntity) savedInstanceState.getParcelable("data"));
        binding.setViewModel(viewModel);
        // initViews runs only after the view model has been set on the binding.
        viewModel.initViews();
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_room_products;
    }

    @Override
    public void show() {
        try {
            super.show();
            // everOpen is set from the refresh callback, so it stays false until the first list
            // arrives; any exception from showing or refreshing is swallowed.
            refreshData(resultData -> everOpen = true);
        } catch (Exception ignore) {
        }
    }

    public void refreshData(@Nullable ValueCallback<List<LiveRoomProductEntity>> callback) {
        if (viewModel != null) {
            viewModel.refreshData(callback);
        } else if (callback != null) {
            // Without a view model the callback still gets an empty list, so a caller always
            // receives an answer.
            callback.onResult(new ArrayList<LiveRoomProductEntity>());
        }
    }

    @NonNull
    public List<LiveRoomProductEntity> getProductList() {
        // init must have run first, because viewModel is null before that.
        return viewModel.getProductList();
    }

    public void setBusinessViewModel(LiveBusinessViewModel businessViewModel) {
        if (viewModel != null) {
            viewModel.setBizViewModel(businessViewModel);
        }
    }

    public boolean isEverOpen() {
        return everOpen;
    }
}
