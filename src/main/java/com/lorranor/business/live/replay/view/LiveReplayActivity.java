/*
 * Plays the replay of a finished live room. initExtras reads a live number and a LiveDetailEntity
 * from the intent; doAfterView finishes when either is missing and otherwise calls init, which
 * binds the data, builds the player and calls requestAndPlay. requestAndPlay fetches replay info
 * and either plays its URL or shows an error overlay with a blurred cover. In both cases
 * doAfterView also posts LiveRoomFinishEvent and destroys the floating window. The lifecycle
 * methods forward show, hide and destroy to the player, which is nulled once destroyed so later
 * calls skip it.
 */
package com.lorranor.business.live.replay.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import app.component.video.VideoPlayListener;

import cn.altavik.android.rudolph.annotations.Route;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.LiveFloatWindowHelper;
import com.lorranor.business.live.business.view.LiveRecommendListDialog;
import com.lorranor.business.live.business.view.LiveRoomProductsDialog;
import com.lorranor.business.live.databinding.ActivityLiveReplayBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveReplayInfoEntity;
import com.lorranor.live.sdk.stream.pull.LiveRoomFinishEvent;

import org.greenrobot.eventbus.EventBus;

@Route("/live_replay")
public class LiveReplayActivity extends BaseActivity<ActivityLiveReplayBinding> {

