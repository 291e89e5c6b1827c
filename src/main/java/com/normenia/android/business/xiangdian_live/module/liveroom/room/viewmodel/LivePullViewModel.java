/*
 * Plays a live room's pulled stream in one video view and, optionally, publishes the user's own
 * co-host (连麦) stream from a second view. The constructor creates the pull model, and startPull
 * plays a URL and sets pullStarted, which show, hide and mute check before they touch the player.
 * The two-URL startPull stores the original and blended addresses and prefers the blended one; the
 * switch methods stop the player, destroy the view and start again. startPush creates the push
 * model and a phone-state listener: a ringing call pauses co-hosting and an idle state after that
 * call resumes it, and liveSuspend reports each change to the server. destroy releases both sides.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.basic.protocol.IMLogger;
import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.normenia.android.business.xiangdian_live.kit.util.LiveUtils;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.utils.AppSettings;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveAcceptJoinAnchorEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.lorranor.live.sdk.stream.pull.LivePullModel;
import com.lorranor.live.sdk.stream.push.LivePushModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Objects;

/**
 * 直播拉流ViewModel
 */
public class LivePullViewModel implements IBaseUILifeCycle {

    /**
     * destroy sets this to null, and after that startPull, show and hide do nothing for the rest
     * of this instance.
     */
    @Nullable
    private TXCloudVideoView videoView;

    /**
     * 连麦画面
     */
    private TXCloudVideoView videoViewAnchor;

    /**
     * Created in the constructor and set to null by destroy and destroyPullOnly; startPull creates
     * it again if it is null.
     */
    private LivePullModel livePullModel;

    /**
     * Only non-null between startPush and stopPush, destroy or destroyLivePushIfJoinAnchor; the
     * co-host methods return early or skip their work while it is null.
     */
    private LivePushModel livePushModel;

    /**
     * 直播间号
     */
    private String liveNo;
    /**
     * 原始拉流地址
     */
    private String originalPullStreamUrl;
    /**
     * 混流拉流地址
     */
    private String blendPullStreamUrl;
    /**
     * 当前拉流地址
     */
    private String currentPullStreamUrl;
    /**
     * 是否开始拉流播放
     */
    private boolean pullStarted = false;
    /**
     * 是否开始推流连麦
     */
    private boolean pushStarted = false;

    public LivePullViewModel(@NonNull TXCloudVideoView videoView, @NonNull String liveNo) {
        // Passes a null anchor view, so on an instance built this way startPush and mutePush do
        // nothing.
        this(videoView,null,liveNo);
    }

    /**
     * @param videoView     视频播放控件
     * @param videoViewAnchor  连麦画面 上麦推流 只显示 本地预览 也就是自己
     * @param liveNo        直播间号
     */
    public LivePullViewModel(@NonNull TXCloudVideoView videoView,TXCloudVideoView videoViewAnchor, @NonNull String liveNo) {
        this.videoView = videoView;
        this.videoViewAnchor = videoViewAnchor;
        this.liveNo = liveNo;
        livePullModel = new LivePullModel(Ctx.get());
    }

    /**
     * 显示
     */
    public void show() {
        // Resumes only after a successful startPull and before destroy; it calls
        // LiveUtils.stopUserPhoneSystemMusic before resuming, the same call startPull makes before
        // playing.
        if (pullStarted && videoView != null) {
            LiveUtils.stopUserPhoneSystemMusic(Ctx.get());
            livePullModel.resume();
        }
    }

    /**
     * 隐藏 暂停拉流播放
     */
    public void hide() {
        if (pullStarted && videoView != null) {
            livePullModel.pause();
        }
    }

    /**
     * 开始拉流播放
     *
     * @param pullStreamUrl 拉流地址
     */
    public void startPull(String pullStreamUrl) {
        // The URL is recorded before the view check, so currentPullStreamUrl holds the last
        // requested address even when nothing plays; switchToOriginalPullStream compares against
        // it.
        this.currentPullStreamUrl = pullStreamUrl;
        IMLogger.i("LivePullViewModel", "startPull：" + this.currentPullStreamUrl);
        if (videoView != null) {
            LiveUtils.stopUserPhoneSystemMusic(Ctx.get());
            if (livePullModel == null) {
                livePullModel = new LivePullModel(Ctx.get());
            }
            livePullModel.startPlay(videoView, this.currentPullStreamUrl,0);
            // Set only after startPlay has been called, so show, hide and mute stay inert until a
            // view has actually been given a stream.
            pullStarted = true;
        }
    }

