/*
 * Holds live-stream display labels (three live status names, popularity, playback notice) as
 * static strings read from string resources.
 */
package com.lorranor.business.live.common.model;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.business.live.R;

/**
 * 直播常量
 */
@Deprecated
public class SSLiveConstant {
    /**
     * All five values are looked up once, when the class is first initialized, so later resource
     * or locale changes are not reflected.
     */
    public static final String LIVE_MANAGE_NOT_BEGIN = Ctx.get().getString(R.string.live_type_no_start);//直播状态：未开始
    public static final String LIVE_MANAGE_LIVING = Ctx.get().getString(R.string.live_type_living);//直播状态：已开始
    public static final String LIVE_MANAGE_FINISH = Ctx.get().getString(R.string.live_type_end);//直播状态：已结束
    public static final String LIVE_POPULAR_STR = Ctx.get().getString(R.string.live_popular);//人气
    public static final String LIVE_PLAY_BACK_STR = Ctx.get().getString(R.string.live_play_back);//正在播放回放
}
