/*
 * Deprecated type whose only constructor is protected and passes a null context to FrameLayout.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view;

import android.widget.FrameLayout;

/**
 *直播间IM公告浮动区域
 *
 */
@Deprecated
public class LiveFloatingNoticeView extends FrameLayout {
    protected LiveFloatingNoticeView() {
        super(null);
    }
}
