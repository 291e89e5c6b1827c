/*
 * Opens the remark dialog through MyDialogUtils with an empty starting text and checks its title,
 * its character counter and the text handed to the callback.
 */
package com.prirofen.akapp.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.MyDialogUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The remark dialog of the cart's, the direct buy's and the bills' products: it counts what is
 * typed against its limit and hands the remark back on confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputDialogTest {

    @Test
    public void aTypedRemarkIsCountedAndHandedBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<String> remark = new AtomicReference<>();
        // The empty string is the starting remark; the callback stores whatever is confirmed.
        MyDialogUtils.showRemarkDialog(activity, "", remark::set);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is fixed text, since the call passes none.
        assertEquals("添加备注", ((TextView) dialog.findViewById(R.id.input_dialog_title)).getText().toString());

        ((EditText) dialog.findViewById(R.id.input_dialog_et)).setText("gift wrap");
        // "gift wrap" is 9 characters, so the counter reads 9 out of the limit of 100.
        assertEquals("9/100", ((TextView) dialog.findViewById(R.id.input_dialog_et_number)).getText().toString());
        // Finishing hands back the typed text and closes the dialog.
        dialog.findViewById(R.id.input_dialog_finish).performClick();
        assertEquals("gift wrap", remark.get());
        assertFalse(dialog.isShowing());
    }
}
