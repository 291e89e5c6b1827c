/*
 * Runs the picture-fetching step against a local MockWebServer. Each test product has one image
 * URL on that server, so the queued responses are served as the picture bodies in request order.
 * The test instance is registered on the default EventBus between setUp and tearDown and collects
 * every ForwardEvent, which lets the tests count the reported products. The activity tests start
 * through the router and then build from the recorded start intent. The service test instead
 * builds ForwardService and calls its AIDL stub in the same process.
 */
package com.prirofen.akapp.forwardfunctions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.prirofen.akapp.IForwardAidlInterface;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.Product;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The forwarding step, opened through its route as the batch and brand forward screens open it:
 * each product's pictures are fetched into files and reported as a ForwardEvent, and the files come
 * back as the result; a failed fetch ends with RESULT_NETWORK_ERROR. The bound forward service
 * reposts what its client reports over AIDL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ForwardingActivityTest {

    // Holds the ForwardEvents received while registered, in posting order, so index 1 belongs to
    // the second product reported.
    private final List<ForwardEvent> events = new ArrayList<>();
    private MockWebServer server;

    @Subscribe
    public void onForward(ForwardEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The server must exist before any test builds products, since product() takes its image
        // URLs from it.
        server = LocalGateway.start(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering keeps this instance from collecting events posted during later tests on
        // the shared default bus. The gateway is cleared only after the server is shut down.
        EventBus.getDefault().unregister(this);
        server.shutdown();
        LocalGateway.clear();
    }

    @Test
    public void fetchesEachProductsPicturesAndReturnsTheFiles() throws Exception {
        // Two bodies for two products, taken in request order: p1 gets 1,2,3 and p2 gets 4,5.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[]{1, 2, 3})));
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[]{4, 5})));
        Activity activity = open(Arrays.asList(product("p1"), product("p2")));

        // The result is read only once the activity has called finish, which it does after the
        // last fetch.
        LocalGateway.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> images = ForwardingActivity.getResultImages(shadowOf(activity).getResultIntent());
        assertEquals(2, images.size());
        // The second returned path holds p2's two bytes, so the files come back in product order.
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(images.get(1)).toPath()));
        assertEquals(2, events.size());
        assertEquals("p2", events.get(1).getProduct().getId());
    }

    @Test
    public void aFailedFetchEndsWithANetworkError() throws Exception {
        // A 404 for the only picture; nothing else is queued, so any further fetch would find no
        // response.
        server.enqueue(new MockResponse().setResponseCode(404));
        Activity activity = open(Collections.singletonList(product("p1")));

        LocalGateway.await(activity::isFinishing);
        assertEquals(ForwardingActivity.RESULT_NETWORK_ERROR, shadowOf(activity).getResultCode());
        // No event is posted for a product whose fetch failed.
        assertEquals(0, events.size());
    }

    @Test
    public void theBoundServiceRepostsItsClientsProgress() throws Exception {
        // The same intent, carrying max 2, is used both to build the service and to bind it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), ForwardService.class).putExtra("max", 2);
        ForwardService service = Robolectric.buildService(ForwardService.class, bind).create().get();
        // For a binder from the same process, asInterface returns the local stub, so the call
        // below runs synchronously on this thread.
        IForwardAidlInterface forward = IForwardAidlInterface.Stub.asInterface(service.onBind(bind));

        // The product goes in as JSON with id p9 and one image path; the test then expects
        // progress 1 and one reposted event.
        forward.forwardContent(1, 2, 0, "{\"id\":\"p9\"}", Collections.singletonList("/a.jpg"));

        assertEquals(1, service.getProgress());
        assertEquals("p9", events.get(0).getProduct().getId());
        assertEquals(Collections.singletonList("/a.jpg"), events.get(0).getImages());
    }

    private Activity open(List<Product> products) {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, buildStart only records the start intent. Building the activity from
        // that recorded intent gives it the router's extras.
        ForwardingActivityRouter.newBuilder().setProducts(products).buildStart(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ForwardingActivity> controller = Robolectric.buildActivity(ForwardingActivity.class, intent);
        return controller.setup().get();
    }

    private Product product(String id) {
        Product product = new Product();
        product.setId(id);
        // Each product has a single image URL on the mock server, so fetching it uses up one
        // queued response.
        product.setImageUrls(Collections.singletonList(server.url("/img/" + id + ".jpg").toString()));
        return product;
    }
}
