/*
 * Plays, on a loop, the path passed in the "video_path" extra, with a close button that acts as
 * back. The activity's resume, pause and destroy callbacks are forwarded to a
 * VideoPlayerSimpleView as onShow, onHide and onDestroy.
 */
package app.component.video;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Simple video player screen
 */
public class VideoPlayerSimpleActivity extends AppCompatActivity {
    private VideoPlayerSimpleView videoPlayerSimpleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cv_activity_video_player_simple);

        // Find views
        findViewById(R.id.cvIvVideoPlayerClose).setOnClickListener(v -> onBackPressed());
        videoPlayerSimpleView = findViewById(R.id.cvVideoPlayerView);

        // The view is initialised with this activity before setVideoPath and play are called on
        // it, and looping is switched on only after play.
        videoPlayerSimpleView.onInit(this);

        String videoPath = getIntent().getStringExtra("video_path");

        videoPlayerSimpleView.setVideoPath(videoPath);
        videoPlayerSimpleView.play();
        videoPlayerSimpleView.getVideoPlayer().setLoopingPlay(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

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

        videoPlayerSimpleView.onDestroy();
    }
}
