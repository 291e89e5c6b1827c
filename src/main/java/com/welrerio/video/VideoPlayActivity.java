/*
 * Full-screen video player screen, reached through the router path or launch(). The path and play
 * mode travel as intent extras read in onCreate, and the view is loaded with the path once.
 * Playback then follows the lifecycle: onResume may start it, onPause always pauses it, and
 * onDestroy stops it.
 */
package com.welrerio.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirofen.lib.router.annotation.RouterUri;
import com.welrerio.video.view.VideoPlayView;
import com.github.galnobex.utils.NetUtil;
import com.github.galnobex.utils.kt.LoggerKt;

@RouterUri(path = "/lib_video/play")
public class VideoPlayActivity extends AppCompatActivity {

    private String videoPath;
    private VideoPlayView video;
    private int autoPlay;

    /**
     * Plays the video at videoPath; playMode 0 plays at once, 2 only on Wi-Fi, 1 on a tap.
     */
    public static void launch(Context context, String videoPath, int playMode) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("video_play_mode", playMode);
        // Starting an activity from a non-Activity context, such as an application or service,
        // needs a new task, so the flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PxUtils.transparentStatusBar(this);
        setContentView(R.layout.vd_activity_play_video);

        videoPath = getIntent().getStringExtra("video_path");
        // Defaulting to 1 means a missing extra never auto-plays, because onResume starts playback
        // only for modes 0 and 2.
        autoPlay = getIntent().getIntExtra("video_play_mode", 1);

        if (TextUtils.isEmpty(videoPath)) {
            LoggerKt.e("VideoPlayActivity", "videoPath is null, can't play video");
            finish();
        }

        video = findViewById(R.id.video);

        setVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen restarts playback in modes 0 and 2;
        // mode 2 checks Wi-Fi afresh each time.
        if (autoPlay == 0
                || (autoPlay == 2 && NetUtil.isWifiConnected(this))) {
            play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        video.stop();
    }

    private void setVideo() {
        video.setVideo(videoPath);
    }

    private void play() {
        video.start();
    }

    private void pause() {
        video.pause(false);
    }

    public void onCloseVideo(View view) {
        finish();
    }

}
