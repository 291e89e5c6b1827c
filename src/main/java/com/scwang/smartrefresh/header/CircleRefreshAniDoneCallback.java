/*
 * Implements CircleRefreshHeader.OnViewAniDone by forwarding its callback, together with a stored
 * RefreshLayoutHook.SuperMethod, to a static helper on CircleRefreshHeader$1.
 */
package com.scwang.smartrefresh.header;

import com.scwang.smartrefresh.layout.api.RefreshLayoutHook;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

final class CircleRefreshAniDoneCallback implements CircleRefreshHeader.OnViewAniDone {

    CircleRefreshAniDoneCallback(RefreshLayoutHook.SuperMethod superMethod) {
        this.superMethod = superMethod;
    }
    /**
     * Set only by the constructor and never reassigned, so each callback forwards the same
     * instance.
     */
    private RefreshLayoutHook.SuperMethod superMethod;

    @Override
    public void a() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Hands the superMethod captured at construction to CircleRefreshHeader$1.access$15900.
        CircleRefreshHeader$1.access$15900(superMethod);
    }
}
