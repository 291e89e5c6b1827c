package com.welrerio.im.ui.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices of the IM screens.
 */
public class IMToaster {

    public static void showShortInfo(Context context, String message) {
        showShort(context, message, 0);
    }

    public static void showShortAlert(Context context, String message) {
        showShort(context, message, 0);
    }

    /**
     * A context that is gone (null) shows nothing.
     */
    public static void showShort(Context context, String message, int type) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
