/*
 * Abstract bottom-sheet base for a live-room product list: subclasses supply the product list and
 * the refresh logic, while this class keeps the activity, the view model and its biz type, and
 * works out the current user's role from the view model's live data. Showing the dialog triggers a
 * refresh, and the dialog is marked as ever opened only when that refresh reports back.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.common.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.ILiveReplayBizViewModel;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.List;

/**
 * @description: 商品清单窗口
 */
public abstract class CommonLiveProductDialog<Binding extends ViewDataBinding> extends BaseBottomSheetDialog<Binding> {

    protected Activity mActivity;
    /**
     * Copied once from the view model in the constructor, so later changes to the view model's biz
     * type are not seen here.
     */
    protected final int bizType;
    protected boolean everOpen;

    protected ILiveReplayBizViewModel bizViewModel;

    public CommonLiveProductDialog(Activity activity, ILiveReplayBizViewModel bizViewModel, Bundle params) {
        super(activity, params);
        mActivity = activity;
        bizType = bizViewModel.getBizType();
        this.bizViewModel = bizViewModel;
        disableScrollBottomHide();
    }

    public @NonNull
    abstract List<LiveRoomProductEntity> getProductList();

    @Override
    public void show() {
        super.show();

        // The flag is set inside the callback and the entities passed in are ignored, so it stays
        // false if a subclass never invokes the callback.
        refreshData(entities -> everOpen = true);
    }

    // 此标志字段记录此窗口是否有唤起过
    public boolean isEverOpen() {
        return everOpen;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public int getBizType() {
        return bizType;
    }

    public ILiveReplayBizViewModel getBizViewModel() {
        return bizViewModel;
    }

    /**
     * 刷新界面数据
     */
    public abstract void refreshData(@Nullable ValueCallback<List<LiveRoomProductEntity>> callback);

    public void refreshShoppingCartRedDot() {

    }


    /**
     * 是否为直播间创建者
     */
    public boolean isCreator() {
        return bizViewModel.getLiveData()._isCreator(LiveModel.get().userId());
    }


    /**
     * 是否为主播
     */
    public boolean isAnchor() {
        return bizViewModel.getLiveData()._isAnchor(LiveModel.get().userId());
    }

    /**
     * 是否为直播间运营角色（包含直播间创建者、管理员、主播）
     */
    public boolean isOperator() {
        // Combines the creator-or-manager check with the anchor check, each resolved against the
        // current user id from LiveModel.
        return bizViewModel.getLiveData()._isCreatorOrManager(LiveModel.get().userId())
                || bizViewModel.getLiveData()._isAnchor(LiveModel.get().userId());
    }

    /**
     * 是否为回放
     */
    public boolean isReplay() {
        return bizType == 2;
    }
}
