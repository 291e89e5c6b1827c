/*
 * Supplies AnimationDrawableView with a twelve-frame white animation: the frame drawables in list
 * order, the first frame as the still preview, and a fixed per-frame duration.
 */
package com.lorranor.foundation.widget;

import com.bridalix.android.library.kit.widget.AnimationDrawableView;
import com.lorranor.foundation.R;

import java.util.ArrayList;
import java.util.List;

public class WhiteMumView extends AnimationDrawableView{

    @Override
    public List<Integer> getAnimationFrameResourceList() {
        // A new list is built on each call; the order of the add calls is the frame order.
        List<Integer> animationList = new ArrayList<>();
        animationList.add(R.drawable.pic_mum_white_1);
        animationList.add(R.drawable.pic_mum_white_2);
        animationList.add(R.drawable.pic_mum_white_3);
        animationList.add(R.drawable.pic_mum_white_4);
        animationList.add(R.drawable.pic_mum_white_5);
        animationList.add(R.drawable.pic_mum_white_6);
        animationList.add(R.drawable.pic_mum_white_7);
        animationList.add(R.drawable.pic_mum_white_8);
        animationList.add(R.drawable.pic_mum_white_9);
        animationList.add(R.drawable.pic_mum_white_10);
        animationList.add(R.drawable.pic_mum_white_11);
        animationList.add(R.drawable.pic_mum_white_12);

        return animationList;
    }

    @Override
    public int getPreviewResource() {
        // The preview reuses frame one, so the still image matches the animation's first frame.
        return R.drawable.pic_mum_white_1;
    }

    @Override
    public int getFrameDuration() {
        // Twelve frames at 80 each give one full cycle of 960 in the same unit.
        return 80;
    }

    protected WhiteMumView() {
        super(null, null);
    }
}
