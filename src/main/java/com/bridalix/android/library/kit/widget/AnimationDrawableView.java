/*
 * Image view that plays a frame animation built from a subclass's list of drawable resources, and
 * shows a still preview image while stopped. The frames are loaded in the constructor, so the
 * subclass's abstract methods run before the subclass's own fields are initialised. startPlay and
 * stopPlay switch between the animation and the preview. setVisibility stops the animation when
 * the view is hidden and restarts it when shown again if it was playing.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 支持播放帧动画的ImageView，布局中的图片资源会被最终图片覆盖
 */
public abstract class AnimationDrawableView extends AppCompatImageView {

    private AnimationDrawable animationDrawable;

    /**
     * Intended play state. Hiding the view stops the drawable but leaves this true, so the
     * animation resumes when the view is shown again.
     */
    private boolean playing;

    public AnimationDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        animationDrawable = new AnimationDrawable();
        //创建了AnimationDrawable，然后将需要播放的图片都添加进去。
        for (Integer resourceId : getAnimationFrameResourceList()) {
            // Every frame gets the same duration, in the milliseconds that
            // AnimationDrawable.addFrame expects.
            animationDrawable.addFrame(ContextCompat.getDrawable(getContext(), resourceId), getFrameDuration());
        }
        // Set last, so the view starts on the preview rather than on the first frame.
        setImageResource(getPreviewResource());
    }

    /**
     * 开始播放动画
     */
    public void startPlay() {
        // Does nothing while the animation is already running, so repeated calls do not restart
        // it.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            setImageDrawable(animationDrawable);
            animationDrawable.start();
            playing = true;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // Acts only on a running animation; otherwise the playing flag and the image stay
        // unchanged.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            setImageResource(getPreviewResource());
            playing = false;
        }
    }

    public void setPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    /**
     * 可见时若之前在播放则重新播放帧动画，不可见时停止动画并显示预览图。
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // 重新启动动画
            if (playing) {
                startPlay();
            }
        } else {
            //ImageView设置成了INVISIBLE或者GONE的时候，动画停止
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            setImageResource(getPreviewResource());
        }
    }

    /**
     * 帧动画连续播放的时间间隔
     */
    public abstract int getFrameDuration();

    public abstract List<Integer> getAnimationFrameResourceList();

    /**
     * @return 帧动画预览图
     */
    @DrawableRes
    public abstract int getPreviewResource();
}
