/*
 * Drives the anchor's pre-broadcast screen, handling the camera, beauty, mirror, details and close
 * buttons, and the start of a broadcast. Starting follows a fixed chain. startLive asks the server
 * for a push URL and group. tryStartLive joins the chat room, and only after a successful join
 * does onStartLive hide the start layout, create the business view model and begin pushing. A
 * fresh start waits through a six-second countdown before pushing. A reconnect, set up by
 * initStatus for a broadcast already in status 20, pushes at once. The startLive flag keeps this
 * chain from running twice, and destroy cancels any pending countdown.
 */
package com.lorranor.business.live.anchor.viewmodel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.Rudolph;

import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.anchor.view.LiveAnchorActivity;
import com.lorranor.business.live.anchor.view.LiveBeautyV2Dialog;
import com.lorranor.business.live.anchor.view.LiveMirrorDialog;
import com.lorranor.business.live.business.JoinAnchorListener;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveStartEntity;

import java.util.concurrent.atomic.AtomicBoolean;

public class LiveAnchorStartViewModel implements IBaseUILifeCycle {
    /**
     * The constructor reads liveNo from it at once, so it must not be null when the view model is
     * created.
     */
    public LiveDetailEntity liveData;

    @Nullable
    private LiveAnchorActivity activity;

    private CountDownTimer countDownTimer;
    private String liveNo;

    private LiveBeautyV2Dialog beautyDialog;

    /**
     * Set to true once onStartLive commits to a start. Nothing in this class sets it back to
     * false, so an instance can start only one broadcast.
     */
    private final AtomicBoolean startLive = new AtomicBoolean(false);

    private JoinAnchorListener joinAnchorListener;
    private boolean jointChatRoom = false;
    private LiveMirrorDialog liveMirrorDialog;

    public LiveAnchorStartViewModel(@NonNull LiveAnchorActivity activity, LiveDetailEntity liveData, JoinAnchorListener joinAnchorListener) {
        this.activity = activity;
        liveNo = liveData.liveNo;
        this.liveData = liveData;
        this.joinAnchorListener = joinAnchorListener;
    }

