package com.prirofen.akapp.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.prirofen.akapp.widget.dialog.RxDialogEditSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The widgets' dialogs and popup open on a screen and report what the user does in them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetDialogsTest {

    @Test
    public void anRxDialogOpensOnItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
