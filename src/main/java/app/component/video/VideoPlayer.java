/*
 * Wraps a PLVideoTextureView inflated from a layout, configures it, and forwards its player events
 * to one VideoPlayListener. Callers must call init before the other methods. Until then, and after
 * destroy, the view field is null, so setVideoPath, play, pause, looping, ratio and indicator
 * calls do nothing and isPlaying returns false. onInfo turns the library's info codes into
 * listener calls, and onError turns its error codes into error types. destroy stops playback,
 * drops the listener and removes the inflated children.
 */
package app.component.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 视频播放器
 */
public class VideoPlayer extends FrameLayout {
    @Nullable
    private PLVideoTextureView videoView;
    @Nullable
    private VideoPlayListener videoPlayListener;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.cv_video_player, this);
    }

    /**
     * The lookup relies on the layout inflated in the constructor. All options are collected in
     * one AVOptions and applied with a single setAVOptions call.
     */
    public void init(Context context, IMediaController controller) {
        videoView = findViewById(R.id.cvPlayer);

        // Configure the setting of the player
        AVOptions avOptions = new AVOptions();

        // 0 -> software decoding
        avOptions.setInteger("mediacodec", 0);
        avOptions.setInteger("live-streaming", 0);
        avOptions.setInteger("fast-open", 1);
        avOptions.setInteger("open-retry-times", 2);
        avOptions.setInteger("log-level", 1);
        // The products work out to a timeout of 2000 and a maximum cache-buffer duration of 5000,
        // which is five times the 1000 set as the cache-buffer duration.
        avOptions.setInteger("timeout", 2 * 1000);
        avOptions.setInteger("cache-buffer-duration", 1000);
        avOptions.setInteger("max-cache-buffer-duration", 1000 * 5);
        avOptions.setInteger("accurate-seek", 1);
        avOptions.setInteger("mp4-preload", 1);
        // 设置缓存路径
        avOptions.setString("cache-dir", VideoUtils.getVideoPlayCacheFolder(context).getPath());
        videoView.setAVOptions(avOptions);

        videoView.setMediaController(controller);
        videoView.setDisplayAspectRatio(1);

        videoView.setOnInfoListener(this::onInfo);
        // Each listener below checks for a null listener, because events can arrive before
        // setVideoPlayListener is called or after destroy clears it.
        videoView.setOnBufferingUpdateListener(percent -> {
            Log.d("VideoPlayer", "Video onBufferingUpdate: " + percent + "%");

            if (videoPlayListener != null) {
                videoPlayListener.onVideoBuffering(percent);
            }
        });
        videoView.setOnCompletionListener(() -> {
            Log.d("VideoPlayer", "Video playVideo Completed !");

            if (videoPlayListener != null) {
                videoPlayListener.onVideoPlayComplete();
            }
        });
        videoView.setOnVideoSizeChangedListener((width, height) ->
                Log.d("VideoPlayer", "Video onVideoSizeChanged: width = " + width + ", height = " + height));
        videoView.setOnErrorListener(this::onError);
    }

    /**
     * 当前状态回调
     */
    private void onInfo(int what, int extra) {
        // Only the codes that the log lines mark as buffering start, buffering end, first video
        // render and first audio render reach the listener. The rest are only logged, except that
        // a rotation change also turns the view.
        switch (what) {
            case 701:
                Log.d("VideoPlayer", "Video buffering start");

                if (videoPlayListener != null) {
                    videoPlayListener.onVideoBufferingStart();
                }
                break;
            case 702:
                Log.d("VideoPlayer", "Video buffering end");

                if (videoPlayListener != null) {
                    videoPlayListener.onVideoBufferingEnd();
                }
                break;
            case 3:
                Log.d("VideoPlayer", "Video First video render time: " + extra + "ms");

                if (videoPlayListener != null) {
                    videoPlayListener.onVideoStartPlaying();
                }
                break;
            case 200:
                Log.d("VideoPlayer", "Video Connected !");
                break;
            case 10003:
                Log.d("VideoPlayer", "Video Gop Time: " + extra);
                break;
            case 340:
                if (videoView != null) {
                    // 输出视频元数据
                    Log.d("VideoPlayer", videoView.getMetadata().toString());
                }
                break;
            case 10001:
                Log.d("VideoPlayer", "Video Rotation changed: " + extra);

                if (videoView != null) {
                    // Turns the display back against the reported rotation. For example, extra 90
                    // gives (360 - 90) % 360 = 270, and extra 0 gives 360 % 360 = 0, so any extra
                    // from 0 to 360 yields a value from 0 to 359.
                    videoView.setDisplayOrientation((360 - extra) % 360);
                }
                break;
            case 10002:
                Log.d("VideoPlayer", "Video first audio render time: " + extra + "ms");

                if (videoPlayListener != null) {
                    videoPlayListener.onAudioStartPlaying();
                }
                break;
            case 802:
                Log.d("VideoPlayer", "Video Hardware decoding failure, switching software decoding!");
                break;
            default:
                break;
        }
    }

    /**
     * 播放错误回调
     */
    private boolean onError(int errorCode) {
        // Library codes map to listener error types as follows: -3 to 1, -4 to 2, -2 to 3, and any
        // other code to 4. The return value tells the player whether the error was handled here,
        // and only -3 returns false.
        boolean isErrorHandled = false;
        switch (errorCode) {
            case -3:
                Log.e("VideoPlayer", "Video loading error !");

                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayError(1);
                }
                break;
            case -2:
                Log.e("VideoPlayer", "Video player open error !");

                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayError(3);
                }
                isErrorHandled = true;
                break;
            case -4:
                Log.e("VideoPlayer", "Video seek error !");

                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayError(2);
                }
                isErrorHandled = true;
                break;
            default:
                Log.e("VideoPlayer", "Video other error !");

                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayError(4);
                }
                isErrorHandled = true;
                break;
        }

        // whether the error has been handled here
        return isErrorHandled;
    }

    public void setVideoPath(String videoPath) {
        if (videoView != null) {
            videoView.setVideoPath(videoPath);
        }
    }

    public void play() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void destroy() {
        if (videoView != null) {
            // Playback is stopped before the reference is dropped. After that, the null checks in
            // the other methods make them no-ops.
            videoView.stopPlayback();
            videoView = null;
        }

        videoPlayListener = null;

        // Once the inflated children are removed, findViewById in init would no longer find the
        // player view.
        this.removeAllViews();
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public void setLoopingPlay(boolean looping) {
        if (videoView != null) {
            videoView.setLooping(looping);
        }
    }

    /**
     * 设置视频比例
     *
     * @param ratio 比例模式
     */
    public void setDisplayAspectRatio(@VideoPlayRatio int ratio) {
        if (videoView != null) {
            videoView.setDisplayAspectRatio(ratio);
        }
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        if (videoView != null) {
            videoView.setBufferingIndicator(bufferingIndicator);
        }
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    public void setVideoPlayListener(@NonNull VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }
}
