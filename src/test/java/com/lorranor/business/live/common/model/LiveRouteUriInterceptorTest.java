/*
 * Robolectric tests that follow three ways of reaching a live room and check that each ends in
 * LiveRoomActivity carrying the liveNo from the link. Two of them send "event.page.open" through a
 * web page's JS bridge, once with a host before /live and once with live right after the scheme.
 * The third reads a share link from the QR code in a viewed picture. setUp starts LocalGateway's
 * MockWebServer and gives it a dispatcher that answers only the live-detail query, and tearDown
 * clears the gateway and shuts the server down. liveRoomOpenedBy waits for the started screen,
 * because the room opens only once the server has answered.
 */
package com.lorranor.business.live.common.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.lorranor.business.live.audience.view.LiveRoomActivity;
import com.lorranor.foundation.R;
import com.lorranor.foundation.common.viewphoto.ViewPhotoActivity;
import com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.view.Html5Activity;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.annotation.Config;

/**
 * Under the app's start, which registers the live links' interceptors, a native /live route naming a live and a
 * live share link open the live room the live server describes (a local server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class LiveRouteUriInterceptorTest {
    // The Robolectric application, set fresh in each setUp and used to build every intent.
    private Application app;
    // The MockWebServer that LocalGateway.start returns; the dispatcher is set on it here and it
    // is shut down after each test.
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalGateway.start(app);
        // The body echoes the request's liveNo query parameter, so the liveNo the room receives
        // can be traced back to the link; for example, ?liveNo=L7 gives "liveNo":"L7" with
        // hostCode h-1 and liveStatus 20.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                // encodedPath leaves out the query, so only the path decides the match; any other
                // path, even one with a trailing slash, gets a 404.
                return url.encodedPath().equals("/api/live/query/queryLiveDetail")
                        ? new MockResponse().setBody("{\"success\":true,\"data\":{\"liveNo\":\"" + url.queryParameter("liveNo") + "\",\"hostCode\":\"h-1\",\"liveStatus\":20}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        LocalGateway.clear();
        server.shutdown();
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** The live the screen that `from` opened shows, once the live server has answered. */
    private static String liveRoomOpenedBy(Activity from) throws InterruptedException {
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity below
        // still returns the same one after the wait.
        LocalGateway.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent opened = shadowOf(from).getNextStartedActivity();
        // Fails if the link opened any screen other than the live room, even when the liveNo would
        // match.
        assertEquals(LiveRoomActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("liveNo");
    }

    @Test
    public void aPagesLiveRouteOpensTheLiveRoom() throws Exception {
        Intent intent = new Intent(app, Html5Activity.class).putExtra("url", "http://127.0.0.1/live/page");
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        ((BaseJSBridge) shadowOf(page.getWebView()).getJavascriptInterface("SSJSBridge"))
                .send("event.page.open", "{\"url\":\"example://app.example/live?liveNo=L7\"}", "onOpen");
        // Here the route has a host before /live, and the liveNo L7 from its query is expected
        // back through the server's echo.
        assertEquals("L7", liveRoomOpenedBy(page));
    }

    @Test
    public void aLiveRouteNamedRightAfterTheSchemeOpensTheLiveRoom() throws Exception {
        Intent intent = new Intent(app, Html5Activity.class).putExtra("url", "http://127.0.0.1/live/page");
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        ((BaseJSBridge) shadowOf(page.getWebView()).getJavascriptInterface("SSJSBridge"))
                .send("event.page.open", "{\"url\":\"example://live?liveNo=L8\"}", "onOpen");
        // The same route with live written directly after the scheme and no host must open the
        // room as well, with L8.
        assertEquals("L8", liveRoomOpenedBy(page));
    }

    @Test
    public void aLiveShareLinkReadFromAPicturesCodeOpensTheLiveRoom() throws Exception {
        File picture = new File(app.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Encodes the share link as a 300-pixel black QR code and writes it as a PNG at full
            // quality into the cache dir.
            QRCodeEncoder.syncEncodeQRCode("https://127.0.0.1/auth/one/wx/share?type=30&liveNo=L9", 300, Color.BLACK)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ViewPhotoActivity.class)
                .putStringArrayListExtra("photos_to_view", new ArrayList<>(Collections.singletonList(picture.getPath())));
        ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, intent).setup().get();
        // As the viewer's long press does, on the picture itself: Robolectric's canvas leaves the press's capture blank.
        ViewPhotoMoreDialog dialog = new ViewPhotoMoreDialog(viewer, picture.getPath());
        // The decoded picture is passed in directly, so checkHasQR looks for a code in the file's
        // real pixels.
        dialog.checkHasQR(BitmapFactory.decodeFile(picture.getPath()));
        dialog.show();
        // Runs the work that show and checkHasQR posted to the main looper before the QR option is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking tvViewPhotoMoreQR follows the code's link, which goes through the detail query
        // to the room with L9.
        dialog.findViewById(R.id.tvViewPhotoMoreQR).performClick();
        assertEquals("L9", liveRoomOpenedBy(viewer));
    }
}
