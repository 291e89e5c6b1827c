/*
 * Drives the anchor's push stream for the activity: it starts the camera preview, tracks whether
 * pushing has begun and pauses or resumes the stream. It also reports pause and resume to the
 * server and plays a co-host's remote stream. init must run first, because it starts the preview
 * and registers a phone-call listener that pauses the stream while the phone rings and resumes it
 * when the call ends. The show, resume, hide and pause methods do nothing until startPush has set
 * pushStarted. destroy unregisters the listener and stops both the push stream and the remote
 * stream.
 */
package com.lorranor.business.live.anchor.viewmodel;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.anchor.view.LiveAnchorActivity;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.util.L;
import com.lorranor.live.sdk.stream.pull.LivePullModel;
import com.lorranor.live.sdk.stream.push.LivePushModel;

/**
 * 直播推流view model, 集大成者
 * 对应 {@link LiveAnchorActivity}
 **/
public class LivePushViewModel implements IBaseUILifeCycle {

    private String liveNo;
    private LiveAnchorActivity activity;
    private LivePushModel livePushModel;
    private LivePullModel livePullModel;
    private PhoneStateListener phoneStateListener;
    /**
     * Set on ringing and cleared on idle, so show runs only after a call that actually interrupted
     * the host.
     */
    private boolean hostHasBeenCalled; // 主播被電話打斷
    /**
     * Gates every pause and resume method so none of them touches the stream before startPush.
     */
    private boolean pushStarted = false;

    public LivePushViewModel(LiveAnchorActivity activity, String liveNo) {
        this.activity = activity;
        this.liveNo = liveNo;
        livePushModel = new LivePushModel(activity, liveNo);
    }

    public void init() {
        livePushModel.startPreview(activity.binding.cvvLiveAnchor);

        // The listener is kept in a field so destroy can pass the same instance with LISTEN_NONE
        // to unregister it.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        L.i("电话结束！！！");
                        if (hostHasBeenCalled) {
                            hostHasBeenCalled = false;
                            // Resuming after a call also reports the live as no longer suspended,
                            // unlike resume().
                            show();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        L.w("电话来了！！！");
                        hostHasBeenCalled = true;
                        // Ringing pauses, mutes and reports a suspend.
                        hide();
                        break;
                    default:
                        break;
                }
            }
        };
        addOrRemovePhoneListener(true);
    }

    /**
     * Differs from resume() only by telling the server the live is no longer suspended.
     */
    public void show() {
        if (pushStarted) {
            livePushModel.resume();
            livePushModel.mute(false);
            liveSuspend(false);
        }
    }

    public void resume() {
        if (pushStarted) {
            livePushModel.resume();
            livePushModel.mute(false);
        }
    }

    /**
     * Differs from pause() only by telling the server the live is suspended.
     */
    public void hide() {
        if (pushStarted) {
            livePushModel.pause();
            livePushModel.mute(true);
            liveSuspend(true);
        }
    }

    public void pause() {
        if (pushStarted) {
            livePushModel.pause();
            livePushModel.mute(true);
        }
    }

    /**
     * Unregisters first so a late call event cannot act on a stopped stream.
     */
    public void destroy() {
        addOrRemovePhoneListener(false);
        livePushModel.stopPush();
        stopRemoteView();
    }

    public LivePushModel getLivePushModel() {
        return livePushModel;
    }

    public void startPush(String pushUrl) {
        livePushModel.startPush(pushUrl);
        // Set only after the push model has been told to start.
        pushStarted = true;
    }


    private void addOrRemovePhoneListener(boolean add) {
        if (null == activity) {
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == telephonyManager) {
            return;
        }
        if (add) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            // Passing LISTEN_NONE with the same listener stops its callbacks.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }


    /**
     * 上报直播暂停/恢复状态
     */
    public void liveSuspend(boolean isSuspend) {
        // Both the success and failure handlers are empty, so the report is fire-and-forget and
        // the caller gets no result.
        AnchorModel.liveSuspend(liveNo, isSuspend)
                .subscribe(new MXNetObserver<JsonElement>() {
                    @Override
                    public void onSuccess(@Nullable JsonElement data) {
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException exception) {
                    }
                });
    }

    /**
     * 直播连麦（播放某主播的连麦画面）
     */
    public void startRemoteView(String pullUrl) {
        try {
            MXLog.i("LivePushViewModel", "startRemoteView");
            if (activity.binding != null) {
                activity.binding.cvvLiveUser.setVisibility(View.VISIBLE);
            }
            // A new pull model is created on each call, replacing any reference held before.
            livePullModel = new LivePullModel(activity);
            livePullModel.startPlay(activity.binding.cvvLiveUser, pullUrl, 0);
        } catch (Exception e) {
            MXLog.e("LivePushViewModel", "startRemoteView error!", e);
        }
    }

    public void stopRemoteView() {
        try {
            MXLog.i("LivePushViewModel", "stopRemoteView");
            // Nulls the reference after stopping so a second call skips stopPlay.
            if (livePullModel != null) {
                livePullModel.stopPlay();
                livePullModel = null;
            }
            if (activity.binding != null) {
                activity.binding.cvvLiveUser.setVisibility(View.GONE);
                activity.binding.cvvLiveUser.onDestroy();
            }
        } catch (Exception e) {
            MXLog.e("LivePushViewModel", "stopRemoteView error!", e);
        }
    }

    public void muteRemoteView(boolean mute) {
        MXLog.i("LivePushViewModel", "muteRemoteView, mute=" + mute);
        // Works on the pull model created by startRemoteView, which stopRemoteView clears.
        livePullModel.mute(mute);
    }
}
