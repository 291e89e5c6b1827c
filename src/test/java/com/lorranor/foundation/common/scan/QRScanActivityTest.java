/*
 * A Robolectric test of QRScanActivityRouter.Builder.startForResult, started from a
 * FragmentActivity with a callback that keeps the data intent on RESULT_OK and null otherwise.
 * QRScanActivity is built from the started intent, AlbumCode.pick feeds it a QR picture, and the
 * scanner's result code and intent are passed back to the caller so that the callback runs.
 */
package com.lorranor.foundation.common.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Scan a code and return the text: /qr_scan reads the QR code of a picture picked from the album and hands its text back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class QRScanActivityTest {

    @Test
    public void callerGetsTheTextOfThePickedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        Ctx.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Holds what the callback received; it stays null on any code other than RESULT_OK, and
        // then the final get fails with a NullPointerException.
        AtomicReference<Intent> answer = new AtomicReference<>();
        new QRScanActivityRouter.Builder().startForResult(caller, (code, data) -> answer.set(code == Activity.RESULT_OK ? data : null));
        ShadowActivity.IntentForResult scanRequest = shadowOf(caller).getNextStartedActivityForResult();

        QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class, scanRequest.intent).setup().get();
        AlbumCode.pick(scanner, "akapp://order/7");

        // Forwards the scanner's real result code rather than forcing RESULT_OK, so a failed scan
        // reaches the callback as a failure.
        shadowOf(caller).receiveResult(scanRequest.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The scanned text arrives in the "scan_result" extra unchanged.
        assertEquals("akapp://order/7", answer.get().getStringExtra("scan_result"));
    }
}
