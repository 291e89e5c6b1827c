package com.welrerio.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirofen.lib.router.annotation.RouterUri;
import com.welrerio.video.view.VideoPlayView;
import com.github.galnobex.utils.kt.LoggerKt;

@RouterUri(path = "/lib_video/play")
public class VideoPlayActivity extends AppCompatActivity {

    private String videoPath;
    private VideoPlayView video;
    private int autoPlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PxUtils.transparentStatusBar(this);
        setContentView(R.layout.vd_activity_play_video);

        videoPath = getIntent().getStringExtra("video_path");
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
        if (autoPlay == 0
                || (autoPlay == 2 && NetUtils.isWifi(this))) {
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
