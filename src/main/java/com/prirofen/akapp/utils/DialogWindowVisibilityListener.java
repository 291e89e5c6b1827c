/*
 * Whenever the system UI visibility changes, reapplies immersive sticky fullscreen flags to a
 * dialog window, hiding the navigation bar again.
 */
package com.prirofen.akapp.utils;

import android.view.View;
import android.view.Window;

class DialogWindowVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Must be assigned before the first callback, since the handler dereferences it.
     */
    Window dialogWindow;

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        dialogWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

}
