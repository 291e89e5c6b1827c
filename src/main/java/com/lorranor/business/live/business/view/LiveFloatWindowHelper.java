/*
 * Process-wide singleton that manages a draggable floating window tied to a LivePullViewModel and
 * a live number. destroy tears everything down: the EventBus registration, the view attached to
 * the WindowManager, the view model, the mute flag, the network receiver, and the foreground
 * callback keyed "LiveFloatWindowHelper". A LiveEndedEvent for the current liveNo stops the view
 * model and reveals the finish label. A short tap on the window runs onFinish, which tears down
 * and opens the "/live_room" route on the top activity.
 */
package com.lorranor.business.live.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver;
import com.lorranor.business.live.audience.viewmodel.LivePullViewModel;
import com.lorranor.business.live.databinding.LayoutLiveFloatWindowBinding;
import com.lorranor.live.sdk.business.event.LiveEndedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFloatWindowHelper {

    private final static Object LOCK = new Object();

    private volatile static LiveFloatWindowHelper instance = null;

    /**
     * Double-checked locking. Because the field is volatile, the outer check can skip the lock
     * once the instance exists. The inner check under LOCK stops two threads from both creating
     * one.
     */
    public static LiveFloatWindowHelper getInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new LiveFloatWindowHelper();
                }
            }
        }
        return instance;

    }

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private View displayView;
    private LivePullViewModel livePullViewModel;

    private LayoutLiveFloatWindowBinding binding;

    private boolean isMute;

    private NetworkChangeReceiver networkChangeReceiver;

    private String liveNo;

    /**
     * The EventBus registration is checked before unregistering. windowManager is nulled after
     * removeView, so a later call skips the removal.
     */
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != windowManager) {
            windowManager.removeView(displayView);
            windowManager = null;
        }
        displayView = null;
        if (null != livePullViewModel) {
            livePullViewModel.destroy();
            livePullViewModel = null;
        }
        isMute = false;
        if (networkChangeReceiver != null) {
            networkChangeReceiver.unregister();
        }
        Ctx.removeAppForegroundCallback("LiveFloatWindowHelper");
    }

    private void onFinish() {
        destroy();
        // CLEAR_TOP together with SINGLE_TOP brings back an existing live-room activity and drops
        // the screens above it, instead of stacking a new instance.
        Rudolph.builder("/live_room")
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .build().open(BaseActivityLifecycle.getInstance().getTopActivity());
    }

    /**
     * Delivered on the main thread because the handler touches views. Events for any other liveNo
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveEndedEvent event) {
        if (TextUtils.equals(event.liveNo, liveNo)) {
            livePullViewModel.destroy();
            binding.tvFinish.setVisibility(View.VISIBLE);
        }
    }

    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * Last raw screen position seen. Each MOVE applies only the change since the previous
         * event.
         */
        private int x;

        private int y;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    lastTouchDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    // Example: the window is at x=200 and the finger moves from raw x 500 to 530,
                    // so movedX is 30 and layoutParams.x becomes 230. The window follows the
                    // finger.
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    long currentTime = System.currentTimeMillis();
                    // A press of CLICK_TIME_SLOP ms (100) or less counts as a tap even if the
                    // finger moved. A cancelled press is no tap.
                    if (currentTime - lastTouchDownTime <= CLICK_TIME_SLOP) {
                        onFinish();
                    }
                    break;
                default:
                    break;
            }
            // Every event is consumed, so this view keeps receiving the MOVE and UP events of a
            // gesture it started.
            return true;
        }
    }

    /**
     * Set on ACTION_DOWN and compared on UP.
     */
    private long lastTouchDownTime;
    // 阀值
    private final long CLICK_TIME_SLOP = 100;
}
