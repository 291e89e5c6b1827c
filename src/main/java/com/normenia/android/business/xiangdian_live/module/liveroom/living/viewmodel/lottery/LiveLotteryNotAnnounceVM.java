/*
 * Drives the lottery detail panel shown before a draw is announced. It binds the lottery entity to
 * the layout, lists its tasks in a recycler, and sends join, address and like-progress requests
 * through LiveController. The constructor registers with EventBus and onDismiss unregisters, so
 * each panel must end with onDismiss. updateView must run before any click, because it sets data,
 * the binding variables and the task adapter. The inner TaskAdapter picks each row's behaviour by
 * task key and writes into this class's pending like count and animation state, and successful
 * joins or address edits post LiveLotteryEntranceRefreshEvent.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryDetailNotAnnounceBinding;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryTaskItemBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveAutoCommentEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryAwesomeAnimShowEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryEntranceRefreshEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryShowEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryUpdateEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveOpenPdtDialogEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LiveLotteryDialog;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.SafeConvertUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryTaskEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class LiveLotteryNotAnnounceVM extends BaseLiveLotteryStatusVM<LiveDialogLotteryDetailNotAnnounceBinding> {

    private Activity activity;
    private LiveDetailEntity liveData;
    private LiveLotteryDetailEntity data;
    /**
     * Which of the two SVGA views plays on the next like tap, 1 or 2. It flips only in a
     * successful onComplete: 1 becomes 2 and 2 becomes 1. Both values pass the >= 0 check in
     * updateView.
     */
    private int likeAnimIndex = 1;
    /**
     * True while live_lottery_like_anim1.svga is being decoded, so rapid taps cannot start a
     * second decode of the same asset. It is cleared on completion and on error. likeAnimParsing2
     * does the same for the second asset.
     */
    private boolean likeAnimParsing1 = false;
    private boolean likeAnimParsing2 = false;
    private LiveLotteryDialog dialog;
    private SVGAParser svgaParser;
    /**
     * Latest like count from a tap that the server has not yet confirmed; 0 means nothing is
     * pending. It is set when a tap raises the count, reset to 0 after a successful upload, and
     * sent by onDismiss when positive.
     */
    private int awesomeTaskCountNeedUpload;

    public LiveLotteryNotAnnounceVM(Activity activity, LiveLotteryDetailEntity data, LiveDetailEntity liveData, LiveLotteryDialog dialog){
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
        this.liveData = liveData;
        // The isRegistered check keeps the instance from being registered twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Mutates the existing layout params in place. The join button's bottom margin is 6dp once
     * joined and 18dp before joining. The button row's top margin is 16dp with no tasks and 24dp
     * with tasks. A null entity leaves both margins unchanged.
     */
    private void updateViewMargin(LiveLotteryDetailEntity data){
        if (data == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)binding.btnJoin.getLayoutParams();
        marginLayoutParams.bottomMargin = ScreenUtil.dp2Px(activity, data.hasJoin ? 6 : 18);

        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams)binding.llButtons.getLayoutParams();
        marginLayoutParams2.topMargin = ScreenUtil.dp2Px(activity, AkCollectionUtils.isEmpty(data.taskList) ? 16 : 24);
    }

    @Override
    public void updateView(LiveLotteryDetailEntity data) {
        this.data = data;
        binding.setData(data);
        binding.setVm(this);

        updateViewMargin(data);

        if (!AkCollectionUtils.isEmpty(data.taskList)) {
            binding.rvTaskList.setLayoutManager(new ConsistencyLinearLayoutManager(activity.getApplicationContext()));
            binding.rvTaskList.addItemDecoration(new LinearOnlyInsideItemDecoration(activity.getApplicationContext(), 16, 1));
            adapter = new TaskAdapter(activity);
            binding.rvTaskList.setAdapter(adapter);
            adapter.setData(data.taskList);

            // 点赞动画默认为显示在第一个任务
            binding.flLikeAnimContainer.setTranslationY(0);
            if (likeAnimIndex >= 0) {
                // 寻找点赞任务（2010）
                int index = -1;
                for (int i = 0; i < data.taskList.size(); i ++) {
                    if (TextUtils.equals(data.taskList.get(i).taskKey, "2010")) {
                        index = i;
                        break;
                    }
                }

                // Rows are treated as 40dp tall, and the container is shifted 23dp up from the row
                // top. For example, a like task at index 2 gives -23dp + 80dp = 57dp. If there is
                // no "2010" task, index stays -1, which gives -63dp.
                int y = -ScreenUtil.dp2Px(activity, 23) + ScreenUtil.dp2Px(activity, index * 40);
                binding.flLikeAnimContainer.setTranslationY(y);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_lottery_detail_not_announce;
    }

    @Override
    public void onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (awesomeTaskCountNeedUpload > 0 && null != data) {
            uploadAwesomeTaskFinish(this.awesomeTaskCountNeedUpload, data.rewardId, success -> {
                if (success) {
                    this.awesomeTaskCountNeedUpload = 0;
                }
            });
        }
    }

    public void onViewClick(View view) {
        // If FastClickJudge reports a double click within its 800 ms window, the click is dropped
        // before any branch runs.
        if (FastClickJudge.isFastDoubleClick(800)) {
            return;
        }
        if (view.getId() == R.id.btn_join) {
            joinClick();
        } else if (view.getId() == R.id.btn_edit_address) {
            LiveModel.get().businessDelegation().showAddressChooseDialog(activity, addr -> {
                // The chooser result needs a non-empty String under "addressId". A null map, an
                // empty map or a blank id makes the callback do nothing.
                if (addr == null || addr.isEmpty() || TextUtils.isEmpty((String) addr.get("addressId"))) {
                    return;
                }

                String newAddr = (String) addr.get("addressId");
                // The observer's parameter `data` shadows the entity field, so the field is
                // reached through the outer `this`. On success the address button is disabled and
                // dimmed to 0.6 so the address cannot be sent again from this panel. On error the
                // server message is shown as a toast.
                LiveController.getInstance().lotteryUpdateAddress(liveData.liveNo, data.rewardId, newAddr).safeSubscribe(new LiveValueErrorMessageObserver<String>() {
                    @Override
                    public void onResult(@NonNull String data) {
                        LiveLotteryNotAnnounceVM.this.data.hasAddress = true;
                        binding.btnEditAddress.setClickable(false);
                        binding.btnEditAddress.setAlpha(0.6f);
                        binding.btnEditAddress.setText(R.string.live_has_edit_delivery_address);
                        EventBus.getDefault().post(new LiveLotteryEntranceRefreshEvent());
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        com.bridalix.android.library.kit.util.T.s(message);
                    }
                });
            });
            // E-GUAN VIEW  输入收货地址
            if (liveData != null) {
                // This tracking runs right after the chooser opens, so it counts every button
                // press whether or not an address is later picked. It is skipped when liveData is
                // null.
                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("page_name", "\u76f4\u64ad\u8be6\u60c5");
                params.put("live_no", liveData.liveNo);
                params.put("module", "\u62bd\u5956\u5f39\u7a97");
                params.put("btn_name", "\u586b\u5199\u6536\u8d27\u5730\u5740");
                params.put("btn_text", "\u586b\u5199\u6536\u8d27\u5730\u5740");
                params.put("item_id", data.rewardId);
                LiveEGuan.track("btn_click", params);
            }
        }
    }

    /**
     * 点击参与抽奖
     */
    private void joinClick() {
        // Joining requires every task's taskStatus to be true. For example, statuses [true, false]
        // only show the incomplete-task toast and send no request. An empty task list joins
        // directly.
        if (!AkCollectionUtils.isEmpty(data.taskList)) {
            boolean allComplete = true;
            for (LiveLotteryTaskEntity task : data.taskList) {
                if (!task.taskStatus) {
                    allComplete = false;
                    break;
                }
            }
            if (allComplete) {
                doJoinRequest();
            } else {
                com.bridalix.android.library.kit.util.T.s(R.string.live_lottery_task_not_complete_toast);
            }
        } else {
            doJoinRequest();
        }
        // E-GUAN VIEW  参与抽奖
        if (liveData != null) {
            // Tracked on every join click, including clicks blocked by incomplete tasks.
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "\u76f4\u64ad\u8be6\u60c5");
            params.put("live_no", liveData.liveNo);
            params.put("module", "\u62bd\u5956\u5f39\u7a97");
            params.put("btn_name", "\u53c2\u52a0\u62bd\u5956");
            params.put("btn_text", "\u53c2\u4e0e\u62bd\u5956");
            params.put("item_id", data.rewardId);
            LiveEGuan.track("btn_click", params);
        }
    }

    /**
     * 参与抽奖请求
     */
    private void doJoinRequest() {
        // Both liveData and data must be non-null here. The observer's `data` parameter is the
        // server's message string, which is shown as a toast.
        LiveController.getInstance().joinLottery(liveData.liveNo, data.rewardId).safeSubscribe(new LiveValueErrorMessageObserver<String>() {
            @Override
            public void onResult(@NonNull String data) {
                // Returns early once the activity is destroyed, so no toast or binding update
                // touches a screen that is gone.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                com.bridalix.android.library.kit.util.T.s(data);
                // Setting hasJoin and calling updateViewMargin moves the join button's bottom
                // margin from 18dp to 6dp.
                LiveLotteryNotAnnounceVM.this.data.hasJoin = true;
                binding.setData(LiveLotteryNotAnnounceVM.this.data);
                updateViewMargin(LiveLotteryNotAnnounceVM.this.data);
                EventBus.getDefault().post(new LiveLotteryEntranceRefreshEvent());

                // E-GUAN REWARD  抽奖成功
                setEGuanReward(true, "");
            }

            @Override
            public void onError(@NonNull String message) {
                // Same destroyed-activity guard as the success path; the failure message is shown
                // as a toast.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                com.bridalix.android.library.kit.util.T.s(message);

                // E-GUAN REWARD  抽奖失败
                setEGuanReward(false, message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NotNull LiveLotteryUpdateEvent event) {
        // Runs on the main thread. It ignores update events for any other rewardId and lotteries
        // without tasks. For a match it posts LiveLotteryShowEvent with this live data, the reward
        // id and false.
        if (data != null && TextUtils.equals(data.rewardId, event.rewardId)) {
            if (!AkCollectionUtils.isEmpty(data.taskList)) {
                EventBus.getDefault().post(new LiveLotteryShowEvent(liveData, data.rewardId, false));
            }
        }
    }

    /**
     * Replaced by a new TaskAdapter on every updateView call with tasks.
     */
    private TaskAdapter adapter;

    /**
     * Binds each task row and picks the button's action by taskKey. "2020" posts an auto comment,
     * and "2010" counts like taps and uploads them. "2040" opens the product dialog. "2030" and
     * "2050" start sharing. Rows with any other key only get setData.
     */
    private class TaskAdapter extends SimpleViewModelAdapter<LiveLotteryTaskEntity, LiveDialogLotteryTaskItemBinding> {

        /**
         * One counter shared by the adapter rather than one per row. Binding a "2010" row
         * overwrites it with the server's value, so rebinding discards taps that were not
         * uploaded.
         */
        private int awesomeTaskCount = 0;

        public TaskAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int itemLayoutId() {
            return R.layout.live_dialog_lottery_task_item;
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<LiveDialogLotteryTaskItemBinding> holder, int position) {
            // Click listeners are set again on every bind, so a recycled holder gets the listener
            // for its current item's key.
            LiveLotteryTaskEntity itemData = getItemData(position);
            holder.binding.setData(itemData);

            if (TextUtils.equals("2020", itemData.taskKey)) {
                holder.binding.tvButton.setText(itemData.taskStatus ? R.string.live_has_complete : R.string.live_fdt_send);
                holder.binding.tvDesc.setText(LiveLotteryNotAnnounceVM.this.activity.getResources().getString(R.string.live_lottery_task_send_comment, itemData.taskValue));
                holder.binding.tvButton.setOnClickListener(v -> {
                    // While the user or the whole room is muted, a toast names which mute applies
                    // and the task stays incomplete.
                    if (liveData._isMeMuteAnyWay()) {
                        if (liveData._isMeMute) {
                            com.bridalix.android.library.kit.util.T.s(R.string.live_me_muting);
                        } else if (liveData._isAllMute){
                            com.bridalix.android.library.kit.util.T.s(R.string.live_bus_mute_all);
                        }
                        return;
                    }
                    // The comment text is the task's taskValue. The task is marked complete
                    // locally only; no request for it is made here.
                    EventBus.getDefault().post(new LiveAutoCommentEvent(itemData.taskValue));
                    itemData.taskStatus = true;
                    holder.binding.setData(itemData);
                    holder.binding.tvButton.setText(R.string.live_has_complete);

                    // E-GUAN VIEW  自动评论按钮点击
                    spmCommentClick(itemData.taskValue);
                });
            } else if (TextUtils.equals("2010", itemData.taskKey)) {
                // The server count uses 0 as its fallback and is capped at the target. For
                // example, current "7" with target "5" gives 5.
                awesomeTaskCount = SafeConvertUtils.getInt(itemData.taskCurrentValue, 0);
                awesomeTaskCount = Math.min(awesomeTaskCount, SafeConvertUtils.getInt(itemData.taskValue));

                holder.binding.tvButton.setText(itemData.taskStatus ? R.string.live_has_complete : R.string.live_like);
                holder.binding.tvDesc.setText(handleAwesomeTaskDesc(itemData, awesomeTaskCount));

                holder.binding.tvButton.setOnClickListener(v -> {
                    // Each tap adds one until the target is reached. Taps below the target are not
                    // sent now; awesomeTaskCountNeedUpload keeps the latest count for onDismiss.
                    // For example, target 3 and current 1: the first tap gives 2 and only records
                    // it, and the second tap gives 3.
                    if (awesomeTaskCount < SafeConvertUtils.getInt(itemData.taskValue)) {
                        awesomeTaskCount ++;
                        awesomeTaskCountNeedUpload = awesomeTaskCount;
                    }
                    holder.binding.tvDesc.setText(handleAwesomeTaskDesc(itemData, awesomeTaskCount));
                    // At the target the button is disabled before uploading, so taps cannot send
                    // the same count twice while the request runs. If the upload fails, the button
                    // is enabled again, and the next tap re-sends the same count without raising
                    // it.
                    if (awesomeTaskCount >= SafeConvertUtils.getInt(itemData.taskValue)) {
                        holder.binding.tvButton.setClickable(false);
                        uploadAwesomeTaskFinish(awesomeTaskCount, LiveLotteryNotAnnounceVM.this.data.rewardId, success -> {
                            if (!success) {
                                holder.binding.tvButton.setClickable(true);
                            } else {
                                // On success the task is marked done and the button is dimmed to
                                // 0.4 and stays disabled. Clearing the pending count keeps
                                // onDismiss from sending it again.
                                itemData.taskStatus = true;
                                holder.binding.tvButton.setAlpha(0.4f);
                                holder.binding.tvButton.setClickable(false);
                                holder.binding.tvButton.setText(R.string.live_has_complete);
                                awesomeTaskCountNeedUpload = 0;
                            }
                        });
                    }
                    // The animation event, tracking and local animation run on every tap,
                    // including taps after the target is reached.
                    EventBus.getDefault().post(new LiveLotteryAwesomeAnimShowEvent());

                    // E-GUAN VIEW  点赞按钮
                    spmAwesomeClick();

                    // 点赞动画
                    likeAnim();
                });
            } else if (TextUtils.equals("2040", itemData.taskKey)) {
                holder.binding.tvDesc.setText(itemData.taskDesc);
                holder.binding.tvButton.setText(itemData.taskStatus ? R.string.live_has_complete : R.string.live_go_shopping);
                holder.binding.tvButton.setOnClickListener(v -> {
                    // Marks the task complete locally before anything else, with no server
                    // request. The dialog is dismissed only if one was passed in, but the
                    // product-dialog event is posted either way.
                    itemData.taskStatus = true;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    EventBus.getDefault().post(new LiveOpenPdtDialogEvent());

                    // E-GUAN VIEW  商品大类 去购买按钮 点击
                    spmBuyClick();
                });
            }  else if (TextUtils.equals("2030", itemData.taskKey) || TextUtils.equals("2050", itemData.taskKey)) {
                holder.binding.tvDesc.setText(itemData.taskDesc);
                holder.binding.tvButton.setText(itemData.taskStatus ? R.string.live_has_complete : R.string.live_go_share);
                holder.binding.tvButton.setOnClickListener(v -> {
                    // The panel is closed before the share flow starts. This row does not change
                    // taskStatus itself.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Passes the task key through, so "2030" and "2050" rows differ only in that
                    // argument.
                    LiveModel.get().businessDelegation().onLivingLotteryShareClick(LiveLotteryNotAnnounceVM.this.activity, liveData, LiveLotteryNotAnnounceVM.this.data.rewardId, itemData.taskKey, 10);

                    // E-GUAN VIEW  分享按钮点击
                    spmShareClick();
                });

            }
        }

        /**
         * 转发按钮点击
         */
        private void spmShareClick() {
            // Each tracking helper below sends "btn_click" with the same page, module, live number
            // and reward id, differing only in the button label. Each helper does nothing when
            // liveData is null.
            if (liveData == null) {
                return;
            }
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "\u76f4\u64ad\u8be6\u60c5");
            params.put("live_no", liveData.liveNo);
            params.put("module", "\u62bd\u5956\u5f39\u7a97");
            params.put("btn_name", "\u8f6c\u53d1");
            params.put("btn_text", "\u8f6c\u53d1");
            params.put("item_id", LiveLotteryNotAnnounceVM.this.data.rewardId);
            LiveEGuan.track("btn_click", params);
        }

        /**
         * 评论按钮点击
         */
        private void spmCommentClick(String commentText) {
            if (liveData == null) {
                return;
            }
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "\u76f4\u64ad\u8be6\u60c5");
            params.put("live_no", liveData.liveNo);
            params.put("module", "\u62bd\u5956\u5f39\u7a97");
            params.put("btn_name", "\u8bc4\u8bba");
            params.put("btn_text", "\u8bc4\u8bba");
            params.put("item_id", LiveLotteryNotAnnounceVM.this.data.rewardId);
            LiveEGuan.track("btn_click", params);
        }

        /**
         * 点赞任务
         */
        private void spmAwesomeClick() {
            if (liveData == null) {
                return;
            }
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "\u76f4\u64ad\u8be6\u60c5");
            params.put("live_no", liveData.liveNo);
            params.put("module", "\u62bd\u5956\u5f39\u7a97");
            params.put("btn_name", "\u70b9\u8d5e");
            params.put("btn_text", "\u70b9\u8d5e");
            params.put("item_id", LiveLotteryNotAnnounceVM.this.data.rewardId);
            LiveEGuan.track("btn_click", params);
        }

        /**
         * 跳转商品大类任务 点击
         */
        private void spmBuyClick() {
            if (liveData == null) {
                return;
            }
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "\u76f4\u64ad\u8be6\u60c5");
            params.put("live_no", liveData.liveNo);
            params.put("module", "\u62bd\u5956\u5f39\u7a97");
            params.put("btn_name", "\u53bb\u8d2d\u4e70");
            params.put("btn_text", "\u53bb\u8d2d\u4e70");
            params.put("item_id", LiveLotteryNotAnnounceVM.this.data.rewardId);
            LiveEGuan.track("btn_click", params);
        }

        /**
         * 拼接点赞任务文案
         */
        private CharSequence handleAwesomeTaskDesc(LiveLotteryTaskEntity item, int count) {
            // The prefix is formatted with the target and the current count, and the suffix with
            // the target. The count's digits are coloured by searching the prefix from its end.
            // For example, count 12 colours the last "12" in the prefix, two characters long. So
            // the coloured run depends on the prefix's format string.
            int all = SafeConvertUtils.getInt(item.taskValue);
            String pre = LiveLotteryNotAnnounceVM.this.activity.getResources().getString(R.string.live_lottery_task_awesome_prefix, all, count);
            String suf = LiveLotteryNotAnnounceVM.this.activity.getResources().getString(R.string.live_lottery_task_awesome_suffix, all);
            SpannableString ss = new SpannableString(pre + suf);
            String str = String.valueOf(count);
            int startPos = pre.lastIndexOf(str);
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the colour, while
            // text inserted at its end does not.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LiveLotteryNotAnnounceVM.this.activity, R.color.color_FFE127)), startPos, startPos + str.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    /**
     * 点赞动画
     */
    private void likeAnim() {
        // Two SVGA views take turns, so a tap can start the second animation while the first is
        // still playing. The parser is created once and reused, but the asset is decoded again on
        // every tap.
        binding.flLikeAnimContainer.setVisibility(View.VISIBLE);

        if (svgaParser == null) {
            svgaParser = new SVGAParser(activity);
        }

        // If the view due next is still animating or its asset is decoding, the tap shows no new
        // animation. For example: tap 1 plays anim1 and sets index 2. Tap 2 during anim1 plays
        // anim2 and sets index 1. Tap 3 while anim1 still runs is dropped. On a decode error the
        // index does not flip, so the same view is tried on the next tap.
        if (likeAnimIndex == 1) {
            if (binding.sivLikeAnim1.isAnimating() || likeAnimParsing1) {
                return;
            }
            likeAnimParsing1 = true;
            svgaParser.decodeFromAssets("live_lottery_like_anim1.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    likeAnimParsing1 = false;
                    binding.sivLikeAnim1.setVideoItem(svgaVideoEntity);
                    binding.sivLikeAnim1.startAnimation();
                    likeAnimIndex = 2;
                }

                @Override
                public void onError() {
                    likeAnimParsing1 = false;
                }
            });
        } else {
            if (binding.sivLikeAnim2.isAnimating() || likeAnimParsing2) {
                return;
            }
            likeAnimParsing2 = true;
            svgaParser.decodeFromAssets("live_lottery_like_anim2.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    likeAnimParsing2 = false;
                    binding.sivLikeAnim2.setVideoItem(svgaVideoEntity);
                    binding.sivLikeAnim2.startAnimation();
                    likeAnimIndex = 1;
                }

                @Override
                public void onError() {
                    likeAnimParsing2 = false;
                }
            });
        }
    }

    /**
     * 上传点赞任务完成
     */
    private void uploadAwesomeTaskFinish(int clickCount, String rewardId, ValueCallback<Boolean> callback) {
        // Sends two requests with the same count and needs a non-null liveData. Only this first
        // request drives the callback: true on success, false after an error toast. A null
        // callback is allowed.
        LiveController.getInstance().lotteryUpdateAwesomeTask(rewardId, liveData.liveNo, clickCount).safeSubscribe(new LiveValueErrorMessageObserver<String>() {
            @Override
            public void onResult(@NonNull String data) {
                if (null != callback) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(@NonNull String message) {
                com.bridalix.android.library.kit.util.T.s(message);
                if (null != callback) {
                    callback.onResult(false);
                }
            }
        });

        // The second request records the like count for the live room, and its result is not used.
        LiveController.getInstance().updateAwesomeData(liveData.liveNo, clickCount).safeSubscribe(new ValueObserver<String>() {
            @Override
            public void onResult(@Nullable String data) {
            }

        });
    }

    /**
     * 抽奖 - 设置E-GUAN抽奖响应
     * @param success 成功/失败
     * @param msg 成功提示or失败原因
     */
    private void setEGuanReward(boolean success, String msg){

    }
}
