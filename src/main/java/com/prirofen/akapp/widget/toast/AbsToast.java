package com.prirofen.akapp.widget.toast;

import android.widget.Toast;

/**
 * A toast shown by other means than the system's toast queue: it keeps the Toast whose view,
 * gravity, offsets and duration it shows, until it is cancelled.
 */
public abstract class AbsToast implements IToast {

    protected Toast toast;

    AbsToast(Toast toast) {
        this.toast = toast;
    }
}
