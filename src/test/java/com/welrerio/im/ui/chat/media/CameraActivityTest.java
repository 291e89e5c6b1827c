/*
 * Robolectric tests that drive CameraActivity through a whole camera round trip. The screen is set
 * up, the capture intent it started for a result is taken from the shadow, a JPEG is written to
 * the URI that intent names, and a result is fed back. The first test checks that the photo view
 * shows and that confirming finishes the screen with a non-empty .jpg path under "filename". The
 * second rebuilds the screen between capture and result, then checks that no second camera request
 * starts and that a file still comes back.
 */
package com.welrerio.im.ui.chat.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Take a photo for a chat: the screen opens the phone's camera on a file of its own, shows the photo
 * the camera wrote, scaled down, and its confirm button hands the scaled copy's path back.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: FileProvider keeps the roots it first read, and other tests' files lie elsewhere.
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.welrerio.im.ui.chat.media")
public class CameraActivityTest {

    @After
    public void idle() {
        // Runs the tasks still posted to the paused main looper, so work queued on a result or on
        // finishing runs inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraPhotoIsShownAndItsScaledCopyHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the camera request is already recorded when
        // the next line reads it.
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // Writing through the content resolver to EXTRA_OUTPUT does what a camera app does with
        // that extra.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            // A 1920x1440 bitmap at quality 90 gives the screen a full-size photo to scale. The
            // later check only needs the copy to be non-empty.
            Bitmap.createBitmap(1920, 1440, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, so the screen must read the photo from the output it chose, not
        // from the result intent.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, screen.findViewById(com.welrerio.im.ui.R.id.photo_img).getVisibility());

        screen.findViewById(com.welrerio.im.ui.R.id.btn_right).performClick();
        assertTrue(screen.isFinishing());
        // The path comes back as a plain string extra. A non-zero length and a .jpg name show the
        // copy was written.
        File photo = new File(shadowOf(screen).getResultIntent().getStringExtra("filename"));
        assertTrue(photo.getPath(), photo.length() > 0 && photo.getName().endsWith(".jpg"));
    }

    @Test
    @Config(instrumentedPackages = "com.welrerio.im.ui.chat") // a sandbox of its own too, for FileProvider
    public void aPhotoTakenWhileTheScreenIsRecreatedIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(1920, 1440, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // recreate() destroys and rebuilds the activity after the photo is written, so the new
        // instance has to keep its output file through saved state.
        CameraActivity screen = controller.recreate().get();
        // Null shows the rebuilt screen did not open the camera a second time.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // The old request's intent is delivered to the new instance.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        screen.findViewById(com.welrerio.im.ui.R.id.btn_right).performClick();
        assertTrue(new File(shadowOf(screen).getResultIntent().getStringExtra("filename")).length() > 0);
    }
}
