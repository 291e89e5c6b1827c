/*
 * Supplies the frames for a frame-by-frame animation that marks a room as live. The base view asks
 * for the ordered list of eight drawables, a still preview image, and how long each frame stays on
 * screen.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview;

import android.content.Context;
import android.util.AttributeSet;

import com.normenia.android.business.xiangdian_live.R;
import com.bridalix.android.library.kit.widget.AnimationDrawableView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示直播中的帧动画view
 */
public class LivingAnimatorView extends AnimationDrawableView {

    public LivingAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<Integer> getAnimationFrameResourceList() {
        // A fresh list is built on every call, in playback order from frame 1 to frame 8.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.live_ic_play_1);
        list.add(R.drawable.live_ic_play_2);
        list.add(R.drawable.live_ic_play_3);
        list.add(R.drawable.live_ic_play_4);
        list.add(R.drawable.live_ic_play_5);
        list.add(R.drawable.live_ic_play_6);
        list.add(R.drawable.live_ic_play_7);
        list.add(R.drawable.live_ic_play_8);
        return list;
    }

    @Override
    public int getPreviewResource() {
        // The preview reuses the first frame, so the still image matches where playback starts.
        return R.drawable.live_ic_play_1;
    }

    @Override
    public int getFrameDuration() {
        // With eight frames at 180 each, one pass through the list lasts 1440, in whatever time
        // unit the base view uses.
        return 180;
    }
}
