package com.bridalix.arch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A list dialog opens over its page; with no title given it hides the title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListDialogTest {

    @Test
    public void dialogOpensOverItsPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ListDialog dialog = new ListDialog(page);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.confirm_title).getVisibility());
    }
}
