package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.likeatmosphere;

import com.lorranor.business.live.business.view.likeatmosphere.LikeAtmosphereViewEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen with a like-atmosphere panel tells it, with itself as the tag, when it comes to the
 * front, leaves it and goes away.
 */
public interface LikeAtmosphereViewController {

    default void likeAtmosphereViewOnResume(Object owner) {
        EventBus.getDefault().post(new LikeAtmosphereViewEvent(owner, LikeAtmosphereViewEvent.START));
    }

    default void likeAtmosphereViewOnPause(Object owner) {
        EventBus.getDefault().post(new LikeAtmosphereViewEvent(owner, LikeAtmosphereViewEvent.STOP));
    }

    default void likeAtmosphereViewOnDestroy(Object owner) {
        EventBus.getDefault().post(new LikeAtmosphereViewEvent(owner, LikeAtmosphereViewEvent.DESTROY));
    }
}
