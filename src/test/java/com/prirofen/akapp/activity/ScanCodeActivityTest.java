/*
 * Opens the scan sorting screen by its route, hands a decoded barcode to handleDecode, and checks
 * the popup and both requests the screen makes to a local MockWebServer. The server's answers are
 * queued in order, so the barcode search has to come before the scan report. LocalGateway.take
 * picks each recorded request by a piece of its URL, and await holds the test until the popup
 * shows.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.prirofen.akapp.R;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;


import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Scan sorting (/toolSorting): a decoded barcode (13 digits starting with 0 lose the 0) is looked
 * up among the orders' products, the unpicked one is offered, and confirming marks it picked. The
 * camera is a device: the decoder's result is handed in as the scanner hands it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ScanCodeActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aScannedBarcodeOffersItsUnpickedProductToPick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Two products share the barcode: c1 has scanstatu 1 and c2 has scanstatu 0, so only
            // c2 may be offered.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":["
                    + "{\"cartproductid\":\"c1\",\"scanstatu\":1,\"sku\":{\"barcode\":\"123456789012\"}},"
                    + "{\"cartproductid\":\"c2\",\"scanstatu\":0,\"sku\":{\"barcode\":\"123456789012\"}}]}"));
            // The second queued answer acknowledges the scan report.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{}}"));
            // The beep is played by the device's media player: it knows the sound.
            ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
            // Opened through its route, then built from the intent the route started.
            Rudolph.builder("/toolSorting").build().open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class, intent).setup().get();

            // The 13-digit code starts with 0, so the search asks for the 12 digits after it.
            activity.handleDecode("0123456789012");
            HttpUrl search = LocalGateway.url(LocalGateway.take(server, "action=barcodesearch"));
            assertEquals("barcodesearch", search.queryParameter("action"));
            assertEquals("123456789012", search.queryParameter("barcode"));
            LocalGateway.await(() -> activity.popWindow != null && activity.popWindow.isShowing());
            assertEquals("c2", activity.popWindow.getCartProduct().getCartproductid());

            // Confirming reports c2 together with the barcode, and then the popup closes.
            activity.popWindow.getContentView().findViewById(R.id.tv_scan_confirm).performClick();
            RecordedRequest update = LocalGateway.take(server, "action=reportscan");
            String body = update.getBody().readUtf8();
            assertTrue(body, body.contains("c2") && body.contains("123456789012"));
            PopupWindow shown = activity.popWindow;
            assertTrue(!shown.isShowing());
        }
    }
}
