/*
 * Default methods that let any implementer post like-atmosphere events on the default EventBus,
 * each tagged by the caller.
 */
package com.lorranor.business.live.business.view.likeatmosphere;

import org.greenrobot.eventbus.EventBus;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 点赞氛围显示面板相关方法
 */
public interface LikeAtmosphereViewController {
    /**
     * Posts a LikeAtmosphereViewEvent with code 1 for the given tag; only subscribers registered
     * on the default bus receive it.
     */
    default void postLikeAtmosphere(Object tag){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        EventBus.getDefault().post(new LikeAtmosphereViewEvent(tag, 1));
    }

    /**
     * Same event type with code 2 and the same tag.
     */
    default void postLikeAtmosphereStop(Object tag){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        EventBus.getDefault().post(new LikeAtmosphereViewEvent(tag, 2));
    }
}
