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

/** An edit dialog opens over its page; with no title or buttons given it hides them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditDialogTest {

    @Test
    public void dialogOpensOverItsPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        EditDialog dialog = new EditDialog(page);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.confirm_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.confirm_finish).getVisibility());
    }
}
