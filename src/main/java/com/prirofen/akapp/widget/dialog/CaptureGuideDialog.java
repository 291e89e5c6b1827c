/*
 * Shows a plain dialog that closes itself about 4.2 seconds after each show, using a countdown
 * timer whose one-second ticks do nothing.
 */
package com.prirofen.akapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;

public class CaptureGuideDialog extends Dialog {
    private CountDownTimer timer;

    public CaptureGuideDialog(Context context) {
        super(context);
    }


    @Override
    public void show() {
        super.show();
        timer = new CountDownTimer(4200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                CaptureGuideDialog.this.dismiss();
            }
        };
        timer.start();
    }

    /**
     * Cancels the timer so that an early manual dismiss stops onFinish from calling dismiss again
     * later; the null check covers a dismiss before any show.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != timer) {
            timer.cancel();
        }
    }

    protected CaptureGuideDialog() {
        super(null);
    }
}
