package com.bridalix.arch.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A radio setting dialog opens over its page with its options list in place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXRadioSettingDialogTest {

    @Test
    public void dialogOpensOverItsPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MXRadioSettingDialog dialog = new MXRadioSettingDialog(page);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(((RecyclerView) dialog.findViewById(R.id.radio_setting_recycleView)).getAdapter());
    }
}
