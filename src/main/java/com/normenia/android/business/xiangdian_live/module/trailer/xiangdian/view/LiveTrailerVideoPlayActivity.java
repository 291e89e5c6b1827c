/*
 * Plays a trailer video full screen, starting from a position handed in by the caller and
 * returning the current position when the player leaves full screen. doAfterView reads the url,
 * cover and start time from the intent, builds the LiveTrailerVideoPlayer on the bound views and
 * starts playback through requestAndPlay. Playback errors and missing network show an error layer
 * with a blurred cover. The refresh button hides that layer and either resumes existing playback
 * or starts over, depending on the played flag. Lifecycle calls are forwarded to the player, which
 * is released and nulled on destroy.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityTrailerPlayBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveVideoPlayListener;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;

public class LiveTrailerVideoPlayActivity extends BaseBindingActivity<LiveActivityTrailerPlayBinding>{
    private LiveTrailerVideoPlayer player;
    private String videoCoverUrl;
    private String videoUrl;
    /**
     * Read from the live_begin_time extra, 0 when absent, and passed to seek right after play.
     */
    private int startTime;
    // 是否已播放
    private boolean played = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_trailer_play);
    }

    @Override
    public void doAfterView() {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        videoCoverUrl = intent.getStringExtra("live_cover_url");
        startTime = intent.getIntExtra("live_begin_time",0);

        // Without a binding the method stops before any player is created, so later calls find
        // player null and skip playback.
        if (binding == null) {
            return;
        }
        binding.setActivity(this);


        binding.idImgBusinessClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        player = new LiveTrailerVideoPlayer(this);
        player.onInit(binding.ivLiveTrailerCover, binding.pbLiveTrailer, binding.vpLiveTrailer, binding.liveBottomBar);
        // The player starts in full-screen state, so the toggle reported through onVideoFull ends
        // this screen.
        player.setVideoFullState(true);
        player.setLiveVideoPlayListener(new LiveVideoPlayListener() {
            @Override
            public void onVideoStartPlaying() {

            }

            @Override
            public void onVideoPlayError(int what) {
                errorAction(true);
            }

            @Override
            public void onVideoPlayComplete() {}

            @Override
            public void onVideoFull(boolean isFull) {
                // Returns the current play position with RESULT_OK under the same live_begin_time
                // key this screen reads, so the caller can continue from there.
                Intent intent = new Intent();
                intent.putExtra("live_begin_time", player.getCurPlayTime());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onVideoBufferingStart() {

            }

            @Override
            public void onVideoBufferingEnd() {

            }
        });
        player.getVideoPlayer().setRenderMode(1);

        requestAndPlay();

    }


    /**
     * 视频加载失败
     */
    private void errorAction(boolean action) {
        if(action) {
            if(binding != null){
                binding.clLiveReplayError.setVisibility(View.VISIBLE);
                // The blurred cover is loaded only the first time the error layer shows; later
                // errors keep the image already visible.
                if (binding.ivLiveReplayErrorCover.getVisibility() != View.VISIBLE) {
                    binding.ivLiveReplayErrorCover.setVisibility(View.VISIBLE);
                    GlideBindingAdapter.loadVague(binding.ivLiveReplayErrorCover,
                            videoCoverUrl,
                            ContextCompat.getDrawable(this, R.color.black),
                            ContextCompat.getDrawable(this, R.color.black),
                            40,
                            true
                    );
                }
            }
        }else{
            if(binding != null){
                binding.clLiveReplayError.setVisibility(View.GONE);
            }
        }
    }

    public void onViewClick(View v) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        // The close button also has a direct listener set in doAfterView, so both routes end in
        // finish.
        if (v.getId() == R.id.id_img_business_close ||
                v.getId() == R.id.ivLiveReplayErrorClose) {
            finish();
        } else if (v.getId() == R.id.id_txt_refresh) { //刷新
            // Without network the error layer is left as it is and only a toast is shown.
            if (!HardwareUtils.isNetworkAvailable(this)) {
                T.s(R.string.live_fdt_net_error);
                return;
            }
            errorAction(false);
            // Once playback has been started, refresh resumes the existing player instead of
            // setting the path and seeking again.
            if (played && player != null) {
                player.resume();
            } else {
                requestAndPlay();
            }
        }
    }

    private void requestAndPlay() {
        // With no network the error layer shows and played stays unchanged, so a later refresh
        // comes back through this method.
        if (!HardwareUtils.isNetworkAvailable(this)) {
            errorAction(true);
            return;
        }
        if(player != null){
            player.setVideoPath(videoUrl);
            player.play();
            // Continues from where the caller's player was.
            player.getVideoPlayer().seek(startTime);
            // Set as soon as play and seek are issued; a later playback error still leaves it
            // true, so refresh then takes the resume path.
            played = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Clearing the reference makes requestAndPlay, onViewClick and the other lifecycle methods
        // skip any further player calls.
        if (player != null) {
            player.onDestroy();
            player = null;
        }
    }

    @Override
    public void finish() {
        // Every exit, including the one after returning a result, plays the bottom-out animation.
        super.finish();
        overridePendingTransition(R.anim.album_anim_activity_bottom_empty,
                R.anim.live_anim_activity_bottom_out);
    }
}
