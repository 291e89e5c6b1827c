/*
 * Lazily created singleton that holds one floating mini window reference at a time and the
 * settings applied to each new window. show checks permission and liveNo, skips if the same liveNo
 * is already showing, destroys the previous window, builds a pull (type 10) or replay (type 11)
 * window, then applies mute, adsorb, position and margins before showing it and attaching the
 * stored click callback. Position, margin and mute setters store defaults for the next window,
 * while update, mute and half-hide calls act on the current one; destroy releases the window and
 * callback.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.text.TextUtils;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow.BaseFloatWindow;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow.LivePullFloatWindow;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow.LiveReplayFloatWindow;
import com.lorranor.business.live.sdk.service.callback.SSLiveFloatWindowCallback;
import com.bridalix.android.library.kit.util.PermissionUtil;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;

/**
 * @desc 小窗帮助类，管理单例，显示并维护小窗状态
 */
public class LiveFloatWindowHelper {
    /**
     * Monitor for the double-checked creation in getInstance; instance is volatile so an
     * unsynchronized read sees a fully constructed object.
     */
    private static final Object LOCK = new Object();

    /**
     * 悬浮窗管理器
     */
    private volatile static LiveFloatWindowHelper instance;

    /**
     * 悬浮窗设置
     */
    private int posX, posY;
    /**
     * -1 means unset; show applies a margin only when it is zero or more, otherwise the window
     * keeps its own default.
     */
    private int marginHorizontal, marginVertical;
    private boolean isMute;
    /**
     * Set to true in the constructor; no method here changes it afterwards.
     */
    private boolean autoAdsorb;


    /**
     * 当前持有的悬浮窗，显示新的悬浮窗时会先释放已存在的，然后将新的悬浮窗交给这个引用
     */
    private BaseFloatWindow<?> floatWindow;

    /**
     * 点击回调，新建悬浮窗时重新设置
     */
    private SSLiveFloatWindowCallback clickCallback;

    /**
     * 标记小窗打开来源
     */
    private int fromSource;

