/*
 * Single-method hook that receives an Activity and an int array as the message content.
 */
package com.welrerio.im.ui.ext;

import android.app.Activity;

public interface ClickShareWindowCallback {
    void onClickShareWindow(Activity activity, int[] msgContent);
}
