package com.welrerio.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.standin.IMServer;
import com.welrerio.im.ui.IMKing;

import io.reactivex.observers.TestObserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the IM tests share: waiting while the main looper delivers, and a user signed in to the IM
 * server stand-in the way the app starts IM.
 */
public final class IMTests {

    private IMTests() {
    }

    /** Lets the main looper run until the condition holds, for up to ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the IM UI against the server and signs the user in, until the connection is ready. */
    public static void signIn(Application app, IMServer server, String user) throws InterruptedException {
        IMKing.init(app, IMConfiguration.newInstance().setHost(server.getHost())
                .setPort(server.getPort()).setSSLEnable(false).setConnectTimeOut(5), false);
        IMGlobalSettings.get().setClientUserId(user);
        Config.userSettings().setImToken(server.issueToken(user));
        IMKing.login(user, "", 0);
        await(() -> IMService.get().isReady());
    }

    /** The body of the IM connection's next frame, whose header byte the caller has read: its length, then its bytes. */
    public static byte[] frameBody(DataInputStream in) throws IOException {
        int length = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = in.readUnsignedByte();
            length |= (b & 0x7f) << shift;
        }
        byte[] body = new byte[length];
        in.readFully(body);
        return body;
    }

    /** Quits IM and waits for the quit, which ends on another thread. */
    public static void quit() throws InterruptedException {
        TestObserver<Boolean> quit = IMService.get().quit().test();
        await(() -> quit.valueCount() == 1);
    }
}