    public static LiveFloatWindowHelper getInstance() {
        // Double check
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new LiveFloatWindowHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The default position sits near the bottom right: on a 1080x2340 screen at density 3.0, posX
     * = 1080 - 282 = 798 and posY = 2340 - 759 = 1581.
     */
    public LiveFloatWindowHelper() {
        int w = ScreenUtil.getScreenWidth(Ctx.get());
        int h = ScreenUtil.getScreenHeight(Ctx.get());

        posX = w - ScreenUtil.dp2Px(Ctx.get(), 94);
        posY = h - ScreenUtil.dp2Px(Ctx.get(), 253);

        marginHorizontal = -1;
        marginVertical = -1;

        autoAdsorb = true;
    }


    public boolean isShowing(){
        return floatWindow != null && floatWindow.isShowing();
    }

    /**
     * 更新下次打开直播小窗的默认位置，设置后适用于新的浮窗实例
     *
     * @param posX 相较于整个屏幕的x坐标
     * @param posY 相较于整个屏幕的y坐标
     */
    public void setFloatWindowLocation(int posX, int posY) {
        // Negative coordinates are ignored and the previous default stays; zero is accepted.
        if (posX < 0 || posY < 0) {
            return;
        }
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * 立即更新当前小窗位置
     *
     * @param posX 相较于整个屏幕的x坐标
     * @param posY 相较于整个屏幕的y坐标
     */
    public void updateFloatWindowLocation(int posX, int posY) {
        if (posX < 0 || posY < 0) {
            return;
        }
        if (floatWindow != null) {
            // Moves only the current window; the stored posX/posY are unchanged, so the next show
            // still uses the old default.
            floatWindow.updatePositionDirectly(posX, posY);
        }
    }

    /**
     * 更新水平和垂直方向上的边距
     *
     * @param marginH 水平方向上的边距
     * @param marginV 垂直方向上的边距
     */
    public void setMargin(int marginH, int marginV) {
        // No range check here; negative values are kept and then skipped in show as unset.
        marginHorizontal = marginH;
        marginVertical = marginV;
    }

    /**
     * 显示直播小窗，没有权限直接结束，已存在其他小窗则覆盖，来源默认为0
     *
     * @param liveNo  直播业务单号
     * @param bizType 小窗类型
     */
    public void show(String liveNo, @BaseFloatWindow.BizType int bizType) {
        show(liveNo, 0, bizType);
    }

    /**
     * 显示直播小窗，没有权限直接结束，已存在其他小窗则覆盖
     *
     * @param liveNo    直播业务单号
     * @param bizType   小窗类型
     * @param fromSource 小窗开启来源
     */
    public void show(String liveNo,
                     int fromSource,
                     @BaseFloatWindow.BizType int bizType) {
        /* 无权限，直接返回 */
        if (!PermissionUtil.hasFloatWindowPermission()) {
            return;
        }

        // A null or empty liveNo returns before the existing window is touched.
        if (TextUtils.isEmpty(liveNo)) {
            return;
        }

        // 如果已经显示并且和即将显示的是一个对象，那么不做任何操作
        if (floatWindow != null && floatWindow.isShowing() && TextUtils.equals(liveNo, floatWindow.getLiveNo())) {
            return;
        }

        /* 释放已存在的浮窗 */
        if (floatWindow != null) {
            // The old window is destroyed before the new one is built, so an unknown bizType
            // leaves the field null and no window at all.
            floatWindow.destroy();
        }

        floatWindow = genFloatWindow(bizType);
        if (floatWindow == null) {
            return;
        }

        // 设置默认值
        // 静音设置
        if (floatWindow.getBizType() == 10){
            ((LivePullFloatWindow) floatWindow).setMute(isMute);
        }
        // Stored defaults are pushed into the new window before show(liveNo); the click callback
        // is attached after it.
        floatWindow.setAutoAdsorb(autoAdsorb);
        floatWindow.setPosition(posX, posY);
        if (marginHorizontal >= 0) {
            floatWindow.setMarginHorizontal(marginHorizontal);
        }
        if (marginVertical >= 0) {
            floatWindow.setMarginVertical(marginVertical);
        }

        this.fromSource = fromSource;
        floatWindow.show(liveNo);
        // May be null if no callback has been registered since the last destroy.
        floatWindow.setClickCallback(clickCallback);
    }

    /**
     * 根据类型生成小窗实例，10为拉流小窗，11为回放小窗
     *
     * @param bizType 小窗类型
     * @return 创建的小窗实例，未知类型返回null
     */
    private BaseFloatWindow<?> genFloatWindow(@BaseFloatWindow.BizType int bizType) {
        // Any bizType other than 10 or 11 falls to default and returns null.
        BaseFloatWindow<?> result = null;
        switch (bizType) {
            case 10:
                result = new LivePullFloatWindow(Ctx.get());
                break;
            case 11:
                result = new LiveReplayFloatWindow(Ctx.get());
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * 消除该单例对于其余Object的依赖引用
     */
    public void destroy(boolean destroyFlagIM, boolean clearIMData) {
        // Mute resets to off while position, margin and adsorb defaults survive for the next show.
        isMute = false;
        if (floatWindow != null) {
            floatWindow.destroy();
            floatWindow = null;
        }
        clickCallback = null;
    }


    /**
     * 设置小窗是否静音
     *
     * @param mute true静音
     */
    public void setMute(boolean mute) {
        // Stored first so later windows start with this state; only a pull window receives it
        // immediately.
        isMute = mute;
        if (floatWindow != null && floatWindow instanceof LivePullFloatWindow) {
            ((LivePullFloatWindow) floatWindow).setMute(mute);
        }
    }

    public void hideHalfOutScreen() {
        // Both half-hide calls do nothing when no window is showing.
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hideHalfOutScreen();
        }
    }

    public void returnFromHalfHide() {
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.returnFromHalfHide();
        }
    }

    /**
     * 注册小窗点击回调，为null时忽略
     *
     * @param clickCallback 回调
     */
    public void registerClickCallback(SSLiveFloatWindowCallback clickCallback) {
        // Null is ignored, so this cannot clear the callback; only destroy resets it to null.
        if (clickCallback == null) {
            return;
        }
        this.clickCallback = clickCallback;
        if (floatWindow != null) {
            floatWindow.setClickCallback(clickCallback);
        }
    }

    public String getLiveNo() {
        // Null when no window is held, including after destroy or after show got an unknown
        // bizType.
        return floatWindow == null ? null : floatWindow.getLiveNo();
    }
}
