/*
 * Recorder records whether the grant callback fired, plus a copy of the denied list. From the
 * Application context, a request starts MxInputPermissionActivity, which then reports to the
 * listener and finishes. From an activity, the request runs through a fragment tagged
 * "ypermission". The test feeds that fragment a mixed result directly and checks that only the
 * refused permission is reported.
 */
package com.dralavio.ypermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Asking for permissions from a context that is no activity goes through the permission screen
 * and comes back to the listener; from an activity, the system's answer reaches it directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {
    /**
     * An application context, not an activity, which drives the permission-screen path.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static class Recorder extends PermissionManager.PermissionsListener {
        boolean granted;
        List<PermissionManager.NoPermission> denied;

        @Override
        public void onPermissionGranted() {
            granted = true;
        }

        @Override
        public void onPermissionDenied(@NonNull List<PermissionManager.NoPermission> permissions) {
            // Keeps its own copy of the list it receives.
            denied = new ArrayList<>(permissions);
        }
    }

    @Test
    public void aServiceContextAsksThroughThePermissionScreen() {
        Recorder listener = new Recorder();
        // With a non-activity context the manager starts a screen rather than asking directly.
        PermissionManager.requestPermission(app, new String[]{Manifest.permission.CAMERA}, listener);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MxInputPermissionActivity.class.getName(), started.getComponent().getClassName());
        // Granted before the screen is created, so the screen finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Only create() is run, yet after an idle the listener has been told of the grant and the
        // screen is finishing.
        Activity screen = Robolectric.buildActivity(MxInputPermissionActivity.class, started).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(listener.granted);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anActivityHearsWhichPermissionsWereRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
        PermissionManager.requestPermission(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, listener);
        // The idle lets the fragment be added and its request be issued.
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow records the permission request as an activity started for result, with the
        // asked names as an extra.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(2, asked.length);
        PermissionManager.RequestFragment fragment = (PermissionManager.RequestFragment) activity.getFragmentManager().findFragmentByTag("ypermission");
        // Grant results line up by index with asked: CAMERA granted and RECORD_AUDIO denied.
        fragment.onRequestPermissionsResult(43, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // Only the denied permission is reported, and the grant callback does not fire.
        assertEquals(1, listener.denied.size());
        assertEquals(Manifest.permission.RECORD_AUDIO, listener.denied.get(0).permission);
        assertTrue(!listener.granted);
    }
}
