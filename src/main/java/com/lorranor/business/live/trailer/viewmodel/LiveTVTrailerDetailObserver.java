/*
 * Handles the response to a trailer detail request for the TV trailer view model. onSuccess casts
 * the payload to LiveTrailerDetailEntity and passes it to onDetailLoaded. For a non-null entity,
 * that method stores it as detailEntity on the holder object obtained from the view model, hands
 * the holder to the view model's showDetail, and logs the entity as JSON. Unlike the brand and
 * product observers, it posts no EventBus event. After that, with or without an entity, it calls
 * one further step on the view model.
 */
package com.lorranor.business.live.trailer.viewmodel;

import android.text.TextUtils;

import com.bridalix.android.library.kit.util.JSON;
import com.lorranor.foundation.network.ValueErrorMessageObserver;
import com.lorranor.foundation.util.L;
import com.lorranor.foundation.util.T;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class LiveTVTrailerDetailObserver extends ValueErrorMessageObserver {
    /**
     * The view model that receives the detail and is called again after each successful response.
     */
    final LiveTVTrailerForViewModel viewModel;

    LiveTVTrailerDetailObserver(LiveTVTrailerForViewModel viewModel) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        // A payload of another type throws ClassCastException here; null passes through to the
        // check below.
        this.onDetailLoaded((LiveTrailerDetailEntity)data);
    }

    public void onDetailLoaded(LiveTrailerDetailEntity entity) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null entity leaves the stored detail unchanged and skips showDetail and the log.
        if (entity != null) {
            LiveTVTrailerForViewModel.access$18800(this.viewModel).detailEntity = entity;
            LiveTVTrailerForViewModel target = this.viewModel;
            target.showDetail(LiveTVTrailerForViewModel.access$18800(target));
            L.log("trailer detail --- " + JSON.toJson(entity));
        }
        // Sits after the null check, so this view-model step runs even when no entity arrived.
        LiveTVTrailerForViewModel.access$26600(this.viewModel);
    }

    @Override
    public void onError(String errorMessage) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only non-empty messages are shown, and the final step of onDetailLoaded does not run on
        // error.
        if (!TextUtils.isEmpty(errorMessage)) {
            T.show(errorMessage);
        }
    }
}
