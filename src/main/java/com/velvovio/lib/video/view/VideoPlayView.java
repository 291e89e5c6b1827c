/*
 * Wraps a video view with a cover image, a play overlay, a loading spinner and a control bar, all
 * inflated from one layout. setVideo stores the source and shows a cover, either from setCover's
 * address or from the video itself. start hands the stored source to the video view and shows the
 * spinner until the prepared callback fires. The player callbacks first update the overlays and
 * then pass the event to any listener the caller has set.
 */
package com.velvovio.lib.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovio.lib.video.R;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.util.Map;

public class VideoPlayView extends FrameLayout {

    private VideoView videoView;
    /**
     * Stored by setVideo and passed to the video view again on each start.
     */
    private Uri videoUri;
    private Map<String, String> headers;
    private ImageView cover;
    private PlayControlBar controlBar;
    private ImageView playImg;
    private ProgressBar loading;
    /**
     * Set in onPrepared and cleared by setVideo. start() shows the spinner only while it is false.
     */
    private boolean isPrepared;
    private String coverUri;
    /**
     * Caller listeners, called after this view has updated its own overlays.
     */
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Inflating with this view as the root attaches the layout's children, so the findViewById
        // lookups in initView can find them.
        inflate(context, R.layout.lvid_view_player, this);
        initView();
    }

    private void initView() {
        videoView = findViewById(R.id.videoView);
        cover = findViewById(R.id.cover);
        controlBar = findViewById(R.id.controlBar);
        playImg = findViewById(R.id.play);
        loading = findViewById(R.id.loading);
        // Gives the video view the bar it drives during playback.
        videoView.setPlayController(controlBar);
        // The cover and spinner stay visible until the video is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Later start calls skip the spinner until setVideo resets this flag.
                isPrepared = true;
                loading.setVisibility(GONE);
                cover.setVisibility(GONE);
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playImg.setVisibility(VISIBLE);
                // The play overlay and the control bar come back when playback ends, so the user
                // can replay.
                controlBar.show(0);
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    // Returns the caller's result, or false when no error listener is set.
                    return errorListener.onError(mp, what, extra);
                }
                return false;
            }
        });
        controlBar.setPlayPauseListener(new PlayControlBar.OnPlayListener() {
            @Override
            public void onClickPlay(boolean isPlaying) {
                // The centre play overlay is shown only while the bar reports playback is paused.
                playImg.setVisibility(isPlaying ? GONE : VISIBLE);
            }
        });

        playImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v){
                // Same steps as startPlayVideo: start playback, show the bar and hide the overlay.
                start();
                controlBar.show();
                playImg.setVisibility(GONE);
            }
        });
    }

    /**
     * 开始播放视频，用于跳过封面，直接播放视频
     */
    public void startPlayVideo() {
        // Plays without waiting for a tap on the play overlay.
        start();
        controlBar.show();
        playImg.setVisibility(GONE);
    }

    public void setVideo(String videoStr) {
        // A null or empty string keeps the previous video and cover.
        if (TextUtils.isEmpty(videoStr)) {
            return;
        }
        setVideo(Uri.parse(videoStr));
    }

    public void setVideo(Uri videoUri) {
        setVideo(videoUri, null);
    }

    public void setVideo(Uri videoUri, Map<String, String> headers) {
        this.videoUri = videoUri;
        this.headers = headers;
        // The new source is not prepared yet, so the next start shows the spinner.
        isPrepared = false;
        cover.setVisibility(VISIBLE);
        // showCover reads coverUri now, so setCover has to be called before setVideo for its image
        // to be used.
        showCover();
    }

    public void setCover(String cover) {
        this.coverUri = cover;
    }

    public void setCanPause(boolean canPause) {
        videoView.setCanPause(canPause);
    }

    public void setRepeat(boolean repeat) {
        videoView.setRepeat(repeat);
    }

    public void setCanSeek(boolean canSeek) {
        videoView.setCanSeek(canSeek);
    }

    public void setCanFullScreen(boolean canFullScreen) {
        videoView.setCanFullScreen(canFullScreen);
    }

    private void showCover() {
        if (!TextUtils.isEmpty(coverUri)) {
            // A cover address is used first; otherwise the image loader is given the video URI
            // with frame(0).
            MXImageLoader.get().with(cover).load(coverUri).centerInside().cacheAll().into(cover);
        } else {
            MXImageLoader.get().with(cover).load(videoUri).frame(0).cacheAll().into(cover);
        }
    }

    public void start() {
        // The source and headers are handed over on every call; without an earlier setVideo,
        // videoUri is null.
        videoView.setVideoURI(videoUri, headers);
        playImg.setVisibility(GONE);
        // The spinner shows only before the first onPrepared for the current source.
        loading.setVisibility(isPrepared ? GONE : VISIBLE);
        videoView.start();
    }

    public void pause(boolean animOut){
        playImg.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        // animOut is passed straight to the video view.
        videoView.pause(animOut);
    }

    public void stop(){
        playImg.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        // Playback stops and the play overlay is shown again for a restart.
        videoView.stopPlayback();
    }

    public void setPlayBarBackground(int res) {
        // setBackgroundColor takes a color value, so res must be a color int, not a resource id.
        controlBar.setBackgroundColor(res);
    }

    public void showPlayBar() {
        controlBar.show();
    }

    public void hidePlayBar() {
        controlBar.hide();
    }


    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
