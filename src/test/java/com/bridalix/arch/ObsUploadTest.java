/*
 * Sends natOBSUploadFile messages through the channel router to LocalGateway's mock server and
 * checks the replies and the recorded upload request. upload() notes how many replies already
 * exist and waits for one more. Several uploads in one test therefore each get their own reply,
 * appended in order. Each test opens its own server in try-with-resources, and the After hook
 * calls LocalGateway.clear().
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrerio.common.ShadowMMKV;
import com.prirofen.akapp.activity.LocalGateway;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Upload to OBS: a page's natOBSUploadFile sends the file to the gateway's upload as the "file"
 * part, under the app's id, and answers the stored url; an upload the gateway refuses answers its
 * message as an error, and a call without a file sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ObsUploadTest {

    // Never cleared, so replies from earlier uploads in the same test keep their lower indexes.
    private final List<JsonObject> replies = new CopyOnWriteArrayList<>();

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    private void upload(String params) throws InterruptedException {
        // The size before the call is the wait mark: the callback must push the list past it
        // before upload() returns.
        int before = replies.size();
        MXChannelCallback callback = json -> replies.add(JsonParser.parseString(json).getAsJsonObject());
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natOBSUploadFile\",\"params\":" + params + "}", callback);
        LocalGateway.await(() -> replies.size() > before);
    }

    @Test
    public void uploadedFileIsAnsweredWithItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            File picture = new File(app.getCacheDir(), "shot.png");
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            // The gateway reports success as the string code "200" with the url in data; the
            // page's reply is expected with code 0.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":\"https://files/shot.png\"}"));

            upload("{\"filePath\":\"" + picture.getPath() + "\"}");

            assertEquals(0, replies.get(0).get("code").getAsInt());
            assertEquals("https://files/shot.png", replies.get(0).get("data").getAsString());
            // The recorded request's url is split afterwards so that path and appId are checked
            // separately.
            RecordedRequest request = LocalGateway.take(server, "/upload/file");
            assertEquals("/upload/file", LocalGateway.url(request).encodedPath());
            // appId must be this exact value, sent as a query parameter rather than in the body.
            assertEquals("app_akc_android", LocalGateway.url(request).queryParameter("appId"));
            String body = request.getBody().readUtf8();
            // The multipart part must be named file, its filename must end in .png, and the body
            // must include the PNG bytes.
            assertTrue(body, body.contains("name=\"file\"; filename=\"") && body.contains(".png\"") && body.contains("PNG"));
        }
    }

    @Test
    public void refusedOrMissingFileAnswersAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            File picture = new File(app.getCacheDir(), "big.jpg");
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1});
            // Only one response is queued, so the request count check at the end shows the second,
            // empty call sent nothing.
            server.enqueue(new MockResponse().setBody("{\"code\":\"500\",\"message\":\"too large\"}"));

            upload("{\"filePath\":\"" + picture.getPath() + "\"}");
            // No filePath at all; this must be answered with an error and no request.
            upload("{}");

            // The gateway's code 500 reaches the page as code 1, with the gateway's message passed
            // through.
            assertEquals(1, replies.get(0).get("code").getAsInt());
            assertEquals("too large", replies.get(0).get("message").getAsString());
            assertEquals(1, replies.get(1).get("code").getAsInt());
            assertEquals(1, server.getRequestCount());
        }
    }
}
