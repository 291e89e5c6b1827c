/*
 * Starts a MockWebServer through LocalGateway and sends natNetworkData and natNetworkUpload
 * messages through the channel router. It checks both the request the server recorded and the JSON
 * reply. Each call waits through LocalGateway.await for the first reply, then the recorded request
 * is taken by its path. The first test queues fixed answers in order; the others install a
 * dispatcher that builds each body as requests arrive. tearDown clears LocalGateway and shuts the
 * server down after every test.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.bridalix.arch.utils.AppSettings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Network: a page's natNetworkData GET, POST, PUT and DELETE reach the gateway with their headers, query and body, and answer its data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class NetChannelTest {

    // Set by each test, directly or through gateway, so that tearDown can shut it down.
    private MockWebServer server;

    @After
    public void tearDown() throws IOException {
        LocalGateway.clear();
        // Closed, so that no pooled connection takes a later test's request to this server.
        server.shutdown();
    }

    /** Answers every request with the data given for it, so that a late request of an earlier test takes no queued answer. */
    private MockWebServer gateway(Function<RecordedRequest, String> data) throws IOException {
        // Started through LocalGateway and stored in the field, so tearDown shuts down this server
        // too.
        server = LocalGateway.start(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Wraps the given data in the gateway envelope, e.g. data returning "ok" gives
                // {"code":0,"success":true,"data":"ok"}.
                return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":" + data.apply(request) + "}");
            }
        });
        return server;
    }

    private static JsonObject call(String params) throws InterruptedException {
        // Most calls go to natNetworkData.
        return call("natNetworkData", params);
    }

    private static JsonObject call(String channel, String params) throws InterruptedException {
        // A thread-safe list, because the reply may be added on another thread while this thread
        // polls it.
        List<JsonObject> replies = new CopyOnWriteArrayList<>();
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"" + channel + "\",\"params\":" + params + "}",
                json -> replies.add(JsonParser.parseString(json).getAsJsonObject()));
        // Blocks until at least one reply has arrived; only the first reply is returned.
        LocalGateway.await(() -> !replies.isEmpty());
        return replies.get(0);
    }

    @Test
    public void getPostPutAndDeleteReachTheGatewayAndAnswerItsData() throws Exception {
        server = LocalGateway.start(RuntimeEnvironment.getApplication());
        // Queued answers are served in order: the items list to the GET, then "saved" to the POST,
        // so these two calls must stay in this order.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"items\":[\"a\",\"b\"]}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":\"saved\"}"));

        // domain picks the host, while method and path shape the request; headers go on as HTTP
        // headers and, for a GET, parameters go into the query.
        JsonObject got = call("{\"domain\":\"zuul\",\"method\":\"get\",\"path\":\"/shop/items\","
                + "\"headers\":{\"x-page\":\"cart\"},\"parameters\":{\"page\":\"2\"}}");
        RecordedRequest get = LocalGateway.take(server, "/shop/items");
        assertNotNull(get);
        assertEquals("GET", get.getMethod());
        assertEquals("/shop/items", LocalGateway.url(get).encodedPath());
        assertEquals("2", LocalGateway.url(get).queryParameter("page"));
        assertEquals("cart", get.getHeader("x-page"));
        assertEquals(0, got.get("code").getAsInt());
        // The gateway envelope is nested under the reply's own data, so data.data.items is the
        // list the server sent.
        assertEquals("[\"a\",\"b\"]", got.getAsJsonObject("data").getAsJsonObject("data").get("items").toString());

        // The body is a JSON string inside the params, escaped twice here, and it reaches the
        // server as {"id":7}.
        JsonObject posted = call("{\"domain\":\"zuul\",\"method\":\"post\",\"path\":\"/shop/save\",\"body\":\"{\\\"id\\\":7}\"}");
        RecordedRequest post = LocalGateway.take(server, "/shop/save");
        assertNotNull(post);
        assertEquals("POST", post.getMethod());
        assertEquals("{\"id\":7}", post.getBody().readUtf8());
        assertEquals("saved", posted.getAsJsonObject("data").get("data").getAsString());

        // A put and a delete go as PUT and DELETE, each with its parameters as the body.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":\"put\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":\"deleted\"}"));
        JsonObject put = call("{\"domain\":\"zuul\",\"method\":\"put\",\"path\":\"/shop/item\",\"parameters\":{\"id\":7}}");
        RecordedRequest putRequest = LocalGateway.take(server, "/shop/item");
        assertEquals("PUT", putRequest.getMethod());
        assertEquals("{\"id\":7}", putRequest.getBody().readUtf8());
        assertEquals("put", put.getAsJsonObject("data").get("data").getAsString());

        call("{\"domain\":\"zuul\",\"method\":\"delete\",\"path\":\"/shop/item\",\"parameters\":{\"id\":8}}");
        // The DELETE uses the same path as the PUT, so the PUT must be taken first for this take
        // to return the DELETE.
        RecordedRequest delete = LocalGateway.take(server, "/shop/item");
        assertEquals("DELETE", delete.getMethod());
        assertEquals("{\"id\":8}", delete.getBody().readUtf8());
    }

    @Test
    public void goZuulRequestCarriesTheSubUserAndTokenButNotTheSecret() throws Exception {
        // Every answer carries the data "ok"; only the outgoing request is checked.
        MockWebServer server = gateway(request -> "\"ok\"");
        // User id, sub-user and token set before the gozuul request is sent.
        AppSettings.setUserId("u-1");
        AppSettings.setSubUserId("sub-3");
        AppSettings.setToken("token-9");

        call("{\"domain\":\"gozuul\",\"method\":\"get\",\"path\":\"/shop/list\"}");
        RecordedRequest request = LocalGateway.take(server, "/shop/list");
        // Cleared before the asserts run, so a failing assert does not leave these values set for
        // later tests.
        AppSettings.setUserId("");
        AppSettings.setSubUserId("");
        AppSettings.setToken("");
        // A signature header is sent, but the secret header is not.
        assertNotNull(request.getHeader("X-Ca-Signature"));
        assertNull(request.getHeader("X-Ca-SERCET"));
        // The signed-in user's own sub-user and token go in the query, not the user id again.
        assertEquals("sub-3", LocalGateway.url(request).queryParameter("subuserid"));
        assertEquals("token-9", LocalGateway.url(request).queryParameter("token"));
    }

    @Test
    public void uploadSendsItsStringParametersAsPlainFormValues() throws Exception {
        MockWebServer server = gateway(request -> "\"stored\"");

        // The upload message names the file and its type and gives its content as data; parameters
        // become extra form parts.
        JsonObject got = call("natNetworkUpload", "{\"domain\":\"zuul\",\"path\":\"/shop/upload\",\"fileName\":\"note.txt\","
                + "\"type\":\"txt\",\"data\":\"aGk=\",\"parameters\":{\"kind\":\"avatar\"}}");
        String body = LocalGateway.take(server, "/shop/upload").getBody().readUtf8();
        // A plain form value appears as its name in the part headers, then a blank line, then the
        // bare value avatar; the body is printed if the check fails.
        assertTrue(body, body.contains("name=\"kind\"") && body.contains("\r\n\r\navatar\r\n"));
        assertEquals("stored", got.getAsJsonObject("data").get("data").getAsString());
    }

    @Test
    public void eachLiveRequestCarriesItsOwnAuthToken() throws Exception {
        MockWebServer server = gateway(request -> "\"room\"");
        // Two calls in a row with different tokens, so a header kept from the first call would
        // fail the check on the second.
        for (String token : new String[]{"first", "second"}) {
            call("{\"domain\":\"live\",\"method\":\"get\",\"path\":\"/live/room\",\"headers\":{\"x-auth-token\":\"" + token + "\"}}");
            // Taken right after each call, so each take sees only that call's request.
            assertEquals(token, LocalGateway.take(server, "/live/room").getHeader("x-auth-token"));
        }
    }
}
