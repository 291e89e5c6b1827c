/*
 * Checks MXGuideBubbleDialog from two sides. Shown over a page with a description, a click on its
 * target view closes it and passes that view to the listener's onClickTargetRect. Once it is
 * closed and its page destroyed, the page can be garbage collected. The second test builds
 * everything inside a helper, so no local in the test method holds the activity and only a weak
 * reference is kept.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.R;
import com.bridalix.arch.dialog.listener.IBubbleGuideListener;
import com.bridalix.arch.dialog.bubble.MXGuideBubbleDialog;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The guide bubble a page shows over a target: it shows its text, and a tap on the target closes it
 * and reaches the page's listener; once closed, it no longer holds its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class GuideBubbleTest {

    @Test
    public void tapOnTheTargetClosesTheBubbleAndReachesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<View> taps = new ArrayList<>();
        // showGuideByRect takes a target rect 200 by 60 pixels from (20,100), and setClickRect
        // takes a tap area 100 by 40 from (20,200); the chain ends in the dialog itself.
        MXGuideBubbleDialog bubble = MXGuideBubbleDialog.Companion.getInstance(page)
                .showGuideByRect(new Rect(20, 100, 220, 160))
                .setClickRect(new Rect(20, 200, 120, 240))
                .setGuideDesc("Your shop's figures");
        // The listener is set after the dialog is shown, so the click below reaches whatever
        // listener is set at click time.
        bubble.setActionListener(new IBubbleGuideListener() {
            @Override
            public void onClickOuterBg(@Nullable Dialog dialog) {
            }

            @Override
            public void onClickTargetRect(@Nullable View view) {
                taps.add(view);
            }
        });
        assertEquals("Your shop's figures", ((TextView) bubble.findViewById(R.id.tv_guide_desc)).getText().toString());

        // The target view is clicked directly rather than at a point inside the rect, which
        // exercises the close-and-notify path.
        View target = bubble.findViewById(R.id.ll_click_react);
        target.performClick();
        assertFalse(bubble.isShowing());
        // The listener receives the same view object that was clicked.
        assertSame(target, taps.get(0));
    }

    @Test
    public void aClosedBubbleLetsItsDestroyedPageGo() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // The helper returns only a weak reference, so nothing in this frame holds the page
        // strongly once it returns.
        WeakReference<FragmentActivity> page = showAndCloseOnADestroyedPage();
        // Up to 20 rounds of gc and a 50 ms sleep, about one second at most, because a single
        // System.gc call is only a request.
        for (int i = 0; i < 20 && page.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(page.get());
    }

    private static WeakReference<FragmentActivity> showAndCloseOnADestroyedPage() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MXGuideBubbleDialog bubble = MXGuideBubbleDialog.Companion.getInstance(controller.get())
                .showGuideByRect(new Rect(20, 100, 220, 160));
        // Runs queued main-thread work so the dialog is fully shown before its target is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        bubble.findViewById(R.id.ll_click_react).performClick();
        // The activity goes through pause, stop and destroy only after the bubble has been closed.
        controller.pause().stop().destroy();
        // Lets the main looper run whatever the close and the destroy posted before the reference
        // is taken.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric keeps the last dialog shown for its own lookups.
        ShadowDialog.reset();
        // The activity is wrapped as soon as it is fetched, so once the controller goes out of
        // scope nothing else holds it strongly.
        return new WeakReference<>(controller.get());
    }
}
