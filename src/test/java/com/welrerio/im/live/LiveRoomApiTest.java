package com.welrerio.im.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.live.api.response.RoomDetailResp;

import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live room IM's HTTP API, against a local server: answers are read into their types, and a
 * refused request reaches the caller as an IMException with the server's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomApiTest {
    /** One server for the class: the API keeps the address it was first built with. */
    private static MockWebServer api;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Rudolph.init(app);
        if (api == null) {
            api = new MockWebServer();
            api.start(InetAddress.getByName("127.0.0.1"), 0);
        }
        IMLiveService.getInstance().init(app, IMConfiguration.newInstance().setImApiUrl(api.url("/").toString()));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        api.shutdown();
    }

    /** Lets the main looper deliver what the request observed on it, for up to five seconds. */
    private static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    @Test
    public void roomDetailIsReadFromTheAnswer() throws Exception {
        api.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"muteState\":true}}"));

        TestObserver<RoomDetailResp> observer = await(IMLiveService.getInstance().getRoomService().getRoomDetail("room-1").test());

        observer.assertNoErrors();
        assertTrue(observer.values().get(0).muteState);
        RecordedRequest request = api.takeRequest();
        assertEquals("/room/detail", request.getPath());
        assertEquals("{\"roomId\":\"room-1\"}", request.getBody().readUtf8());
    }

    @Test
    public void aRefusedRequestFailsWithTheServersCode() throws Exception {
        api.enqueue(new MockResponse().setBody("{\"code\":403,\"success\":false,\"message\":\"muted\"}"));

        TestObserver<Boolean> observer = await(IMLiveService.getInstance().getRoomService().roomMute("room-1", true).test());

        observer.assertError(x -> x instanceof IMException && ((IMException) x).getErrorCode() == 403 && "muted".equals(x.getMessage()));
    }
}
