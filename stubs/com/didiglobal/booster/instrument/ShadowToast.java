// Stand-in for Booster's com.didiglobal.booster.instrument.ShadowToast (not served by any registry):
// Booster's build step rewrites Toast.show() calls into ShadowToast.show(toast) to work around an
// Android 7.1 window-token crash. Only show is here, and it shows the toast.
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public class ShadowToast {

    public static void show(Toast toast) {
        toast.show();
    }
}
