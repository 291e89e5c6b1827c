/*
 * Wraps a LiveTrailerForTvEntity so the trailer fragments' main-thread subscribers can receive it.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.model;

public class LiveTrailerTvEvent {

    public LiveTrailerForTvEntity entity;

    public LiveTrailerTvEvent(LiveTrailerForTvEntity entity) {
        this.entity = entity;
    }
}
