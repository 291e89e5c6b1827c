/*
 * Empty package-private class, marked as targeting the KitKat API level.
 */
package com.bridalix.android.library.kit.util.statusbar;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
class KitKatStatusBar {
}
