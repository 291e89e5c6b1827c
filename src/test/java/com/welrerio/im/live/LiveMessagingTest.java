/*
 * Exercises the live room's sending and handler against an IClient proxy that records each call as
 * its method name plus arguments. Sending checks that submit ids keep changing past a counter
 * wrap. The handler tests feed it a submit ack packet and expect an ack on the client, and check
 * that close stops the handler's worker thread.
 */
package com.welrerio.im.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.live.message.send.Payload;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live room's messages over the connection: submit ids, submit acks and the handler's worker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveMessagingTest {
    /** A connection that records the calls made on it and accepts every send. */
    private static IClient client(Collection<Object[]> calls) {
        // Any boolean method answers true and other methods answer null, so every send succeeds
        // without a connection.
        return (IClient) Proxy.newProxyInstance(IClient.class.getClassLoader(), new Class<?>[]{IClient.class},
                (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args});
                    return method.getReturnType() == boolean.class ? true : null;
                });
    }

    @Test
    public void submitIdsDoNotRepeatWhenTheCounterWraps() {
        List<Object[]> calls = new ArrayList<>();
        IMLiveConversation conversation = new IMLiveConversation(client(calls), "room-1");
        Payload payload = new Payload();
        int last = -1;
        // 65537 is one more than 65536, so a counter that wraps at 16 bits goes past its wrap
        // point. Only neighbouring ids are compared.
        for (int i = 0; i < 65537; i++) {
            conversation.sendMessage(payload, null);
            // Relies on each sendMessage making exactly one call on the client. The submit id is
            // that call's first argument.
            int id = (Integer) ((Object[]) calls.get(i)[1])[0];
            assertNotEquals(last, id);
            last = id;
        }
    }

    @Test
    public void aSubmitAckWithUnreadableExtIsStillAcknowledged() throws Exception {
        LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
        LiveHandler handler = new LiveHandler(client(calls));
        handler.start();
        // The ext message "busy" is the unreadable part. The head type tells the handler which
        // packet the bytes hold.
        handler.add(Packet.HeadType.CRSUBMITACK.getNumber(), Packet.CrSubmitAck.newBuilder().setExtMsg("busy").build().toByteArray());

        Object[] ack = calls.poll(5, TimeUnit.SECONDS);
        // Closes the handler before the assertions, so its worker stops even when one of them
        // fails.
        handler.close();
        assertNotNull(ack);
        assertEquals("onAck", ack[0]);
        // The ack is reported for the CRSUBMIT head type, and not for the ack's own type.
        assertEquals(Packet.HeadType.CRSUBMIT, ((Object[]) ack[1])[0]);
    }

    @Test
    public void closeEndsTheIdleWorker() throws Exception {
        // Threads alive before start, so a LiveHandler thread left over from another test is not
        // taken for this one.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        LiveHandler handler = new LiveHandler(client(new ArrayList<>()));
        handler.start();
        Thread worker = null;
        // Checks every 10 ms for up to about 5 seconds for a new thread named LiveHandler that is
        // WAITING, that is, idle.
        for (int i = 0; i < 500 && worker == null; i++) {
            Thread.sleep(10);
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(t) && "LiveHandler".equals(t.getName()) && t.getState() == Thread.State.WAITING) {
                    worker = t;
                }
            }
        }
        assertNotNull(worker);

        handler.close();
        // Waits up to 2 seconds for the worker to finish after close.
        worker.join(2000);
        assertFalse(worker.isAlive());
    }
}
