/*
 * Calls showOnce twice with the same key and checks that the second call opens no new dialog after
 * the first was closed.
 */
package com.prirofen.akapp.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.bridalix.arch.basic.MXApp;
import com.prirofen.akapp.R;
import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The picture dialog (nothing in the app calls it) shows its picture once for its key; its close
 * button dismisses it and it does not show again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ImageOnlyDialogTest {

    @Test
    public void thePictureShowsOnceForItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        // MXApp is initialised before showOnce runs.
        MXApp.init(app, false, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Takes an activity, a link, the key and a drawable for the picture.
        ImageOnlyDialog.showOnce(activity, "akapp://home", "guide_shown", R.drawable.icon_close);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageOnlyDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_image_close_button).performClick();
        assertFalse(dialog.isShowing());

        ImageOnlyDialog.showOnce(activity, "akapp://home", "guide_shown", R.drawable.icon_close);
        // The second call created no dialog, so the latest one is still the first.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