    /**
     * Uses activity without a null check, so call it only after the activity's binding exists.
     * Closing destroys and clears the push view model before finishing, so nothing keeps pushing
     * while the activity closes.
     */
    public void init() {
        activity.binding.layoutStart.idImgStartClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (activity.pushViewModel != null) {
                    activity.pushViewModel.destroy();
                    activity.pushViewModel = null;
                }
                activity.finish();
            }
        });
        initStatus();
    }

    public void hide() {
        if (activity != null && activity.binding != null) {
            activity.binding.layoutStart.idLlStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        // Cancelling stops onFinish from starting a push after teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void onClickView(View v) {
        int viewId = v.getId();
        if (viewId == R.id.id_txt_play) {//---开始直播----//
            // Taps within 2000 ms under the "startLive" key are ignored. When the server has not
            // allowed the start yet, canBeginLive is false and the tap does nothing.
            if (FastClickJudge.isFastDoubleClick(2000, "startLive")) {
                return;
            }
            if (liveData == null || !liveData.canBeginLive) {
                return;
            }
            startLive();
        } else if (viewId == R.id.id_txt_rotate) {
            // A second tap within 2 s shows a warning instead of switching cameras again.
            if (FastClickJudge.isFastDoubleClick(2000, "rotate")) {
                T.s(R.string.live_anchor_click_fast);
            } else {
                if (activity != null && activity.pushViewModel != null) {
                    activity.pushViewModel.getLivePushModel().switchCamera();
                }
            }
        } else if (viewId == R.id.id_txt_beauty) {
            if (FastClickJudge.isFastDoubleClick(1000, "beauty")) {
                return;
            }
            if (activity == null || activity.pushViewModel == null) {
                return;
            }
            // Created lazily on the first tap, bound to the push model of that moment, and reused
            // afterwards.
            if (beautyDialog == null) {
                beautyDialog = new LiveBeautyV2Dialog(activity, activity.pushViewModel.getLivePushModel());
            }
            beautyDialog.show();

        } else if (viewId == R.id.id_txt_detail) {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // Cancels any running countdown before opening the details page, so its onFinish will
            // not start pushing.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", liveData);
            bundle.putString("liveNo", liveData.liveNo);
            // The details page gets edit rights only when the current user created the live.
            bundle.putBoolean("live_detail_show_edit", liveData._isCreator(MXAnchor.userId()));
            Rudolph.builder("/live_details").putExtra(bundle).build().open(activity);

        } else if (viewId == R.id.id_img_start_close) {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            if (activity.pushViewModel != null) {
                activity.pushViewModel.destroy();
                activity.pushViewModel = null;
            }
            activity.finish();

        } else if (viewId == R.id.id_txt_mirror) {
            if (FastClickJudge.isFastDoubleClick(1000, "mirror")) {
                return;
            }
            if (activity != null && activity.pushViewModel != null) {
                // Mirroring can only be set on the front camera. With the rear camera, only a
                // toast is shown.
                if (activity.pushViewModel.getLivePushModel().isFrontCamera()) {
                    if (liveMirrorDialog == null) {
                        liveMirrorDialog = new LiveMirrorDialog(activity);
                    }
                    liveMirrorDialog.show();
                } else {
                    T.s(R.string.live_rear_camera_no_setting);
                }
            }
        }
    }

    private void initStatus() {
        if (liveData != null && activity != null && activity.binding != null) {
            // Sets the user role to 20 on the shared liveData before anything reads it.
            liveData.userRole = 20;
            // Status 20 with both a push URL and a group resumes directly with reConnect true, so
            // there is no countdown. INVISIBLE keeps the hint's space in the layout.
            if (liveData.liveStatus == 20 && !TextUtils.isEmpty(liveData.pushStreamUrl) && !TextUtils.isEmpty(liveData.groupId)) {
                activity.binding.layoutStart.idTxtStartHint.setVisibility(View.INVISIBLE);
                tryStartLive(liveData.pushStreamUrl, liveData.groupId, true);
            } else {
                // Status 10 sets the hint text. Any other status leaves the hint as it is.
                if (liveData.liveStatus == 10) {
                    String dateText;
                    if (liveData.canBeginLive) {
                        dateText = activity.getString(R.string.live_anchor_click_start_live);
                    } else if (DateUtils.isSameDay(liveData.earliestBeginTime, liveData.latestBeginTime)) {
                        dateText = activity.getString(R.string.live_anchor_click_please) + com.lorranor.foundation.util.DateUtils.getDailyFormatDateFromInt(this.liveData.earliestBeginTime) + "--" + com.lorranor.foundation.util.DateUtils.getHourFormatDateFromInt(this.liveData.latestBeginTime) + activity.getString(R.string.live_anchor_click_live);
                    } else {
                        dateText = activity.getString(R.string.live_anchor_click_please) + com.lorranor.foundation.util.DateUtils.getDailyFormatDateFromInt(this.liveData.earliestBeginTime) + "--" + com.lorranor.foundation.util.DateUtils.getDailyFormatDateFromInt(this.liveData.latestBeginTime) + activity.getString(R.string.live_anchor_click_live);
                    }
                    activity.binding.layoutStart.idTxtStartHint.setText(dateText);
                }
            }
        }
    }

    public void tryStartLive(String pushStreamUrl, String groupId, boolean reConnect) {
        // Joining finishes later, so onStartLive checks the flag again before it starts anything.
        if (!startLive.get()) {
            _joinChatRoom(pushStreamUrl, groupId, reConnect);
        }
    }

    /**
     * The callback dismisses the loading that startLive showed. Starting needs both a successful
     * join and a non-empty liveNo. On failure the flag stays false, so the user can try again.
     */
    private void _joinChatRoom(String pushStreamUrl, String groupId, boolean reConnect) {
        AnchorModel.joinChatRoom(activity, MXAnchor.userId(), liveNo, groupId, liveOptEntity -> {
            if (activity != null) {
                activity.dismissLoading();
            }
            if (liveOptEntity.success && !TextUtils.isEmpty(liveNo)) {
                jointChatRoom = true;
                onStartLive(pushStreamUrl, groupId, reConnect);
            } else {
                T.s(R.string.live_toast_anchor_chat_error);
            }
        });
    }

    /**
     * Returns early when a start is already committed, or when the activity or liveData is
     * missing.
     */
    private void onStartLive(String pushStreamUrl, String groupId, boolean reConnect) {
        if (startLive.get()) {
            return;
        }
        if (activity == null || liveData == null) {
            return;
        }
        startLive.set(true);
        hide();
        // Stores the URL and group on liveData before the business view model is created with it.
        liveData.pushStreamUrl = pushStreamUrl;
        liveData.groupId = groupId;
        // An existing business view model is kept, so its setup and listener are not repeated.
        if (activity.businessViewModel == null) {
            activity.businessViewModel = new LiveBusinessViewModel(activity, liveData);
            activity.businessViewModel.init();
            activity.businessViewModel.setJoinAnchorListener(joinAnchorListener);
        }
        if (!reConnect) {
            // Counts down 6000 ms with a tick every 1000 ms. The cast applies before the division,
            // so for example 5400 ms remaining shows "5".
            countDownTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (activity.businessViewModel.binding != null) {
                        activity.businessViewModel.binding.tvLiveStartTime.setVisibility(View.VISIBLE);
                        activity.businessViewModel.binding.tvLiveStartTime.setText(String.valueOf((int) millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (activity == null) {
                        return;
                    }
                    if (activity.businessViewModel != null && activity.businessViewModel.binding != null) {
                        activity.businessViewModel.binding.tvLiveStartTime.setVisibility(View.GONE);
                        activity.businessViewModel.showGuide();
                    }
                    T.s(R.string.live_start_count_toast);
                    if (activity.pushViewModel != null) {
                        activity.pushViewModel.startPush(pushStreamUrl);
                        activity.pushViewModel.liveSuspend(false);
                    }
                }
            };
            countDownTimer.start();
        } else {
            // The reconnect path skips the countdown. It pushes and shows the guide at once.
            if (activity.pushViewModel != null) {
                activity.pushViewModel.startPush(pushStreamUrl);
                activity.pushViewModel.liveSuspend(false);
            }
            if (activity.businessViewModel != null) {
                activity.businessViewModel.showGuide();
            }
        }
    }

    /**
     * The loading shown here is dismissed on a null response, on failure, or later in the
     * chat-room join callback. A successful response passes reConnect false, so the countdown
     * runs.
     */
    private void startLive() {
        if (activity != null) {
            activity.showLoading();
        }

        AnchorModel.startLive(liveNo).safeSubscribe(new MXNetObserver<LiveStartEntity>() {
            @Override
            public void onSuccess(@Nullable LiveStartEntity liveStartEntity) {
                if (activity != null) {
                    if (liveStartEntity == null) {
                        activity.dismissLoading();
                        return;
                    }
                    tryStartLive(liveStartEntity.pushStreamUrl, liveStartEntity.groupId, false);
                }
            }

            @Override
            public void onFailed(@NonNull MXNetException e) {
                if (activity != null) {
                    activity.dismissLoading();
                    T.s(e.getMessage());
                }
            }
        });
    }

}
