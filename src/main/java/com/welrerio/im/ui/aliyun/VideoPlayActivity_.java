/*
 * Runs a full-screen looping player that closes at once when no user is logged in, then picks its
 * source from launch extras. A local file path wins, then a direct URL; with neither, it asks the
 * server for the file URL by video id and retries up to three times. Player callbacks track
 * whether the clip finished, so onStop either clears the remembered last video or stores the
 * current position, which onPrepared seeks to when the same id is opened again. Resume, rotation
 * and focus changes re-apply the window flags and player layout through updatePlayerViewMode.
 */
package com.welrerio.im.ui.aliyun;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.aliyun.share.ShareUtils;
import com.welrerio.im.ui.aliyun.share.VideoData;
import com.welrerio.im.ui.aliyun.utils.VideoInfo;
import com.prirofen.akapp.activity.video.ScreenStatusController;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.didiglobal.booster.instrument.ShadowToast;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 视频播放
 */
public class VideoPlayActivity_ extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "VideoPlayActivity_";
    /**
     * These keys are read in onCreate, where VIDEO_PATH takes priority over VIDEO_URL, which takes
     * priority over VIDEO_ID.
     */
    public static final String VIDEO_URL = "videoUrl";
    public static final String VIDEO_ID = "vid";
    public static final String VIDEO_PATH = "videoPath";
    public static final String VIDEO_NAME = "videoName";

    /**
     * Copies all extras of pBundle onto the launch intent, so callers put the source keys above
     * inside the bundle.
     */
    public static void start(Context pCx, Bundle pBundle) {
        Intent intent = new Intent(pCx, VideoPlayActivity_.class);
        intent.putExtras(pBundle);
        pCx.startActivity(intent);
    }

    /**
     * Null until onCreate finds the view and again after onDestroy; the info callbacks check for
     * null and drop their result once the screen is gone.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private String videoPath;
    private String videoUrl;
    private String videoID;
    private String videoName;
    private ScreenStatusController mScreenStatusController = null;

    /**
     * Compares Build.DEVICE, ignoring case, against a fixed list of device names, plus one name
     * that counts only with a matching manufacturer; on these devices landscape mode skips the
     * immersive full-screen flags.
     */
    private boolean isStrangePhone() {
        // 特殊处理全屏的机型
        boolean isStrange = false;

        String mDevice = android.os.Build.DEVICE;

        if (mDevice.equalsIgnoreCase("mx5") ||
                mDevice.equalsIgnoreCase("Redmi Note2") ||
                mDevice.equalsIgnoreCase("Z00A_1") ||
                mDevice.equalsIgnoreCase("hwH60-L02") ||
                mDevice.equalsIgnoreCase("hermes") ||
                (mDevice.equalsIgnoreCase("V4") && android.os.Build.MANUFACTURER.equalsIgnoreCase("Meitu"))) {
            isStrange = true;
        }
        Log.e(TAG, " Build.Device = " + mDevice + " , isStrange = " + isStrange);
        return isStrange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored user id the screen closes before any layout or player setup, and
        // onDestroy then finds a null player and skips it.
        if (TextUtils.isEmpty(AppSettings.getUserId())) {
            ToastUtils.getInstance().showShort("请先登录!");
            finish();
            return;
        }
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏显示
        setContentView(R.layout.activity_video_play_layout);
        findViewById(R.id.iv_download).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        // 保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //设置循环播放
        mAliyunVodPlayerView.setCirclePlay(true);

        // Once prepared, playback starts, and if this id equals the last played video recorded in
        // VideoManager it jumps to the stored end time. Clearing isOnCompletion marks the clip as
        // unfinished for onStop.
        mAliyunVodPlayerView.setOnPreparedListener(() -> {
            mAliyunVodPlayerView.start();

            if (TextUtils.equals(videoID, VideoManager.get().getLastPlayVideo())) {
                mAliyunVodPlayerView.seekTo(VideoManager.get().getLastPlayVideoEndTime());
            }
            isOnCompletion = false;
        });

        mAliyunVodPlayerView.setOnFirstFrameStartListener(() -> {
            isOnCompletion = false;
        });
        // A finished clip clears the remembered video, so reopening it starts from the beginning
        // instead of seeking.
        mAliyunVodPlayerView.setOnCompletionListener(() -> {
            isOnCompletion = true;
            VideoManager.get().setLastPlayVideo("");
        });


        mAliyunVodPlayerView.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {

            @Override
            public void onChangeQualityFail(int code, String msg) {

            }

            @Override
            public void onChangeQualitySuccess(String finalQuality) {

            }
        });
        mAliyunVodPlayerView.setOnStoppedListner(() -> {

        });
        // Errors are only logged; no retry or message follows.
        mAliyunVodPlayerView.setOnErrorListener((i, i1, msg) -> Log.e("setOnErrorListener", "i ===" + i + "i1=====" + i1 + "msg =====" + msg));
        // 打开本地日志录制
        mAliyunVodPlayerView.enableNativeLog();

        // All four extras may be null when absent; the branch below decides the source from them.
        videoName = getIntent().getStringExtra(VIDEO_NAME);
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        videoUrl = getIntent().getStringExtra(VIDEO_URL);
        videoID = getIntent().getStringExtra(VIDEO_ID);


        if (TextUtils.isEmpty(videoPath)) {
            if (!TextUtils.isEmpty(videoUrl)) {

                setUrlPlaySource(videoUrl);
            } else {
                videoIdPlay();
            }

        } else {
            setUrlPlaySource("file://" + videoPath);
        }


        mAliyunVodPlayerView.setTitleBarCanShow(false);

        // The screen on and off callbacks are empty; listening starts here and is stopped in
        // onDestroy.
        mScreenStatusController = new ScreenStatusController(VideoPlayActivity_.this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

            }
        });
        mScreenStatusController.startListen();
    }

    @Override
    public void onClick(View view) {

        // Both the more and the download buttons open the same share flow with all three source
        // values, any of which may be null.
        int viewID = view.getId();
        if (viewID == R.id.iv_back) {
            finish();
        } else if (viewID == R.id.iv_more) {
            ShareUtils.shareVideo(VideoPlayActivity_.this, new VideoData(videoPath, videoUrl, videoID));
        } else if (viewID == R.id.iv_download) {
            Log.e("VideoPlayActivity", "onClick   下载=============");
            ShareUtils.shareVideo(VideoPlayActivity_.this, new VideoData(videoPath, videoUrl, videoID));
        }
    }


    /**
     * Only starts the info request; retries and playback are driven from its callbacks.
     */
    private void videoIdPlay() {
        getVideoInfo();

    }

    //视频源播放
    private void setPlaySource() {

        // Builds an STS vid source from the akId, akSecret and scuToken extras together with the
        // current videoID and title.
        String akId = getIntent().getStringExtra("akId");
        String akSecret = getIntent().getStringExtra("akSecret");
        String scuToken = getIntent().getStringExtra("scuToken");

        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        aliyunVidSts.setVid(videoID);
        aliyunVidSts.setAcId(akId);
        aliyunVidSts.setTitle(videoName);
        aliyunVidSts.setAkSceret(akSecret);
        aliyunVidSts.setSecurityToken(scuToken);
        mAliyunVodPlayerView.setVidSts(aliyunVidSts);

    }

    //本地源播放
    private void setUrlPlaySource(String pUrl) {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(pUrl);
        alsb.setTitle(videoName);
        AliyunLocalSource source = alsb.build();
        mAliyunVodPlayerView.setLocalSource(source);

    }


    private void getVideoInfo() {
        // Results arrive on the main thread through the wrapper. Info with a non-empty file URL
        // starts playback; null info, an empty URL or a network failure each fall back to
        // loopRequest.
        VideoManager.get().getApiWrapper().getVideoInfo(videoID).subscribe(new MXNetObserver<VideoInfo>() {
            @Override
            public void onSuccess(VideoInfo videoInfo) {
                // A null player means onDestroy has run, so the result is dropped and no retry is
                // scheduled.
                if (mAliyunVodPlayerView == null) {
                    return;
                }
                if (videoInfo != null) {
                    // videoUrl is overwritten even when empty, so the share buttons always see the
                    // latest fetched value.
                    videoUrl = videoInfo.getFileUrl();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        setUrlPlaySource(videoUrl);
                    } else {
                        loopRequest();
                    }

                } else {
                    loopRequest();
                }

            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                if (mAliyunVodPlayerView == null) {
                    return;
                }
                loopRequest();
            }
        });
    }

    /**
     * Counts retries already fired and is never reset, so once three retries have run, each later
     * failure only shows the message.
     */
    private int playCount = 0;
    Handler handler = new Handler();

    /**
     * Each delayed run bumps the count first, then repeats the request, whose failure calls
     * loopRequest again.
     */
    Runnable runnable = () -> {
        playCount++;
        getVideoInfo();
    };

    private void loopRequest() {
        // Trace: the first failure sees count 0 and posts a retry; the runs raise the count to 1,
        // 2 and 3; the fourth failure sees 3 and shows the message, giving at most four requests
        // two seconds apart.
        if (playCount < 3) {
            handler.postDelayed(runnable, 2000);
        } else {
            ShadowToast.show(Toast.makeText(VideoPlayActivity_.this, "未加载到视频信息", Toast.LENGTH_LONG));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The orientation layout is re-applied before the player resumes.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }

    }

    /**
     * Starts true, so a stop before the player has prepared clears the remembered video instead of
     * storing a position.
     */
    private boolean isOnCompletion = true;

    @Override
    protected void onStop() {
        super.onStop();


        // A finished clip clears the remembered video; an unfinished one saves the current
        // position for onPrepared to seek to next time.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
            if (isOnCompletion) {
                VideoManager.get().setLastPlayVideo("");
            } else {
                VideoManager.get().setLastPlayVideoEndTime(mAliyunVodPlayerView.getCurrentPosition());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The player is stopped on pause too, and onStop stops it again before recording progress.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending retry so no request starts after the window is gone.
        handler.removeCallbacks(runnable);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lfj1019", " orientation = " +  getResources().getConfiguration().orientation);
        updatePlayerViewMode();
    }

    /**
     * 设置view显示类型
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // Both orientations make the player fill its parent; they differ only in flags.
            // Portrait clears full screen and shows the system bars, while landscape sets full
            // screen and immersive sticky flags unless isStrangePhone matches.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                //对系统UI状态进行修改
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                // The cast requires the player's parent to be a LinearLayout; with any other
                // parent it throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //非特殊机型才切换为沉浸式全屏
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    //对系统UI状态进行修改
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            }
        }
    }


    @Override
    protected void onDestroy() {
        // Nulling the player after destroying it makes pending info callbacks return early.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        //屏幕状态监听注销
        if (mScreenStatusController != null) {
            mScreenStatusController.stopListen();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A false from the player view is returned at once without calling super; otherwise the
        // activity's default key handling runs.
        if (mAliyunVodPlayerView != null) {
            if (!mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * activity窗口的焦点发发生变化
     * 对播放模式进行修改
     *
     * @param hasFocus 是否有焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged = " + hasFocus);

        updatePlayerViewMode();
    }
}
