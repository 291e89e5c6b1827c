/*
 * Points the live SDK's four hosts at one local MockWebServer, so each call the controller makes
 * is served from the queue of answers. The test also registers itself on the default EventBus to
 * collect token events. Answers are served in the order they were queued, so each test queues them
 * in the order the controller calls, and takeRequest reads the requests back in that same order.
 * The await helper polls an RxJava TestObserver while idling the main looper.
 */
package com.lorranor.live.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bridalix.android.library.net.error.NetCustomerException;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.event.LiveTokenValidEvent;
import com.lorranor.live.sdk.common.LiveSdkEnv;
import com.lorranor.live.sdk.common.host.ILiveSdkHosts;

import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live SDK's business calls, against a local server that the SDK's hosts setting names: entering
 * a room with mic-link on also fetches the linked users; a 777 answer tells the app its live token
 * is no longer valid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveControllerTest {
    /**
     * A new server for each test, started in setUp and shut down in tearDown.
     */
    private MockWebServer server;
    /**
     * Token events the subscriber got during this test.
     */
    private final List<LiveTokenValidEvent> tokenEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 takes any free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = server.url("/").toString();
        LiveSdkEnv.INSTANCE.setHosts(new ILiveSdkHosts() {
            @Override public String liveIMSocketHost(int env) { return base; }
            @Override public String liveIMHttpUtilHost(int env) { return base; }
            @Override public String liveBusinessHttpHost(int env) { return base; }
            @Override public String liveIMHttpHost(int env) { return base; }
        });
        // Called once the hosts name the local server.
        LiveController.getInstance().initService();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // EventBus.getDefault() is shared across the process, so the instance is removed before
        // the next test registers its own.
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onTokenInvalid(LiveTokenValidEvent event) {
        tokenEvents.add(event);
    }

    /**
     * Polls at most 500 times, 10 ms apart (about five seconds), and stops at the first value or
     * error. On timeout it returns the observer as it is, and the caller's assertions fail.
     */
    private static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    @Test
    public void enteringAMicLinkedRoomFetchesItsLinkedUsers() throws Exception {
        // First answer: the room's detail, with linkMicFlag true. Second: the linked users, which
        // are fetched because of that flag.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"L1\",\"linkMicFlag\":true}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":[{\"userCode\":\"anchor-2\"}]}"));

        TestObserver<LiveDetailEntity> observer = await(LiveController.getInstance().intoLiveRoom("L1").test());

        observer.assertNoErrors();
        // The linked user from the second answer ends up on the entity the first answer produced.
        assertEquals("anchor-2", observer.values().get(0).joinAnchorUsers.get(0).userCode);
        // Entering the room sends the live number as a query parameter, while the link list
        // request posts it as a JSON body.
        assertEquals("/api/live/viewer/intoLiveRoom?liveNo=L1", server.takeRequest().getPath());
        RecordedRequest linkList = server.takeRequest();
        assertEquals("/api/live/host/linkMic/query/linkList", linkList.getPath());
        assertEquals("{\"liveNo\":\"L1\"}", linkList.getBody().readUtf8());
    }

    @Test
    public void aLapsedTokenIsAnnouncedAndFailsTheCall() throws Exception {
        // Code 777 with success false.
        server.enqueue(new MockResponse().setBody("{\"code\":777,\"success\":false,\"message\":\"token expired\"}"));

        TestObserver<?> observer = await(LiveController.getInstance().userSig("L1").test());

        // The error that reaches the subscriber is a NetCustomerException carrying 777 as its
        // result code.
        observer.assertError(e -> e instanceof NetCustomerException && ((NetCustomerException) e).getResultCode() == 777);
        // Exactly one token event is posted for the failed call.
        assertEquals(1, tokenEvents.size());
    }
}
