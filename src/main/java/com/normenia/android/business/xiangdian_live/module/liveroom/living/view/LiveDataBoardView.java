/*
 * FrameLayout subclass whose only constructor is protected, takes no arguments and passes null to
 * super.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.widget.FrameLayout;

/**
 * Description: 数据看板
 */
public class LiveDataBoardView extends FrameLayout {
    protected LiveDataBoardView(){
        super(null);
    }
}
