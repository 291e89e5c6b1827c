/*
 * Routed video player that reads up to four strings from intent extras built by getBundle. For
 * both the cover and the video it prefers a non-empty local path over the URL. It shows the cover,
 * starts playback and forwards the activity lifecycle to the player view. A playback error opens a
 * non-cancellable dialog whose button closes the screen. The more-options dialog opens only after
 * playback has started.
 */
package com.lorranor.foundation.common.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.component.video.VideoPlayListener;
import app.component.video.VideoPlayerSimpleView;

import cn.altavik.android.rudolph.annotations.Route;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.ActivityVideoPlayerBinding;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;

@Route("/video_player")
public class VideoPlayerActivity extends BaseActivity<ActivityVideoPlayerBinding> {

    private static final String KEY_VIDEO_LOCAL_PATH = "video_local_path";
    private static final String KEY_VIDEO_COVER_LOCAL_PATH = "video_cover_local_path";
    private static final String KEY_VIDEO_URL = "video_url";
    private static final String KEY_VIDEO_COVER_URL = "video_cover_url";

    private VideoPlayerSimpleView videoPlayerSimpleView;

    private String videoLocalPath;
    private String videoCoverLocalPath;
    private String videoUrl;

    private String videoCoverUrl;

    /**
     * Set by the start-playing callback and checked by showDialog.
     */
    private boolean videoStartPlayed = false;

    /**
     * Stores all four values under the keys that doAfterView reads back; null values are stored as
     * given.
     */
    public static Bundle getBundle(String videoLocalPath, String videoCoverLocalPath, String videoUrl, String videoCoverUrl) {
        Bundle b = new Bundle();
        b.putString(KEY_VIDEO_LOCAL_PATH, videoLocalPath);
        b.putString(KEY_VIDEO_COVER_LOCAL_PATH, videoCoverLocalPath);
        b.putString(KEY_VIDEO_URL, videoUrl);
        b.putString(KEY_VIDEO_COVER_URL, videoCoverUrl);
        return b;
    }

    /**
     * Passes empty local paths, so doAfterView falls back to the URLs.
     */
    public static Bundle getBundle(String videoUrl, String videoCoverUrl) {
        return getBundle("", "", videoUrl, videoCoverUrl);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
    }

    @Override
    public void doAfterView() {

        Intent intent = getIntent();
        // Extras that are absent leave the field null, which TextUtils.isEmpty treats like an
        // empty string.
        if (intent.hasExtra(KEY_VIDEO_LOCAL_PATH)) {
            videoLocalPath = intent.getStringExtra(KEY_VIDEO_LOCAL_PATH);
        }

        if (intent.hasExtra(KEY_VIDEO_COVER_LOCAL_PATH)) {
            videoCoverLocalPath = intent.getStringExtra(KEY_VIDEO_COVER_LOCAL_PATH);
        }

        if (intent.hasExtra(KEY_VIDEO_URL)) {
            videoUrl = intent.getStringExtra(KEY_VIDEO_URL);
        }

        if (intent.hasExtra(KEY_VIDEO_COVER_URL)) {
            videoCoverUrl = intent.getStringExtra(KEY_VIDEO_COVER_URL);
        }

        if (binding != null) {
            videoPlayerSimpleView = binding.cvVideoPlayerView;
            binding.setViewModel(this);
        }

        videoPlayerSimpleView.onInit(this);
        videoPlayerSimpleView.getVideoPlayer().setLoopingPlay(true);
        videoPlayerSimpleView.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onVideoStartPlaying() {
                videoStartPlayed = true;
            }

            @Override
            public void onVideoPlayError(int errorCode) {
                // The dialog cannot be cancelled, so its button is the way out, and it finishes
                // the activity.
                BaseAlertDialog.create(getActivity())
                        .setTitleContent(getString(R.string.video_play_failed))
                        .setCanCancel(false)
                        .setPositiveTextClick(getString(R.string.ok), v -> VideoPlayerActivity.this.finish())
                        .show();
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoBufferingStart() {

            }

            @Override
            public void onVideoBuffering(int percent) {

            }

            @Override
            public void onVideoBufferingEnd() {

            }
        });

        // For example, getBundle("v", "c") gives empty local paths, so coverUrl is "c" and
        // realVideoUrl is "v".
        String coverUrl = TextUtils.isEmpty(videoCoverLocalPath) ? videoCoverUrl : videoCoverLocalPath;

        String realVideoUrl = TextUtils.isEmpty(videoLocalPath) ? videoUrl : videoLocalPath;

        // The cover stays visible as a placeholder while the video loads.
        videoPlayerSimpleView.getCoverView().setVisibility(View.VISIBLE);

        GlideBindingAdapter.load(videoPlayerSimpleView.getCoverView(), coverUrl, null, null, true);

        // Overrides the looping turned on right after init, so the video plays once.
        videoPlayerSimpleView.getVideoPlayer().setLoopingPlay(false);
        videoPlayerSimpleView.setVideoPath(realVideoUrl);
        videoPlayerSimpleView.play();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded so playback follows the screen's visibility.
        videoPlayerSimpleView.onShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayerSimpleView.onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the player is released last.
        videoPlayerSimpleView.onDestroy();
    }

    @Override
    public void finish() {
        // Set before super.finish so the bottom slide-out animation is used on every close path,
        // including the error dialog.
        overridePendingTransition(R.anim.anim_activity_bottom_empty, R.anim.anim_activity_bottom_out);
        super.finish();
    }

    public void onCloseVideo(View view) {
        finish();
    }

    /**
     * Returns true in both branches, so the event is always reported as handled.
     */
    public boolean showDialog(View view) {

        if (!videoStartPlayed) {
            //视频未开始播放时不弹出弹框
            return true;
        }

        //视频暂停
        videoPlayerSimpleView.pause();
        // The dialog gets all four raw values, not the resolved choice, so it can save from either
        // the local path or the URL.
        VideoPlayerMoreDialog dialog = new VideoPlayerMoreDialog(this, videoLocalPath, videoCoverLocalPath, videoUrl, videoCoverUrl);
        dialog.show();
        return true;
    }
}
