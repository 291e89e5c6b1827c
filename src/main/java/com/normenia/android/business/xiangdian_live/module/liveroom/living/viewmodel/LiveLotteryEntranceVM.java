/*
 * Shows a looping entrance for the live room's lotteries and feeds viewer actions into lottery
 * tasks. queryLotteryList fetches the lottery list, caches it in lotteryListEntity and shows or
 * hides the entrance. The wave and comment task methods then read that cached list for the current
 * unjoined reward. Tapping an entrance item shows the progress bar and asks the dialog manager for
 * the lottery dialog. EventBus events refresh the list or hide the progress bar, so destroy must
 * be called to unregister.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryEntranceRefreshEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryProgressBarEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LotteryEntranceLoopView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryDialogManager;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.SafeConvertUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.VoidObserver;
import com.bridalix.android.library.net.util.MXNetRequestObserver;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryEntranceItemEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryListWrapEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryTaskEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Description 抽奖入口
 */
public class LiveLotteryEntranceVM implements IBaseSimpleViewModel {

    /**
     * Holds the looping entrance view; its visibility is switched by each list result, and its
     * items supply the rewardId for clicks.
     */
    @NonNull
    private LotteryEntranceLoopView entranceLoopView;
    private ProgressBar lotteryProgressBar;
    /**
     * Copied from liveData at construction; the refresh event reuses it, so refreshes always query
     * the room given to the constructor.
     */
    private String liveNo;
    // 直播详情
    private LiveDetailEntity liveData;
    // 抽奖入口列表
    private LiveLotteryListWrapEntity lotteryListEntity;
    // 抽奖入口点击dialog
    private LiveLotteryDialogManager lotteryDialogManager;

