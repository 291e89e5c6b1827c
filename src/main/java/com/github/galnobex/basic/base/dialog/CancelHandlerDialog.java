/*
 * Dialog whose cancel is replaced by a pluggable handler: cancel calls the handler if one is set
 * and otherwise does nothing, so the default cancel path is never taken.
 */
package com.github.galnobex.basic.base.dialog;

import android.app.Dialog;
import android.content.Context;

public class CancelHandlerDialog extends Dialog {

    //触摸外部 / 弹框外部 / 返回
    private CancelHandler mCancelHandler;

    public void setCancelHandler(CancelHandler cancelHandler) {
        this.mCancelHandler = cancelHandler;
    }

    public CancelHandlerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void cancel() {
        if (mCancelHandler != null) {
            mCancelHandler.cancel();
        }
    }

    /**
     * cancel逻辑
     */
    public interface CancelHandler {
        void cancel();
    }

}
