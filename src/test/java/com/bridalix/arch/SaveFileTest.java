/*
 * Serves a small JPEG from a MockWebServer and asks natSaveFileLight, through the channel router,
 * to save it with the UI turned off. Storage permissions are granted and an activity is set up
 * before the call. The test then polls the main looper until a reply arrives. It checks the
 * answer's status, that the saved path is mapped under the exact url, and that the file holds the
 * served bytes.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Save: a page's natSaveFileLight downloads its files into the app's storage and answers each url with its saved path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class SaveFileTest {

    @Test
    public void downloadedFileIsSavedAndItsPathAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Granted before the call, so the test has no permission result to deliver.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(FragmentActivity.class).setup();
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4, 5};
        try (MockWebServer server = new MockWebServer()) {
            // The body is the raw bytes of the picture array, compared byte for byte with the
            // saved file.
            server.enqueue(new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(picture)));
            server.start();
            String url = server.url("/poster/a.jpg").toString();

            List<JsonObject> replies = new ArrayList<>();
            MXChannelCallback callback = json -> replies.add(JsonParser.parseString(json).getAsJsonObject());
            // One file with type 0 and the server's url; showUI false asks for no UI.
            MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natSaveFileLight\",\"params\":"
                    + "{\"files\":[{\"type\":0,\"url\":\"" + url + "\"}],\"uiConfig\":{\"showUI\":false}}}", callback);
            // Polls up to 500 rounds of idle plus a 10 ms sleep, about 5 seconds, because the
            // reply follows the download and may be posted to the main looper.
            for (int i = 0; i < 500 && replies.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals(1, replies.size());
            JsonObject data = replies.get(0).getAsJsonObject("data");
            // Status 0 is the expected value for a completed save.
            assertEquals(0, data.get("status").getAsInt());
            // The files object maps each requested url to its saved path, so the exact url string
            // is the key.
            File saved = new File(data.getAsJsonObject("files").get(url).getAsString());
            assertTrue(saved.getPath(), saved.exists());
            assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
        }
    }
}
