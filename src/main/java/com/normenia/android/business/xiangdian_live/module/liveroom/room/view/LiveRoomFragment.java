/*
 * Runs the viewer side of a live room: doAfterView reads the live number and detail from the
 * arguments, wraps the two video views in a LivePullViewModel, builds the status view model,
 * registers a network receiver and an app foreground callback, and starts or resumes
 * watch-duration tracking. The pause, resume and destroy hooks hide, show and tear down playback
 * and duration tracking. Main-thread EventBus subscribers react to pull, suspend, end, finish,
 * push and join events. For co-hosting with the anchor, joinAnchorByEvent shrinks the video side
 * by side and starts pushing. A later LivePushStartEvent asks the server to accept after one
 * second, and disconnectJoinAnchor undoes the layout; the "joinAnchor" tag on the anchor view is
 * the shared marker of that state.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.room.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrerio.im.basic.protocol.IMLogger;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.BaseBindingFragment;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.common.event.JoinAnchorEvent;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLiveRoomBinding;
import com.normenia.android.business.xiangdian_live.kit.widget.LiveJoinAnchorNoticeDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.LiveBgPlayNotiHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.model.LiveIMDisconnectedEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.JoinAnchorListener;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveFloatWindowHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveFloatWindowPermissionChecker;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayPlayerCore;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LivePullViewModel;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver;
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveAcceptJoinAnchorEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.event.LiveEndedEvent;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody;
import com.lorranor.live.sdk.stream.pull.LivePullStartEvent;
import com.lorranor.live.sdk.stream.pull.LivePullStatusEvent;
import com.lorranor.live.sdk.stream.pull.LiveRoomFinishEvent;
import com.lorranor.live.sdk.stream.pull.LiveSuspendEvent;
import com.lorranor.live.sdk.stream.push.LivePushStartEvent;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomFragment extends BaseBindingFragment<LiveFragmentLiveRoomBinding> {
    private static final String TAG = "LiveRoomFragment";
    /**
     * Read from the "liveNo" argument; events and IM messages whose live number differs are
     * ignored by comparing against this value.
     */
    private String liveNo;
    /**
     * Room detail parcel from the "data" argument; its pauseFlag sets the initial suspend state
     * and its liveNo keys duration tracking and the last-live setting.
     */
    private LiveDetailEntity liveData;
    /**
     * Set by joinAnchorByEvent and read by notifyServicePushStream and interruptJoinAnchor for the
     * live number and user code sent to the server.
     */
    private LiveAcceptJoinAnchorBean joinAnchorBean;
    @Nullable
    public LiveBusinessViewModel businessViewModel;
    @Nullable
    public LivePullViewModel livePullViewModel;
    @Nullable
    public LiveAudienceStatusViewModel statusViewModel;
    /**
     * Created in doAfterView and unregistered in onDestroyView; its callback is
     * onEvent(NetworkStatusEvent), passed as a method reference rather than delivered through
     * EventBus.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Becomes true only when the server accepts the join request, and is reset by
     * disconnectJoinAnchor and by a failed accept; together with the tag it stops repeat
     * LivePushStartEvents from notifying the server again.
     */
    private boolean isJoinAnchorSuccess = false;
    /**
     * One-shot flag: onPause clears it when it returns early, so only the next pause is skipped.
     */
    private boolean skipLeave = false;

    /**
     * Lets a caller keep the next onPause from closing chat, hiding playback and pausing duration
     * tracking.
     */
    public void setSkipLeave(boolean skipLeave){
        MXLog.d(TAG, "setSkipLeave: "+skipLeave);
        this.skipLeave = skipLeave;
    }

    @Override
    public int layoutId() {
        return R.layout.live_fragment_live_room;
    }

    @Override
    public void doAfterView() {
        // With no arguments, liveNo, liveData and both view models stay null, and the later steps
        // run without them.
        Bundle bundle = getArguments();
        if (bundle != null){
            liveNo = bundle.getString("liveNo");
            liveData = bundle.getParcelable("data");

            // 初始化一个用于直播的surfaceView
            TXCloudVideoView liveVideoCloudView = binding.cvvLiveRoom;
            TXCloudVideoView anchorVideoView = binding.cvvLiveRoomAnchor.getTXCloudView();

            // The pull view model drives both the main video view and the co-host view inside
            // cvvLiveRoomAnchor, so pulling and pushing share one object.
            livePullViewModel = new LivePullViewModel(liveVideoCloudView,anchorVideoView,liveNo);

            // 初始化状态View
            statusViewModel = new LiveAudienceStatusViewModel(this,liveData);
            binding.setStatusViewModel(statusViewModel);
            statusViewModel.init();

            // 根据初始化的状态判断是否显示Mute遮罩
            if (liveData != null){
                // A pauseFlag of 1 means the room starts suspended: the suspend layer is shown and
                // the pulled audio is muted to match; any other value leaves both off.
                binding.layoutSuspend.idBusinessSuspend.setVisibility(liveData.pauseFlag == 1 ? View.VISIBLE:View.GONE);
                if (livePullViewModel != null){
                    livePullViewModel.mute(liveData.pauseFlag == 1);
                }
            }
        }

        // 初始化网络变化监听
        networkChangeReceiver = new NetworkChangeReceiver();
        // Network changes reach onEvent(NetworkStatusEvent) through this callback; that method has
        // no @Subscribe annotation.
        networkChangeReceiver.register(getActivity(),this::onEvent);

        // Duration tracking resumes the existing session only when the caller asked to continue, a
        // duration id already exists and it belongs to this same live number; for example, a
        // session for room A cannot be resumed when opening room B, which starts a new one
        // instead.
        if (liveData._isLiving()) {
            if (bundle != null && bundle.getBoolean("continue_viewing_spm")
                    && !TextUtils.isEmpty(LiveModel.get().durationSPMHelper().getDurationId())
                    && TextUtils.equals(LiveModel.get().durationSPMHelper().getLiveNo(), liveData.liveNo)) {
                LiveModel.get().durationSPMHelper().resume();
            } else {
                LiveModel.get().durationSPMHelper().start(liveData);
            }
        }

        // 前后台监听
        Ctx.putAppForegroundCallback(String.valueOf(hashCode()), isForeground -> {
            if (isForeground) {
                LiveBgPlayNotiHelper.clearBgPlayNoti(Ctx.get());
            } else {
                // Only when this fragment's activity is the current activity does going to the
                // background show the background-play notification and keep the stream shown, so a
                // covered room does not post one.
                if (getActivity() != null && liveData != null && getActivity() == BaseActivityLifecycle.getInstance().getCurActivity()) {
                    LiveBgPlayNotiHelper.showBgPlayNoti(getActivity(), liveData);
                    if (livePullViewModel != null) {
                        livePullViewModel.show();
                    }
                }
            }
        });
        // 清除后台播放通知，并停止正在播放的回放
        LiveBgPlayNotiHelper.clearBgPlayNoti(Ctx.get());
        if (LiveReplayPlayerCore.Companion.getInstance().isPlaying()) {
            LiveReplayPlayerCore.Companion.getInstance().destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (skipLeave){
            MXLog.e(TAG,"onPause,跳过离开直播间逻辑处理！");
            skipLeave = false;
            return;
        }

        // Leaving the room closes the chat input and pauses the heart animation layout before the
        // stream is hidden.
        if (businessViewModel != null && businessViewModel.liveIMViewModel != null) {
            businessViewModel.liveIMViewModel.openOrCloseChatInput(false);
            if (businessViewModel.binding != null) {
                businessViewModel.binding.heartLayout.onPause();
            }
        }

        if (livePullViewModel != null) {
            livePullViewModel.hide();
        }
        // Duration tracking pauses here and resumes in onResume; onBackPressed stops it for good.
        LiveModel.get().durationSPMHelper().pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records this room's live number as the last one watched on every resume.
        AppSettings.setLastLiveNo(liveData.liveNo);

        // Returning to the room cancels any pending floating-window job and destroys an existing
        // floating window, so the stream plays only in the full view.
        LiveFloatWindowPermissionChecker.getInstance().removeShowFloatWindowJob((BaseBindingActivity) getActivity());

        LiveFloatWindowHelper.getInstance().destroy(true, false);

        if (livePullViewModel != null) {
            // The pull stream mute follows the suspend layer on every resume.
            livePullViewModel.mute(binding != null && binding.layoutSuspend.idBusinessSuspend.getVisibility() == View.VISIBLE);
            livePullViewModel.show();
        }

        if (businessViewModel != null && businessViewModel.binding != null) {
            businessViewModel.binding.heartLayout.onResume();
        }
        // Matches the pause in onPause so watch time is not counted while the room is off screen.
        LiveModel.get().durationSPMHelper().resume();
    }

    @Override
    public void onDestroyView() {
        // 取消监听网络变化
        if (networkChangeReceiver != null){
            networkChangeReceiver.unregister();
        }

        super.onDestroyView();

        if (livePullViewModel != null){
            livePullViewModel.destroy();
        }

        // The status and business view models are cleared after destroy so later events see null
        // and skip them; the pull view model is destroyed but kept.
        if (statusViewModel != null){
            statusViewModel.destroy();
            statusViewModel = null;
        }

        if (businessViewModel != null){
            businessViewModel.destroy();
            businessViewModel = null;
        }

        // Removes the foreground callback registered in doAfterView under the same hashCode key.
        Ctx.removeAppForegroundCallback(String.valueOf(hashCode()));
    }

    /**
     * Stops duration tracking, then releases only the pull stream and, when co-hosting, the push
     * stream; the remaining teardown is left to onDestroyView.
     */
    public void onBackPressed() {
        // 停止观看时长统计
        LiveModel.get().durationSPMHelper().stop();

        if (livePullViewModel != null ){
            livePullViewModel.destroyPullOnly();
            livePullViewModel.destroyLivePushIfJoinAnchor();
        }
    }

    /**
     * Rebuilds the lottery entrance when pulling resumes; does nothing if the business view model
     * is not set.
     */
    public void refreshPageWhenPullResume(){
        if (businessViewModel != null){
            businessViewModel.initLotteryEntranceVM();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePullStartEvent event) {
        if (statusViewModel != null){
            statusViewModel.onPullStreamResult(event.succeed);
            if (businessViewModel != null){
                businessViewModel.setJoinAnchorListener(joinAnchorListener);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePullStatusEvent event) {
        // Only pull status -2301 switches the status view to its error state; other statuses are
        // ignored here.
        if (event.status == -2301 && statusViewModel != null){
            statusViewModel.showError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveRoomFinishEvent event) {
        if (livePullViewModel != null){
            livePullViewModel.destroy();
        }

        if (businessViewModel != null){
            businessViewModel.hide();
            businessViewModel.destroy();
        }
        if (getActivity() != null)
            getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveEndedEvent event) {
        if (!event.liveNo.equals(liveNo)) {
            return;
        }
        if (isJoinAnchorStatus()) {
            IMLogger.i(TAG, "onEvent, LiveEndedEvent，连麦状态下");
            disconnectJoinAnchor(false);
        }

        if (livePullViewModel != null){
            livePullViewModel.destroy();
        }

        if (businessViewModel != null){
            businessViewModel.hide();
            businessViewModel.destroy();
        }

        if (statusViewModel != null){
            statusViewModel.showEnd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveIMDisconnectedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveSuspendEvent event){
        if (binding != null){
            binding.layoutSuspend.idBusinessSuspend.setVisibility(event.message ? View.VISIBLE : View.GONE);
            if (livePullViewModel != null){
                livePullViewModel.mute(event.message);
            }
        }

        //mute操作时，判断当前视频框是否还未拉取到视频流
        if (statusViewModel!= null && statusViewModel.isRefreshNetworkStatus() && isShowing()) {
            statusViewModel.errorReload();
        }
    }

    /**
     * On reconnect, a visible room whose status view needs a refresh re-initialises and shows
     * loading, and a non-Wi-Fi connection shows a mobile-data hint. Business data and products are
     * refreshed and the suspend layer hidden even when the room is not showing. On loss, only the
     * error state is shown.
     */
    public void onEvent(NetworkStatusEvent event) {
        if (event.succeed) {
            if (isShowing()) {
                // 显示中
                if (statusViewModel != null && statusViewModel.isRefreshNetworkStatus()){
                    statusViewModel.init();
                    statusViewModel.showLoading();
                }
                if (!event.isWifi){
                    T.l(getString(R.string.live_network_gprs_hint));
                }
            }
            if (businessViewModel != null){
                businessViewModel.refreshLiveBusinessData();
                businessViewModel.refreshLiveRoomProducts();
                businessViewModel.activitySwitch();
            }
            if (binding != null){
                binding.layoutSuspend.idBusinessSuspend.setVisibility(View.GONE);
            }
        } else {
            if (statusViewModel != null){
                statusViewModel.showError();
            }
            // 直播中无网络状态
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePushStartEvent event) {
        if (isJoinAnchorStatus() && isJoinAnchorSuccess) {
            IMLogger.i(TAG, "onEvent, LivePushStartEvent，已经是连麦状态成功状态，不通知连麦");
        } else {
            IMLogger.i(TAG, "onEvent, LivePushStartEvent，通知server 连麦，加入状态：" + isJoinAnchorSuccess);
            notifyServicePushStream();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinAnchorEvent event) {
        if (event.isJoin) {
            joinAnchorByEvent(event);
        } else {
            disconnectJoinAnchor(true);
        }
    }

    /**
     * Needs binding, the pull view model and the event's bean, and returns silently if any is
     * missing.
     */
    public void joinAnchorByEvent(JoinAnchorEvent event) {
        if (binding == null || livePullViewModel == null || event.joinAnchorBean == null) {
            return;
        }
        IMLogger.i(TAG, "joinAnchorByEvent..");
        joinAnchorBean = event.joinAnchorBean;
        ConstraintLayout.LayoutParams liveRoomLp = (ConstraintLayout.LayoutParams) binding.cvvLiveRoom.getLayoutParams();
        ConstraintLayout.LayoutParams anchorLp = (ConstraintLayout.LayoutParams) binding.cvvLiveRoomAnchor.getLayoutParams();
        binding.cvvLiveRoomAnchor.setVisibility(View.VISIBLE);
        binding.tvJoinAnchorTip.setVisibility(View.VISIBLE);
        // Each video gets half the screen width minus a 3dp gap at a 186:360 aspect; for example,
        // a 1080px screen at density 3 gives (1080 - 9) / 2 = 535 wide and 535 * 360 / 186 = 1035
        // high after integer division.
        int width = (DisplayUtils.getWidth() - SizeUtils.dp2px(3.0F)) / 2;
        int height = width * 360 / 186;
        if (liveRoomLp != null) {
            // Both views are pinned to the parent top and released from the bottom, so topMargin
            // places them 180dp down.
            liveRoomLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            liveRoomLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            liveRoomLp.width = width;
            liveRoomLp.height = height;
            liveRoomLp.topMargin = SizeUtils.dp2px(180.0F);
        }
        if (anchorLp != null) {
            anchorLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            anchorLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            anchorLp.width = width;
            anchorLp.height = height;
            anchorLp.topMargin = SizeUtils.dp2px(180.0F);
        }
        // The suspend layer is resized to the main video's box and ends at the start of the anchor
        // view, so it covers only the left video.
        ConstraintLayout.LayoutParams layoutSuspendLp = (ConstraintLayout.LayoutParams) binding.layoutSuspend.getRoot().getLayoutParams();
        if (layoutSuspendLp != null) {
            layoutSuspendLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutSuspendLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutSuspendLp.width = width;
            layoutSuspendLp.height = height;
            layoutSuspendLp.topMargin = SizeUtils.dp2px(180.0F);
            layoutSuspendLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutSuspendLp.endToStart = R.id.cvvLiveRoomAnchor;
        }

        // This tag is what isJoinAnchorStatus checks; disconnectJoinAnchor clears it.
        binding.cvvLiveRoomAnchor.setTag("joinAnchor");

        // Pushing starts to the URL from the event's bean; the LivePushStartEvent that follows
        // triggers notifyServicePushStream.
        livePullViewModel.startPush(event.joinAnchorBean.pushStreamUrl);
        businessViewModel.hideLiveMinimize();
    }

    /**
     * Undoes joinAnchorByEvent: clears the tag so isJoinAnchorStatus becomes false, hides the
     * co-host view and tip, resets its mute icon and stops pushing. The anchor view is hidden but
     * its layout is not reset; joinAnchorByEvent sets it again on the next join.
     */
    public void disconnectJoinAnchor(boolean showDialog) {
        if (binding == null || livePullViewModel == null) {
            return;
        }
        IMLogger.i(TAG, "disconnectJoinAnchor..");
        isJoinAnchorSuccess = false;

        binding.cvvLiveRoomAnchor.setTag("");
        binding.cvvLiveRoomAnchor.setVisibility(View.GONE);
        binding.tvJoinAnchorTip.setVisibility(View.GONE);
        // 重置静音状态
        binding.cvvLiveRoomAnchor.setMuteStatus(false);

        livePullViewModel.stopPush();

        ConstraintLayout.LayoutParams liveRoomLp = (ConstraintLayout.LayoutParams) binding.cvvLiveRoom.getLayoutParams();
        if (liveRoomLp != null) {
            // This restores the full-screen video that joinAnchorByEvent shrank.
            liveRoomLp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            liveRoomLp.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            liveRoomLp.topMargin = 0;
            liveRoomLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            liveRoomLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        ConstraintLayout.LayoutParams layoutSuspendLp = (ConstraintLayout.LayoutParams) binding.layoutSuspend.getRoot().getLayoutParams();
        if (layoutSuspendLp != null) {
            layoutSuspendLp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutSuspendLp.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutSuspendLp.topMargin = 0;
            layoutSuspendLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutSuspendLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutSuspendLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutSuspendLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        businessViewModel.showLiveMinimize();

        // Callers pass true for a user-visible disconnect, such as a leave event or the anchor
        // ending the session; the room-ended and failed-accept paths pass false.
        if (getActivity() != null && showDialog) {
            LiveJoinAnchorNoticeDialog.Companion.getInstance(getActivity())
                    .setNoticeDesc(getString(R.string.live_join_anchor_disconnect_tips))
                    .show();
        }
    }

    /**
     * Handles co-hosting IM messages after onEvent(LivePullStartEvent) hands it to the business
     * view model; each handler first drops messages for a different live number.
     */
    JoinAnchorListener joinAnchorListener = new JoinAnchorListener() {
        @Override
        public void onConnect(@NonNull RequestJoinAnchorBody body) {
            IMLogger.i(TAG, "onConnect");
            if (!Objects.equals(body.getLiveNo(), liveNo)) {
                return;
            }
            if (!TextUtils.isEmpty(body.getUserCode()) && Objects.equals(body.getUserCode(), getUserCode())) {
                IMLogger.i(TAG, "onConnect, 主播正在邀请你连麦！");
            } else {
                IMLogger.i(TAG, "onConnect, 主播正在邀请 " + body.getNickName() + "(" + body.getUserCode() + ") 连麦！");
            }
        }

        @Override
        public void onAcceptJoinAnchor(@NonNull AcceptJoinAnchorBody body) {
            IMLogger.i(TAG, "onAcceptJoinAnchor, body:" + body);
            if (!Objects.equals(body.getLiveNo(), liveNo)) {
                IMLogger.e(TAG, "onAcceptJoinAnchor, 直播编号不匹配!(" + liveNo + "!=" + body.getLiveNo() + ")");
                return;
            }
            if ((binding != null && binding.cvvLiveRoomAnchor.getVisibility() == View.VISIBLE)
                    || (!TextUtils.isEmpty(body.getUserCode()) && Objects.equals(body.getUserCode(), getUserCode()))) {
                // 是商家端，忽略
                IMLogger.i(TAG, "onAcceptJoinAnchor, 商家端！");
                binding.cvvLiveRoomAnchor.setRoomName(body.getNickName());
            } else {
                IMLogger.i(TAG, "onAcceptJoinAnchor, 观众端切换至混流! url=" + body.getBlendPullStreamUrl());
                if ( body.getBlendPullStreamUrl() != null ) {
                    binding.setLiveRoomName(body.getNickName());
                    livePullViewModel.switchToBlendPullStream(body.getBlendPullStreamUrl().getRtmpUrl());
                }
            }
        }

        @Override
        public void onMute(@NonNull MuteJoinAnchorBody body) {
            if (!Objects.equals(body.getLiveNo(), liveNo)) {
                IMLogger.e(TAG, "onMute, 直播编号不匹配!(" + liveNo + "!=" + body.getLiveNo() + ")");
                return;
            }

            if (body.getUserCodeList() == null || !body.getUserCodeList().contains(getUserCode())) {
                IMLogger.e(TAG, "onMute, 用户编号不存在! UserCode=" + getUserCode());
                return;
            }

            livePullViewModel.mutePush(true);
            if (getActivity() != null && binding != null){
                binding.cvvLiveRoomAnchor.setMuteStatus(true);
                LiveJoinAnchorNoticeDialog.Companion.getInstance(getActivity())
                        .setNoticeDesc(getString(R.string.live_join_anchor_mute_tips))
                        .show();
            }
        }

        @Override
        public void onUnMute(@NonNull UnMuteJoinAnchorBody body) {
            if (!Objects.equals(body.getLiveNo(), liveNo)) {
                IMLogger.e(TAG, "onUnMute, 直播编号不匹配!(" + liveNo + "!=" + body.getLiveNo() + ")");
                return;
            }

            if (body.getUserCodeList() == null || !body.getUserCodeList().contains(getUserCode())) {
                IMLogger.e(TAG, "onUnMute, 用户编号不存在! UserCode=" + getUserCode());
                return;
            }

            livePullViewModel.mutePush(false);
            if (getActivity() != null && binding != null){
                binding.cvvLiveRoomAnchor.setMuteStatus(false);
                LiveJoinAnchorNoticeDialog.Companion.getInstance(getActivity())
                        .setNoticeDesc(getString(R.string.live_join_anchor_unMute_tips))
                        .show();
            }
        }

        @Override
        public void onDisconnect(@NonNull QuitJoinAnchorBody body) {
            if (!Objects.equals(body.getLiveNo(), liveNo)) {
                IMLogger.e(TAG, "onDisconnect, 直播编号不匹配!(" + liveNo + "!=" + body.getLiveNo() + ")");
                return;
            }

            if (binding != null && binding.cvvLiveRoomAnchor.getVisibility() == View.VISIBLE) {
                // 是商家端
                IMLogger.i(TAG, "onDisconnect, 商家端！");
                binding.cvvLiveRoomAnchor.setRoomName(null);
                livePullViewModel.stopPush();
                disconnectJoinAnchor(true);
            } else {
                IMLogger.i(TAG, "onDisconnect, 观众端切换至原始流!");
                if (binding != null) {
                    binding.setLiveRoomName(null);
                }
                livePullViewModel.switchToOriginalPullStream();
            }
        }

        // The current user's id, compared against the user codes carried in join messages.
        private String getUserCode() {
            return AppSettings.getUserId();
        }
    };

    /**
     * Returns without calling the server when no join bean was stored. Otherwise it waits 1000 ms
     * on a Handler of the calling thread, the main thread for the event subscriber, then asks the
     * server to accept the join. Success marks the join as done; failure clears that mark, shows
     * the server message and tears the join down without a dialog.
     */
    private void notifyServicePushStream(){
        IMLogger.i(TAG, "notifyServicePushStream");
        if (joinAnchorBean == null) {
            MXLog.w(TAG, "joinAnchorBean == null.");
            return;
        }
        new Handler().postDelayed(() -> {
            LiveController.getInstance().acceptJoinAnchor(joinAnchorBean.liveNo, joinAnchorBean.userCode)
                    .safeSubscribe(new LiveValueErrorMessageObserver<LiveAcceptJoinAnchorEntity>() {
                        @Override
                        public void onResult(@NonNull LiveAcceptJoinAnchorEntity entity) {
                            IMLogger.i(TAG, "acceptJoinAnchor onResult");
                            isJoinAnchorSuccess = true;
                        }

                        @Override
                        public void onError(@NonNull String s) {
                            IMLogger.e(TAG, "acceptJoinAnchor onError." + s);
                            isJoinAnchorSuccess = false;
                            T.s(s);
                            disconnectJoinAnchor(false);
                        }
                    });
        }, 1000);
    }

    /**
     * False when the view is destroyed; otherwise true only while the anchor view carries the tag
     * set by joinAnchorByEvent.
     */
    public boolean isJoinAnchorStatus() {
        return binding != null && "joinAnchor".equals(binding.cvvLiveRoomAnchor.getTag());
    }

    /**
     * Reports an interrupted join to the server with the stored bean's live number and user code;
     * the result is only logged and no local state or layout changes.
     */
    public void interruptJoinAnchor() {
        LiveController.getInstance().interruptJoinAnchor(joinAnchorBean.liveNo, joinAnchorBean.userCode)
                .safeSubscribe(new LiveValueErrorMessageObserver<LiveAcceptJoinAnchorEntity>() {
                    @Override
                    public void onResult(@NonNull LiveAcceptJoinAnchorEntity entity) {
                        IMLogger.i(TAG, "interruptJoinAnchor onResult");
                    }

                    @Override
                    public void onError(@NonNull String s) {
                        IMLogger.e(TAG, "interruptJoinAnchor onError." + s);
                    }
                });
    }
}
