/*
 * Sets up MXApp and Rudolph on a plain Application, opens /scanner and checks it starts
 * AkcScanActivity for a result, set to scan QR codes. It then hands back a scan result whose value
 * is the route /qr_scan. Finally it checks that this route opens QRScanActivity from the same
 * activity. Each step is followed by a main-looper idle before its intent is read.
 */
package com.prirofen.akapp.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.lorranor.foundation.common.scan.QRScanActivity;

import cn.altavik.android.rudolph.Rudolph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Scan a QR code to open a route: /scanner opens the QR scanner for a result, and the route the code holds is opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AkcScanActivityTest {

    @Test
    public void scannedRouteIsOpened() {
        Application app = RuntimeEnvironment.getApplication();
        // Both inits come before any route is built.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Camera and image-read permissions are granted on the shadow app before the scanner route
        // runs.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Rudolph.builder("/scanner").build().open(from);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(AkcScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The -1 default makes a missing scan format extra fail the check.
        assertEquals(HmsScanBase.QRCODE_SCAN_TYPE, scan.intent.getIntExtra("ScanFormatValue", -1));

        // The result is delivered for the intent the activity started, carrying an HmsScan whose
        // value is the route "/qr_scan".
        shadowOf(from).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan("/qr_scan", HmsScanBase.QRCODE_SCAN_TYPE)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(QRScanActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
