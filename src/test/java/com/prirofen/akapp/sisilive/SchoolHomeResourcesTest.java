/*
 * Checks that the school home page's resource call turns an answer carrying null data into success
 * with four empty lists. A local server from LocalGateway answers every request, the delegation's
 * callback records one combined result, and the test waits for that result before asserting it.
 */
package com.prirofen.akapp.sisilive;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.atomic.AtomicReference;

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

/**
 * The school home page's banners, guardians, capsules and atmosphere, as the live module asks the
 * app's delegation for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class SchoolHomeResourcesTest {

    // JUnit runs this after every test, even a failed one, so the LocalGateway setup does not
    // carry into the next test.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void anAnswerWithNoDataGivesThePageFourEmptyLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Every request gets the same answer, code 200 with null data, whatever its path, so
            // the test does not depend on how many calls are made or in what order.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":null}");
                }
            });
            // This stays null until the callback runs, which lets await tell "not called yet"
            // apart from a false result.
            AtomicReference<Boolean> given = new AtomicReference<>();
            // The five-argument callback gets the success flag and the four lists; the stored
            // value is true only when success is set and all four lists are empty.
            new SSLiveBusinessDelegation().getLanribexSchoolHomePageResourceList((success, banners, guardians, capsules, atmosphere) ->
                    given.set(success && banners.isEmpty() && guardians.isEmpty() && capsules.isEmpty() && atmosphere.isEmpty()));
            // This confirms that the request reached the schoolLive/querySource service before the
            // result is checked.
            LocalGateway.take(server, "schoolLive/querySource");
            LocalGateway.await(() -> given.get() != null);
            assertTrue(given.get());
        }
    }
}
