package com.prirofen.akapp.widget;

import android.content.Context;
import android.widget.Toast;

/** Makes the app's toasts from the application context, so a toast outlives the screen that shows it. */
public class ToastCompat {

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
