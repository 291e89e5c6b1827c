/*
 * Starts a local server that answers only the room detail and mute list paths, points the live
 * SDK's hosts at it, and initialises the SDK as the app does. It then asks the IM room service for
 * a room's muted users. The one result the callback gets combines both answers: the detail's
 * muteState becomes shutUpAllMember, and each akids entry of the mute list becomes an entry of
 * shuttedUserList. The test polls the main looper until that result arrives.
 */
package com.lorranor.live.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welrerio.common.ShadowMMKV;
import com.lorranor.live.sdk.common.LiveSdkEnv;
import com.lorranor.live.sdk.common.LiveSdkInitConfiguration;
import com.lorranor.live.sdk.common.LiveSdkInitializer;
import com.lorranor.live.sdk.common.host.ILiveSdkHosts;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultExtraEntity;
import com.lorranor.live.sdk.im.entity.LiveIMRoomMuteInfo;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live SDK starts its IM on the hosts its setting names; a room's mute state is read from the
 * room detail and mute list together.
 */
@RunWith(RobolectricTestRunner.class)
// With the settings store's shadow, as the app runs; this also keeps the IM's one API client (built
// once per class loader) apart from the IM's own tests, which build it with their server.
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveIMRoomTest {

    @Test
    public void roomMuteInfoJoinsTheRoomStateAndItsMutedUsers() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The dispatcher is set before the server starts. It matches paths by their ending, so
            // a prefix added in front of the path still matches; any other path gets a 404.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    if (path.endsWith("/room/detail")) {
                        // muteState true for the whole room.
                        return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"muteState\":true}}");
                    }
                    if (path.endsWith("/room/mute/list")) {
                        // One muted user, u-5, named Lin.
                        return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"akids\":[{\"akid\":\"u-5\",\"name\":\"Lin\"}]}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            // Port 0 takes any free port on the loopback address.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            String base = server.url("/").toString();
            LiveSdkEnv.INSTANCE.setHosts(new ILiveSdkHosts() {
                // The socket host is a bare address, while the three HTTP hosts all take the
                // server's base URL.
                @Override public String liveIMSocketHost(int env) { return "127.0.0.1"; }
                @Override public String liveIMHttpUtilHost(int env) { return base; }
                @Override public String liveBusinessHttpHost(int env) { return base; }
                @Override public String liveIMHttpHost(int env) { return base; }
            });
            // Runs after setHosts, so the SDK is set up against the local server.
            new LiveSdkInitializer(new LiveSdkInitConfiguration(RuntimeEnvironment.getApplication())).init();

            List<LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>> results = new ArrayList<>();
            // The result arrives asynchronously through results::add.
            LiveIMModel.get().roomService().chatRoomMutedUserList("L1", "room-1", results::add);
            // Up to 500 rounds of 10 ms (about five seconds), idling the main looper each round.
            // On timeout, results.get(0) below throws.
            for (int i = 0; i < 500 && results.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo> result = results.get(0);
            assertTrue(result.success);
            // muteState true comes through as the number 1.
            assertEquals(1, result.extra.shutUpAllMember);
            // The akid field lands in userCode, and name carries over as it is.
            assertEquals("u-5", result.extra.shuttedUserList.get(0).userCode);
            assertEquals("Lin", result.extra.shuttedUserList.get(0).name);
        }
    }
}
