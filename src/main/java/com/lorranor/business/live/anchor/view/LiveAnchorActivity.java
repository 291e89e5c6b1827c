/*
 * Runs the anchor's side of a live broadcast. Once the camera, microphone and storage permissions
 * are granted, it builds the push and start view models, a speed monitor fed from the push model,
 * and a network receiver. Lifecycle callbacks show, hide or release the push preview. EventBus
 * handlers react to push, pull, suspend and anchor-replacement events on the main thread. The
 * server's pause flag, fetched through refreshLiveDetail, decides whether the suspend overlay
 * shows and whether the preview runs. Co-host messages go through joinAnchorListener, which tracks
 * one current request and drives the remote view on the push view model.
 */
package com.lorranor.business.live.anchor.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver;
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel;
import com.lorranor.business.live.anchor.viewmodel.LivePushNetSpeedMonitor;
import com.lorranor.business.live.anchor.viewmodel.LivePushViewModel;
import com.lorranor.business.live.business.JoinAnchorListener;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.common.model.LiveJumpHelper;
import com.lorranor.business.live.databinding.ActivityLiveAnchorBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.model.LiveIMDisconnectedEvent;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.event.LiveReplaceAnchorEvent;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RejectJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.ResumeJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.SuspendJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody;
import com.lorranor.live.sdk.stream.pull.LivePullStartEvent;
import com.lorranor.live.sdk.stream.pull.LivePullStatusEvent;
import com.lorranor.live.sdk.stream.pull.LiveSuspendEvent;
import com.lorranor.live.sdk.stream.push.LivePushStartEvent;
import com.lorranor.live.sdk.stream.push.LivePushStatusEvent;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/live_anchor")
public class LiveAnchorActivity extends BaseActivity<ActivityLiveAnchorBinding> {

    /**
     * These view models are null until the permission callback in doAfterView creates them, and
     * teardown paths null them after destroy. Every use must therefore null-check, and a second
     * destroy call is avoided.
     */
    @Nullable
    public LivePushViewModel pushViewModel;
    @Nullable
    public LiveAnchorStartViewModel anchorStartViewModel;
    @Nullable
    public LiveBusinessViewModel businessViewModel;

    /**
     * Wall-clock time in milliseconds of the last poor-network toast window. It starts at 0, so
     * the first status-3 event always passes the 10-second throttle.
     */
    private long toastTime = 0;
    private LivePushNetSpeedMonitor netSpeedMonitor;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Set true in onResume and false in onPause. The suspend handler only pauses or resumes the
     * push when this is true.
     */
    private boolean isForeground = false;
    /**
     * One-shot flag: when true, the next onPause returns early and clears it, so only that single
     * pause skips hiding the preview.
     */
    private boolean skipPause = false;

    public LivePushNetSpeedMonitor getNetSpeedMonitor() {
        return netSpeedMonitor;
    }

