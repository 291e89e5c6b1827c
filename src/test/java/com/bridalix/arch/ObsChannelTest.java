/*
 * Sends OBS upload messages through the channel router and checks both the page's answer and what
 * reached the gateway's server. setUp starts LocalGateway's mock server for each test, and
 * tearDown clears it. file() queues the server's answer and writes the file to the cache
 * directory. call() sends one channel message and blocks until a reply has been added. Replies go
 * into a copy-on-write list so the callback can add to it while the test thread reads.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** OBS: a page's natOBSUpload* sends its file to the gateway's OBS host and answers with the stored file's url. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ObsChannelTest {
    // Cleared at the start of each call(), so index 0 holds the reply to the latest call.
    private final List<JsonObject> replies = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        // Each test gets its own server from LocalGateway; tearDown undoes it through
        // LocalGateway.clear().
        server = LocalGateway.start(app);
    }

    @After
    public void tearDown() throws IOException {
        LocalGateway.clear();
    }

    /** A file on the device, and the url the OBS host answers for the next upload (on a connection not kept for the next test's host). */
    private File file(String name, String url, byte... content) throws IOException {
        // The answer is JSON with success true and the url as data; the url is spliced in raw, so
        // it must contain no quote or backslash.
        server.enqueue(new MockResponse().setHeader("Connection", "close").setBody("{\"success\":true,\"data\":\"" + url + "\"}"));
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    // The message is {channelName, params} with params spliced in as raw text, so params must
    // already be valid JSON.
    private void call(String name, String params) throws InterruptedException {
        replies.clear();
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"" + name + "\",\"params\":" + params + "}",
                json -> replies.add(JsonParser.parseString(json).getAsJsonObject()));
        // The channel answers asynchronously; this waits until the callback has added at least one
        // reply.
        LocalGateway.await(() -> !replies.isEmpty());
    }

    @Test
    public void aFileIsUploadedAndItsUrlAnswered() throws Exception {
        File picture = file("a.png", "https://obs.example/a.png", (byte) 0x89, (byte) 'P', (byte) 'N', (byte) 'G', (byte) 1);

        call("natOBSUploadFile", "{\"filePath\":\"" + picture.getPath() + "\"}");
        assertEquals("https://obs.example/a.png", replies.get(0).get("data").getAsString());
        // Takes the recorded request matching the upload path; the appId value is left open
        // because only its presence is asserted.
        RecordedRequest sent = LocalGateway.take(server, "/upload/file?appId=");
        assertTrue(sent.getRequestLine(), sent.getRequestLine().startsWith("POST ") && sent.getRequestLine().contains("/upload/file?appId="));
        // The file's bytes contain the ASCII letters P, N, G, so finding them in the body shows
        // the file content was sent.
        assertTrue(sent.getBody().readUtf8().contains("PNG"));
    }

    @Test
    public void aBatchAnswersEveryFileOnceAllAreDoneWithTheFailedOnesMarked() throws Exception {
        File picture = file("b.jpg", "https://obs.example/b.jpg", (byte) 0xFF, (byte) 0xD8, (byte) 1);

        // The first entry points at the written picture; the second's path is a single space with
        // no file behind it, so at most one upload can reach the server.
        call("natOBSUploadFiles", "{\"files\":[{\"filePath\":\"" + picture.getPath() + "\",\"index\":0,\"msgId\":\"m0\"},{\"filePath\":\" \",\"index\":1,\"msgId\":\"m1\"}]}");
        // The whole batch gets exactly one reply, not one per file.
        assertEquals(1, replies.size());
        JsonArray files = replies.get(0).getAsJsonArray("data");
        assertEquals(2, files.size());
        for (int i = 0; i < 2; i++) {
            JsonObject file = files.get(i).getAsJsonObject();
            // Entries are matched by their index field, not by position, so the order of the
            // answered array does not matter.
            boolean first = file.get("index").getAsInt() == 0;
            assertEquals(first ? "m0" : "m1", file.get("msgId").getAsString());
            assertEquals(first, file.has("url") && file.get("url").getAsString().equals("https://obs.example/b.jpg"));
            assertEquals(!first, file.has("errorMessage"));
        }
        // Nothing to send is refused before any upload.
        call("natOBSUploadData", "{\"ext\":\"png\",\"data\":\"\"}");
        // Any nonzero code counts as a refusal; the reply itself is the assertion message, so a
        // failure shows it.
        assertTrue(replies.get(0).toString(), replies.get(0).get("code").getAsInt() != 0);
        // Still one request, the batch's single upload, so the empty data never reached the
        // server.
        assertEquals(1, server.getRequestCount());
    }
}