    private String liveNo;
    private LiveDetailEntity data;
    /**
     * Null before init and after destruction; every use checks for null first.
     */
    @Nullable
    private LiveReplayVideoPlayer player;
    private LiveRecommendListDialog liveRecommendListDialog;
    private LiveRoomProductsDialog liveRoomProductsDialog;
    /**
     * Bound visibility of the share button, computed in init and again after replay info arrives.
     */
    public ObservableBoolean showShareBtn = new ObservableBoolean(true);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window colours and status bar mode are set before super.onCreate; the layout is set
        // after it.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        ScreenUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_replay);
    }

    @Override
    public void initExtras(@NonNull Intent intent) {
        liveNo = intent.getStringExtra("liveNo");
        data = intent.getParcelableExtra("data");
    }

    @Override
    public void doAfterView() {
        if (TextUtils.isEmpty(liveNo) || data == null) {
            finish();
        } else {
            init();
        }
        EventBus.getDefault().post(new LiveRoomFinishEvent());
        LiveFloatWindowHelper.getInstance().destroy();
    }

    public void onViewClick(View v) {
        // Drops rapid repeated taps, so dialogs and requests are not doubled.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.id_img_business_close || v.getId() == R.id.ivLiveReplayErrorClose) {
            // Destroying and nulling the player here keeps onDestroy from destroying it a second
            // time.
            if (player != null) {
                player.onDestroy();
                player = null;
            }
            finish();
        } else if (v.getId() == R.id.id_txt_refresh) {
            // Retry: hides the error overlay, then fetches replay info again.
            errorAction(false);
            requestAndPlay();
        } else if (v.getId() == R.id.id_img_product) {
            // Created once and then reused; the flags and product count in its bundle are computed
            // on the first tap only.
            if (liveRoomProductsDialog == null) {
                Bundle bundle = new Bundle();
                bundle.putString("liveNo", liveNo);
                bundle.putBoolean("operator", false);
                bundle.putBoolean("isCreator", data._isCreator(MXAnchor.userId()));
                bundle.putBoolean("isHost", false);
                bundle.putBoolean("isReplay", true);
                bundle.putInt("productNum", data.productCount);
                bundle.putParcelable("data", data);
                liveRoomProductsDialog = new LiveRoomProductsDialog(this,bundle);
            }
            if (!liveRoomProductsDialog.isShowing()) {
                liveRoomProductsDialog.show();
            }
        } else if (v.getId() == R.id.id_cl_head) {
            // Also created once, but loadRecommendData runs on every tap.
            if (liveRecommendListDialog == null) {
                Bundle bundle = new Bundle();
                bundle.putString("userCode", data.liveCreatorCode);
                bundle.putString("liveNo", liveNo);
                bundle.putBoolean("isReplay", true);
                liveRecommendListDialog = new LiveRecommendListDialog(this,bundle);
            }
            liveRecommendListDialog.loadRecommendData();
        }
    }

    private void init() {
        binding.setData(data);
        binding.setActivity(this);
        // The player is set up before the request, so a successful response can play at once; of
        // its callbacks, only the error one acts, by showing the overlay.
        player = new LiveReplayVideoPlayer(this);
        player.onInit();
        player.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onVideoPlayError(int code) {
                errorAction(true);
            }

            @Override
            public void onVideoStartPlaying() {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoBufferingEnd() {
            }

            @Override
            public void onVideoBufferingStart() {
            }

            @Override
            public void onVideoBuffering(int bufferingProgress) {
            }
        });
        requestAndPlay();
        // Share shows for workers or for a sharePermission of 10, but never on channel 20.
        // Example: isWorker false, sharePermission 10 and channel 5 give true; the same values
        // with channel 20 give false.
        showShareBtn.set((data.isWorker || data.sharePermission == 10) && data.channel != 20);
    }

    private void requestAndPlay() {
        AnchorModel.viewLiveReplayInfo(liveNo).safeSubscribe(new MXNetObserver<LiveReplayInfoEntity>() {
            @Override
            public void onSuccess(@Nullable LiveReplayInfoEntity replayEntity) {
                // Drops the response once the activity is gone, since the code below touches views
                // and the player.
                if (!isAlive()) {
                    return;
                }
                // Plays only when the URL is non-empty and canViewPlayBack is true; otherwise it
                // toasts the server's reason, if one is given, and shows the error overlay.
                if (!TextUtils.isEmpty(replayEntity._getPlayBackUrl()) && replayEntity.canViewPlayBack) {
                    if (player != null) {
                        player.setVideoPath(replayEntity._getPlayBackUrl());
                        player.play();
                    }
                } else {
                    if (!TextUtils.isEmpty(replayEntity.canNotViewPlayBackReason)) {
                        T.s(replayEntity.canNotViewPlayBackReason);
                    }
                    errorAction(true);
                }
                // The viewing count, worker flag and role are copied into data and rebound whether
                // or not playback started; share visibility then uses the fresh isWorker.
                data.totalViewingCount = replayEntity.totalViewingCount;
                data.isWorker = replayEntity.isWorker;
                data.userRole = replayEntity.userRole;
                if(binding != null){
                    binding.setData(data);
                }
                showShareBtn.set((replayEntity.isWorker || data.sharePermission == 10) && data.channel != 20);
            }

            @Override
            public void onFailed(@NonNull MXNetException exception) {
                // On failure, toasts the exception message and shows the overlay, but only while
                // the activity is alive.
                if (isAlive()) {
                    T.s(exception.getMessage());
                    errorAction(true);
                }
            }
        });
    }

    /**
     * A true show reveals the overlay, and the blurred cover is loaded only while it is hidden, so
     * repeated errors don't reload it. Hiding affects only the container, so the cover stays
     * visible, and a failed retry skips the reload.
     */
    private void errorAction(boolean show) {
        if (show) {
            if (binding != null) {
                binding.clLiveReplayError.setVisibility(View.VISIBLE);
                if (binding.ivLiveReplayErrorCover.getVisibility() != View.VISIBLE) {
                    binding.ivLiveReplayErrorCover.setVisibility(View.VISIBLE);
                    GlideBindingAdapter.loadVague(binding.ivLiveReplayErrorCover, data.coverUrl, null, ContextCompat.getDrawable(this, R.color.black), 40, true);
                }
            }
        } else {
            if (binding != null) {
                binding.clLiveReplayError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Player visibility follows the screen: onShow here, onHide in onPause.
        if (player != null) {
            player.onShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onHide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after destroy, as on the close-button path.
        if (player != null) {
            player.onDestroy();
            player = null;
        }
    }

}