    /**
     * 首次开始拉流播放
     *
     * @param originalPullStreamUrl 原始流地址
     * @param blendPullStreamUrl 混流地址
     */
    public void startPull(String originalPullStreamUrl, String blendPullStreamUrl) {
        this.originalPullStreamUrl = originalPullStreamUrl;
        this.blendPullStreamUrl = blendPullStreamUrl;

        // TextUtils.isEmpty treats null and "" alike; for example startPull("a", "") plays "a",
        // and startPull("a", "b") plays "b".
        if (!TextUtils.isEmpty(this.blendPullStreamUrl)){
            // 如果混流地址存在，则优先拉混流
            startPull(this.blendPullStreamUrl);
        }else {
            startPull(this.originalPullStreamUrl);
        }
    }

    /**
     * 切换拉取混流地址
     * @param blendPullStreamUrl 混流地址
     */
    public void switchToBlendPullStream(String blendPullStreamUrl) {
        // Unlike switchToOriginalPullStream, this does not compare against the current URL, so it
        // restarts playback even when the blended URL is already playing.
        this.blendPullStreamUrl = blendPullStreamUrl;

        if (null != livePullModel) {
            livePullModel.stopPlay();
        }
        if (null != videoView){
            // The view is destroyed before startPull hands the same view to startPlay again, so
            // the old playback is stopped before the new stream is attached to it.
            videoView.onDestroy();
        }
        startPull(blendPullStreamUrl);
    }

    /**
     * 切换拉取原始流地址
     */
    public void switchToOriginalPullStream() {
        // Objects.equals also matches two nulls. For example, after startPull("a", "b") the
        // current URL is "b" and the switch goes ahead; after startPull("a", "") it is already "a"
        // and the method returns.
        if (Objects.equals(currentPullStreamUrl,originalPullStreamUrl)){
            IMLogger.i("LivePullViewModel", "当前已是原始流地址，不进行切换！");
            return;
        }

        if (null != livePullModel) {
            livePullModel.stopPlay();
        }
        if (null != videoView) {
            videoView.onDestroy();
        }
        startPull(originalPullStreamUrl);
    }

    /**
     * 释放所有资源
     */
    public void destroy() {
        if (null != videoView) {
            videoView.onDestroy();
        }
        // Once this is null, pull playback cannot restart on this instance, because startPull
        // needs a view.
        videoView = null;

        if (null != livePullModel) {
            livePullModel.stopPlay();
            livePullModel = null;
        }

        pullStarted = false;

        if (null != videoViewAnchor) {
            videoViewAnchor.onDestroy();
        }
        videoViewAnchor = null;

        if (livePushModel != null) {
            livePushModel.stopPush();
            livePushModel = null;
            // The phone listener is removed only when a push model existed.
            addOrRemovePhoneListener(false);
        }

    }

    /**
     * 释放拉流资源
     */
    public void destroyPullOnly() {
        // Pauses before stopping and leaves the view alone, so a later startPull can create a new
        // model and play on the same view.
        if (null != livePullModel) {
            livePullModel.pause();
            livePullModel.stopPlay();
            livePullModel = null;
        }
        pullStarted = false;
    }

    /**
     * 释放推流资源
     */
    public void destroyLivePushIfJoinAnchor() {
        // Releases the push side only when the anchor view's tag equals the string "joinAnchor";
        // any other tag leaves the push running.
        if (null != livePushModel && null != videoViewAnchor && "joinAnchor".equals(videoViewAnchor.getTag())) {
            if (livePushModel != null) {
                livePushModel.stopPush();
                livePushModel = null;
                addOrRemovePhoneListener(false);
            }
        }
    }

    /**
     * 订阅对方的音频的设置
     *
     * @param isMute 是否禁音
     */
    public void mute(boolean isMute) {
        // Mutes the pulled (remote) audio, and only while pull playback has been started.
        if (null != livePullModel && pullStarted) {
            livePullModel.mute(isMute);
        }
    }

