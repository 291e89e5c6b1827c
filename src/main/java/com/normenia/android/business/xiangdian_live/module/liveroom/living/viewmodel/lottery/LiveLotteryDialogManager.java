/*
 * Coordinates lottery detail dialogs for a live room or replay. requestAndShowDialog fetches a
 * reward's detail from the live controller and passes it to showDialog, which opens the host's
 * lottery dialog and routes the dialog's actions to a per-reward LiveLotteryEventHandler. Handlers
 * are stored by reward id, so a LiveLotteryUpdateEvent from the event bus can fetch and show that
 * reward again with the same live data. A finished lottery the user never joined first goes
 * through lotteryUpdateTask, which calls lotteryUpdateNoTask and then refetches. The constructor
 * registers on the event bus, and destroy unregisters it.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryEntranceRefreshEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryProgressBarEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryUpdateEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.logger.core.MXLog;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.HashMap;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class LiveLotteryDialogManager {

    /**
     * Default host used by the two-argument request, by refetches after task updates and by update
     * events.
     */
    private BaseBindingActivity<? extends ViewDataBinding> activity;

    /**
     * Maps a reward id to the handler from the latest showDialog for that reward. A second show
     * for the same id replaces the earlier entry, and nothing here removes entries.
     */
    private HashMap<String, LiveLotteryEventHandler> lotteryEventMap;

    public LiveLotteryDialogManager(BaseBindingActivity<? extends ViewDataBinding> activity) {
        this.activity = activity;
        this.lotteryEventMap = new HashMap<>();
        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void requestAndShowDialog(LiveDetailEntity liveData, String rewardId) {
        // Uses the stored activity and passes isFromList as false.
        requestAndShowDialog(this.activity, liveData, rewardId, false);
    }

    /**
     * isFromList goes to the query unchanged; the activity argument, not the field, decides
     * whether the result is shown.
     */
    public void requestAndShowDialog(BaseBindingActivity<? extends ViewDataBinding> activity, LiveDetailEntity liveData, String rewardId, boolean isFromList) {

        LiveController.getInstance().queryLotteryDetail(liveData.liveNo, rewardId, isFromList)
                .safeSubscribe(new LiveValueErrorMessageObserver<LiveLotteryDetailEntity>() {
                    @Override
                    public void onResult(@NonNull LiveLotteryDetailEntity data) {
                        // A result for a host that is no longer alive is dropped, and in that case
                        // neither event is posted.
                        if (activity == null || !activity.isAlive()) {
                            return;
                        }
                        // 隐藏进度条
                        EventBus.getDefault().post(new LiveLotteryEntranceRefreshEvent());
                        // Both events are posted before showDialog, so they go out even if
                        // showDialog returns early.
                        EventBus.getDefault().post(new LiveLotteryProgressBarEvent());
                        showDialog(activity, liveData, data);
                    }

                    @Override
                    public void onError(@NonNull String error) {
                        // 隐藏进度条
                        EventBus.getDefault().post(new LiveLotteryProgressBarEvent());
                        MXLog.i("LiveLotteryDialogManager", "queryLotteryDetail," + error);
                        T.s(error);
                    }
                });

    }

    private void lotteryUpdateTask(@NonNull LiveLotteryDetailEntity lotteryDetail, @NonNull LiveDetailEntity liveData) {

        // The argument order here is reward id first, then live number, which is the reverse of
        // queryLotteryDetail.
        LiveController.getInstance().lotteryUpdateNoTask(lotteryDetail.rewardId, liveData.liveNo)
                .safeSubscribe(new LiveValueErrorMessageObserver<Object>() {
                    @Override
                    public void onResult(@NonNull Object o) {
                        // The refetch uses the stored activity, not the one given to showDialog,
                        // and passes isFromList as false.
                        requestAndShowDialog(liveData, lotteryDetail.rewardId);
                    }

                    @Override
                    public void onError(@NonNull String msg) {
                        // On failure only a log line is written, so no dialog appears for this
                        // reward.
                        MXLog.i("LiveLotteryDialogManager", "lotteryUpdateTask," + msg);
                    }
                });
    }

    public void showDialog(@NonNull BaseBindingActivity<? extends ViewDataBinding> activity, @NonNull LiveDetailEntity liveData, @NonNull LiveLotteryDetailEntity lotteryDetail) {
        if(!activity.isAlive()){
            return;
        }
        // setSkipLeave(true) is applied for either host type before any dialog opens.
        if(activity instanceof LiveRoomActivity){
            ((LiveRoomActivity)activity).setSkipLeave(true);
        }
        if(activity instanceof LiveReplayActivity){
            ((LiveReplayActivity)activity).setSkipLeave(true);
        }
        // The handler is stored before the early-return branch, so update events for this reward
        // can trigger a refetch even when no dialog has been shown yet.
        LiveLotteryEventHandler handler = new LiveLotteryEventHandler(activity, liveData, lotteryDetail, null, null);
        lotteryEventMap.put(lotteryDetail.rewardId, handler);
        // 未参与且已开奖：先更新任务状态，再重新请求详情
        if (!lotteryDetail.hasJoin && lotteryDetail.hasFinish && lotteryDetail._getRewardStatus() != 2) {
            lotteryUpdateTask(lotteryDetail, liveData);
            return;
        }

        // The first callback handles task actions and the second handles address actions; both use
        // the handler created above.
        LiveModel.get().businessDelegation().showLotteryDialog(activity, liveData, lotteryDetail, (map)->{
            // A missing action becomes the string "null" and falls through to the default case.
            String action = String.valueOf(map.get("action"));
            int taskCount = 0;
            // When present, taskCurrentCount must be a Number or the cast throws; when absent the
            // count stays 0. A missing taskInfo becomes the string "null" through String.valueOf.
            if(map.get("taskCurrentCount") != null){
                Number number = (Number)map.get("taskCurrentCount");
                taskCount = number.intValue();
            }
            handler.setTaskInfo(String.valueOf(map.get("taskInfo")));
            handler.setTaskCurrentCount(taskCount);

            switch (action){
                case "2010":

                    // The detail is refetched and reshown only when the like action reports true;
                    // returning Unit.INSTANCE satisfies the Kotlin function type.
                    handler.doLikeAction(aBoolean -> {
                        if (aBoolean) {
                            requestAndShowDialog(liveData, lotteryDetail.rewardId);
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                case "2040":
                    handler.doBuyAction();
                    break;
                case "2020":
                    handler.doCommentAction();
                    break;
                case "2050":
                    // Skip-leave is set again for this action, and the action code is passed
                    // through to the handler.
                    if(activity instanceof LiveRoomActivity){
                        ((LiveRoomActivity)activity).setSkipLeave(true);
                    }
                    if(activity instanceof LiveReplayActivity){
                        ((LiveReplayActivity)activity).setSkipLeave(true);
                    }
                    handler.doForwardAction(action);
                    break;
                default:
                    break;
            }
        }, (map)->{
            String action = String.valueOf(map.get("action"));
            // Only selectAddress is handled; any other action is ignored.
            if (action.equals("selectAddress")) {
                handler.doAddressAction();
            }
        });
    }

    /**
     * Must be called when the host goes away; otherwise the bus keeps a reference to this manager
     * and its activity.
     */
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NotNull LiveLotteryUpdateEvent event) {
        // Events are ignored once the stored activity is no longer alive, and also for reward ids
        // that have no handler.
        if (this.activity == null || !this.activity.isAlive()) {
           return;
        }
        if (lotteryEventMap.isEmpty() || !lotteryEventMap.containsKey(event.rewardId)) {
            return;
        }
        LiveLotteryEventHandler liveLotteryEventHandler = lotteryEventMap.get(event.rewardId);
        // The refetch reuses the live data captured when that reward's dialog was last shown.
        if (liveLotteryEventHandler == null || liveLotteryEventHandler.getLiveData() == null) {
            return;
        }
        requestAndShowDialog(liveLotteryEventHandler.getLiveData(), event.rewardId);
    }
}
