/*
 * Shows a floating overlay window that keeps playing a live room's stream outside the room screen.
 * The public show call checks the overlay permission and queries the room detail. Its result
 * stores the room data, schedules a chat-room join two seconds later and picks the pull and blend
 * RTMP addresses. The private show then registers event, network and foreground callbacks, adds
 * the view to the window manager and starts pulling through a LivePullViewModel. Chat messages and
 * stream events switch the stream or swap the cover image and the video, and destroy undoes all of
 * this on the main thread.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveFloatWindowBinding;
import com.normenia.android.business.xiangdian_live.kit.util.LiveLogger;
import com.normenia.android.business.xiangdian_live.kit.util.StringUtil;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.LiveBgPlayNotiHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveFloatWindowHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LivePullViewModel;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.util.ActivityNavigation;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.PermissionUtil;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver;
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.event.LiveEndedEvent;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.lorranor.live.sdk.im.LiveChatMessageListener;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.service.ILiveIMService;
import com.lorranor.live.sdk.stream.pull.LivePullStartEvent;
import com.lorranor.live.sdk.stream.pull.LivePullStatusEvent;
import com.lorranor.live.sdk.stream.pull.LiveSuspendEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间悬浮窗
 *
 * @see BaseFloatWindow
 */
public class LivePullFloatWindow extends BaseFloatWindow<LiveLayoutLiveFloatWindowBinding> {

    /**
     * Starts true, so the stream plays silenced until setMute(false). startPull applies it to each
     * new view model, and destroy sets it to false, not back to true.
     */
    private boolean isMute = true;

    public LivePullFloatWindow(Context context) {
        super(context);
    }

    @Override
    int getLayoutId() {
        return R.layout.live_layout_live_float_window;
    }

    @Override
    public boolean isShowing() {
        // Needs both this view's own visibility and View.isShown, which also requires every
        // ancestor to be visible and the view to be attached to a window.
        return getVisibility() == View.VISIBLE && isShown();
    }

    @Override
    public void show(String liveNo) {
        // An empty room number or a missing overlay permission ends the call silently, and nothing
        // is queried.
        if (TextUtils.isEmpty(liveNo)) {
            return;
        }

        if (!PermissionUtil.hasFloatWindowPermission()) {
            return;
        }
        // Disposing the previous observer cancels a detail query that is still pending, so only
        // the latest show call opens the window.
        if (showDisposable != null) {
            showDisposable.dispose();
        }

        showDisposable = new LiveValueErrorMessageObserver<LiveDetailEntity>() {
            @Override
            public void onResult(@NonNull LiveDetailEntity liveDetailEntity) {
                // liveData is set before the delayed join because the join reads the group id from
                // it through getGroupId.
                liveData = liveDetailEntity;
                // 延时加入聊天室
                joinHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _joinChatRoom(liveData.liveNo, value -> {
                        });
                    }
                }, 2000);

                // The blend address is used only when linkMicFlag is true and blendPullStreamUrl
                // is present. For example, linkMicFlag false gives "" even when a blend address
                // exists.
                String blendStream = liveData.linkMicFlag && liveData.blendPullStreamUrl != null ?
                        liveData.blendPullStreamUrl.rtmpUrl : "";
                String pullStream = null != liveDetailEntity.pullStreamUrl
                        ? liveDetailEntity.pullStreamUrl.rtmpUrl
                        : "";

                // Without a pull address the window is never added, but the chat-room join is
                // still scheduled.
                if (TextUtils.isEmpty(pullStream)) {
                    return;
                }

