/*
 * Routes to CertCameraActivity and AppletIconEditActivity through their router builders, builds
 * each screen from the recorded intent and checks what it returns. The camera test grants
 * permissions, registers a capture handler, feeds an OK result back and reads the image_path
 * extra. The editor test writes a 300 by 200 PNG and waits until it is shown. It then clicks a
 * button and reads the saved path and the crop corners.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.idcard.camera.AppletIconEditActivity;
import com.bridalix.arch.idcard.camera.AppletIconEditActivityRouter;
import com.bridalix.arch.idcard.camera.CertCameraActivity;
import com.bridalix.arch.idcard.camera.CertCameraActivityRouter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** ID photo and icon: the routed camera screen hands back the photo's path, the icon editor the cropped frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class IdPhotoTest {

    /**
     * Shared by both tests and set afresh in start before each one.
     */
    private Application app;
    private FragmentActivity page;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // The launching page, whose shadow records the startForResult intents.
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void certCameraHandsBackThePhotoPath() {
        // Grants what the camera flow uses before the screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers a handler for ACTION_IMAGE_CAPTURE so the package manager resolves the capture
        // intent; the package and class names are only labels.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // Type 1 and request code 7 go through the route; the request code is not checked here.
        CertCameraActivityRouter.builder().type(1).build().startForResult(page, 7);
        Intent route = shadowOf(page).getNextStartedActivityForResult().intent;
        CertCameraActivity screen = Robolectric.buildActivity(CertCameraActivity.class, route).setup().get();
        // Runs anything the screen posted during setup before its started activities are read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Answers the capture with RESULT_OK and no data intent, so the returned path cannot come
        // from the result data.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("image_path");
        // The path is passed as the failure message; it must end in .jpg and lie under a pics
        // folder.
        assertTrue(path, path.endsWith(".jpg") && path.contains("/pics/"));
    }

    @Test
    public void iconEditorHandsBackTheSavedPictureAndFrame() throws Exception {
        File picture = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture goes in as a file Uri string.
        AppletIconEditActivityRouter.builder().imageUriString(Uri.fromFile(picture).toString()).build().startForResult(page, 8);
        Intent route = shadowOf(page).getNextStartedActivityForResult().intent;
        AppletIconEditActivity editor = Robolectric.buildActivity(AppletIconEditActivity.class, route).setup().get();
        // Polls up to 300 times with 10 ms sleeps, about three seconds, until the zoom view has a
        // drawable, because the picture appears only after setup has returned.
        for (int i = 0; i < 300 && editor.getMClipImageLayout().getZoomImageView().getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Takes the button row as the second child of the clip layout's parent and clicks its
        // second child, so this depends on the layout's child order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) editor.getMClipImageLayout().getParent()).getChildAt(1);
        buttons.getChildAt(1).performClick();

        // The result code is 1, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertTrue(new File(result.getStringExtra("headerPath")).length() > 0);
        // The crop corners come back as strings; x2 above x1 and y2 above y1 mean the frame is not
        // empty.
        assertTrue(Float.parseFloat(result.getStringExtra("x2")) > Float.parseFloat(result.getStringExtra("x1")));
        assertTrue(Float.parseFloat(result.getStringExtra("y2")) > Float.parseFloat(result.getStringExtra("y1")));
    }
}