    /**
     * Does nothing without an anchor view; each call builds a new push model, starts the local
     * preview before publishing, and then registers a fresh phone listener.
     */
    public void startPush(String pushStreamUrl) {
        if (videoViewAnchor != null) {
            pushStarted = true;
            videoViewAnchor.setVisibility(View.VISIBLE);
            livePushModel = new LivePushModel(videoViewAnchor.getContext(), liveNo);
            livePushModel.startPreview(videoViewAnchor);
            livePushModel.startPush(pushStreamUrl, true);
            // Replaces the previous listener in the field; addOrRemovePhoneListener reads the
            // field, so registering and removing always act on the most recent listener.
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    switch (state) {
                        // An incoming call marks the flag and pauses co-hosting, which mutes local
                        // audio and notifies the server.
                        case TelephonyManager.CALL_STATE_RINGING:
                            hostHasBeenCalled = true;
                            IMLogger.w("LivePullViewModel", "电话来了！！！");
                            hideJoinAnchorStatus();
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            IMLogger.i("LivePullViewModel", "电话结束！！！");
                            // Only an IDLE that follows a RINGING resumes co-hosting, so an IDLE
                            // report with no call before it changes nothing.
                            if (hostHasBeenCalled) {
                                hostHasBeenCalled = false;
                                showJoinAnchorStatus();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            addOrRemovePhoneListener(true);
        }
    }


    public void stopPush() {
        // Hides the anchor view and drops the push model; pushStarted is not cleared, but show and
        // hide of the co-host status still return early because the model is null.
        if (videoViewAnchor != null) {
            videoViewAnchor.setVisibility(View.GONE);
            if (livePushModel != null) {
                livePushModel.stopPush();
                livePushModel = null;
            }
            addOrRemovePhoneListener(false);
        }
    }

    /**
     * Set on RINGING and cleared on the next IDLE, so a resume only follows a pause that a call
     * triggered.
     */
    private boolean hostHasBeenCalled; //连麦阶段主播来电了

    private PhoneStateListener phoneStateListener;

    /**
     * Looks up the TelephonyManager through the current activity and silently does nothing when
     * there is no activity or no service; LISTEN_NONE unregisters the listener.
     */
    private void addOrRemovePhoneListener(boolean isAdd) {
        Activity activity = BaseActivityLifecycle.getInstance().getCurActivity();
        if (activity == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        if (isAdd) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public void showJoinAnchorStatus() {
        // Needs both the started flag and a live push model, so calls after stopPush or destroy
        // have no effect.
        if (!pushStarted || livePushModel == null){
            return;
        }
        IMLogger.i("LivePullViewModel", "showJoinAnchorStatus");
        // Resumes capture and unmutes local audio, then tells the server the co-host session
        // continues.
        livePushModel.resume();
        livePushModel.mute(false);
        liveSuspend(false);
    }

    public void hideJoinAnchorStatus() {
        if (!pushStarted || livePushModel == null){
            return;
        }
        IMLogger.i("LivePullViewModel", "hideJoinAnchorStatus");
        // Mirrors showJoinAnchorStatus: it pauses capture, mutes local audio and reports the
        // suspension to the server.
        livePushModel.pause();
        livePushModel.mute(true);
        liveSuspend(true);
    }

    /**
     * true sends parseJoinAnchor and false sends resumeJoinAnchor for this room and the current
     * user; both results are only logged, so a server error does not undo the local pause or
     * resume.
     */
    public void liveSuspend(boolean isSuspend) {
        if (isSuspend) {
            LiveController.getInstance()
                    .parseJoinAnchor(liveNo, AppSettings.getUserId())
                    .safeSubscribe(new LiveValueErrorMessageObserver<LiveAcceptJoinAnchorEntity>() {
                        @Override
                        public void onResult(@NonNull LiveAcceptJoinAnchorEntity liveAcceptJoinAnchorEntity) {
                            IMLogger.i("LivePullViewModel", "商家端 parseJoinAnchor onResult");
                        }

                        @Override
                        public void onError(@NonNull String error) {
                            IMLogger.e("LivePullViewModel", "商家端 parseJoinAnchor onError." + error);
                        }
                    });
        } else {
            LiveController.getInstance()
                    .resumeJoinAnchor(liveNo, AppSettings.getUserId())
                    .safeSubscribe(new LiveValueErrorMessageObserver<LiveAcceptJoinAnchorEntity>() {
                        @Override
                        public void onResult(@NonNull LiveAcceptJoinAnchorEntity liveAcceptJoinAnchorEntity) {
                            IMLogger.i("LivePullViewModel", "商家端 resumeJoinAnchor onResult");
                        }

                        @Override
                        public void onError(@NonNull String error) {
                            IMLogger.e("LivePullViewModel", "商家端 resumeJoinAnchor onError." + error);
                        }
                    });
        }
    }

    /**
     * 是否禁用本地音频采集
     */
    public void mutePush(boolean mute) {
        // Mutes local microphone capture, and only while an anchor view and a push model both
        // exist.
        if (videoViewAnchor != null && livePushModel != null) {
            livePushModel.mute(mute);
        }
    }

}
