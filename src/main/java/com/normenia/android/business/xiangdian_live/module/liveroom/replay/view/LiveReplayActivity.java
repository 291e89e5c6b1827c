/*
 * Plays back a finished live session, named by the "liveNo" extra, and finishes at once if that
 * extra or the parcelable detail entity is missing. Once the view exists, it posts a
 * LiveRoomFinishEvent and tears down the float window. It then creates the replay player, requests
 * the playback URL and starts playing, and sets up play rate, the business view model and lottery
 * support. Pause and resume share state through a memory cache keyed by liveNo: onPause records
 * whether playback was running, and onResume and the app-background callback read that flag to
 * decide whether to resume. An error overlay appears when the request, playback or network fails.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.replay.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.Key;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveReplayBinding;
import com.normenia.android.business.xiangdian_live.kit.util.LiveLogger;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.LiveBgPlayNotiHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.model.LiveIMDisconnectedEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveFloatWindowHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveLotteryEntranceVM;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryDialogManager;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.util.ActivityNavigation;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.memorycache.SimpleMemoryCache;
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver;
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.LoggerUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveReplayInfoEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.lorranor.live.sdk.stream.pull.LiveRoomFinishEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "直播回放")
public class LiveReplayActivity extends BaseBindingActivity<LiveActivityLiveReplayBinding> {

    /**
     * Created only for a viewer who is not the anchor, so it may still be null when handed to the
     * entrance view model.
     */
    private LiveLotteryDialogManager liveLotteryDialogMgr;

    private LiveLotteryEntranceVM liveLotteryEntranceVM;

    /**
     * Built once in onCreate and reused to decode the like animation on every onResume.
     */
    private SVGAParser svgaParser;
    private String liveNo;
    /**
     * Set once a replay response arrives while a player exists, even if the player was already
     * playing. The refresh button uses it to choose between a new request and a plain resume.
     */
    private boolean played = false;
    /**
     * One-shot flag. When set, the next onPause skips recording state, hiding the player and
     * pausing duration tracking, then clears itself.
     */
    private boolean skipLeave = false;
    /**
     * Comes from the intent; requestAndPlay overwrites its viewing count, role, worker and share
     * fields from each replay response.
     */
    private LiveDetailEntity data;
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Nulled after close, doInnerDestroy and finish, so every use checks it first.
     */
    @Nullable
    private LiveReplayVideoPlayer player;
    @Nullable
    private LiveReplayBizViewModel replayBizViewModel;

    /**
     * Set to true by the share click, just before the share flow takes the activity to the
     * background.
     */
    public void setSkipLeave(boolean skipLeave) {
        MXLog.d("LiveReplayActivity", "setSkipLeave: " + skipLeave);
        this.skipLeave = skipLeave;
    }

    public String getLiveNo() {
        return liveNo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window bar styling is applied before super.onCreate runs.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        ScreenUtil.setStatusBarOverWindow(this, false);

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.live_activity_live_replay);

        if (svgaParser == null) {
            svgaParser = new SVGAParser(this);
        }
    }

    @Override
    public void doAfterView() {
        // If either extra is missing, the event post and float-window teardown still run before
        // finish. The early return means the network receiver and duration tracking are never
        // started, and the later teardown handles their null state.
        liveNo = getIntent().getStringExtra("liveNo");
        data = (LiveDetailEntity) getIntent().getParcelableExtra("data");
        EventBus.getDefault().post(new LiveRoomFinishEvent());
        LiveFloatWindowHelper.getInstance().destroy(true, false);
        if (!TextUtils.isEmpty(liveNo) && data != null) {
            this.init();
        } else {
            finish();
            return;
        }
        networkChangeReceiver = new NetworkChangeReceiver();
        networkChangeReceiver.register(this, this::onEvent);
        // Duration tracking started here is paused and resumed by onPause and onResume. finish
        // stops it only when no float window is showing.
        LiveModel.get().durationSPMHelper().start(data);
    }

    /**
     * FastClickJudge drops rapid repeat clicks before any branch runs.
     */
    public void onViewClick(View view) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.id_img_business_close ||
                view.getId() == R.id.ivLiveReplayErrorClose) {

            // The player is destroyed with true before finish, so finish finds it null and does
            // not destroy it a second time.
            if (player != null) {
                player.onDestroy(true);
                player = null;
            }

            ArrayMap<String, Object> properties = new ArrayMap<>();
            properties.put("page_name", "直播回放");
            properties.put("live_no", liveNo);
            properties.put("btn_name", "退出");
            properties.put("btn_text", "退出");
            LiveEGuan.track("btn_click", properties);

            finish();
        } else if (view.getId() == R.id.id_txt_refresh) {
            // With no network, refresh only shows a toast and keeps the overlay. Example: if the
            // first request failed, played is false, so refresh requests the URL again instead of
            // resuming a player with no source.
            if (!HardwareUtils.isNetworkAvailable(this)) {
                T.s(R.string.live_fdt_net_error);
                return;
            }
            this.errorAction(false);
            if (player == null || !played) {
                requestAndPlay();
            } else {
                player.resume();
            }
        } else if (view.getId() == R.id.id_img_share) {
            // Marks the coming pause as a share, not a departure.
            setSkipLeave(true);
            LiveModel.get().businessDelegation().onLivingShareClick(this, data);

            // The share click is tracked only when detail data exists, since its liveNo is read
            // from data.
            if (data != null) {
                ArrayMap<String, Object> properties = new ArrayMap<>();
                properties.put("page_name", "直播回放");
                properties.put("live_no", data.liveNo);
                properties.put("btn_name", "转发直播");
                properties.put("tracking_plan_id", "16079");
                properties.put("domain", "直播");
                properties.put("module", "转发");
                LiveEGuan.track("resource_click", properties);
            }
        }
    }

    private void init() {
        // The binding receives the activity so layout click handlers can reach onViewClick.
        binding.setData(data);
        binding.setActivity(this);

        player = new LiveReplayVideoPlayer(this, liveNo);
        player.onInit();
        // The listener is attached before requestAndPlay so an early playback error already
        // reaches the overlay. Only errors are handled; the other callbacks are empty.
        player.setLiveVideoPlayListener(new LiveVideoPlayListener() {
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
            public void onVideoBufferingStart() {

            }

            @Override
            public void onVideoBufferingEnd() {

            }
        });
        // The shared player core also receives the detail. The background callback below resumes
        // this core, not the local player.
        LiveReplayPlayerCore.Companion.getInstance().setLiveDetail(data);

        requestAndPlay();

        initPlayRate();

        initReplayBiz();

        // The dialog manager must exist before the entrance view model, because the view model
        // receives the manager reference when it is built.
        initLotteryDialogManager();

        initLotteryEntranceVM();

        // Keyed by this activity's hashCode so doInnerDestroy can remove exactly this callback. On
        // going to background, it acts only when this activity is the current one. It then shows
        // the background-play notification and resumes the shared core if the cache flag written
        // by onPause is true.
        Ctx.putAppForegroundCallback(String.valueOf(hashCode()), isForeground -> {
            if (isForeground) {
                LiveBgPlayNotiHelper.clearBgPlayNoti(Ctx.get());
            } else {
                if (getActivity() != null && data != null &&
                        getActivity() == BaseActivityLifecycle.getInstance().getCurActivity()) {
                    LiveBgPlayNotiHelper.showBgPlayNoti(getActivity(), data);

                    Boolean isReplaying = (Boolean) SimpleMemoryCache.get().get(Key.MemCache.Companion.isReplaying(liveNo), true);
                    if (isReplaying != null && isReplaying) {
                        LiveReplayPlayerCore.Companion.getInstance().resume();
                    }
                }
            }
        });

        // Clears any notification left over from an earlier background period.
        LiveBgPlayNotiHelper.clearBgPlayNoti(Ctx.get());
    }

    private void initLotteryEntranceVM() {
        // The view model is created only on the first call, but every call queries the lottery
        // list again.
        if (liveLotteryEntranceVM == null) {
            liveLotteryEntranceVM = new LiveLotteryEntranceVM(this, binding.lotteryEntranceView,
                    liveLotteryDialogMgr, data, null);
        }

        liveLotteryEntranceVM.queryLotteryList(liveNo);
    }

    private void initLotteryDialogManager() {
        // An anchor viewer gets no dialog manager, so the field stays null.
        if (data != null && !data._isAnchor(LiveModel.get().userId())) {
            liveLotteryDialogMgr = new LiveLotteryDialogManager(this);
        }
    }

    private void initReplayBiz() {
        // The invite-code extra may be absent and is passed as is.
        replayBizViewModel = new LiveReplayBizViewModel(this, data, binding,
                getIntent().getStringExtra("LIVE_INVITE_USER_CODE"));
        replayBizViewModel.init();
    }

    private void initPlayRate() {
        // Offers speeds 1x, 1.5x and 2x. A chosen rate applies only while a player exists.
        binding.tvPlayRateBtn.initData(new ArrayList<>(Arrays.asList(1f, 1.5f, 2f)));
        binding.tvPlayRateBtn.setUpdateRateListener(rate -> {
            if (player != null) {
                player.setPlayRate(rate);
            }
        });
    }

    private void requestAndPlay() {
        // Responses that arrive after the activity is no longer alive are dropped, so neither
        // callback touches views that were torn down.
        LiveController.getInstance()
                .viewLiveReplayInfo(liveNo)
                .safeSubscribe(new LiveValueErrorMessageObserver<LiveReplayInfoEntity>() {
                    @Override
                    public void onResult(@NonNull LiveReplayInfoEntity liveDetailEntity) {
                        if (!isAlive()) {
                            return;
                        }
                        // Playback needs both a non-empty URL and canViewPlayBack. A player that
                        // is already playing keeps its current source instead of being restarted.
                        if (!TextUtils.isEmpty(liveDetailEntity._getPlayBackUrl()) && liveDetailEntity.canViewPlayBack) {
                            if (player != null) {
                                if (!player.isPlaying()) {
                                    player.setVideoPath(liveDetailEntity._getPlayBackUrl());
                                    player.play();
                                }
                                played = true;
                            }
                        } else {
                            // The server's reason, when given, is shown before the overlay.
                            if (!TextUtils.isEmpty(liveDetailEntity.canNotViewPlayBackReason)) {
                                T.s(liveDetailEntity.canNotViewPlayBackReason);
                            }
                            errorAction(true);
                        }
                        // These fields are copied whether or not playback started, and the binding
                        // is refreshed so the layout shows them.
                        data.totalViewingCount = liveDetailEntity.totalViewingCount;
                        data.userRole = liveDetailEntity.userRole;
                        data.isWorker = liveDetailEntity.isWorker;
                        data.isCanShare = liveDetailEntity.isCanShare;
                        if (binding != null) {
                            binding.setData(data);
                        }
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        if (!isAlive()) {
                            return;
                        }
                        T.s(message);
                        errorAction(true);
                    }
                });
    }

    /**
     * Showing the overlay loads the blurred cover only when the cover is not yet visible. Hiding
     * the overlay hides only the container and leaves the cover visible, so later errors reuse the
     * cover without reloading it.
     */
    private void errorAction(boolean show) {
        if (show) {
            if (binding != null) {
                binding.clLiveReplayError.setVisibility(View.VISIBLE);
                if (binding.ivLiveReplayErrorCover.getVisibility() != View.VISIBLE) {
                    binding.ivLiveReplayErrorCover.setVisibility(View.VISIBLE);
                    GlideBindingAdapter.loadVague(binding.ivLiveReplayErrorCover, data.coverUrl,
                            ContextCompat.getDrawable(this, R.color.black),
                            ContextCompat.getDrawable(this, R.color.black), 40, true);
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
        // Stores this liveNo as the last one viewed each time the screen comes forward.
        AppSettings.setLastLiveNo(liveNo);

        if (player != null) {
            player.onShow();
        }

        // Any exception in the resume steps is caught and printed, so a failure skips the rest of
        // them without crashing.
        try {
            svgaParser.decodeFromAssets("live_love_atomsphere.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        if (binding != null) {
                            binding.likeLayout.setVideoItem(svgaVideoEntity);
                            binding.likeLayout.stepToFrame(0, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    try {
                        if (binding != null) {
                            binding.likeLayout.stopAnimation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Closes a floating player, if one is shown, before the player view is reattached to
            // this layout.
            closeFloatWindowIfExist();
            if (player != null) {
                if (binding != null) {
                    player.updatePlayerView(binding.vpLiveReplay);
                }
            }

            // Resumes only when the flag recorded by onPause for this liveNo is true. A replay
            // paused by the user therefore stays paused.
            Boolean isReplaying = (Boolean) SimpleMemoryCache.get().get(Key.MemCache.Companion.isReplaying(liveNo), true);
            if (isReplaying != null && isReplaying) {
                if (player != null) {
                    player.resume();
                }
            }

            LiveModel.get().durationSPMHelper().resume();

            if (data != null) {
                ArrayMap<String, Object> properties = new ArrayMap<>();
                properties.put("live_no", data.liveNo);
                LiveEGuan.pageView(this, "直播回放", properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Returning here also skips pausing the like animation and duration tracking for this one
        // pause.
        if (skipLeave) {
            MXLog.e("LiveReplayActivity",
                    "onPause,跳过离开直播间逻辑处理！");
            skipLeave = false;
            return;
        }

        // Saves state before the player is hidden, so the cache holds the playing flag and
        // position from just before leaving.
        recordPlayStatus();

        // The player is hidden only when no float window is showing.
        if (player != null && !LiveFloatWindowHelper.getInstance().isShowing()) {
            player.onHide();
        }
        if (binding != null) {
            binding.likeLayout.pauseAnimation();
        }

        LiveModel.get().durationSPMHelper().pause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String intentLiveNo = intent.getStringExtra("liveNo");
        LiveLogger.i("LiveReplayActivity", "onNewIntent: old liveNo=" + liveNo + ", intent liveNo=" + intentLiveNo);
        // An empty liveNo or the same liveNo keeps this screen and only closes any float window.
        // Example: old A and intent B finish this activity, tear down its state and the shared
        // player core, then relaunch with B's extras and continue_viewing_spm set.
        if (TextUtils.isEmpty(intentLiveNo) || TextUtils.equals(intentLiveNo, liveNo)) {
            closeFloatWindowIfExist();
            return;
        }
        finish();
        // Nulls the player and business view model, so the later onDestroy skips destroying them
        // again.
        doInnerDestroy();
        LiveReplayPlayerCore.Companion.getInstance().destroy();
        LiveDetailEntity dataLocal = intent.getParcelableExtra("data");

        ActivityNavigation.with(this, LiveReplayActivity.class)
                .bundleExtra("liveNo", intentLiveNo)
                .bundleExtra("data", dataLocal)
                .bundleExtra("continue_viewing_spm", true)
                .nav();
    }

    private void closeFloatWindowIfExist() {
        if (LiveFloatWindowHelper.getInstance().isShowing()) {
            LiveFloatWindowHelper.getInstance().destroy(true, false);
        }
    }

    /**
     * Writes the playing flag and current play time under keys derived from liveNo. onResume and
     * the background callback read the flag.
     */
    private void recordPlayStatus() {
        if (player != null) {
            LoggerUtil.i("replay_window", "recordPlayStatus: isPlaying=" + player.isPlaying()
                    + ", progressTime=" + player.getCurrentPlayTime());
            SimpleMemoryCache.get().put(Key.MemCache.Companion.isReplaying(liveNo), player.isPlaying(), true);
            SimpleMemoryCache.get().put(Key.MemCache.Companion.replayProgressTime(liveNo), player.getCurrentPlayTime(), true);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases state before the base class finishes destruction.
        doInnerDestroy();

        super.onDestroy();
    }

    private void doInnerDestroy() {
        if (binding != null) {
            binding.likeLayout.stopAnimation();
        }

        if (networkChangeReceiver != null) {
            networkChangeReceiver.unregister();
        }

        if (liveLotteryEntranceVM != null) {
            liveLotteryEntranceVM.destroy();
        }

        if (replayBizViewModel != null) {
            replayBizViewModel.destroy();
            replayBizViewModel = null;
        }

        if (player != null) {
            // Passes true only when no float window is showing.
            player.onDestroy(!LiveFloatWindowHelper.getInstance().isShowing());
            player = null;
        }

        Ctx.removeAppForegroundCallback(String.valueOf(hashCode()));
    }

    @Override
    public void finish() {
        super.finish();

        // Plays the bottom-exit animation pair right after finishing.
        overridePendingTransition(R.anim.live_anim_activity_bottom_empty,
                R.anim.live_anim_activity_bottom_out);

        // Releases the player as soon as finish is called, without waiting for onDestroy. Both
        // paths use the same float-window rule.
        if (player != null) {
            player.onDestroy(!LiveFloatWindowHelper.getInstance().isShowing());
            player = null;
        }

        // Removes the callback stored under the key "liveRoom". This activity's own hashCode-keyed
        // callback is removed in doInnerDestroy.
        Ctx.removeAppForegroundCallback("liveRoom");

        // Duration tracking keeps running while a float window is showing.
        if (!LiveFloatWindowHelper.getInstance().isShowing()) {
            LiveModel.get().durationSPMHelper().stop();
        }
    }

    /**
     * Connecting on a non-wifi network only shows a hint. Losing the connection pauses the player
     * and shows the error overlay, and only the refresh button clears it.
     */
    public void onEvent(NetworkStatusEvent event) {
        if (event.succeed) {
            if (!event.isWifi) {
                T.l(this.getString(R.string.live_network_gprs_hint));
            }
        } else {
            if (player != null) {
                player.pause();
            }
            errorAction(true);
        }
    }

    /**
     * Takes IM disconnect events on the main thread and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveIMDisconnectedEvent event) {
    }
}