    /**
     * liveData must be non-null because liveNo is read from it straight away; lotteryDialogManager
     * and lotteryProgressBar may be null, and every use checks for that.
     */
    public LiveLotteryEntranceVM(Activity activity, @NonNull LotteryEntranceLoopView entranceLoopView,
                                 LiveLotteryDialogManager lotteryDialogManager,
                                 LiveDetailEntity liveData,
                                 ProgressBar lotteryProgressBar) {
        this.entranceLoopView = entranceLoopView;
        this.lotteryProgressBar = lotteryProgressBar;
        this.liveNo = liveData.liveNo;
        this.liveData = liveData;
        this.lotteryDialogManager = lotteryDialogManager;

        initView(activity, liveData);

        // The guard stops a second register call, which EventBus would reject for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 初始化抽奖入口轮播图
    private void initView(Activity activity, LiveDetailEntity liveDetailEntity) {
        // 点击抽奖图标显示抽奖dialog
        entranceLoopView.setOnClickListener((adapter, view, position, id) -> {
            // getData can return null, for example when the position has no item, so both the
            // dialog branch and spmClick check it.
            LiveLotteryEntranceItemEntity dataSet = entranceLoopView.getData(position);
            if (dataSet != null && lotteryDialogManager != null){
                // The bar is shown before the dialog request starts; it is hidden again when a
                // LiveLotteryProgressBarEvent arrives, or when a list result comes back empty.
                if (lotteryProgressBar != null && lotteryProgressBar.getVisibility() != View.VISIBLE){
                    // 显示进度条
                    lotteryProgressBar.setVisibility(View.VISIBLE);
                }
                lotteryDialogManager.requestAndShowDialog(liveDetailEntity, dataSet.rewardId);
            }
            // Tracking runs even when the dialog manager is null, but spmClick skips it when no
            // item was found.
            spmClick(liveDetailEntity, dataSet);
        });
    }

    private void spmClick(LiveDetailEntity liveDetailEntity, LiveLotteryEntranceItemEntity dataSet) {
        if (dataSet == null){
            return;
        }
        setEGuanLottery(dataSet.rewardId);
    }

    /**
     * Sends a fixed set of tracking fields plus this room's liveNo to the resource_click event.
     */
    private void setEGuanLottery(String rewardId){
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put( "page_name", "直播详情");
        params.put( "live_no", liveNo);
        params.put( "btn_name", "点击抽奖");
        params.put( "domain", "直播");
        params.put( "module", "抽奖");
        params.put( "tracking_plan_id", "16090");
        LiveEGuan.track("resource_click", params);
    }



    // 展示抽奖列表
    public void queryLotteryList(String liveNo) {
        // Each result replaces the cached list that updateLotteryAwesomeTask and
        // updateLotteryCommentTask read.
        LiveController.getInstance().queryLotteryList(liveNo).safeSubscribe(new LiveValueErrorMessageObserver<LiveLotteryListWrapEntity>()
        {
            @Override
            public void onResult(@NonNull LiveLotteryListWrapEntity liveData) {
                // The list is cached before the emptiness check, so an empty result also clears
                // what the task methods see.
                lotteryListEntity = liveData;
                // An empty list hides the entrance and any visible progress bar, since there is
                // nothing left to tap.
                if (AkCollectionUtils.isEmpty(liveData.lotteryList)){
                    entranceLoopView.setVisibility(View.GONE);
                    if (lotteryProgressBar != null) {
                        lotteryProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    entranceLoopView.setVisibility(View.VISIBLE);
                    entranceLoopView.refreshData(liveData.lotteryList);
                }
            }

            @Override
            public void onError(@NonNull String errorMessage) {
                // On error a toast is shown and the cached list and the view keep their last
                // state.
                T.s(errorMessage);
            }
        });
    }

    // 更新挥手评论任务状态
    public void updateLotteryAwesomeTask(int clickCount, String content) {
        // Nothing is sent until a list with a current unjoined reward and at least one unjoined
        // task has been loaded.
        if (lotteryListEntity == null || TextUtils.isEmpty(lotteryListEntity.curUnJoinRewardId)
                || AkCollectionUtils.isEmpty(lotteryListEntity.unJoinTaskList)){
            return;
        }

        boolean awesomeTask = false;
        // 查找未完成的挥手任务（2010）
        for (LiveLotteryTaskEntity task : lotteryListEntity.unJoinTaskList) {
            // taskValue is a string target, converted with SafeConvertUtils; for example a target
            // of "3" with taskCurrentValue 2 still counts as pending, but with 3 it does not.
            if (task != null && TextUtils.equals("2010", task.taskKey)
                    && task.taskCurrentValue < SafeConvertUtils.getInt(task.taskValue)) {
                awesomeTask = true;
                break;
            }
        }

        // Only one request is sent per call, however many matching tasks exist, and its result is
        // ignored.
        if (awesomeTask) {
            LiveController.getInstance()
                    .lotteryUpdateAwesomeTask(lotteryListEntity.curUnJoinRewardId, content, clickCount)
                    .safeSubscribe(new VoidObserver<>());  // 无需监听结果
        }
    }

    // 更新评论抽奖任务状态
    public void updateLotteryCommentTask(@NotNull String broadcastId, String content) {
        // 查询到未完成的评论抽奖任务并且任务值跟刚刚评论的一致，上传评论抽奖任务完成
        LiveLotteryTaskEntity lotteryTaskEntity = getNotCompleteCommentTask();
        // No pending comment task means the comment cannot count toward a lottery.
        if (lotteryTaskEntity == null){
            return;
        }

        // The task only counts when the comment's broadcastId equals the task's taskValue.
        if (TextUtils.equals(broadcastId, lotteryTaskEntity.taskValue)){
            LiveController.getInstance().lotteryUpdateCommentTaskFinish(lotteryListEntity.curUnJoinRewardId, content)
                    .safeSubscribe(new MXNetRequestObserver<Object>() {
                        @Override
                        public void onSuccess(@NonNull Object data) {
                            //进行抽奖资格检验
                            if (lotteryDialogManager != null) {
                                // curUnJoinRewardId is read again when the request succeeds, so it
                                // uses whatever list is cached at that moment.
                                lotteryDialogManager.requestAndShowDialog(liveData, lotteryListEntity.curUnJoinRewardId);
                            }
                        }

                        @Override
                        public void onFailure(int retCode, @NonNull String retMsg) {
                            T.s(retMsg);
                        }
                    });
            // The task is marked done locally as soon as the request is sent, so later comments no
            // longer find this task pending.
            lotteryTaskEntity.taskStatus = true;
        }
    }

    // 获取未完成的评论抽奖任务（2020）
    private LiveLotteryTaskEntity getNotCompleteCommentTask(){
        // Uses the same guard as updateLotteryAwesomeTask, so both task methods stay inactive
        // until a list is loaded.
        if (lotteryListEntity == null || TextUtils.isEmpty(lotteryListEntity.curUnJoinRewardId)
                || AkCollectionUtils.isEmpty(lotteryListEntity.unJoinTaskList)){
            return null;
        }
        for (LiveLotteryTaskEntity task : lotteryListEntity.unJoinTaskList) {
            // Returns the first non-null task with key 2020 whose taskStatus is still false; tasks
            // already marked done are skipped.
            if (task != null && TextUtils.equals(task.taskKey, "2020") && !task.taskStatus) {
                return task;
            }
        }
        return null;
    }



    @Override
    public void destroy() {
        // Unregistering stops the refresh and progress-bar events from reaching this object after
        // its screen is gone.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NotNull LiveLotteryEntranceRefreshEvent event) {
        // Runs on the main thread because the result changes view visibility.
        queryLotteryList(liveNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressBarEvent(@NotNull LiveLotteryProgressBarEvent event) {
        // Hides the bar only if it is showing, and makes no other change.
        if (lotteryProgressBar != null && lotteryProgressBar.getVisibility() == View.VISIBLE) {
            lotteryProgressBar.setVisibility(View.GONE);
        }
    }
}
