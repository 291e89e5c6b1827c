/*
 * Places a bubble over the anchor's on-screen bounds and closes it on a tap inside or outside the
 * target. The bounds are read when called, which is why the MyInfoGuide runnables scroll first and
 * wait.
 */
package com.prirofen.akapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;

import com.bridalix.arch.dialog.bubble.MXGuideBubbleDialog;
import com.bridalix.arch.dialog.listener.IBubbleGuideListener;
import com.welrerio.common.App;

/**
 * The mine page's guides: a bubble over the anchor view, closed by a tap. Step 1 is the unpaid
 * orders guide, shown once (its flag "showGuidePaidOrder" is cleared).
 */
public class GuideUtils {

    public static void showGuide(Activity activity, View anchor, int step) {
        // Returns silently for a missing or finishing activity or a null anchor, so no dialog is
        // attached to a closing window.
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Turns position plus size into screen edges; an anchor 300 by 80 at (20, 600) gives the
        // rect 20, 600, 320, 680.
        Rect target = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        MXGuideBubbleDialog dialog = MXGuideBubbleDialog.Companion.getInstance(activity);
        // Only step 1 gets a text; any other step shows the bubble with a null description.
        dialog.showGuideByRect(target).setClickRect(target).setGuideDesc(step == 1 ? "待支付的订单在这里" : null)
                .setActionListener(new IBubbleGuideListener() {
                    @Override
                    public void onClickOuterBg(@Nullable Dialog d) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickTargetRect(@Nullable View view) {
                        dialog.dismiss();
                    }
                });
        if (step == 1) {
            App.getAppConfig().set("showGuidePaidOrder", false);
        }
    }
}
