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

/** A multi setting dialog opens over its page with its options list in place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXMultiSettingDialogTest {

    @Test
    public void dialogOpensOverItsPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MXMultiSettingDialog dialog = new MXMultiSettingDialog(page);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(((RecyclerView) dialog.findViewById(R.id.radio_setting_recycleView)).getAdapter());
    }
}
