/*
 * Calls showShort on a background thread and waits for that thread to end. It then runs the main
 * looper and reads the text of the latest toast's custom view.
 */
package com.bridalix.arch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.bridalix.arch.basic.MXApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A toast asked for on a worker thread shows on the main thread, and the worker goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtilsTest {

    @Test
    public void showFromAWorkerReturnsAndTheToastShows() throws InterruptedException {
        MXApp.init(RuntimeEnvironment.getApplication(), false, true);
        Thread worker = new Thread(() -> ToastUtils.getInstance().showShort("saved"));
        // A daemon thread, so a worker that hangs cannot keep the test JVM alive.
        worker.setDaemon(true);
        worker.start();
        // The main looper is not run while the worker lives, so the worker ending within 5 s
        // proves showShort returned without waiting on the main thread.
        worker.join(5000);
        assertFalse(worker.isAlive());

        // Only this idle runs the work posted to the main thread, and the toast exists after it.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast has a custom view, and its message is in tv_msg.
        assertEquals("saved", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());
    }
}