                show(liveNo, pullStream, blendStream, liveDetailEntity.coverUrl);
            }

            @Override
            public void onError(@NonNull String err) {
                LiveLogger.i("LiveValueErrorMessageObserver onError..." + err);
            }

        };

        LiveController.getInstance().queryLiveDetail(liveNo).safeSubscribe(showDisposable);
        // The live label is made visible at once, before the detail query has returned.
        binding.tvLiving.setVisibility(VISIBLE);
    }
    private int sdkSource;

    /**
     * Always returns 1 and records it in sdkSource. LiveIMModel() passes it on, so every IM call
     * in this class uses the same source value.
     */
    private int source() {
        this.sdkSource = 1;
        return 1;
    }

    private ILiveIMService LiveIMModel() {
        return LiveIMModel.get(source());
    }

    private boolean joiningChatRoom = false;
    private int imLoginRetryCount;

    public String getGroupId() {
        return liveData == null ? "" : liveData.groupId;
    }

    private void _joinChatRoom(String liveNo, final ValueCallback<Boolean> callback) {
        // While a join is in flight, further calls return at once and their callback is never
        // invoked. The flag is cleared as soon as the join result arrives.
        if (joiningChatRoom) {
            return;
        }
        joiningChatRoom = true;
        LiveIMModel().roomService().joinChatRoom(LiveModel.get().userId(), liveNo, getGroupId(), entity -> {
            joiningChatRoom = false;
            // A success reply is still treated as a failure when liveNo is empty. A retry is
            // attempted only once room data has loaded.
            if (!entity.success || TextUtils.isEmpty(liveNo)) {
                LiveLogger.e("LivePullFloatWindow 加入直播间失败");
                if (liveData != null) {
                    retryIMLogin();
                }
            } else {
                LiveLogger.i("LivePullFloatWindow 加入直播间成功");
                // A successful join resets the counter, so a later failure gets the full retry
                // budget again.
                resetIMLoginRetryFlag();
                LiveIMModel().messageService()
                        .registerMessageListener(LiveModel.get().userId(), liveNo, new LiveChatMessageListener() {
                            @Override
                            public void onReceivedMessages(@NonNull List<LiveChatMessageEntity> list) {
                                // Messages are handled in list order. Types other than 43 and 45
                                // are only logged.
                                for (LiveChatMessageEntity entity : list) {
                                    LiveLogger.i("LivePullFloatWindow received biz message type ---> " + entity.type + "  message ---> " + JSON.toJSONString(entity));
                                    switch (entity.type) {
                                        case 43:
                                            /*
                                             * 断开连麦
                                             */
                                            LiveLogger.i("LivePullFloatWindow received biz message  --> 断开连麦.");
                                            // Type 43 switches playback back to the original pull
                                            // stream, and only once a view model exists.
                                            if (livePullViewModel != null) {
                                                livePullViewModel.switchToOriginalPullStream();
                                            }
                                            break;
                                        case 45:
                                            LiveLogger.i("LivePullFloatWindow received biz message  --> 接收连麦.");
                                            /*
                                             * 接收连麦
                                             */
                                            AcceptJoinAnchorBody body = (AcceptJoinAnchorBody) entity.body;
                                            if (livePullViewModel != null && body != null && body.getBlendPullStreamUrl() != null) {
                                                livePullViewModel.switchToBlendPullStream(body.getBlendPullStreamUrl().getRtmpUrl());
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                            }
                        });
            }
            // The callback runs for both outcomes, after any retry has already been started.
            if (callback != null) {
                callback.onResult(entity.success);
            }
        });
    }

    private void resetIMLoginRetryFlag() {
        imLoginRetryCount = 0;
    }

    private void retryIMLogin() {
        retryIMLogin(null);
    }

    /**
     * Attempts are counted against globalConfig().imReConnectCount. With a limit of 3, failures
     * start attempts 1, 2 and 3. The fourth failure finds 3 >= 3, logs, resets the counter to 0
     * and stops, so a later failure begins a fresh round. The retry joins with the liveNo field,
     * not a parameter.
     */
    private void retryIMLogin(ValueCallback<Boolean> callback) {
        LiveLogger.i( "LivePullFloatWindow 准备重新加入直播间");
        final int re = LiveModel.get().globalConfig().imReConnectCount;
        if (imLoginRetryCount >= re) {
            LiveLogger.e("LivePullFloatWindow 重试次数超过" + re + "次，不再重连");
            resetIMLoginRetryFlag();
        } else {
            imLoginRetryCount++;
            LiveLogger.w( "LivePullFloatWindow 开始重新加入直播间 重试次数 --- " + imLoginRetryCount);
            _joinChatRoom(liveNo, callback);
        }
    }

    /**
     * The flag is stored even when no view model exists yet. startPull applies it when pulling
     * begins.
     */
    public void setMute(boolean mute) {
        isMute = mute;
        if (livePullViewModel != null) {
            livePullViewModel.mute(isMute);
        }
    }

    private LiveDetailEntity liveData;
    private LivePullViewModel livePullViewModel;
    private NetworkChangeReceiver networkChangeReceiver;
    private WeakReference<Activity> curActivityRef;
    private LiveValueErrorMessageObserver<LiveDetailEntity> showDisposable;
    /**
     * Bound to the main looper, so the delayed join and its IM calls run on the UI thread.
     */
    private final Handler joinHandler = new Handler(Looper.getMainLooper());
    private String livePullUrl;
    private String blendPullStreamUrl;


    /**
     * Repeats the permission and input checks because it runs later, from the detail query result.
     */
    private void show(String liveNo, String livePullUrl, String blendPullStreamUrl, String coverUrl) {
        if (!PermissionUtil.hasFloatWindowPermission()) {
            return;
        }
        if (TextUtils.isEmpty(liveNo) || TextUtils.isEmpty(livePullUrl)) {
            return;
        }
        // These fields are kept so that startPull can rebuild the stream after a network
        // reconnect.
        this.liveNo = liveNo;
        this.livePullUrl = livePullUrl;
        this.blendPullStreamUrl = blendPullStreamUrl;

        // Callbacks are registered before the view is added and before pulling starts.
        registerEvent();

        GlideBindingAdapter.load(binding.ivCover, coverUrl, null, null, true);

        binding.tvClose.setOnClickListener(v -> {
            clickToCloseWindow();
        });
        // 添加到Window
        getWindowManager().addView(this, getLayoutParams());
        startPull();
    }

    private void clickToCloseWindow() {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        // 判断是否已存在直播间界面实例
        boolean shouldDel = true;
        List<SoftReference<Activity>> weakActivityList = BaseActivityLifecycle.getInstance().getActivityStack();
        for (SoftReference<Activity> activityRef : weakActivityList) {
            if (activityRef != null && activityRef.get() != null
                    && activityRef.get() instanceof LiveRoomActivity) {
                shouldDel = false;
            }
        }
        LiveFloatWindowHelper.getInstance().destroy(false, shouldDel);
        LiveBgPlayNotiHelper.clearBgPlayNoti(Ctx.get());
    }

    private void registerEvent() {
        // The isRegistered check keeps repeat calls harmless, since EventBus throws when the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiver();
        }

        // The activity is captured only once. unRegisterEvent clears it, so the next registration
        // captures whatever activity is current then.
        if (curActivityRef == null) {
            curActivityRef = new WeakReference(BaseActivityLifecycle.getInstance().getCurActivity());
        }

        networkChangeReceiver.register(curActivityRef.get(), this::onEvent);
        // The key must match the one removed in unRegisterEvent.
        Ctx.putAppForegroundCallback("LivePullFloatWindow", this::onEvent);
    }

    private void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (networkChangeReceiver != null) {
            networkChangeReceiver.unregister();
        }
        curActivityRef = null;
        Ctx.removeAppForegroundCallback("LivePullFloatWindow");
    }

    private void startPull() {
        // Each call builds a new view model and does not stop the old one. The network handler
        // therefore calls destroyPullOnly first.
        livePullViewModel = new LivePullViewModel(binding.txLiveView, liveNo);
        livePullViewModel.startPull(livePullUrl, blendPullStreamUrl);
        livePullViewModel.mute(isMute);
    }

    /**
     * 点击视图
     */
    @Override
    void onClick() {
        LiveLogger.i( "BaseFloatWindow","LivePullFloatWindow：onclick");

        // The app is brought forward first. Everything else waits 800 ms on the main thread before
        // it runs.
        bringAppToForegroundIfNeed();
        LiveLogger.i( "BaseFloatWindow","LivePullFloatWindow：after bringAppToForegroundIfNeed");

        // 延时 800ms 后跳转直播间
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (clickCallback != null) {
                // The listener receives only the room number, under the key "liveNo".
                HashMap<String, Object> params = new HashMap<>();
                params.put("liveNo", liveNo);
                clickCallback.onFloatWindowClicked(params);
            }
            // The window is torn down before navigating, so the overlay and the room screen do not
            // both play.
            LiveFloatWindowHelper.getInstance().destroy(false, false);
            try {
                ActivityNavigation.with(BaseActivityLifecycle.getInstance().getCurActivity(), LiveRoomActivity.class)
                        .bundleExtra("liveNo", liveNo)
                        .bundleExtra("data", liveData)
                        .bundleExtra("continue_viewing_spm", true)
                        .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .nav();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LiveLogger.i( "BaseFloatWindow","LivePullFloatWindow：after jump");
        }, 800, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setWindowVisible(boolean isVisible) {
        // Null layout params mean the view was never added, so there is nothing to show or remove.
        if (getLayoutParams() == null) {
            return;
        }
        // 添加到Window
        if (isVisible) {
            // The view is added or removed immediately, and playback then follows: the view model
            // is shown or hidden to match.
            getWindowManager().addView(this, getLayoutParams());
        } else {
            WindowManager windowManager = getWindowManager();
            windowManager.removeViewImmediate(this);
        }
        if (isVisible) {
            livePullViewModel.show();
        } else {
            livePullViewModel.hide();
        }
    }

    @Override
    public int getBizType() {
        return 10;
    }

    @Override
    public void destroy() {
        // All teardown is posted to the main thread. Removing the view is wrapped in a try block
        // because the view may not be attached. The order is: dispose the query, cancel the
        // pending join, unregister callbacks, destroy the view model, then drop the message
        // listener.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            try {
                getWindowManager().removeViewImmediate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (showDisposable != null) {
                showDisposable.dispose();
            }
            joinHandler.removeCallbacksAndMessages(null);
            unRegisterEvent();
            if (livePullViewModel != null) {
                livePullViewModel.destroy();
                livePullViewModel = null;
            }
            isMute = false;
            if (!StringUtil.isBlank(liveNo)) {
                LiveIMModel().messageService().removeMessageListener(liveNo);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePullStartEvent event) {
        // Only a successful start hides the cover and shows the video and the live label. A failed
        // start is ignored.
        if (event.succeed) {
            binding.ivCover.setVisibility(View.GONE);
            binding.ivCoverForeground.setVisibility(View.GONE);
            binding.tvLiving.setVisibility(VISIBLE);
            binding.txLiveView.setVisibility(View.VISIBLE);
            binding.tvFinish.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePullStatusEvent event) {
        // Only status -2301 is acted on: it shows the cover and hides the video. The live label is
        // left as it is.
        if (event.status == -2301) {
            binding.ivCover.setVisibility(View.VISIBLE);
            binding.ivCoverForeground.setVisibility(View.VISIBLE);
            binding.txLiveView.setVisibility(View.GONE);
            binding.tvFinish.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveSuspendEvent event) {
        // A true message shows the cover over the stopped video. False restores the video and the
        // live label.
        if (event.message) {
            binding.ivCover.setVisibility(View.VISIBLE);
            binding.ivCoverForeground.setVisibility(View.VISIBLE);
            binding.txLiveView.setVisibility(View.GONE);
            binding.tvFinish.setVisibility(View.GONE);
        } else {
            binding.ivCover.setVisibility(View.GONE);
            binding.ivCoverForeground.setVisibility(View.GONE);
            binding.tvLiving.setVisibility(VISIBLE);
            binding.txLiveView.setVisibility(View.VISIBLE);
            binding.tvFinish.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveEndedEvent event) {
        // Events for other rooms are ignored. For this room the pull is destroyed and the finish
        // label replaces the video and the live label.
        if (TextUtils.equals(event.liveNo, liveNo)) {
            livePullViewModel.destroy();
            binding.ivCover.setVisibility(View.VISIBLE);
            binding.ivCoverForeground.setVisibility(View.VISIBLE);
            binding.tvLiving.setVisibility(View.GONE);
            binding.txLiveView.setVisibility(View.GONE);
            binding.tvFinish.setVisibility(View.VISIBLE);
        }
    }

    public void onEvent(NetworkStatusEvent event) {
        if (event.succeed) {
            if (livePullViewModel != null) {
                livePullViewModel.destroyPullOnly();
            }
            startPull();
            binding.ivCover.setVisibility(View.GONE);
            binding.ivCoverForeground.setVisibility(View.GONE);
            binding.tvLiving.setVisibility(VISIBLE);
            binding.txLiveView.setVisibility(View.VISIBLE);
            binding.tvFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the app foreground callback. Going to the foreground clears the notification.
     * Going to the background shows it only when room data has loaded, the window is showing and
     * the sound is not muted; otherwise the notification is cleared.
     */
    public void onEvent(boolean isForeground) {
        if (isForeground) {
            LiveBgPlayNotiHelper.clearBgPlayNoti(getContext());
        } else {
            // 切后台,弹notification
            if (liveData != null && isShowing() && !isMute) {
                LiveBgPlayNotiHelper.showBgPlayNoti(getContext(), liveData);
            } else {
                LiveBgPlayNotiHelper.clearBgPlayNoti(getContext());
            }
        }
    }
}
