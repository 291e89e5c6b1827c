/*
 * Builds an IClient through the IM routers, the same way the IM service does, and points it at an
 * IMServer on this machine through the configuration IMService holds. setUp starts the server and
 * initialises IMService for it. start builds and starts the client and keeps it in a field, and
 * tearDown logs that client out before closing the server. The tests cover a ping answered after
 * sign-in, an action left unanswered, a refused token, and a logout during a connection that
 * cannot complete.
 */
package com.welrerio.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.router.IMDispatcherRouter;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.exception.IMConnectException;
import com.welrerio.im.core.protocol.router.IMAutoConnectorRouter;
import com.welrerio.im.core.protocol.router.IMClientRouter;
import com.welrerio.im.core.protocol.router.IMHeartbeatRouter;
import com.welrerio.im.core.protocol.router.IMReaderRouter;
import com.welrerio.im.core.protocol.router.IMSenderRouter;
import com.welrerio.im.standin.IMServer;
import com.google.protobuf.GeneratedMessageLite;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The IM connection: the client the IM routes build signs in to the IM server stand-in on this
 * machine and its packets are answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMClientTest {
    private IMServer server;
    /**
     * The client start built last. A test that logs out itself sets it to null so tearDown does
     * not log out again.
     */
    private IClient client;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Rudolph.init(app);
        server = new IMServer();
        IMService.get().init(app, IMConfiguration.newInstance()
                .setHost(server.getHost()).setPort(server.getPort()).setSSLEnable(false).setConnectTimeOut(5));
    }

    @After
    public void tearDown() throws Exception {
        if (client != null) {
            client.logout();
        }
        server.close();
    }

    /** Builds and starts the client as the IM service does, with the given sign-in token. */
    private IClient start(String token) {
        // A listener that turns no packet into an action or message and ignores connect acks and
        // messages, so the tests only see the client's own results.
        IDispatcher.Listener listener = new IDispatcher.Listener() {
            @Override
            public IAction deserializeAction(Packet.Action action) {
                return null;
            }

            @Override
            public IMessage deserializeMessage(Packet.Deliver deliver) {
                return null;
            }

            @Override
            public void onConnectAck(String imUserId, Packet.ConnAckCode connAckCode) {
            }

            @Override
            public void onMessage(IMessage message, boolean isSync) {
            }

            @Override
            public void onNotFound(IMessage message, boolean isSync) {
            }
        };
        // The connector lambda reads the client field when it runs, by which time start has
        // assigned it. No sync runs, and each worker gets a test tag.
        client = IMClientRouter.newInstance()
                .setClientName("TestClient")
                .setImToken(token)
                .setConfiguration(IMService.get().getConfiguration())
                .setNoSync(true)
                .setAutoConnectorFactory(() -> IMAutoConnectorRouter.newInstance()
                        .setConnector(callback -> client.sendConnect(2, 0, 0, callback)))
                .setHeartbeatFactory(() -> IMHeartbeatRouter.newInstance().setTag("TestHeartbeat"))
                .setSenderFactory(() -> IMSenderRouter.newInstance().setTag("TestSender"))
                .setReaderFactory(() -> IMReaderRouter.newInstance().setTag("TestReader"))
                .setHandlerFactory(c -> IMDispatcherRouter.newInstance().setClient(c).setListener(listener))
                .start();
        return client;
    }

    @Test
    public void signsInAndItsPingIsAnswered() throws Exception {
        IClient client = start(server.issueToken("alice"));

        // Waits up to 5000 ms from now for the server's connect ack. True means signed in.
        assertTrue(client.syncWaitConnectACK(System.currentTimeMillis(), 5000));
        // The user id comes from the token the server issued for alice.
        assertEquals("alice", client.getImUserId());

        CountDownLatch pong = new CountDownLatch(1);
        // ping returns true when the ping is sent. The latch drops only when an answer arrives.
        assertTrue(client.ping(new OnSendMessageCallback() {
            @Override
            public void onResponse(GeneratedMessageLite<?, ?> response) {
                pong.countDown();
            }

            @Override
            public void onFailed(IMException exception) {
            }

            @Override
            public void onTimeout() {
            }
        }));
        assertTrue(pong.await(5, TimeUnit.SECONDS));
    }

    /** An action the server never answers is reported as timed out once its wait is over. */
    @Test
    public void anActionTheServerNeverAnswersTimesOut() throws Exception {
        IClient client = start(server.issueToken("alice"));
        assertTrue(client.syncWaitConnectACK(System.currentTimeMillis(), 5000));

        CountDownLatch timedOut = new CountDownLatch(1);
        // An empty Action packet. Only onTimeout counts the latch down, so a failure or a response
        // would leave the wait at 10 seconds to fail.
        assertTrue(client.sendAction(Packet.Action.newBuilder().build(), new OnSendMessageCallback() {
            @Override
            public void onResponse(GeneratedMessageLite<?, ?> response) {
            }

            @Override
            public void onFailed(IMException exception) {
            }

            @Override
            public void onTimeout() {
                timedOut.countDown();
            }
        }));
        assertTrue(timedOut.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void aTokenTheServerDidNotIssueIsRefused() throws Exception {
        IClient client = start("not-issued");
        try {
            // For this token the wait must throw rather than return.
            client.syncWaitConnectACK(System.currentTimeMillis(), 5000);
            fail("signed in with a token the server did not issue");
        } catch (IMConnectException e) {
            // The refusal carries the TOKEN_EXPIRY connect ack code.
            assertEquals(Packet.ConnAckCode.TOKEN_EXPIRY.getNumber(), e.getErrorCode());
        }
        assertFalse(client.isReady());
    }

    /** A logout while the connection is still being made ends the client at once, not after the connect timeout. */
    @Test
    public void aLogoutWhileConnectingEndsAtOnce() throws Exception {
        // A server whose backlog two connections fill: the client's connection waits there.
        try (ServerSocket full = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
             Socket first = new Socket(full.getInetAddress(), full.getLocalPort());
             Socket second = new Socket(full.getInetAddress(), full.getLocalPort())) {
            // Changes the shared configuration that setUp handed to IMService, so start below
            // connects to the full socket instead of the server.
            IMService.get().getConfiguration().setPort(full.getLocalPort());
            IClient client = start(server.issueToken("alice"));
            // Gives the client time to begin its connection before logging out.
            Thread.sleep(500);
            long start = System.currentTimeMillis();
            client.logout();
            // start also stored the client in the field. Clearing it keeps tearDown from logging
            // out a second time.
            this.client = null;
            // Two seconds is well under the 5 second connect timeout set in setUp.
            assertTrue(System.currentTimeMillis() - start < 2000);
        }
    }
}
