/*
 * Drives one real Retrofit call through the net service against a local MockWebServer, then
 * inspects the request the server recorded. The app and Rudolph are initialised first. The IM
 * token is set on the router before the API is built. The options carry the server's base url plus
 * the IM signer. The test checks that the response body comes back unchanged and that the request
 * carries the path and the signing headers: token, channel, device id and timestamp.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.MXNetOptions;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.utils.DeviceUtils;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.http.GET;

/** Network: an API the net service builds, with the IM signer its options add, signs each call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class NetServiceTest {

    /**
     * The path is relative, so joined with the server's base url "/" it reaches the server as
     * /im/unread, which the path assertion expects.
     */
    interface ChatApi {
        @GET("im/unread")
        Call<ResponseBody> unread();
    }

    @Test
    public void imSignedCallCarriesTokenAndDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before any router is reached, in the same order the other tests here use.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"count\":3}"));
            server.start();
            // The token is set before the API is created and called, so the signer has it when the
            // call is signed; the Authorization assertion expects exactly this string.
            MXNetServiceRouter.get().setImToken("im-token-1");

            ChatApi api = MXNetServiceRouter.get().createApi(ChatApi.class,
                    MXNetOptions.Companion.create(server.url("/").toString()).addIMSign());
            assertEquals("{\"count\":3}", api.unread().execute().body().string());

            // takeRequest returns requests in arrival order; with one response queued and one call
            // made, this is that call's request.
            RecordedRequest request = server.takeRequest();
            assertEquals("/im/unread", request.getPath());
            assertEquals("im-token-1", request.getHeader("Authorization"));
            assertEquals("android", request.getHeader("channel"));
            assertEquals(DeviceUtils.INSTANCE.getDid(), request.getHeader("clientId"));
            // The timestamp differs on every run, so only its presence is checked.
            assertNotNull(request.getHeader("timestamp"));
        }
    }
}
