/*
 * Opens a hybrid web screen with FaceWebPermissions installed and sends fake camera requests to
 * its WebChromeClient. A request from the page's own host shows a dialog, and allowing it grants
 * video capture. A request from another origin is denied without a new dialog.
 */
package com.prirofen.akapp.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.arch.hybrid.MXWebFragment;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebView;
import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The face-verification page of a web screen asks for the camera: the user is asked, and only the
 * verification host's camera request is granted once the system permission is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class FaceWebPermissionsTest {

    /**
     * This fake request records what the client grants or denies so the test can read it back; it
     * always asks only for video capture.
     */
    static class Request implements PermissionRequest {
        final Uri origin;
        String[] granted;
        boolean denied;

        Request(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override public Uri getOrigin() { return origin; }
        @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    private WebView openPage(String url) {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        FaceWebPermissions.install(app);
        // The system camera permission is granted up front, so the only prompt left is the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The URL is passed as the arg_url extra; setup runs the activity through to resumed.
        ActivityController<MXHybridActivity> controller = Robolectric.buildActivity(MXHybridActivity.class,
                new Intent(app, MXHybridActivity.class).putExtra("arg_url", url)).setup();
        // Idling lets the web fragment attach before it is fetched as the first fragment.
        shadowOf(Looper.getMainLooper()).idle();
        MXWebFragment fragment = (MXWebFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        return fragment.getBinding().webView;
    }

    @Test
    public void theVerificationPageGetsTheCameraOnceTheUserAllowsAndOthersAreDenied() {
        WebView webView = openPage("https://face.verify.example/check");
        // The origin is the same host as the page's URL, so this request should lead to the
        // prompt.
        Request request = new Request("https://face.verify.example");
        webView.getWebChromeClient().onPermissionRequest(request);

        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The grant happens on the main looper after the positive click, so it is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, request.granted);

        // A frame from another origin asking on the same page is denied without a prompt.
        Request other = new Request("https://ads.example");
        webView.getWebChromeClient().onPermissionRequest(other);
        assertTrue(other.denied);
        assertNull(other.granted);
        // The latest dialog is still the first one, which shows the denial came without a prompt.
        assertTrue(dialog == org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
