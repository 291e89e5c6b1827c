/*
 * Runs the business layer of a live replay screen. It binds itself to the replay layout and
 * creates an IM view model that calls back into it through the ILiveReplayBizViewModel interface.
 * It also fetches business data to set the product count, like count and mute state. Callers
 * construct it, call start() to wire the binding and IM, and call release() when the screen goes
 * away; release nulls activity and binding, and several callbacks check those fields before
 * touching views. Mute state from the server fetch or from IM mute messages lands in muteAll and
 * muteMe, and each such update is followed by refreshMuteHint, which derives the observable hint
 * and input lock.
 */
package com.lorranor.business.live.replay.viewmodel;

import android.content.Intent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.LiveRoomProductsDialog;
import com.lorranor.business.live.business.viewmodel.ILiveReplayBizViewModel;
import com.lorranor.business.live.business.viewmodel.LiveDoLikeViewModel;
import com.lorranor.business.live.common.model.LiveModel;
import com.lorranor.business.live.common.model.LiveSPM;
import com.lorranor.business.live.databinding.LiveActivityLiveReplayBinding;
import com.lorranor.business.live.im.view.LiveFloatingInfoView;
import com.lorranor.business.live.im.viewmodel.LiveIMViewModel;
import com.lorranor.business.live.report.view.LiveReportActivity;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.lorranor.foundation.network.ApiData;
import com.lorranor.foundation.network.ApiListenerSimpleWrapper;
import com.lorranor.foundation.util.Ctx;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVMyDataBody;
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultExtraEntity;
import com.lorranor.live.sdk.im.entity.LiveIMRoomMuteInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveReplayBizViewModel
        implements ILiveReplayBizViewModel, IBaseUILifeCycle {
    /**
     * Host screen; release() sets it to null, which is how handleMuteInfo and refreshMuteHint
     * detect that the page is gone.
     */
    public BaseActivity activity;

    /**
     * liveNo
     */
    private String liveNo;

    /**
     * 直播详情实体
     */
    private LiveDetailEntity liveDetail;
    /**
     * Nulled by release(); the view getters below then return null.
     */
    public LiveActivityLiveReplayBinding binding;

    /**
     * Created in start() and released in release().
     */
    public LiveIMViewModel imViewModel;

    public ObservableBoolean menuExpanded = new ObservableBoolean(false);
    public ObservableLong awesomeCount = new ObservableLong(0L);
    /**
     * Starts as the default chat prompt, the same string refreshMuteHint restores when neither
     * mute flag is set.
     */
    public ObservableField<String> inputHint = new ObservableField<>(Ctx.getContext().getString(R.string.live_let_talk_about_something));
    /**
     * When true, onClick refuses to open the chat input.
     */
    public ObservableBoolean inputMuted = new ObservableBoolean(false);
    /**
     * Filled from business data, and overwritten by setStatus with whatever value it receives.
     */
    public ObservableInt productCount = new ObservableInt(0);
    /**
     * Defaults to true; only updateShareState can turn it off.
     */
    public ObservableBoolean shareEnabled = new ObservableBoolean(true);
    private boolean muteMe = false;
    private boolean muteAll = false;
    /**
     * Created lazily the first time an audience sees the like count rise.
     */
    private LiveDoLikeViewModel doLikeViewModel;
    /**
     * Built on the first product click and reused for later clicks.
     */
    private LiveRoomProductsDialog productsDialog;


    /**
     * liveDetail must be non-null because liveNo is read from it here; no view work happens until
     * start().
     */
    public LiveReplayBizViewModel(BaseActivity activity, LiveDetailEntity liveDetail,
                                  LiveActivityLiveReplayBinding binding) {

        this.activity = activity;
        this.liveNo = liveDetail.liveNo;
        this.liveDetail = liveDetail;

        this.binding = binding;
    }

    public void start() {
        // The binding gets this instance first, so the layout observes these fields before the IM
        // model and the fetch start changing them.
        binding.setViewModel(this);
        // The IM view model receives this instance as its host, so the getters here must already
        // return usable views.
        imViewModel = new LiveIMViewModel(activity, this);
        imViewModel.init();
        imViewModel.setActive(true);

        // Role-based product visibility is set first; handleBusinessData later overrides it for
        // audiences based on the product count.
        updateAnchorViews();
        loadLiveBusinessData();
        updateShareState();
    }

    /**
     * Only an audience with a valid share permission is affected: sharePermission 10 enables
     * sharing, and any other value disables it. Non-audiences keep the default true.
     */
    private void updateShareState() {
        if (liveDetail != null && liveDetail.sharePermissionValid() && liveDetail._isAudience()) {
            shareEnabled.set(liveDetail.sharePermission == 10);
        }
    }


    /**
     * Creators, managers and anchors always see the product entry, whatever the product count.
     */
    private void updateAnchorViews() {
        // 创建者、管理员或主播可见
        if (liveDetail._isCreatorOrManager(LiveModel.getInstance().getUserId()) || liveDetail._isAnchor(LiveModel.getInstance().getUserId())) {
            binding.productIcon.setVisibility(View.VISIBLE);
            binding.productLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productIcon.setVisibility(View.GONE);
            binding.productLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Child models are released and the dialog dismissed before activity and binding are dropped;
     * the null checks make a second call harmless.
     */
    public void release() {
        if (imViewModel != null) {
            imViewModel.release();
            imViewModel = null;
        }
        if (doLikeViewModel != null) {
            doLikeViewModel.release();
            doLikeViewModel = null;
        }
        if (productsDialog != null) {
            if (productsDialog.isShowing()) {
                productsDialog.dismiss();
            }
            productsDialog = null;
        }
        activity = null;

        binding = null;
    }

    @Override
    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding == null ? null : binding.messageList;
    }

    @Override
    public LiveDetailEntity getLiveDetail() {
        return liveDetail;
    }

    @Override
    public String getLiveId() {
        return liveNo;
    }

    @Override
    public String getRoomId() {
        // Returns an empty string rather than null when there is no live detail.
        return liveDetail == null ? "" : liveDetail.groupId;
    }

    @Override
    public View getContentView() {
        return binding == null ? null : binding.inputPanel;
    }

    @Override
    public EditText getInputView() {
        return binding == null ? null : binding.inputEdit;
    }

    @Override
    public TextView getTitleView() {
        return binding == null ? null : binding.titleText;
    }

    @Override
    public LiveIMViewModel getImViewModel() {
        return imViewModel;
    }

    /**
     * Always reports status 2, and the same value is passed to LiveRoomProductsDialog.
     */
    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    public ArrayList<LiveOnScreenProductEntity> getOnScreenProducts() {
        // A fresh empty list on each call, so callers see no on-screen products during replay.
        return new ArrayList<>();
    }

    @Override
    public LiveFloatingInfoView getFloatingInfoView() {
        return null;
    }

    /**
     * {@link LiveChatMessageEndHintBody} 类型消息处理，不处理
     *
     * @param body 自定义消息体
     */
    @Override
    public void onEndHintMessage(LiveChatMessageEndHintBody body) {
    }

    /**
     * {@link LiveChatMessageTVMyDataBody} 类型消息处理，交由接口默认实现
     *
     * @param body 自定义消息体
     */
    @Override
    public void onTvMyDataMessage(LiveChatMessageTVMyDataBody body) {
        // Delegates to the interface's default handling.
        ILiveReplayBizViewModel.super.onTvMyDataMessage(body);
    }

    /**
     * {@link LiveChatMessageEndLiveBody} 类型消息处理，不处理
     *
     * @param body 自定义消息体
     */
    @Override
    public void onEndLiveMessage(LiveChatMessageEndLiveBody body) {
    }

    /**
     * {@link LiveChatMessageScreenProductBody} 类型消息处理，不处理
     *
     * @param body 自定义消息体
     */
    @Override
    public void onScreenProductMessage(LiveChatMessageScreenProductBody body) {
    }

    /**
     * Dispatches by view id after dropping clicks that FastClickJudge reports as too fast.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (FastClickJudge.isFastClick()) {
            return;
        }
        if (id == R.id.ll_chat_input) {
            if (imViewModel == null) {
                return;
            } else {
                // Muted users cannot open the input.
                if (inputMuted.get()) {
                    return;
                }
                imViewModel.showInput(true);
            }

        } else if (id == R.id.id_img_menu) {
            if (liveDetail == null) {
                return;
            }
            // Toggles the menu, but only once live detail exists.
            menuExpanded.set(!menuExpanded.get());
        } else if (id == R.id.id_txt_report) {
            // The menu collapses even if the activity is gone and the report screen is not opened.
            menuExpanded.set(false);

            if (activity == null || activity.isDestroyed()) {
                return;
            }

            // The report screen receives the live number under the "liveNo" extra.
            Intent intent = new Intent();
            intent.putExtra("liveNo", liveNo);
            intent.setClass(activity, LiveReportActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.id_img_product) {
            // 商品
            if (productsDialog == null) {
                // The bundle is built only on the first click, so the dialog keeps the detail
                // values from that moment; it opens in replay, non-host, non-operator mode.
                Bundle bundle = new Bundle();
                bundle.putString("liveNo", liveNo);
                bundle.putBoolean("operator", false);
                bundle.putBoolean("isCreator", liveDetail._isCreator(LiveModel.getInstance().getUserId()));
                bundle.putBoolean("isHost", false);
                bundle.putBoolean("isReplay", true);
                bundle.putInt("productNum", liveDetail.productCount);
                bundle.putParcelable("data", liveDetail);

                productsDialog = new LiveRoomProductsDialog(activity, bundle, getStatus());
            }
            // The dialog is shown only while the activity is active and not finishing, and never
            // twice.
            if (activity != null && activity.isActive() && !activity.isFinishing()
                    && !productsDialog.isShowing()) {
                productsDialog.show();
            }

            // The click is tracked even when the dialog is not shown.
            trackProductClick();
        }
    }

    private void trackProductClick() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveNo", liveNo);
        LiveSPM.getInstance().track("click", map, "2138.2111");
    }

    public void loadLiveBusinessData() {
        // Only the success path is handled here, so a failed fetch leaves the counts and mute
        // state unchanged.
        LiveController.getInstance().getBusinessData(liveNo).subscribe(new ApiListenerSimpleWrapper<LiveBusinessDataEntity>() {
            @Override
            protected void onSuccess(ApiData<LiveBusinessDataEntity> apiData) {
                LiveBusinessDataEntity businessData = apiData.getData();
                handleBusinessData(businessData);
            }
        });
    }

    /**
     * Applies the product count and visibility, the first on-screen products, the mute state, then
     * the like count.
     */
    private void handleBusinessData(LiveBusinessDataEntity businessData) {
        // 商品
        productCount.set(businessData.productCount);
        // Only audiences get count-based visibility, and the binding check skips view updates
        // after release.
        if (liveDetail._isAudience() && binding != null) {
            binding.productIcon
                    .setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
            binding.productLabel
                    .setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
        }
        // 上架商品
        if (!AkCollectionUtils.isEmpty(businessData.list)) {
            // At most the first two listed products are checked; any further entries are ignored.
            LiveOnScreenProductEntity product = businessData.list.get(0);
            checkProduct(liveNo, product.productCode, false);
            if (businessData.list.size() > 1) {
                LiveOnScreenProductEntity product1 = businessData.list.get(1);
                checkProduct(liveNo, product1.productCode, false);
            }
        }

        handleIMRoomState(businessData);

        // This becomes the baseline that onBoardDataMessage compares against.
        awesomeCount.set(businessData.awesomeCount);
    }

    /**
     * With IM source 1, mute state is queried asynchronously from the IM room manager; otherwise
     * it comes straight from the business data. In both paths creators, managers and anchors are
     * never room-muted.
     */
    private void handleIMRoomState(LiveBusinessDataEntity businessData) {
        // 禁言状态
        if (liveDetail._IMSDKSource() == 1) {
            LiveIMModel.getInstance(liveDetail._IMSDKSource()).getRoomManager().getRoomMuteInfo(LiveModel.getInstance().getUserId(), liveNo, liveDetail.groupId, resultEntity -> {
                handleMuteInfo(resultEntity);
            });
        } else {
            muteAll = businessData.shutUpAllMember == 1
                    && !liveDetail._isCreatorOrManager(LiveModel.getInstance().getUserId())
                    && !liveDetail._isAnchor(LiveModel.getInstance().getUserId());
            muteMe = businessData.isForbidSendMsg;
            refreshMuteHint();
        }
    }

    /**
     * Runs asynchronously, so a null activity means release() already ran and the result is
     * dropped.
     */
    private void handleMuteInfo(LiveIMOptionResultExtraEntity entity) {
        // 如果现在已不处于当前页面
        if (entity == null || activity == null) {
            return;
        }
        if (entity.extra == null) {
            return;
        }

        // The extra payload is treated as LiveIMRoomMuteInfo for both the room flag and the
        // personal flag.
        muteAll = ((LiveIMRoomMuteInfo) (entity.extra)).shutUpAllMember == 1 &&
                !liveDetail._isCreatorOrManager(LiveModel.getInstance().getUserId()) &&
                !liveDetail._isAnchor(LiveModel.getInstance().getUserId());
        muteMe = ((LiveIMRoomMuteInfo) entity.extra).muteMe;

        refreshMuteHint();
    }

    private void refreshMuteHint() {
        if (activity == null) {
            return;
        }
        // Room mute takes precedence. For example, muteAll false and muteMe true gives the "muted
        // you" hint with the input locked, and both false restores the default prompt and unlocks
        // it.
        String hintText = muteAll ? activity.getString(R.string.live_bus_mute_all)
                : muteMe ? activity.getString(R.string.live_bus_mute_you)
                : activity.getString(R.string.live_let_talk_about_something);
        inputHint.set(hintText);
        inputMuted.set(muteAll || muteMe);
    }

    @Override
    public void onBoardDataMessage(LiveChatMessageBoardDataBody body) {
        // Only increases are applied. For example, a count of 100 followed by a body carrying 130
        // adds 30 likes and stores 130; an equal or lower value is ignored.
        if (body.awesomeCount > awesomeCount.get()) {
            if (binding != null) {
                // Only audiences get the like animation, and only while the binding still exists;
                // the stored count is updated regardless.
                if (liveDetail._isAudience()) {
                    if (doLikeViewModel == null) {
                        doLikeViewModel = new LiveDoLikeViewModel(liveNo, null);
                    }
                    doLikeViewModel.addLikes((int) (body.awesomeCount - awesomeCount.get()));
                }
            }
            awesomeCount.set(body.awesomeCount);
        }
    }

    @Override
    public void onMuteMessage(LiveChatMessageMuteBody body) {
        // Range 1 applies to the whole room, and privileged users are exempt. Otherwise only a
        // user list is affected. operationType 1 mutes, and any other value lifts the mute.
        if (body.range == 1) {
            muteAll = !liveDetail._isCreatorOrManager(LiveModel.getInstance().getUserId())
                    && !liveDetail._isAnchor(LiveModel.getInstance().getUserId()) && body.operationType == 1;
        } else {
            // If the current user is not in the list, muteMe is unchanged, but the hint is still
            // refreshed.
            if (body.users.contains(LiveModel.getInstance().getUserId())) {
                muteMe = body.operationType == 1;
            }
        }
        refreshMuteHint();
    }


    /**
     * Refreshes the open products dialog's data rather than closing it, and does nothing if the
     * dialog was never built or is hidden.
     */
    public void dismissProductsDialog() {
        if (productsDialog != null && productsDialog.isShowing()) {
            productsDialog.viewModel.refresh();
        }
    }

    @Override
    public void setStatus(int status) {
        // The received value is stored as the product count, and for audiences it decides
        // visibility. For example, setStatus(0) hides the icon and label.
        productCount.set(status);
        if (liveDetail._isAudience()) {
            binding.productIcon
                    .setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
            binding.productLabel
                    .setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
        }
        dismissProductsDialog();
    }

    @Override
    public void setPlaying(boolean playing) {
        // Playing shows the input panel, hides the bottom bar and focuses the edit box; not
        // playing reverses all three.
        if (playing) {
            getContentView().setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.GONE);
            binding.inputEdit.requestFocus();
        } else {
            getContentView().setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.inputEdit.clearFocus();
        }
    }

    public void onLayoutClick(View view) {

    }

    private void checkProduct(String liveCode, String productCode, boolean isFromPosition) {

    }
}
