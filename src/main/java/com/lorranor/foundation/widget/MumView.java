/*
 * An AnimationDrawableView subclass that supplies a twelve-frame drawable sequence, a still
 * preview image and a fixed per-frame duration. How the frames are played is left to the parent
 * class.
 */
package com.lorranor.foundation.widget;

import com.bridalix.android.library.kit.widget.AnimationDrawableView;
import com.lorranor.foundation.R;

import java.util.ArrayList;
import java.util.List;

public class MumView extends AnimationDrawableView {
    @Override
    public List<Integer> getAnimationFrameResourceList() {
        // Frames are listed in play order, pic_mum_1 through pic_mum_12, and a new list is built
        // on each call.
        List<Integer> frameResources = new ArrayList<>();
        frameResources.add(R.drawable.pic_mum_1);
        frameResources.add(R.drawable.pic_mum_2);
        frameResources.add(R.drawable.pic_mum_3);
        frameResources.add(R.drawable.pic_mum_4);
        frameResources.add(R.drawable.pic_mum_5);
        frameResources.add(R.drawable.pic_mum_6);
        frameResources.add(R.drawable.pic_mum_7);
        frameResources.add(R.drawable.pic_mum_8);
        frameResources.add(R.drawable.pic_mum_9);
        frameResources.add(R.drawable.pic_mum_10);
        frameResources.add(R.drawable.pic_mum_11);
        frameResources.add(R.drawable.pic_mum_12);
        return frameResources;
    }

    @Override
    public int getPreviewResource() {
        // The preview reuses the first frame, so the still image matches where the animation
        // begins.
        return R.drawable.pic_mum_1;
    }

    @Override
    public int getFrameDuration() {
        // With twelve frames, one pass through all of them takes 12 * 80 = 960 of the parent's
        // time unit.
        return 80;
    }

    protected MumView() {
        super(null, null);
    }
}
