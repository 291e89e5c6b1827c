/*
 * Robolectric tests of UBT tracking against a MockWebServer on the loopback interface. setUp
 * starts the server, initialises MXApp, gives EnvironmentController a proxy provider, and
 * registers the protocol implementation with RouterManager under "UBT-BASE". Each test looks that
 * key up as ISPMUBTProtocol and initialises it with a config whose base scheme is the server's
 * URL. One test follows a page view from the client-id request, through the store and the started
 * UBTService, to the upload and the store being emptied. The other test checks that an answer with
 * an empty client id makes tracking ask again. Answers are queued in the order the requests are
 * expected.
 */
package com.github.galnobex.ubt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bridalix.arch.basic.MXApp;
import com.github.galnobex.controller.EnvironmentController;
import com.github.galnobex.controller.IEnvironmentProvider;
import com.github.galnobex.router_service.HasRouterServiceBuilder;
import com.github.galnobex.router_service.IRouterService;
import com.github.galnobex.router_service.RouterManager;
import com.github.galnobex.ubt.db.UBTEventDBManager;
import com.github.galnobex.ubt.manager.ClientIdManager;
import com.github.galnobex.ubt.service.UBTService;
import com.github.galnobex.ubt.service.impl.UBTProtocolImpl_Factory;
import com.github.galnobex.ubt.util.UBTSPUtil;
import com.github.galnobex.ubtservice.ISPMUBTProtocol;
import com.github.galnobex.ubtservice.config.UBTConfig;
import com.github.galnobex.ubtservice.spm.definition.ISPMPVBuilder;
import com.github.galnobex.ubtservice.spm.definition.SPMParams;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * A tracked page view is kept on disk and sent to the UBT server, then dropped from the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UBTTrackingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private ServiceController<UBTService> service;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; server.url("/") later yields the base the
        // configs point at.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MXApp.init(app, true, true);
        // The dynamic proxy answers getAppContext with the application and every other method with
        // the package name. Any provider method that returns a String therefore gets a non-null
        // value, while a method with another return type would throw ClassCastException.
        EnvironmentController.getInstance().init((IEnvironmentProvider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IEnvironmentProvider.class},
                (proxy, method, args) -> "getAppContext".equals(method.getName()) ? app : app.getPackageName()));
        // Any other service name asked of this builder yields null; the UBT implementation is the
        // single entry in the map handed over beside it.
        HasRouterServiceBuilder noOtherServices = name -> null;
        RouterManager.getInstance().init(app, noOtherServices,
                Collections.<String, IRouterService>singletonMap("UBT-BASE", UBTProtocolImpl_Factory.newInstance()));
    }

    @After
    public void tearDown() throws Exception {
        // The field stays null in a test that never builds the service, so only a created service
        // is destroyed.
        if (service != null) {
            service.destroy();
        }
        server.shutdown();
    }

    @Test
    public void pageViewIsStoredThenUploadedAndDropped() throws Exception {
        // The two queued answers are taken in order: the client-id request gets an id, and the
        // event upload gets a success flag.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"clientId\":\"client-7\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":true}"));
        UBTConfig config = new UBTConfig();
        config.setBasicScheme(server.url("/").toString());
        // A minimum upload size of 1 means the single page view tracked below is enough to reach
        // it.
        config.setSleepTime(50);
        config.setMinUploadSize(1);
        ISPMUBTProtocol ubt = RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol.class);
        ubt.init(app, config, "2");

        ubt.startTracking();
        // takeRequest blocks for up to five seconds and returns null on timeout, so a missing
        // request fails on the next line with a NullPointerException rather than an assertion
        // message.
        RecordedRequest clientRequest = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/ubt/api/client", clientRequest.getPath());
        // startTracking also starts UBTService, but Robolectric only records the start intent; the
        // test creates the service itself from that intent later on.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UBTService.class.getName(), started.getComponent().getClassName());

        SPMParams page = new SPMParams.Builder().build();
        page.setSpm("1112");
        ISPMPVBuilder home = () -> page;
        ubt.spmPageViewTrack(home, "home", false);
        // The event is already in the store while the service is only recorded and not yet
        // running.
        assertEquals(1, UBTEventDBManager.getInstance().count());

        // Creating the service from the recorded intent comes before the wait for the upload,
        // which is the second queued answer.
        service = Robolectric.buildService(UBTService.class, started).create();
        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/ubt/api/event/list", upload.getPath());
        String body = upload.getBody().readUtf8();
        // Both fragments are matched as text anywhere in the body, and the body is the failure
        // message, so a mismatch shows exactly what was sent.
        assertTrue(body, body.contains("\"event\":\"pageview\"") && body.contains("\"pageSpm\":\"1112\""));
        // The store may be emptied after the answer arrives, on another thread, so the count is
        // polled every 20 ms for up to five seconds before the final assertion.
        long deadline = System.currentTimeMillis() + 5000;
        while (UBTEventDBManager.getInstance().count() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(0, UBTEventDBManager.getInstance().count());
    }

    @Test
    public void anAnswerWithoutAClientIdIsAskedAgain() throws Exception {
        // The id manager and preferences stay static across tests: an earlier test's id would spare the request.
        UBTSPUtil.putStringValue("ubt_client_id", "");
        ClientIdManager.getInstance().clean();
        // Two empty-id answers are queued: one for the first client request and one for the repeat
        // the test waits for.
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"clientId\":\"\"}}"));
        }
        UBTConfig config = new UBTConfig();
        config.setBasicScheme(server.url("/").toString());
        ISPMUBTProtocol ubt = RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol.class);
        ubt.init(app, config, "2");
        ubt.startTracking();
        assertEquals("/ubt/api/client", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecordedRequest again = null;
        // Each pass calls startTracking again and waits 100 ms for a request, for up to five
        // seconds in all. Any request that arrives in that time counts as the repeat, showing that
        // the empty id was not kept as a valid one.
        for (long end = System.currentTimeMillis() + 5000; again == null && System.currentTimeMillis() < end; ) {
            ubt.startTracking();
            again = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the client id is not asked again", again);
    }
}
