/*
 * Builds the forward-money screen directly from an intent carrying liveId, then waits, through its
 * title field, until the share-info answer has been applied. The first test queues one answer with
 * a single forward mode. It checks the fields, the hidden loading layer and mode tabs, and the
 * shareInfo request's path and query. The second test uses a dispatcher that answers shareInfo
 * without forward modes and every other path with a share URL. It then checks that the copy button
 * puts that URL on the clipboard.
 */
package com.prirofen.akapp.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The forward-money screen, opened with an activity id: it asks the gateway for the activity's
 * share info and shows its title and selling text, ready to edit; once it has them the loading
 * layer goes with its animation, and with one forward mode the mode tabs are hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class ForwardMoneyActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theActivitysShareInfoIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // The one queued answer is for shareInfo. Its forwardModeEnums list holds a single
            // mode, type 1, the same as the default.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"linkTitle\":\"Spring sale\","
                    + "\"sellContent\":\"All at half price\",\"defaultForwardModeType\":1,"
                    + "\"forwardModeEnums\":[{\"type\":1,\"tabName\":\"Shop\"}]}}"));
            Intent intent = new Intent(app, ForwardMoneyActivity.class).putExtra("liveId", "live7");
            ForwardMoneyActivity activity = Robolectric.buildActivity(ForwardMoneyActivity.class, intent).setup().get();

            TextView title = activity.findViewById(R.id.mTitleEditText);
            // The answer is applied off the main thread, so the test waits for the title before
            // checking anything else.
            LocalGateway.await(() -> "Spring sale".contentEquals(title.getText()));
            assertEquals("All at half price", ((TextView) activity.findViewById(R.id.mContentEditText)).getText().toString());
            // Checked only after the title is set, once the answer has been applied.
            assertFalse(activity.findViewById(R.id.mProgressAnimation).isShown());
            assertFalse(activity.findViewById(R.id.mShopTitle).isShown());
            // The request was sent before the title could show, so it is already recorded when
            // taken here.
            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "/share/shareInfo"));
            assertEquals("/aggregation-center-facade/api/app/share/shareInfo", url.encodedPath());
            // The liveId extra is sent as the productId query parameter.
            assertEquals("live7", url.queryParameter("productId"));
        }
    }

    @Test
    public void theLinkIsCopiedForAnActivityWithoutForwardModes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // A dispatcher rather than a queue, because the copy sends a request to a second path
            // that needs its own answer.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The shareInfo answer has no forwardModeEnums. Every other path answers with
                    // linkInfo holding the shareUrl.
                    return new MockResponse().setBody(LocalGateway.url(request).encodedPath().endsWith("/share/shareInfo")
                            ? "{\"code\":\"200\",\"success\":true,\"data\":{\"linkTitle\":\"Spring sale\",\"defaultForwardModeType\":1}}"
                            : "{\"code\":\"200\",\"success\":true,\"data\":{\"linkInfo\":{\"shareUrl\":\"http://s.example/7\"}}}");
                }
            });
            Intent intent = new Intent(app, ForwardMoneyActivity.class).putExtra("liveId", "live7");
            ForwardMoneyActivity activity = Robolectric.buildActivity(ForwardMoneyActivity.class, intent).setup().get();
            TextView title = activity.findViewById(R.id.mTitleEditText);
            LocalGateway.await(() -> "Spring sale".contentEquals(title.getText()));

            activity.findViewById(R.id.mCopyLink).performClick();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard is written only after the link answer arrives, so the test waits for a
            // primary clip.
            LocalGateway.await(clipboard::hasPrimaryClip);
            // The copied text is the shareUrl followed by a newline.
            assertEquals("http://s.example/7\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }
}
