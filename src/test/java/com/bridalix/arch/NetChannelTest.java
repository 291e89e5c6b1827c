package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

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

/** Network: a page's natNetworkData GET, POST, PUT and DELETE reach the gateway with their headers, query and body, and answer its data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class NetChannelTest {

    @After
    public void tearDown() {
        LocalGateway.clear();
    }

    private static JsonObject call(String params) throws InterruptedException {
        List<JsonObject> replies = new CopyOnWriteArrayList<>();
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natNetworkData\",\"params\":" + params + "}",
                json -> replies.add(JsonParser.parseString(json).getAsJsonObject()));
        LocalGateway.await(() -> !replies.isEmpty());
        return replies.get(0);
    }

    @Test
    public void getPostPutAndDeleteReachTheGatewayAndAnswerItsData() throws Exception {
        MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication());
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"items\":[\"a\",\"b\"]}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":\"saved\"}"));

        JsonObject got = call("{\"domain\":\"zuul\",\"method\":\"get\",\"path\":\"/shop/items\","
                + "\"headers\":{\"x-page\":\"cart\"},\"parameters\":{\"page\":\"2\"}}");
        RecordedRequest get = LocalGateway.take(server, "/shop/items");
        assertNotNull(get);
        assertEquals("GET", get.getMethod());
        assertEquals("/shop/items", LocalGateway.url(get).encodedPath());
        assertEquals("2", LocalGateway.url(get).queryParameter("page"));
        assertEquals("cart", get.getHeader("x-page"));
        assertEquals(0, got.get("code").getAsInt());
        assertEquals("[\"a\",\"b\"]", got.getAsJsonObject("data").getAsJsonObject("data").get("items").toString());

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
        RecordedRequest delete = LocalGateway.take(server, "/shop/item");
        assertEquals("DELETE", delete.getMethod());
        assertEquals("{\"id\":8}", delete.getBody().readUtf8());
    }
}
