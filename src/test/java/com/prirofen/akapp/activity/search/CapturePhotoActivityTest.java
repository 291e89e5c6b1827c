/*
 * Opens the photo search through the Rudolph router, presses the gallery button, answers the
 * gallery request with a one-path result, and checks that the match screen's intent carries that
 * path.
 */
package com.prirofen.akapp.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.prirofen.akapp.R;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.zhihu.matisse.ui.MatisseActivity;

import cn.altavik.android.rudolph.Rudolph;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The photo search (/capturePhotoBuy) opens below the status bar and hands a picked photo to the match screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CapturePhotoActivityTest {

    @Test
    public void aPickedPhotoGoesToTheMatch() {
        Application app = RuntimeEnvironment.getApplication();
        // MXApp and the Rudolph router are initialised with the application before any route is
        // opened.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Write-storage permission is granted up front, so the test does not depend on a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Rudolph.builder("/capturePhotoBuy").build().open(app);
        CapturePhotoActivity capture = Robolectric.buildActivity(CapturePhotoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // A positive top margin on the top bar is the check that it sits below the status bar.
        assertTrue(((FrameLayout.LayoutParams) capture.mRlTopbar.getLayoutParams()).topMargin > 0);

        capture.findViewById(R.id.btn_to_system_resource).performClick();
        // Runs the click's posted work so the gallery request has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The request's intent is kept because receiveResult uses it to match the request code the
        // screen used.
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        // The picked path goes in Matisse's selection-path extra, as a single-item list.
        Intent picked = new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Collections.singletonList("/sdcard/tea.jpg")));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, picked);
        // Delivering the result starts the match screen at once, with no idle needed.
        Intent match = shadowOf(capture).getNextStartedActivity();
        assertEquals(CropImgMatchProductActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("/sdcard/tea.jpg", match.getStringExtra("imagePath"));
    }
}
