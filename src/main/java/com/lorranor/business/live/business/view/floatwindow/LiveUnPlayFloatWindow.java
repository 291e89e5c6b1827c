/*
 * A deprecated floating-window subclass whose overrides only return fixed values: layout id 0 and
 * not dismissible. Its visibility and dismiss handlers change no window state, and the class
 * declares no fields of its own.
 */
package com.lorranor.business.live.business.view.floatwindow;

import com.lorranor.business.live.databinding.LiveLayoutLiveFloatWindowBinding;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

@Deprecated
public class LiveUnPlayFloatWindow extends BaseFloatWindow<LiveLayoutLiveFloatWindowBinding> {


    /**
     * Returns 0 rather than a layout resource id, so nothing here names a layout to inflate.
     */
    @Override
    int getLayoutId() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return 0;
    }

    @Override
    void setWindowVisible(boolean visible) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Returns false on every call, so the window reports itself as not dismissible.
     */
    @Override
    boolean isDismissible() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return false;
    }

    @Override
    void onDismiss() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }
    /**
     * Passes null to the BaseFloatWindow constructor.
     */
    protected LiveUnPlayFloatWindow(){
        super(null);
    }
}
