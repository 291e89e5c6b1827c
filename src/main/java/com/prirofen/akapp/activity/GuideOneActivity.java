/*
 * Runs the launch splash screen. It reads an optional ad item and an isError flag from the intent,
 * then plays the ad as a video, shows it as an image with a three-second countdown, or moves on at
 * once. Every exit goes through goToNextPage, which stops playback and, depending on isError,
 * opens WXEntryActivity after a delay or MainActivity through a countdown timer. Tapping the
 * background opens the ad's link, and the navigated flag then keeps the timer from also opening
 * the main page and makes onResume open it when the user comes back. Exposure, banner clicks,
 * skips and page views are reported to the tracking library.
 */
package com.prirofen.akapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LatestIdeosList;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;
import com.bridalix.arch.utils.StringUtils;

import java.util.Collections;

/**
 * 开屏页
 */
@Page(name = "开屏广告")
public class GuideOneActivity extends Activity {
  private static final String TAG = "GuideOneActivity";
  Handler handler = new Handler();
  private RelativeLayout bgLayout;
  private Button stepVideoButton;
  private TextView countdownText;
  private TextView loadingMsgText;
  ImageView activityImage;
  VideoView videoPlayer;
  /**
   * Read from the intent; when true, every exit leads to WXEntryActivity instead of MainActivity.
   */
  boolean isError;
  private LatestIdeosList activityInfo;
  /**
   * Set when a tapped ad link has been opened elsewhere; it blocks the countdown's navigation and
   * makes onResume open the main page on return.
   */
  private boolean navigated;
  /**
   * Created by the first goToMain call and reused afterwards: later calls cancel it and run
   * onFinish at once.
   */
  private CountDownTimer countDownTimer;

  class ErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
      AKLog.d(TAG, "onError");
      cancelProgress();
      goToNextPage(0);

