/*
 * Full-screen pager for browsing images and videos passed as JSON in the intent. parseIntent fills
 * pageList and the start index, and initBinding creates the binding and the controller whose
 * observable flags drive the overlay and the controls. After those, doAfterView builds the adapter
 * and pager listeners, since initPager reads all of that state. One VideoPlayView at a time is
 * kept in videoView: each page change stops it and starts the new page's video. A task posted on
 * rootLayout hides the controls three seconds after they are shown.
 */
package com.welrerio.lib.pagescroller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.databinding.ObservableField;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.lib.pagescroller.databinding.PsActivityPageScrollerBinding;
import com.welrerio.video.PxUtils;
import com.welrerio.video.view.VideoPlayView;
import com.didiglobal.booster.instrument.ShadowToast;
import com.github.galnobex.basic.base.RxBindingBaseActivity;
import com.github.galnobex.basicpic.IPicRepository;
import com.github.galnobex.basicpic.PicRepositoryImpl;
import com.github.galnobex.utils.NetUtil;
import com.github.galnobex.utils.kt.LoggerKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@Route("/page_scroll/PageScrollerActivity")
public class PageScrollerActivity extends RxBindingBaseActivity {
    /**
     * Null when page_data is absent or fails to parse; getPageData and the adapter treat null as
     * no pages.
     */
    protected ArrayList<PageData> pageList;
    private PagerAdapter adapter;
    /**
     * Index of the selected page: it comes from the POSITION extra, is updated on page changes and
     * is saved across recreation.
     */
    private int currentPosition;
    protected PsActivityPageScrollerBinding binding;
    /**
     * The video now playing, or null on image pages or when no page view was found.
     */
    private VideoPlayView videoView;
    private float screenHeight;
    private IPicRepository picRepository;
    private PageScrollerUIController uiController;

    private IPicRepository getPicRepository() {
        if (picRepository == null) {
            picRepository = new PicRepositoryImpl();
        }
        return picRepository;
    }

