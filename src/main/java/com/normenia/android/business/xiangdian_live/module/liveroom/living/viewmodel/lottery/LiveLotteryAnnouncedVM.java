/*
 * Shows the result of a finished lottery. updateView binds the detail entity and this object into
 * the layout, sets the winner-count text and, when rewards exist, fills a list with one bound row
 * per reward. onViewClick opens the host's address picker and sends the chosen address id for this
 * reward and live session. On success it marks the entity as having an address, locks and dims the
 * button, and posts an event so the lottery entrance refreshes. The activity, the live data and
 * the latest entity are shared by all of these steps.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryDetailAnnouncedBinding;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryRewardListItemBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryEntranceRefreshEvent;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryRewardEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import org.greenrobot.eventbus.EventBus;

public class LiveLotteryAnnouncedVM extends BaseLiveLotteryStatusVM<LiveDialogLotteryDetailAnnouncedBinding> {

    private Activity activity;
    private LiveDetailEntity liveData;
    /**
     * Latest detail entity; every updateView call replaces it, and the address request and click
     * tracking read its reward id.
     */
    private LiveLotteryDetailEntity data;

    /**
     * Created only when the reward list is non-empty, so it stays null when there are no rewards.
     */
    private RewardListAdapter adapter;

    /**
     * The base constructor inflates the layout before these fields are set; nothing from data
     * reaches the views until updateView is called.
     */
    public LiveLotteryAnnouncedVM(Activity activity, LiveLotteryDetailEntity data, @NonNull LiveDetailEntity liveData) {
        super(activity);
        this.activity = activity;
        this.liveData = liveData;
        this.data = data;
    }


    @Override
    public void updateView(LiveLotteryDetailEntity data) {
        this.data = data;
        this.binding.setData(data);
        this.binding.setVm(this);

        // 地址处理
        updateRewardListMargin(data);

        // 幸运列表
        binding.tvDividerDesc.setText(activity.getResources().getString(R.string.live_lottery_win_list_count, data._getRewardListCount()));

        // When rewardList is empty, this call gives the RecyclerView no layout manager, decoration
        // or adapter.
        if (!AkCollectionUtils.isEmpty(data.rewardList)) {
            binding.rvList.setLayoutManager(new ConsistencyLinearLayoutManager(activity.getApplicationContext()));
            binding.rvList.addItemDecoration(new LinearOnlyInsideItemDecoration(activity.getApplicationContext(), 10f, 1));
            adapter = new RewardListAdapter(activity);
            binding.rvList.setAdapter(adapter);
            adapter.setData(data.rewardList);
        }

    }

    private void updateRewardListMargin(LiveLotteryDetailEntity entity) {
        if (entity == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.llRewardList.getLayoutParams();
        if (!entity.hasAddress) {
            entity._isMeInRewardList();
        }
        // In every non-null case the top margin ends up as 16dp, converted to pixels for this
        // activity; the hasAddress branch does not change it.
        layoutParams.topMargin = ScreenUtil.dp2Px(activity, 16);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_lottery_detail_announced;
    }

    @Override
    public void onDismiss() {

    }

    public void onViewClick(View view) {
        // Clicks within 800 ms of the previous one are dropped, so one quick double tap cannot
        // open two address pickers.
        if (FastClickJudge.isFastDoubleClick(800L)) {
            return;
        }
        if (view.getId() == R.id.btn_edit_address){
            // 编辑地址
            LiveModel.get().businessDelegation()
                    .showAddressChooseDialog(activity, map -> {
                        // A null or empty picker result, or one without a non-empty addressId
                        // string, sends nothing to the server.
                        if (map == null || map.isEmpty() || TextUtils.isEmpty((String)map.get("addressId"))) {
                            return;
                        }
                        LiveController.getInstance().lotteryUpdateAddress(liveData.liveNo, data.rewardId, (String) map.get("addressId"))
                                .safeSubscribe(new LiveValueErrorMessageObserver<String>() {
                                    @Override
                                    public void onResult(@NonNull String s) {
                                        // The response can arrive after the activity is destroyed,
                                        // so the entity and views are only touched while it is
                                        // alive.
                                        if (activity != null && !activity.isDestroyed()) {
                                            // Setting the flag on the shared entity keeps later
                                            // binds consistent with the server. The button is made
                                            // unclickable at 60% opacity, so the address cannot be
                                            // submitted again from this panel.
                                            data.hasAddress = true;
                                            binding.btnEditAddress.setClickable(false);
                                            binding.btnEditAddress.setAlpha(0.6f);
                                            binding.btnEditAddress.setText(R.string.live_has_edit_delivery_address);
                                            // 刷新直播列表里的抽奖入口
                                            EventBus.getDefault().post(new LiveLotteryEntranceRefreshEvent());
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull String s) {
                                        if (activity != null && !activity.isDestroyed()) {
                                            T.s(s);
                                        }
                                    }
                                });
                    });

            // Tracking fires as soon as the picker opens, before any address is chosen or saved,
            // so it counts taps rather than successful updates.
            addressSpmClick();
        }

    }

    /**
     * Sends one btn_click event with fixed page, module and button labels plus the live number and
     * reward id; it returns early and sends nothing when there is no live data.
     */
    private void addressSpmClick() {
        if (liveData == null) {
            return;
        }

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("page_name", "直播详情");
        map.put("live_no", liveData.liveNo);
        map.put("module", "中奖弹窗");
        map.put("btn_name", "填写收货地址");
        map.put("btn_text", "填写收货地址");
        map.put("item_id", data.rewardId);
        LiveEGuan.track("btn_click", map);
    }

    /**
     * Static, so rows hold no reference to the outer panel; each row binds the reward entity at
     * its position to the item layout.
     */
    private static class RewardListAdapter extends SimpleViewModelAdapter<LiveLotteryRewardEntity, LiveDialogLotteryRewardListItemBinding> {

        public RewardListAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int itemLayoutId() {
            return R.layout.live_dialog_lottery_reward_list_item;
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<LiveDialogLotteryRewardListItemBinding> holder, int position) {
            LiveLotteryRewardEntity data = getItemData(position);
            holder.binding.setData(data);
        }
    }

}
