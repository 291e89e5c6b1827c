/*
 * Tests YouxueDetailModel against a MockWebServer used as an HTTP proxy, with two queued answers
 * taken in order: the tour's detail, then one page of materials. The subscribed mark comes from a
 * YXPref value set before the call. await turns each Observable into its value while idling the
 * main looper. MXApp, Rudolph, HttpConfig and Ctx are initialized and the gateway environment is
 * set before the model is built.
 */
package com.prirofen.akapp.business.youxue.detail.model;

import com.prirofen.akapp.activity.LocalGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.business.youxue.common.YXPref;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
 * Browsing a study tour: the detail page's model asks the study-tour center (reached through a
 * local proxy, the backend being out of reach) for the tour, marks it subscribed from the local
 * store, and pages its materials from the goods or the brand list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class YouxueDetailModelTest {

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void detailAndBrandMaterialsComeFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        HttpConfig.init(app);
        Ctx.init(app); // as the app's start does
        MXGatewayRouter.get().setEnv(6);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"studytourId\":\"st-1\","
                    + "\"studytourTitle\":\"Tea farms\",\"status\":2}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":"
                    + "[{\"materialId\":\"m-7\",\"studytourId\":\"st-1\"}],\"hasNext\":false}}"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            // Stored under the tour id before fetchDetail, so the detail should come back
            // subscribed even though the server's answer has no such field.
            YXPref.Companion.get().putBooleanValue("YOUXUE_SUBSCRIBED:st-1", true);
            YouxueDetailModel model = new YouxueDetailModel();

            YouxueDetailEntity detail = await(model.fetchDetail("st-1"));
            assertEquals("Tea farms", detail.getStudytourTitle());
            // subscribed comes from the local store, and the trailer check from the answer, whose
            // status is 2.
            assertTrue(detail.get_subscribed());
            assertTrue(detail._isTrailer());
            RecordedRequest request = LocalGateway.take(server, "/studytour/v1/query/detail");
            // The request line holds an absolute http URL because the request went through a
            // proxy, and its path carries the study-tour center's prefix.
            assertTrue(request.getRequestLine(), request.getRequestLine().startsWith("POST http://")
                    && request.getRequestLine().contains("/x-studytour-center/api/studytour/v1/query/detail"));
            assertTrue(request.getBody().readUtf8().contains("\"studytourId\":\"st-1\""));

            // Asks for page 2 with 1 as the first argument; the request is expected on the brand
            // path.
            List<YXMaterialEntity> materials = await(model.fetchMaterials(1, "st-1", 2));
            assertEquals("m-7", materials.get(0).materialId);
            String body = LocalGateway.take(server, "/material/v1/query/page/brand").getBody().readUtf8();
            // pageNo follows the argument, while pageSize 5 is not passed in, so the model sets
            // it.
            assertTrue(body, body.contains("\"pageNo\":2") && body.contains("\"pageSize\":5"));
        }
    }

    // Subscribes with both outcomes stored in one reference, then waits up to 500 rounds of 10 ms,
    // idling the main looper each round. A Throwable in the reference is rethrown wrapped in an
    // AssertionError. A reference still null after the wait means neither a value nor an error
    // arrived, and a later emission overwrites an earlier one.
    private static <T> T await(Observable<T> source) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        source.subscribe(result::set, result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        assertTrue("no answer reached the subscriber", result.get() != null);
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