      return true;
    }

  }

  class OnPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mp) {
      AKLog.i(TAG, "onPrepared");
      // The skip button appears only once the video is ready to play; for images it is shown
      // straight away.
      stepVideoButton.setVisibility(View.VISIBLE);

      cancelProgress();
    }
  }

  class PlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
      AKLog.i(TAG, "onCompletion");
      cancelProgress();
      goToNextPage(0);
    }

  }

  private void addListeners() {
    AKLog.i(TAG, "addListeners");
    stepVideoButton.setOnClickListener(skipClickListener);
    videoPlayer.setOnCompletionListener(new PlayerOnCompletionListener());
    videoPlayer.setOnErrorListener(new ErrorListener());
    videoPlayer.setOnPreparedListener(new OnPreparedListener());
  }

  private void showActivityInfo() {
    AKLog.i(TAG, "doActivityInfo");
    // With type 1 the URL is played as a video; any other type is treated as an image, and an
    // empty URL skips straight on.
    int type = activityInfo.getType();
    String imgUrl = activityInfo.getImgUrl();

    if (StringUtils.isEmpty(imgUrl)) {
      goToNextPage(0);
    } else {
      if (type == 1) {
        bgLayout.setBackgroundResource(R.color.play_video_bg_color);
        videoPlayer.setVisibility(View.VISIBLE);

        playVideo(imgUrl);
      } else {
        bgLayout.setBackgroundResource(R.color.white);

        activityImage.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        stepVideoButton.setVisibility(View.VISIBLE);

        MXImageLoader.with(this).load(imgUrl).centerCrop().into(activityImage);

        // Starts the three-second countdown; the skip button or a link to a home tab cuts it short
        // through goToNextPage(0).
        goToNextPage(3);
      }
    }
  }

  private void goToMain(final long time) {
    AKLog.i(TAG, "goToMain");
    try {
      if (countDownTimer == null) {
        // With time 0 the timer has nothing to count and finishes straight away; with 3 it ticks
        // each second, and 2999 ms left shows as 2s.
        countDownTimer = new CountDownTimer(time * 1000L, 1000L) {
          public void onFinish() {
            // An ad link opened from the background tap has already taken the user away; onResume
            // handles the main page instead.
            if (navigated)
              return;
            AKLog.i(TAG, "goToMain,onFinish");
            Intent localIntent = new Intent(GuideOneActivity.this, MainActivity.class);
            startActivity(localIntent);
            GuideOneActivity.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
          }

          @SuppressLint("SetTextI18n")
          public void onTick(long millisUntilFinished) {
            countdownText.setText(millisUntilFinished / 1000L + "s");
          }
        }.start();
      } else {
        // A timer already running (the image countdown) is cancelled and its onFinish is called
        // directly, so a skip moves on now instead of waiting out the rest.
        countDownTimer.cancel();
        countDownTimer.onFinish();
      }
    } catch (Exception e) {
      AKLog.e(TAG, "goToMain, failed!", e);
    }
  }

  private void goToNextPage(long time) {
    AKLog.i(TAG, "goToNextPage, time=" + time);

    // Stopping playback first keeps the video from running behind the next screen; it is called on
    // the image and no-ad paths too.
    videoPlayer.stopPlayback();
    if (isError) {
      goToWeChat(time);
    } else {
      goToMain(time);
    }
  }

  /**
   * time is in seconds, as in goToMain. This path ignores navigated.
   */
  private void goToWeChat(final long time) {
    AKLog.i(TAG, "goToWeChat,time:" + time);
    // Posted on the activity's handler, so onDestroy's removeCallbacksAndMessages drops it if the
    // activity goes away first.
    handler.postDelayed(() -> {
      AKLog.i(TAG, "goToWeChat,run!");
      startActivity(new Intent(GuideOneActivity.this, WXEntryActivity.class));
      overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
      finish();
    }, time * 1000L);
  }

  private void playVideo(String url) {
    AKLog.i(TAG, "playVideo");
    // The loading text stays up until onPrepared, onCompletion or onError hides it through
    // cancelProgress.
    showLoading();

    videoPlayer.setVideoURI(Uri.parse(url));
    videoPlayer.requestFocus();
    videoPlayer.start();
  }

  private final View.OnClickListener skipClickListener = view -> {
    AKLog.i(TAG, "skip video!");
    // When there is no ad info, the tracked url is an empty string.
    Mark.get().track(GuideOneActivity.this, new BtnClickEvent(GuideOneActivity.this)
        .attach(Collections.singletonMap("url", activityInfo != null ? activityInfo.getHrefUrl() : ""))
        .button((Button) view)
    .btnName("跳过"));
    goToNextPage(0);
  };

  private void reportExpose() {
    if (activityInfo == null) {
      return;
    }
    AKLog.i(TAG, "setExposeMark");
    ResourceExposeEvent event = new ResourceExposeEvent(this);
    event.setResourceName(activityInfo.getName());
    event.setResourceType("广告");
    event.setResourceUrl(activityInfo.getHrefUrl());
    event.setModule("热区点击");
    YiGuanMarksUtil.resourceMark(this, event);
  }

  private void reportBannerClick(LatestIdeosList activityInfo) {
    if (activityInfo == null) {
      return;
    }
    AKLog.i(TAG, "setStartBannerTrack");
    ResourceClickEvent event = new ResourceClickEvent(this);
    event.setDesc("点击的广告url");
    event.setResourceName(activityInfo.getName());
    event.setResourceType("广告");
    event.setResourceUrl(activityInfo.getHrefUrl());
    event.setModule("热区点击");
    YiGuanMarksUtil.resourceMark(this, event);
  }

  public void cancelProgress() {
    AKLog.i(TAG, "loadingMsgTv");
    loadingMsgText.setVisibility(View.GONE);
  }

  public void initData() {
    AKLog.i(TAG, "initData");
    // Both extras are optional: a missing ad goes straight to the next page, and a missing isError
    // counts as false.
    activityInfo = (LatestIdeosList) getIntent().getSerializableExtra("activity_info");
    isError = getIntent().getBooleanExtra("isError", false);

    reportExpose();

    if (activityInfo != null) {
      showActivityInfo();
    } else {
      goToNextPage(0);
    }
  }

  public void initView() {
    AKLog.i(TAG, "initView");
    activityImage = this.findViewById(R.id.activity_img_iv);
    videoPlayer = this.findViewById(R.id.video_player_vv);
    bgLayout = this.findViewById(R.id.activity_bg_rl);
    stepVideoButton = this.findViewById(R.id.step_video_bt);
    loadingMsgText = findViewById(R.id.loading_msg_tv);
    countdownText = findViewById(R.id.tv_time);

    bgLayout.setOnClickListener(v -> {
      reportBannerClick(activityInfo);
      // Taps with no ad or no link do nothing beyond the click report.
      if (activityInfo != null && !TextUtils.isEmpty(activityInfo.getHrefUrl())) {
        AKLog.i(TAG, "活动点击, activityInfo=" + activityInfo.toString());
        String hrefUrl = activityInfo.getHrefUrl();
        // home tab links are handed over and opened by the main page
        if (hrefUrl.startsWith("akapp://shop.example/home?index=")) {
          AppContext.getInstance().setRouterString(hrefUrl);
          goToNextPage(0);
        } else if (hrefUrl.contains("akapp://")) {
          // Set before starting the link so the countdown's onFinish, if it fires meanwhile, will
          // not also open the main page.
          navigated = true;
          RouterUtilKt.startUri(this, hrefUrl);
        } else {
          navigated = true;
          RouterUtilKt.startUri(this, activityInfo.getHrefUrl());
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any exception during setup is only logged, leaving the screen as far as setup got.
    try {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(getLayoutId());
      initView();
      initData();
      addListeners();
    } catch (Exception e) {
      AKLog.e(TAG, e);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    AKLog.i(TAG, "onResume");
    try {
      PageData data = new PageData(this);
      data.setPageName("开屏广告");
      if (activityInfo != null && !TextUtils.isEmpty(activityInfo.getHrefUrl())) {
        data.attach(Collections.singletonMap("page_url", activityInfo.getHrefUrl()));
      } else {
        data.attach(Collections.singletonMap("page_url", ""));
      }
      Mark.get().pageView(this, data);

      // Reaching here with navigated set means the user came back from an opened ad link, so the
      // splash hands over to the main page and closes.
      if (navigated) {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
      }
    } catch (Exception e) {

      AKLog.e(TAG, "onResume,failed!", e);
    }
  }

  @Override
  protected void onDestroy() {
    // Stops a pending countdown so its onFinish cannot start the main page after the activity is
    // gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  public void showLoading() {
    AKLog.i(TAG, "showProgressDialog");
    loadingMsgText.setVisibility(View.VISIBLE);
  }

  protected int getLayoutId() {
    return R.layout.activity_guide_one;
  }
}
