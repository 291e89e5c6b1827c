/*
 * Callback that AvatarOverlayView notifies when an avatar swap animation starts and when it ends.
 */
package com.lanribex.ui.avatar;

public interface AvatarOverlayListener {
    /**
     * 动画开始
     */
    void onAnimationStart();

    /**
     * 动画结束
     */
    void onAnimationEnd();
}
