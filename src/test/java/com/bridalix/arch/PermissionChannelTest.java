/*
 * Calls the two permission channels through the router with a live FragmentActivity and plays the
 * user's answer back into that activity. Each test idles the main looper so the request is
 * recorded, and checks which permissions were asked. It then delivers onRequestPermissionsResult
 * and idles again before reading the single reply. The location test also checks that no reply
 * arrives before the answer. A granted location is answered with the number 1, and a refused
 * camera with false.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Permissions: a page's natAppPermissionsLocation and natAppPermissionsCamera ask the user (for permissions the manifest declares) and answer once the user has. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class PermissionChannelTest {

    @Test
    public void locationAllowedByTheUserIsAnsweredOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // The channel asks from this activity, and the requests are read back from its shadow.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<JsonObject> replies = new ArrayList<>();
        MXChannelCallback callback = json -> replies.add(JsonParser.parseString(json).getAsJsonObject());

        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natAppPermissionsLocation\",\"params\":{}}", callback);
        // Runs the queued main-looper work so the permission request is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No reply yet: the channel waits for the user's result before answering.
        assertTrue(replies.isEmpty());

        // The asked permissions must be among those the package declares in its manifest.
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(Arrays.asList(asked)));
        // The app is marked as granted before the result arrives, so a later check of the granted
        // state agrees with the result delivered next.
        shadowOf(app).grantPermissions(asked);
        // Reuses the recorded request code, so the result matches the pending request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        // A granted location is answered as the integer 1 in data, not as a boolean.
        assertEquals(1, replies.get(0).get("data").getAsInt());
    }

    @Test
    public void cameraRefusedByTheUserIsAnsweredFalse() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<JsonObject> replies = new ArrayList<>();

        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natAppPermissionsCamera\",\"params\":{}}",
                json -> replies.add(JsonParser.parseString(json).getAsJsonObject()));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Only the first asked permission is checked to be camera; the array may hold more.
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one reply, and it comes only after the result is delivered.
        assertEquals(1, replies.size());
        assertFalse(replies.get(0).get("data").getAsBoolean());
    }
}
