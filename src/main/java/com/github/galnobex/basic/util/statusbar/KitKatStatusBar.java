/*
 * Package-private class; @TargetApi(KITKAT) silences lint for KitKat-level calls here.
 */
package com.github.galnobex.basic.util.statusbar;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
class KitKatStatusBar {
}