    public void setSkipOnPause(boolean skipPause) {
        this.skipPause = skipPause;
        MXLog.d("LiveAnchorActivity", "setSkipOnPauseLogic: " + skipPause);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));

        ScreenUtil.setStatusBarOverWindow(this, false);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_anchor);
    }

    @Override
    public void doAfterView() {

        // All setup runs inside the grant callback, so none of the fields below exist until the
        // four listed permissions are granted.
        requestPermissions(
                getString(R.string.necessary_permission), () -> {

                    if (!HardwareUtils.isWifiAvailable(this)) {
                        T.l(R.string.network_gprs_hint);
                    }
                    // 监听网络变化
                    networkChangeReceiver = new NetworkChangeReceiver();
                    // NetworkStatusEvent is delivered through this callback rather than EventBus,
                    // which is why that onEvent overload has no Subscribe annotation.
                    networkChangeReceiver.register(this, this::onEvent);

                    LiveDetailEntity liveEntity = getIntent().getParcelableExtra("data");

                    pushViewModel = new LivePushViewModel(this, liveEntity.liveNo);
                    anchorStartViewModel = new LiveAnchorStartViewModel(this, liveEntity, joinAnchorListener);

                    binding.setStartViewModel(anchorStartViewModel);

                    pushViewModel.init();
                    anchorStartViewModel.init();

                    // This needs pushViewModel to exist already, since it reads the push model
                    // from it.
                    netSpeedMonitor = new LivePushNetSpeedMonitor(this, pushViewModel.getLivePushModel(), liveEntity.liveNo);

                    // 如果暂停中
                    if (null != binding) {
                        // Only pauseFlag 1 shows the suspend overlay; every other value hides it.
                        binding.layoutSuspend.idBusinessSuspend.setVisibility(1 == liveEntity.pauseFlag ? View.VISIBLE : View.GONE);
                    }
                }, true, true,
                new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});

    }

    @Override
    public void onBackPressed() {

        // When business state exists, leaving needs confirmation, and the positive button ends the
        // live session rather than finishing at once. The inner null check covers
        // businessViewModel being cleared while the dialog is open.
        if (null != businessViewModel) {

            BaseAlertDialog.create(this).setContent(R.string.live_close_dialog_title)
                    .setSubContent(R.string.live_close_dialog_subcontent)
                    .setNegativeTextClick(getString(R.string.cancel), null)
                    .setPositiveColor(getResources().getColor(R.color.color_FF3679))
                    .setPositiveTextClick(getString(R.string.sure), view -> {

                        if (null != businessViewModel) {
                            businessViewModel.endLive();
                        } else {
                            finish();
                        }

                    })
                    .show();

        } else {

            if (null != pushViewModel) {
                // The push model is released and nulled before the default back handling, so
                // onDestroy finds it null and does not release it twice.
                pushViewModel.destroy();
                pushViewModel = null;
            }

            super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // A skipped pause leaves isForeground true and keeps the preview visible.
        if (skipPause) {
            MXLog.e("LiveAnchorActivity", "onPause,跳过onPause逻辑处理！");
            skipPause = false;
            return;
        }

        isForeground = false;

        if (null != pushViewModel) {
            pushViewModel.hide();
        }
        if (null != businessViewModel) {
            if (null != businessViewModel.liveIMViewModel) {
                businessViewModel.liveIMViewModel.openOrCloseChatInput(false);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        isForeground = true;

        // Nothing runs until the permission callback has built pushViewModel. Beyond that,
        // refreshLiveDetail does nothing while businessViewModel is null.
        if (null != pushViewModel) {

            refreshLiveDetail(pauseFlag -> {

                if (null != binding) {
                    binding.layoutSuspend.idBusinessSuspend.setVisibility(1 == pauseFlag ? View.VISIBLE : View.GONE);
                }

                // Only pauseFlag 0 restarts the preview, while the overlay only shows for 1. For
                // example, pauseFlag 2 hides both the overlay and the preview.
                if (0 == pauseFlag) {
                    pushViewModel.show();
                } else {
                    pushViewModel.hide();
                }

            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != pushViewModel) {
            pushViewModel.destroy();
            pushViewModel = null;
        }

        if (null != businessViewModel) {
            businessViewModel.destroy();
            businessViewModel = null;
        }

        if (null != anchorStartViewModel) {
            anchorStartViewModel.destroy();
            anchorStartViewModel = null;
        }

        if (null != networkChangeReceiver) {
            networkChangeReceiver.unregister(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override comes after super.finish so it applies to this closing activity.
        overridePendingTransition(R.anim.anim_activity_bottom_empty, R.anim.anim_activity_bottom_out);
    }

    /**
     * Fetches the latest live detail by liveNo and passes its pauseFlag to callBack. A null
     * response or a network failure is only logged and never reaches the callback. An exception
     * thrown by the callback is caught and logged, not propagated.
     */
    private void refreshLiveDetail(Consumer<Integer> callBack) {

        if (null == businessViewModel) {
            MXLog.e("LiveAnchorActivity", "businessViewModel不能为null！");
            return;
        }

        AnchorModel.queryLiveDetail(businessViewModel.getLiveNo())
                .subscribe(new MXNetObserver<LiveDetailEntity>() {

                    @Override
                    public void onSuccess(@Nullable LiveDetailEntity response) {

                        if (null != response) {

                            try {
                                MXLog.i("LiveAnchorActivity", "refreshLiveDetail success:" + response.pauseFlag);
                                callBack.accept(response.pauseFlag);
                            } catch (Exception e) {
                                MXLog.e("LiveAnchorActivity", "refreshLiveDetail error:" + e.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {

                        MXLog.e("LiveAnchorActivity", "refreshLiveDetail error:" + e.getMessage());
                    }
                });

    }

    // 主播暂停直播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveSuspendEvent event) {

        // The layout must be bound before the overlay text below can be set.
        if (null == binding) {
            return;
        }

        refreshLiveDetail(pauseFlag -> {

            if (null != binding) {
                binding.layoutSuspend.idBusinessSuspend.setVisibility(1 == pauseFlag ? View.VISIBLE : View.GONE);
            }

            // The overlay is refreshed even in the background, but the push is only paused or
            // resumed while in the foreground. A true message pauses it; false resumes it.
            if (isForeground) {

                if (null != pushViewModel) {
                    if (event.message) {
                        pushViewModel.pause();
                    } else {
                        pushViewModel.resume();
                    }
                }

            }

        });

        // This text update runs immediately, before the detail request above returns. A non-empty
        // risk message replaces the default text and hides the second line.
        if (!TextUtils.isEmpty(event.riskMessage)) {
            binding.layoutSuspend.textView241.setText(event.riskMessage);
            binding.layoutSuspend.textView242.setVisibility(View.GONE);
        } else {
            binding.layoutSuspend.textView241.setText(
                    Ctx.get().getResources().getString(R.string.live_business_msg_stop_new));
            binding.layoutSuspend.textView242.setVisibility(View.VISIBLE);
        }

    }

    // 拉流事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePullStartEvent event) {
        if (event.succeed) {
            MXLog.i("LiveAnchorActivity", "连麦拉流成功!");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePullStatusEvent event) {

        // Only status -2301 is logged; other pull statuses are ignored.
        if (event.status == -2301) {
            MXLog.e("LiveAnchorActivity", "连麦拉流网络断连!");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePushStartEvent event) {

        // Events that arrive after the activity is no longer alive are dropped, so no dialog is
        // shown on a dead window.
        if (!isAlive()) {
            return;
        }

        if (event.succeed) {

            MXLog.i("LiveAnchorActivity", "LivePushStartEvent, 推流成功！");

            if (null != businessViewModel) {
                // A successful push start is what tells the business layer the broadcast has
                // begun.
                businessViewModel.onLiveStart();
            }

        } else {

            MXLog.i("LiveAnchorActivity", "LivePushStartEvent, 推流失败！");

            // The failure dialog cannot be cancelled, so the only way out is re-enter. That
            // releases the push, closes this screen and opens the data detail page for the same
            // liveNo.
            BaseAlertDialog.create(this)
                    .setTitleContent(R.string.live_error_dialog_title)
                    .setPositiveColor(getResources().getColor(R.color.color_FF3679))
                    .setCanCancel(false)
                    .setPositiveTextClick(getString(R.string.live_re_enter), view -> {

                        MXLog.i("LiveAnchorActivity", "LivePushStartEvent, 重新进入！");

                        if (null != pushViewModel) {
                            pushViewModel.destroy();
                            pushViewModel = null;
                        }

                        finish();

                        if (null != businessViewModel) {
                            LiveJumpHelper.jumpFinishIntoDataDetail(this, businessViewModel.getLiveNo(), null);
                        }

                    })
                    .show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePushStatusEvent event) {

        // Only status 3 is handled. Example: events at 0 s, 4 s and 11 s after the last toast give
        // a toast at 0 s, none at 4 s and one at 11 s. toastTime advances even when the app is in
        // the background, so no toast is queued for later.
        if (event.status == 3) {

            if (System.currentTimeMillis() - toastTime > 10 * 1000) {

                if (Ctx.isAppInForeground()) {
                    T.lc(R.string.live_toast_net_error);
                }
                toastTime = System.currentTimeMillis();
            }

            if (Ctx.isAppInForeground()) {
                // Every status-3 event, throttled or not, is timestamped into the speed monitor
                // while the app is in the foreground.
                netSpeedMonitor.analysePoorNet(System.currentTimeMillis());
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveReplaceAnchorEvent event) {

        // When another anchor takes over, this screen releases its push and closes without the
        // confirmation used on back.
        if (null != pushViewModel) {
            pushViewModel.destroy();
            pushViewModel = null;
        }

        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveIMDisconnectedEvent event) {
    }

    public void onEvent(NetworkStatusEvent event) {
        if (event.succeed) {

            // On reconnect, starting live is retried only when the loaded live data has liveStatus
            // 20 and both a push URL and a group id are non-empty.
            if (null != anchorStartViewModel
                    && null != anchorStartViewModel.liveData
                    && 20 == anchorStartViewModel.liveData.liveStatus
                    && !TextUtils.isEmpty(anchorStartViewModel.liveData.pushStreamUrl)
                    && !TextUtils.isEmpty(anchorStartViewModel.liveData.groupId)
            ) {
                // 网络恢复后尝试重新开播
                anchorStartViewModel.tryStartLive(anchorStartViewModel.liveData.pushStreamUrl,
                        anchorStartViewModel.liveData.groupId, true);
            }

            if (!event.isWifi) {
                T.l(R.string.network_gprs_hint);
            }

            // Business data is reloaded after every reconnect, whether or not the live restart was
            // attempted.
            if (null != businessViewModel) {
                businessViewModel.initLiveBusinessData();
            }

        } else {

            if (Ctx.isAppInForeground()) {
                T.lc(R.string.live_toast_net_no_error);
            }

            // Losing the network marks the business state as not live and shows the in-preparation
            // status text.
            if (null != businessViewModel) {
                // 直播状态设为准备中
                businessViewModel.isLive.set(false);
                businessViewModel.liveStatusDesc.set(Ctx.get().getResources().getString(R.string.live_in_preparation));
            }

        }
    }

    // 主播接受连麦（观众发出请求-主播收到请求已同意）
    JoinAnchorListener joinAnchorListener = new JoinAnchorListener() {

        // The request of the co-host currently tracked, or null if there is none. Every handler
        // below except onConnect ignores messages while this is null or when its liveNo differs.
        private RequestJoinAnchorBody joinAnchor;

        @Override
        public void onConnect(@NonNull RequestJoinAnchorBody requestJoinAnchorBody) {

            // 判断如果之前有连麦，就将之前连麦stop掉
            if (null != joinAnchor) {

                String preUserCode = joinAnchor.getUserCode();
                String newUserCode = requestJoinAnchorBody.getUserCode();

                // A repeat request from the same user code is ignored, so the remote view is not
                // restarted. A different user first stops the old remote view, then replaces the
                // tracked request.
                if (Objects.equals(preUserCode, newUserCode)) {
                    MXLog.i("LiveAnchorActivity", "用户\"" + newUserCode + "\"已经为连麦状态！ ");
                    return;
                }

                if (null != pushViewModel) {
                    pushViewModel.stopRemoteView();
                }
            }

            // 记录当前连麦，如果当前连麦有变动，就需要更改
            joinAnchor = requestJoinAnchorBody;

        }

        @Override
        public void onDisconnect(@NonNull QuitJoinAnchorBody body) {

            // 判断当前是否存在连麦
            if (null == joinAnchor) {
                return;
            }

            // 判断当前连麦和要作断连的连麦是否为同个直播间
            if (!Objects.equals(joinAnchor.getLiveNo(), body.getLiveNo())) {
                return;
            }

            // A body without a user code list is ignored, as in the mute and unmute handlers.
            if (null == body.getUserCodeList()) {
                return;
            }

            // 通知停止连麦
            if (null != pushViewModel) {
                pushViewModel.stopRemoteView();
            }

        }

        @Override
        public void onReject(@NonNull RejectJoinAnchorBody body) {

            // 判断当前是否存在连麦
            if (null == joinAnchor) {
                return;
            }

            // 判断当前连麦和要作断连的连麦是否为同个直播间
            if (!Objects.equals(joinAnchor.getLiveNo(), body.getLiveNo())) {
                return;
            }

        }

        @Override
        public void onAccept(@NonNull AcceptJoinAnchorBody body) {

            // 判断当前是否存在连麦
            if (null == joinAnchor) {
                return;
            }

            // 判断当前连麦和要作断连的连麦是否为同个直播间
            if (!Objects.equals(joinAnchor.getLiveNo(), body.getLiveNo())) {
                return;
            }

            // Pulling starts only when the accepted body carries a pull stream URL, and the RTMP
            // form of that URL is used.
            if (null == body.getPullStreamUrl()) {
                return;
            }

            // 通知开始拉流
            if (null != pushViewModel) {
                pushViewModel.startRemoteView(body.getPullStreamUrl().getRtmpUrl());
            }

        }

        @Override
        public void onMuteJoinAnchor(@NonNull MuteJoinAnchorBody body) {

            // 判断当前是否存在连麦
            if (null == joinAnchor) {
                return;
            }

            // 判断当前连麦和要作断连的连麦是否为同个直播间
            if (!Objects.equals(joinAnchor.getLiveNo(), body.getLiveNo())) {
                return;
            }

            if (null == body.getUserCodeList()) {
                return;
            }

            // 通知静音
            if (null != pushViewModel) {
                // true mutes the remote view; the unmute handler passes false.
                pushViewModel.muteRemoteView(true);
            }

        }

        @Override
        public void onUnMuteJoinAnchor(@NonNull UnMuteJoinAnchorBody body) {

            // 判断当前是否存在连麦
            if (null == joinAnchor) {
                return;
            }

            // 判断当前连麦和要作断连的连麦是否为同个直播间
            if (!Objects.equals(joinAnchor.getLiveNo(), body.getLiveNo())) {
                return;
            }

            if (null == body.getUserCodeList()) {
                return;
            }

            // 通知取消静音
            if (null != pushViewModel) {
                pushViewModel.muteRemoteView(false);
            }

        }

        @Override
        public void onResumeJoinAnchor(@NonNull ResumeJoinAnchorBody body) {
        }

        @Override
        public void onSuspendJoinAnchor(@NonNull SuspendJoinAnchorBody body) {
        }

    };

}
