package com.lorranor.foundation.common.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.component.album.AlbumMediaEntity;

import cn.altavik.android.rudolph.Rudolph;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.lorranor.foundation.R;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.view.Html5Activity;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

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
        Ctx.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent pageIntent = new Intent(app, Html5Activity.class).putExtra("url", "http://127.0.0.1/scan");
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, pageIntent).setup().get();
        ShadowWebView web = shadowOf(page.getWebView());

        ((BaseJSBridge) web.getJavascriptInterface("SSJSBridge")).send("event.media.scan", "{}", "onScanned");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scanRequest = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CommonScanActivity.class.getName(), scanRequest.intent.getComponent().getClassName());

        CommonScanActivity scanner = Robolectric.buildActivity(CommonScanActivity.class, scanRequest.intent).setup().get();
        scanner.findViewById(R.id.tvBaseToolBarRight).performClick();
        Intent albumRequest = shadowOf(scanner).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QRCodeEncoder.syncEncodeQRCode("akapp://coupon/42", 300, Color.BLACK).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumMediaEntity picked = new AlbumMediaEntity();
        picked.path = picture.getPath();
        shadowOf(scanner).receiveResult(albumRequest, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("selectedMediaList", new ArrayList<>(Collections.singletonList(picked))));
        for (int i = 0; i < 200 && !scanner.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        shadowOf(page).receiveResult(scanRequest.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:onScanned('") && answer.contains("akapp://coupon/42")
                && answer.contains("\"success\":true"));
    }
}
