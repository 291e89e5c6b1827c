/*
 * An end-to-end Robolectric test of a web page's scan request. The page's bridge receives
 * "event.media.scan" and starts CommonScanActivity for a result. The scanner is built from that
 * intent and reads a QR picture that AlbumCode.pick supplies. Its result intent is then handed
 * back to the page, which must call the page's onScanned callback with the code's text and success
 * true.
 */
package com.lorranor.foundation.common.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.view.Html5Activity;
import com.welrerio.common.ShadowMMKV;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page asks to scan a code: the scanner opens for a result, reads the QR code of a picture
 * picked from the album, and the page's callback gets the code's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HybridScanTest {

    @Test
    public void pageGetsTheTextOfTheScannedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Unlike the photo tests, this one also initializes Ctx in addition to MXApp and Rudolph.
        Ctx.init(app);
        // CAMERA is granted up front, before the page asks to scan.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent pageIntent = new Intent(app, Html5Activity.class).putExtra("url", "http://127.0.0.1/scan");
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, pageIntent).setup().get();
        ShadowWebView web = shadowOf(page.getWebView());

        ((BaseJSBridge) web.getJavascriptInterface("SSJSBridge")).send("event.media.scan", "{}", "onScanned");
        // Runs the bridge's work posted to the main looper, so the scanner has been started before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scanRequest = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CommonScanActivity.class.getName(), scanRequest.intent.getComponent().getClassName());

        CommonScanActivity scanner = Robolectric.buildActivity(CommonScanActivity.class, scanRequest.intent).setup().get();
        // Passes the scanner the text that must reach the page's callback below.
        AlbumCode.pick(scanner, "akapp://coupon/42");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // Delivers the scanner's own result intent on the request's intent, then idles so the
        // page's callback is evaluated.
        shadowOf(page).receiveResult(scanRequest.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String answer = web.getLastEvaluatedJavascript();
        // The answer serves as the assertion message, so a failure shows the JavaScript that was
        // produced.
        assertTrue(answer, answer.startsWith("javascript:onScanned('") && answer.contains("akapp://coupon/42")
                && answer.contains("\"success\":true"));
    }
}
