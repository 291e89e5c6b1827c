/*
 * Shares two pictures from a local MockWebServer through natShareImage with scene 3. The chooser's
 * wrapped intent must be ACTION_SEND_MULTIPLE with two stream uris. The page is answered only
 * after the sheet returns, so the test feeds RESULT_OK back and waits with GatewayServer.await,
 * which idles the main looper. A second call with an empty urls list must be answered with code 1
 * and must fetch nothing, leaving the server's request count at two.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;
import com.bridalix.akc.protocol.channel.AKCChannelServiceRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonParser;

import cn.altavik.android.rudolph.Rudolph;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Share pictures from a page: natShareImage for the system sheet (scene 3) fetches each picture and
 * hands them all to the share sheet, and the page is answered once it is shared; without pictures
 * it is answered with an argument error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ShareChannelTest {

    @Test
    public void picturesGoToTheShareSheetAndThePageIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AKCChannelServiceRouter.get().initConfig();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try (MockWebServer server = new MockWebServer()) {
            // Enqueues one response per url; the last byte of each body is the loop index, so the
            // two pictures differ.
            for (int i = 0; i < 2; i++) {
                server.enqueue(new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i})));
            }
            // The server is started after enqueueing and before server.url is called, which needs
            // a started server.
            server.start();
            List<String> replies = new CopyOnWriteArrayList<>();
            // A CopyOnWriteArrayList holds the replies because the answer can come from a thread
            // other than the test's.
            MXChannelCallback callback = replies::add;
            MXChannelServiceRouter.get().call(2, "natShareImage", JsonParser.parseString("{\"scene\":3,\"urls\":[\""
                    + server.url("/a.jpg") + "\",\"" + server.url("/b.jpg") + "\"]}").getAsJsonObject(), callback);
            ShadowActivity.IntentForResult[] sheet = new ShadowActivity.IntentForResult[1];
            // A lambda cannot assign a local variable, so the one-slot array keeps the
            // started-for-result intent found while polling.
            GatewayServer.await(() -> (sheet[0] = shadowOf(page).getNextStartedActivityForResult()) != null);

            // The started intent is a chooser, and its EXTRA_INTENT holds the actual send intent.
            Intent send = sheet[0].intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(2, streams.size());
            // Handing RESULT_OK back for the sheet's request is what lets the page be answered.
            shadowOf(page).receiveResult(sheet[0].intent, Activity.RESULT_OK, null);
            GatewayServer.await(() -> !replies.isEmpty());
            assertEquals(0, JsonParser.parseString(replies.get(0)).getAsJsonObject().get("code").getAsInt());

            MXChannelServiceRouter.get().call(2, "natShareImage", JsonParser.parseString("{\"scene\":3,\"urls\":[]}").getAsJsonObject(), callback);
            // Read at once without waiting: an empty urls list is answered straight away with code
            // 1.
            assertEquals(1, JsonParser.parseString(replies.get(1)).getAsJsonObject().get("code").getAsInt());
            // The count is still 2, so the empty call fetched nothing.
            assertEquals(2, server.getRequestCount());
        }
    }
}
