/*
 * Wraps a VideoView with a cover image, a play button overlay, a loading spinner and a
 * PlayControlBar, and keeps their visibility in step with playback. Callers set a cover first,
 * then a video URI with optional headers. setVideo clears the prepared flag and loads the cover,
 * and start passes the stored URI and headers to the VideoView. The internal prepared, completion
 * and error callbacks update the overlay first. They then forward to the caller's listener, which
 * is read when each event fires, so listeners may be registered at any time.
 */
package com.welrerio.video.view;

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

import com.welrerio.video.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Map;

/**
 * 视频播放视图控件
 * 可设置封面、进度条、播放状态
 */
public class VideoPlayView extends FrameLayout {
    /**
     * 视频播放控件
     */
    private VideoView videoView;
    /**
     * 封面
     */
    private ImageView cover;
    /**
     * 播放按钮
     */
    private ImageView playImg;
    /**
     * 播放控制栏
     */
    private PlayControlBar controlBar;
    /**
     * 实时加载圆形进度条
     */
    private ProgressBar loading;

    /**
     * 视频Uri
     */
    private Uri videoUri;
    /**
     * HTTP 请求头
     */
    private Map<String, String> headers;
    /**
     * 是否已经准备完毕
     */
    private boolean isPrepared;
    /**
     * 封面Uri
     */
    private String coverUri;

    /**
     * 准备监听
     */
    private MediaPlayer.OnPreparedListener preparedListener;
    /**
     * 播放完成监听
     */
    private MediaPlayer.OnCompletionListener completionListener;
    /**
     * 错误监听
     */
    private MediaPlayer.OnErrorListener errorListener;

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every child view field is looked up from this inflated layout, so all public methods
        // rely on the constructor having finished this step.
        inflateView(context);
    }

    private void inflateView(Context context) {
        inflate(context, R.layout.vd_view_player, this);

        initView();
    }

    private void initView() {
        videoView = findViewById(R.id.videoView);
        cover = findViewById(R.id.cover);
        controlBar = findViewById(R.id.controlBar);
        playImg = findViewById(R.id.play);
        loading = findViewById(R.id.loading);

        videoView.setPlayController(controlBar);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // start reads this flag to decide whether to show the spinner, and setVideo clears
                // it again for a new source.
                isPrepared = true;
                loading.setVisibility(GONE);

                // The cover is hidden only once the source is prepared, so the cover image or
                // first frame stays visible until playback can begin.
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
                // After completion the play button reappears, and the bar is shown with argument
                // 0, unlike the no-argument show used when the play button is tapped.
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
                    return errorListener.onError(mp, what, extra);
                }
                // With no caller listener, the error is reported as unhandled by returning false.
                return false;
            }
        });

        controlBar.setPlayPauseListener(new PlayControlBar.OnPlayListener() {
            @Override
            public void onClickPlay(boolean isPlaying) {
                // The overlay play button mirrors the bar's state: it is hidden while playing and
                // shown while paused.
                playImg.setVisibility(isPlaying ? GONE : VISIBLE);
            }
        });

        playImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
                controlBar.show();
                playImg.setVisibility(GONE);
            }
        });
    }

    /**
     * 设置播放数据，空地址时忽略
     *
     * @param url 视频地址
     */
    public void setVideo(String url) {
        // A null or empty string returns early, so the previous URI, headers and cover stay in
        // place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        setVideo(Uri.parse(url));
    }

    /**
     * 设置播放数据
     */
    public void setVideo(Uri uri) {
        // A null headers map means the source is loaded with no extra request headers.
        setVideo(uri, null);
    }

    /**
     * 设置播放数据及请求头，并展示封面
     */
    public void setVideo(Uri uri, Map<String, String> headers) {
        videoUri = uri;
        this.headers = headers;
        // This reset makes the next start show the spinner until the new source reports prepared.
        isPrepared = false;
        cover.setVisibility(VISIBLE);

        showCover();
    }

    /**
     * 设置封面，需在设置播放数据前调用
     */
    public void setCover(String uri) {
        // coverUri is read only by showCover, which runs from setVideo, so a cover set after
        // setVideo does not appear until setVideo is called again.
        this.coverUri = uri;
    }

    /**
     * 设置是否允许暂停播放器
     */
    public void setCanPause(boolean canPause) {
        videoView.setCanPause(canPause);
    }

    /**
     * 是否重复播放，true循环播放
     */
    public void setRepeat(boolean repeat) {
        videoView.setRepeat(repeat);
    }

    /**
     * 正在播放视频时可否调整视频播放进度
     */
    public void setCanSeek(boolean canSeek) {
        videoView.setCanSeek(canSeek);
    }

    /**
     * 控制是否支持全屏显示
     */
    public void setCanFullScreen(boolean canFullScreen) {
        videoView.setCanFullScreen(canFullScreen);
    }

    /**
     * 展示视频封面图，没有设置封面Url，使用Glide获取视频封面
     */
    private void showCover() {
        // For example, with no cover set, the else branch loads videoUri itself and uses frame(0)
        // to ask Glide for the frame at time zero as the cover.
        if (!TextUtils.isEmpty(coverUri)) {
            RequestOptions options = new RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(cover).load(coverUri).apply(options).into(cover);
        } else {
            RequestOptions options = new RequestOptions().frame(0).diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(cover).load(videoUri).apply(options).into(cover);
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        // Each call passes the URI and headers again, including when resuming after pause or stop.
        videoView.setVideoURI(videoUri, headers);
        playImg.setVisibility(GONE);
        // For example, the first start after setVideo has isPrepared false, so the spinner shows
        // until onPrepared hides it, while later starts keep it hidden.
        loading.setVisibility(isPrepared ? GONE : VISIBLE);

        videoView.start();
    }

    /**
     * 暂停播放
     */
    public void pause(boolean autoPlay) {
        playImg.setVisibility(VISIBLE);
        loading.setVisibility(GONE);

        videoView.pause(autoPlay);
    }

    /**
     * 结束播放
     */
    public void stop() {
        playImg.setVisibility(VISIBLE);
        loading.setVisibility(GONE);

        // Showing the play button here lets a tap call start again with the stored URI and
        // headers.
        videoView.stopPlayback();
    }

    public void showPlayBar() {
        controlBar.show();
    }

    public void hidePlayBar() {
        controlBar.hide();
    }

    /**
     * 设置进度条背景色
     */
    public void setPlayBarBackground(int color) {
        controlBar.setBackgroundColor(color);
    }

    /**
     * 播放准备监听
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * 视频播放完成监听
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * 错误监听，返回true表示已自行处理错误
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        // The value this listener returns is passed back through the VideoView's error callback as
        // the handled result.
        errorListener = listener;
    }
}