    /**
     * Posted by showControls, it hides both the overlay controls and the play bar.
     */
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            uiController.controlsVisible.set(false);
            if (videoView != null) {
                videoView.hidePlayBar();
            }
        }
    };

    private void hideControls() {
        // Cancel any pending auto-hide so it cannot fire again after a manual hide.
        binding.rootLayout.removeCallbacks(hideControlsTask);
        if (videoView != null) {
            videoView.hidePlayBar();
        }
        uiController.controlsVisible.set(false);
    }

    private void initPager() {
        adapter = new PageScrollerAdapter(pageList);
        binding.pager.setAdapter(adapter);
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every newly selected page starts with controls shown; for a video, playVideoAt
                // then re-arms the three-second hide through showControls.
                binding.rootLayout.removeCallbacks(hideControlsTask);
                uiController.controlsVisible.set(true);
                currentPosition = position;
                updateTitle(position);
                setActionText(getActionText(getPageData(position)));
                playVideoAt(position);
            }
        });
        // Taps toggle the controls only on video pages, and image taps are ignored.
        binding.pager.setOnClickListener(v -> {
            if (isCurrentVideo()) {
                if (uiController.controlsVisible.get()) {
                    hideControls();
                } else {
                    showControls();
                }
            }
        });
        binding.pager.setCurrentItem(currentPosition);
        binding.pager.setScrollDownListener(new DefaultScrollDownListener());
        // Set up title, action and video directly, because selecting the already-current item (for
        // example index 0) raises no page-change callback.
        updateTitle(currentPosition);
        setActionText(getActionText(getPageData(currentPosition)));
        playVideoAt(currentPosition);
    }

    private boolean isCurrentVideo() {
        PageData pageData = getPageData(currentPosition);
        return pageData != null && pageData.type == 2;
    }

    private void playVideoAt(int position) {
        // Stop the previous video first so that at most one plays while paging.
        if (videoView != null) {
            videoView.stop();
            videoView = null;
        }
        if (isCurrentVideo()) {
            // The cast relies on the adapter inflating a VideoPlayView for type 2 pages; with no
            // view returned, nothing plays.
            VideoPlayView view = (VideoPlayView) binding.pager.getCurrentPageView();
            if (view != null) {
                videoView = view;
                if (!NetUtil.isWifiConnected(this)) {
                    ShadowToast.show(Toast.makeText(this, R.string.toast_play_video, Toast.LENGTH_LONG));
                }
                view.start();
                showControls();
            }
        }
    }

    private void showControls() {
        uiController.controlsVisible.set(true);
        if (videoView != null) {
            videoView.showPlayBar();
        }
        binding.rootLayout.removeCallbacks(hideControlsTask);
        // Removing first keeps a single pending hide, so each call restarts the 3000 ms countdown.
        binding.rootLayout.postDelayed(hideControlsTask, 3_000);
    }

    public class DefaultScrollDownListener implements ScaleViewPager.ScrollDownListener {

        @Override
        public void onDismiss() {
            finish();
        }

        @Override
        public void onDragStart() {
            uiController.overlayVisible.set(true);
        }

        @Override
        public void onDragMoved(float scrollX, float scrollY) {
            // Fades from opaque at rest to transparent at a quarter screen height, and abs makes
            // both directions fade alike: with a 2000 px screen and scrollY 250, alpha is 1 -
            // 250/500 = 0.5.
            float alpha = 1 - Math.abs(scrollY) / (screenHeight / 4);
            binding.background.setAlpha(alpha);
        }

        @Override
        public void onRestore() {
            uiController.overlayVisible.set(false);
        }
    }

    private void updateTitle(int position) {
        binding.pageIndexView.setText(adapter.getPageTitle(position));
    }

    protected PageData getPageData(int position) {
        if (pageList == null || pageList.isEmpty()) {
            return null;
        }
        return pageList.get(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException thrown while dispatching is swallowed, and the event is
        // reported as unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    protected void setActionText(String name) {
        binding.titleView.setText(name);
    }

    protected String getActionText(PageData pageData) {
        if (pageData == null) {
            return "";
        }
        // Type 1 gets the download label; every other type, video included, gets the forward
        // label.
        if (pageData.type == 1) {
            return getString(R.string.download);
        } else {
            return getString(R.string.forward);
        }
    }

    /**
     * Type 1 downloads the image, type 2 calls onForwardAction, and any other type does nothing.
     */
    protected void onActionClick(View view, PageData pageData) {
        if (pageData.type == 1) {
            downloadImage(pageData);
        } else if (pageData.type == 2) {
            onForwardAction(pageData);
        }
    }

    /**
     * 视频下一步操作
     */
    protected void onForwardAction(PageData pageData) {

    }

    protected void downloadImage(PageData pageData) {
        // On success it shows a toast and logs the saved file's path; on failure it only logs.
        getPicRepository().downloadPic(this, pageData.uri, "", success -> {
                    ShadowToast.show(Toast.makeText(this, R.string.toast_save_img, Toast.LENGTH_SHORT));
                    LoggerKt.logInfo("PageScrollerActivity", "download file success: " + success.getAbsolutePath());
                },
                e -> {
                    LoggerKt.logError("PageScrollerActivity",
                            "download file failed " + e);
                });
    }

    /**
     * 布局id
     */
    @LayoutRes
    protected int getContentLayoutId() {
        // Subclasses return a layout to inflate on top of rootLayout, and the default -1 skips
        // that step.
        return -1;
    }

    @SuppressLint("ResourceType")
    @Override
    public void doAfterView() {
        // Must be set before initPager installs the drag listener that divides by it.
        screenHeight = PxUtils.getScreenSize(this).y;
        initPager();
        if (getContentLayoutId() > 0) {
            LayoutInflater.from(this).inflate(getContentLayoutId(), binding.rootLayout);
        }
    }

    @Override
    public void parseIntent(@NotNull Intent intent) {
        try {
            String dataStr = getIntent().getStringExtra("page_data");
            Type type = new TypeToken<ArrayList<PageData>>() {
            }.getType();
            // A parse exception is swallowed and leaves pageList as it was.
            pageList = new Gson().fromJson(dataStr, type);
        } catch (Exception e) {
        }
        // Defaults to the first page when POSITION is absent.
        currentPosition = getIntent().getIntExtra("POSITION", 0);
    }

    @Override
    public void initBinding(int layoutId) {
        binding = (PsActivityPageScrollerBinding) bindContentView(layoutId);
        // hideControlsTask and the pager listeners dereference uiController, so this must run
        // before initPager.
        uiController = new PageScrollerUIController();
        binding.setUiController(uiController);
    }

    public void onClose(View view) {
        finish();
    }

    public class PageScrollerUIController {
        /**
         * Bound to the layout through setUiController: overlayVisible is true only during a drag,
         * and controlsVisible starts true.
         */
        public ObservableField<Boolean> overlayVisible = new ObservableField<>(false);
        public ObservableField<Boolean> controlsVisible = new ObservableField<>(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_page_scroller);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            //正在播放的视频保存播放状态
            videoView.pause(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved index replaces the one from the intent, and a video page gets its controls
            // shown with the auto-hide re-armed.
            currentPosition = savedInstanceState.getInt("POSITION");
            if (isCurrentVideo()) {
                showControls();
            }
        }
    }

    public final void onRightClick(View view) {
        // Reads the pager's current item rather than currentPosition, and with no pages the click
        // does nothing.
        PageData pageData = getPageData(binding.pager.getCurrentItem());
        if (pageData != null) {
            onActionClick(view, pageData);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("POSITION", currentPosition);
    }
}
