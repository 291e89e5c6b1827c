/*
 * A minimal subclass passes its layout id to the MXBindingFragment constructor. The test adds it
 * to an activity and checks that the binding's root is the fragment's view.
 */
package com.bridalix.arch.mvvm;

import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.dialog.R;
import com.bridalix.arch.dialog.databinding.MxpdDialogActionSheetV2Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A binding fragment shows the layout its subclass names, through its binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXBindingFragmentTest {

    /**
     * Public, static and with a no-argument constructor, as the fragment framework requires for
     * any fragment it may recreate.
     */
    public static class SheetFragment extends MXBindingFragment<MxpdDialogActionSheetV2Binding> {
        public SheetFragment() {
            super(R.layout.mxpd_dialog_action_sheet_v2);
        }

        /**
         * Must be overridden; this one does nothing.
         */
        @Override
        public void doAfterView() {
        }
    }

    @Test
    public void fragmentShowsItsLayoutThroughTheBinding() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SheetFragment fragment = new SheetFragment();
        // commitNow runs the transaction synchronously, so the view and binding exist on the next
        // line.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertSame(fragment.getBinding().getRoot(), fragment.getView());
    }
}
