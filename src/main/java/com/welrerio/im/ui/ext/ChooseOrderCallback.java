/*
 * Declares a single hook that receives an Activity from which to start choosing an order.
 */
package com.welrerio.im.ui.ext;

import android.app.Activity;

public interface ChooseOrderCallback {
    void onChooseOrder(Activity activity);
}
