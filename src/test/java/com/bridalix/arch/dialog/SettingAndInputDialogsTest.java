/*
 * Builds each dialog on a fully set-up activity, shows it, and checks that it is showing along
 * with what its layout holds by default. Nothing is configured before show: no title, buttons or
 * options are set. The checks are hidden title and finish views, an adapter already attached to
 * the option lists, and a close button that dismisses. Each dialog is only shown, and only one is
 * closed.
 */
package com.bridalix.arch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each dialog is built with its page's context and opens over it; with no title or buttons given it hides them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingAndInputDialogsTest {

    /**
     * JUnit creates a new test instance for each test method, so this initializer gives every test
     * its own fresh activity.
     */
    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void editAndListDialogsOpenOverTheirPage() {
        EditDialog edit = new EditDialog(page);
        edit.show();
        assertTrue(edit.isShowing());
        // With no title given, the title view is GONE rather than showing empty text.
        assertEquals(View.GONE, edit.findViewById(R.id.confirm_title).getVisibility());
        // The finish button is hidden too when no buttons are given.
        assertEquals(View.GONE, edit.findViewById(R.id.confirm_finish).getVisibility());
        ListDialog list = new ListDialog(page);
        list.show();
        assertTrue(list.isShowing());
        // ListDialog uses the same confirm_title id and follows the same default.
        assertEquals(View.GONE, list.findViewById(R.id.confirm_title).getVisibility());
    }

    @Test
    public void settingDialogsOpenWithTheirOptionList() {
        MXMultiSettingDialog multi = new MXMultiSettingDialog(page);
        multi.show();
        assertTrue(multi.isShowing());
        // The adapter is already attached right after show, even though no options have been
        // passed.
        assertNotNull(((RecyclerView) multi.findViewById(R.id.radio_setting_recycleView)).getAdapter());
        MXRadioSettingDialog radio = new MXRadioSettingDialog(page);
        radio.show();
        assertTrue(radio.isShowing());
        // The radio dialog reuses the same RecyclerView id as the multi-select one.
        assertNotNull(((RecyclerView) radio.findViewById(R.id.radio_setting_recycleView)).getAdapter());
    }

    @Test
    public void promotionDialogsOpenOverTheirPage() {
        MXInductionEnhancedDialog induction = new MXInductionEnhancedDialog(page);
        induction.show();
        assertTrue(induction.isShowing());
        // The close click dismisses at once; isShowing is false with no looper idling.
        induction.findViewById(R.id.induction_enhanced_close).performClick();
        assertFalse(induction.isShowing());
        MXNewFeatureProtocolDialog newFeature = new MXNewFeatureProtocolDialog(page);
        newFeature.show();
        assertTrue(newFeature.isShowing());
        // This dialog's list has its adapter in place on show, like the setting dialogs.
        assertNotNull(((RecyclerView) newFeature.findViewById(R.id.new_feature_protocol_recycleView)).getAdapter());
    }
}
