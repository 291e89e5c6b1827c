/*
 * Base for a floating overlay window that holds a data-bound layout and can be dragged, stuck to
 * an edge and tucked half off screen. The constructor inflates getLayoutId() into the view and
 * builds the WindowManager layout params. Subclasses decide when to show, hide and destroy the
 * window. Position is kept in three places: layoutParams is what the window manager draws,
 * defaultPosition is the origin that drag offsets are added to, and updatedPosition remembers the
 * last placed spot so a half-hidden window can slide back. The animator moves the window by
 * rewriting layoutParams.x.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.sdk.service.callback.SSLiveFloatWindowCallback;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.widget.FloatWindowShowHideAnimator;
import com.bridalix.android.library.kit.widget.dragsticky.BaseDraggableStickyLayout;

import java.util.List;

public abstract class BaseFloatWindow<Binding extends ViewDataBinding> extends BaseDraggableStickyLayout {

    /**
     * Taken from the application-wide context held by Ctx rather than from the view's own context.
     */
    private final WindowManager windowManager = (WindowManager) Ctx.get().getSystemService(Context.WINDOW_SERVICE);
    public Binding binding;
    private WindowManager.LayoutParams layoutParams;
    private boolean autoAdsorb = true;
    private final Point defaultPosition = new Point();
    /**
     * returnFromHalfHide reads this as the x to slide back to.
     */
    private final Point updatedPosition = new Point(); // 跟随拖动而更新位置
    public SSLiveFloatWindowCallback clickCallback;

    /**
     * Type 2 is the slide out and type 1 the slide back. Touch stays disabled and the window stays
     * dimmed for the whole time it is tucked away, and both are restored only when the return
     * finishes.
     */
    private final FloatWindowShowHideAnimator animator = new FloatWindowShowHideAnimator(new FloatWindowShowHideAnimator.AnimationUpdateCallback() {
        @Override
        public void onStart(int type) {
            if (type == 2) {
                setTouchEnable(false);
                setAlpha(0.5f);
            }
        }

        @Override
        public void onUpdate(int value) {
            try {
                // updateViewLayout throws if the view is not attached to the window manager, so
                // each animation frame is wrapped.
                getLayoutParams().x = value;
                getWindowManager().updateViewLayout(BaseFloatWindow.this, getLayoutParams());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish(int type) {
            if (type == 1) {
                setAlpha(1);
                setTouchEnable(true);
            }
        }
    });

    public BaseFloatWindow(Context context) {
        this(context, null);
    }

    public BaseFloatWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFloatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs from the base constructor, before any subclass field initializers.
        // getLayoutId must therefore not depend on subclass instance state.
        initView();
        setOnClickListener(v -> onClick());
    }

    public void setClickCallback(SSLiveFloatWindowCallback clickCallback) {
        this.clickCallback = clickCallback;
    }


    public void hideHalfOutScreen() {
        if (isDragging()) {
            return;
        }
        // Chooses the nearer edge from the window's left x. With a 1080-px screen and a 200-px
        // view, x = 300 goes to -100 and x = 800 goes to 980, leaving half the view visible.
        int startX = getLayoutParams().x;
        int screenWidth = ScreenUtil.getScreenWidth(Ctx.get());
        int half = screenWidth / 2;
        int halfViewWidth = getWidth() / 2;
        int outScreenX;
        if (startX <= half) {
            outScreenX = -halfViewWidth;
        } else {
            outScreenX = screenWidth - halfViewWidth;
        }
        animator.animate(startX, outScreenX, 2);
    }

    public void returnFromHalfHide() {
        if (isDragging()) {
            return;
        }
        // Slides back to the last stored position, not to wherever the window is now.
        animator.animate(getLayoutParams().x, getUpdatedPosition().x, 1);
    }

    public String getLiveNo() {
        return liveNo;
    }

    @BizType
    public abstract int getBizType();

    @Override
    protected void updatePosition(int xInScreen, int yInScreen) {
        if (null != layoutParams) {
            // Drag coordinates are offsets from defaultPosition, so a drag of (10, 20) from (100,
            // 300) places the window at (110, 320).
            layoutParams.x = xInScreen + defaultPosition.x;
            layoutParams.y = yInScreen + defaultPosition.y;
            windowManager.updateViewLayout(this, layoutParams);
            updatedPosition.x = layoutParams.x;
            updatedPosition.y = layoutParams.y;
        }
    }

    public Point getUpdatedPosition() {
        // (0, 0) is treated as never set and is replaced by the current params. A window actually
        // placed at the top-left corner therefore reads its params instead.
        if (updatedPosition.x == 0 && updatedPosition.y == 0 && layoutParams != null) {
            updatedPosition.x = layoutParams.x;
            updatedPosition.y = layoutParams.y;
        }
        return updatedPosition;
    }

    public void updatePositionDirectly(int x, int y) {
        if (!isShowing() || null == layoutParams) {
            return;
        }
        // The drag listener is given the new offset from defaultPosition, so the next drag
        // continues from here instead of jumping back.
        getTouchListener().setDefaultState(x - defaultPosition.x, y - defaultPosition.y);
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(this, layoutParams);
        updatedPosition.x = layoutParams.x;
        updatedPosition.y = layoutParams.y;
    }


    @Override
    public ViewParent getParentView() {
        // Returns null because the view is placed through the window manager rather than inside a
        // parent layout.
        return null;
    }

    public abstract void show(String liveNo);

    public abstract void setWindowVisible(boolean visible);

    public abstract boolean isShowing();

    public abstract void destroy();

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getLeftDistance() {
        return layoutParams != null ? layoutParams.x : 0;
    }

    @Override
    public int getTopDistance() {
        return layoutParams != null ? layoutParams.y : 0;
    }

    @Override
    public void setAutoAdsorb(boolean autoAdsorb) {
        this.autoAdsorb = autoAdsorb;
    }

    @Override
    public boolean isAutoAdsorb() {
        return autoAdsorb;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    abstract void onClick();

    @LayoutRes
    abstract int getLayoutId();

    private void initView() {
        View view = LayoutInflater.from(Ctx.get()).inflate(getLayoutId(), this, false);
        addView(view);
        // The layout is inflated with this view as parent but not attached, added by hand, and
        // then bound.
        binding = DataBindingUtil.bind(view);
        initLayoutParams();
    }

    /**
     * Only the params and the stored positions change here; unlike updatePositionDirectly, nothing
     * calls updateViewLayout.
     */
    public void setPosition(int leftDistance, int topDistance) {
        if (layoutParams!=null) {
            layoutParams.x = leftDistance;
            layoutParams.y = topDistance;
        }
        defaultPosition.x = leftDistance;
        defaultPosition.y = topDistance;
        updatedPosition.x = leftDistance;
        updatedPosition.y = topDistance;
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ALERT cannot be used for app overlays from Android O on, so the overlay type
        // is chosen by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//悬浮窗类型
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//悬浮窗类型
        }
        layoutParams.format = PixelFormat.RGBA_8888;//显示格式
        layoutParams.gravity = Gravity.START | Gravity.TOP;//重心为左上角
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |//整个屏幕
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |//不能抢占聚焦点
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;//不需要获取输入焦点

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void bringAppToForegroundIfNeed() {
        // Nothing to do when the app is already in front; otherwise the running tasks are scanned
        // for one belonging to this package.
        if (Ctx.isAppInForeground()) {
            return;
        }
        try {
            ActivityManager am = (ActivityManager) Ctx.get().getSystemService(Context.ACTIVITY_SERVICE);
            // At most ten tasks are asked for, and any exception during the scan or the move is
            // only printed.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
            String pn = Ctx.get().getPackageName();
            for (ActivityManager.RunningTaskInfo runningTaskInfo : list) {
                // Only the first listed (most recent) task whose top activity is from this package
                // is moved to the front.
                if (TextUtils.equals(runningTaskInfo.topActivity.getPackageName(), pn)) {
                    am.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public @interface BizType {
    }

    /**
     * getLiveNo returns this; nothing in this class assigns it.
     */
    public String liveNo;
}
