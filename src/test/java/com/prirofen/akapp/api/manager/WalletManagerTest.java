/*
 * Drives WalletManager.getBankList twice against a local MockWebServer holding two queued replies.
 * The first, code 200 with a one-entry list, must reach onApiSuccess with the data object; the
 * second, code 500, must reach onApiFailed with its code and message. Between the calls the test
 * inspects the recorded request: a GET whose absolute URL targets the stable gateway's bankList
 * path and carries zuul=1, timestamp and sig. waitFor pumps the main looper until a callback fills
 * its AtomicReference and fails after about five seconds.
 */
package com.prirofen.akapp.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.welrerio.common.ShadowMMKV;


import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.prirofen.akapp.activity.LocalGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallet's bank list: the request goes to the gateway of the stable environment (reached here
 * through a local proxy, the backend being out of reach) and its reply reaches the screen's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class WalletManagerTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void bankListReplyReachesTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            // Responses are served in queue order, so the first getBankList gets the success reply
            // and the second gets the failure.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[{\"bankNo\":\"ICBC\"}]}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"500\",\"message\":\"no cards\"}"));
            // A started Activity serves as the context that getBankList takes.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            AtomicReference<JSONObject> data = new AtomicReference<>();
            WalletManager.getBankList(activity, new JsonDataCallback() {
                @Override
                public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                    data.set(jsonObject);
                }
            });
            waitFor(data);
            // The callback gets the reply's data object rather than the whole body, so list sits
            // at its top level.
            assertEquals("ICBC", data.get().getJSONArray("list").getJSONObject(0).getString("bankNo"));
            RecordedRequest request = LocalGateway.take(server, "/dgaccount/bankList?");
            // The request line holds an absolute URL, the form sent to an HTTP proxy, which is why
            // the host appears in it; the line itself serves as the assertion message.
            assertTrue(request.getRequestLine(), request.getRequestLine().startsWith(
                    "GET http://zuul-stable.corp.example/akucun-member-aggregation/member/dgaccount/bankList?"));
            // Splitting on spaces gives method, URL and protocol; element 1 is the absolute URL
            // that HttpUrl.get parses.
            HttpUrl url = HttpUrl.get(request.getRequestLine().split(" ")[1]);
            assertEquals("1", url.queryParameter("zuul"));
            // Only the presence of timestamp and sig is checked, not their values.
            assertNotNull(url.queryParameter("timestamp"));
            assertNotNull(url.queryParameter("sig"));

            AtomicReference<String> failure = new AtomicReference<>();
            WalletManager.getBankList(activity, new JsonDataCallback() {
                @Override
                public void onApiFailed(String message, int code) {
                    // Code and message are joined so that one assertion covers both.
                    failure.set(code + " " + message);
                }
            });
            waitFor(failure);
            assertEquals("500 no cards", failure.get());
        }
    }

    // Alternates main-looper idling with 10 ms sleeps, at most 500 rounds (about five seconds), so
    // the network thread can finish and the posted callback can run. The loop stops early once the
    // reference is set. An empty reference fails the test with a message instead of a later
    // NullPointerException.
    private static void waitFor(AtomicReference<?> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer reached the callback", value.get() != null);
    }
}
