/*
 * Handles a lottery detail result: nothing happens if the user already joined or the view model's
 * activity is gone or destroyed; otherwise the view model's lottery manager, if present, shows the
 * dialog. Errors are ignored.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel;

import androidx.annotation.NonNull;

import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

/**
 * 抽奖详情回调：已参与时不弹框，否则展示抽奖弹框
 */
class LiveLotteryDetailObserver extends LiveValueErrorMessageObserver<LiveLotteryDetailEntity> {

    /**
     * Must be assigned before a result arrives, since onResult reads its activity, live data and
     * lottery manager.
     */
    LiveBusinessViewModel viewModel;

    @Override
    public void onResult(@NonNull LiveLotteryDetailEntity liveLotteryDetailEntity) {

        if(liveLotteryDetailEntity.hasJoin){
            return;
        }

        if(viewModel.activity == null || viewModel.activity.isDestroyed()){
            return;
        }

        if(viewModel.liveLotteryDialogMgr != null) {
            viewModel.liveLotteryDialogMgr.showDialog(viewModel.activity, viewModel.liveData, liveLotteryDetailEntity);
        }
    }

    @Override
    public void onError(@NonNull String errorMessage) {

    }
}
