/*
 * Handles the response to a trailer product-list request for the TV trailer view model. onSuccess
 * casts the payload to a list and passes it to onProductsLoaded. That method stores the list as
 * productList on the holder object obtained from the view model, posts a LiveTrailerTvEvent
 * carrying that holder on the default EventBus, and logs the list as JSON. The brand and detail
 * observers fill other fields of the same holder, so a posted event may carry products alongside
 * brands or detail that arrived earlier, or without them. On error it shows a toast only for a
 * non-empty message.
 */
package com.lorranor.business.live.trailer.viewmodel;

import android.text.TextUtils;

import com.bridalix.android.library.kit.util.JSON;
import com.lorranor.business.live.trailer.model.LiveTrailerTvEvent;
import com.lorranor.foundation.network.ValueErrorMessageObserver;
import com.lorranor.foundation.util.L;
import com.lorranor.foundation.util.T;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class LiveTVTrailerProductsObserver extends ValueErrorMessageObserver {
    /**
     * The view model whose holder object receives the product list.
     */
    final LiveTVTrailerForViewModel viewModel;

    LiveTVTrailerProductsObserver(LiveTVTrailerForViewModel viewModel) {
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
        // An unchecked cast; a non-List payload throws ClassCastException, while a null payload is
        // passed on.
        this.onProductsLoaded((List)data);
    }

    public void onProductsLoaded(List<LiveRoomProductEntity> products) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each load replaces the stored list, and a null or empty list is stored as it is and
        // still posts the event.
        LiveTVTrailerForViewModel.access$18800(this.viewModel).productList = products;
        // The event carries the whole holder, not only the new products.
        EventBus.getDefault().post(new LiveTrailerTvEvent(LiveTVTrailerForViewModel.access$18800(this.viewModel)));
        L.log("trailer products --- " + JSON.toJson(products));
    }

    @Override
    public void onError(String errorMessage) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null or empty messages are ignored, and the stored product list stays as it was.
        if (!TextUtils.isEmpty(errorMessage)) {
            T.show(errorMessage);
        }
    }
}
