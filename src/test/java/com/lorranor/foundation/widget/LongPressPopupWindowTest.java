/*
 * Checks that LongPressPopupWindow shows under a pressed view only when it was made with a
 * non-zero item count. The popup is built through an empty anonymous subclass, on a bare
 * BaseActivity subclass set up by Robolectric, and is given a text view as content.
 */
package com.lorranor.foundation.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A long-press popup drops down below the view pressed, unless it has no items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongPressPopupWindowTest {

    /**
     * Minimal screen with nothing to do after its view is made.
     */
    public static class Screen extends BaseActivity<ViewDataBinding> {
        @Override
        public void doAfterView() {
        }
    }

    private static LongPressPopupWindow popup(Screen screen, int itemsSize) {
        LongPressPopupWindow popup = new LongPressPopupWindow(screen, itemsSize) {
        };
        // A plain text view as content, so the popup has a view to show.
        popup.setContentView(new TextView(screen));
        return popup;
    }

    @Test
    public void dropsDownOnlyWithItems() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The window's decor view is used as the pressed view.
        View pressed = screen.getWindow().getDecorView();

        LongPressPopupWindow withItems = popup(screen, 2);
        withItems.showAsDropDown(pressed);
        // With two items, showAsDropDown leaves the popup showing.
        assertTrue(withItems.isShowing());

        LongPressPopupWindow empty = popup(screen, 0);
        empty.showAsDropDown(pressed);
        // With zero items, the same call leaves it not showing.
        assertFalse(empty.isShowing());
    }
}
