/*
 * Opens a BaseActivity subclass, drives its showProgress and cancelProgress, and finds the dialog
 * through the fragment manager under the tag "ProgressDialog". Each call is followed by idling the
 * main looper, so the fragment transaction it posts has run before the lookup. A second
 * showProgress while the dialog is up must leave the same fragment in place, and cancelProgress
 * must remove it. A later showProgress must add a dialog that is not dismissed and shows the new
 * message.
 */
package com.prirofen.akapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.dialog.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A screen's loading dialog (arch's share loading dialog): showProgress shows the message once while
 * it stays up, the user can't cancel it, and cancelProgress closes it so the next load shows anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {

    /**
     * BaseActivity takes its content from getLayoutId; the test reuses the progress dialog's own
     * layout as the screen's content.
     */
    public static class Screen extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.mxpd_share_fragment_progress_dialog;
        }
    }

    @Test
    public void showProgressShowsOneDialogUntilCancelled() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        screen.showProgress("加载中");
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog shown = (ProgressDialog) screen.getSupportFragmentManager().findFragmentByTag("ProgressDialog");
        assertEquals("加载中", ((TextView) shown.requireView().findViewById(R.id.progress_content)).getText().toString());
        // A non-cancelable dialog stays up on back presses and outside taps.
        assertFalse(shown.isCancelable());

        screen.showProgress("again");
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks identity: the fragment under the tag is still the first one, and the
        // second message did not replace it.
        assertSame(shown, screen.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));

        screen.cancelProgress();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment gone = screen.getSupportFragmentManager().findFragmentByTag("ProgressDialog");
        assertNull(gone);

        screen.showProgress("next");
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog next = (ProgressDialog) screen.getSupportFragmentManager().findFragmentByTag("ProgressDialog");
        // The new dialog reports itself not dismissed and carries the new message rather than the
        // first one.
        assertFalse(next.isDismss());
        assertEquals("next", ((TextView) next.requireView().findViewById(R.id.progress_content)).getText().toString());
    }
}
