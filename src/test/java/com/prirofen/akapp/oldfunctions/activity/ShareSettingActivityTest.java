/*
 * Opens ShareSettingActivity for activity live7 against a MockWebServer and checks both gateway
 * calls it makes. The two responses are queued in the order the activity asks for them, since
 * MockWebServer hands queued responses out first in, first out. The share info is asked on start,
 * and the link when copy_link is clicked. After the title shows the reply's linkTitle, the test
 * checks the body text, the hidden views and the shareInfo query. After the click it waits for the
 * clipboard and checks the copied text and the copyLink query.
 */
package com.prirofen.akapp.oldfunctions.activity;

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
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older forward-money screen, opened with an activity id: it shows the activity's share info
 * from the gateway, with one mode and no mode tabs, in mini program mode (1) without the markup
 * panel; its copy button asks the activity's link and puts it on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class ShareSettingActivityTest {

    @After
    public void clearProxy() {
        // Runs after each test, also when it fails, so the state LocalGateway set up in start is
        // cleared.
        LocalGateway.clear();
    }

    @Test
    public void showsTheShareInfoAndCopiesTheActivitysLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"linkTitle\":\"Spring sale\","
                    + "\"sellContent\":\"All at half price\",\"defaultForwardModeType\":1,"
                    + "\"forwardModeEnums\":[{\"type\":1,\"tabName\":\"Shop\"}]}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"linkInfo\":"
                    + "{\"copyMessage\":\"Come and see\",\"shareUrl\":\"https://shop.example/s/7\"}}}"));
            // The liveId extra reaches the gateway as the productId query parameter.
            Intent intent = new Intent(app, ShareSettingActivity.class).putExtra("liveId", "live7");
            ShareSettingActivity activity = Robolectric.buildActivity(ShareSettingActivity.class, intent).setup().get();

            TextView title = activity.findViewById(R.id.share_whole_title);
            // The reply is applied asynchronously, so the test waits until the title matches
            // before reading the other views.
            LocalGateway.await(() -> "Spring sale".contentEquals(title.getText()));
            assertEquals("All at half price", ((TextView) activity.findViewById(R.id.share_modify_content)).getText().toString());
            // With a single forward mode of type 1 in the reply, neither of these views is shown.
            assertFalse(activity.findViewById(R.id.forward_shop_title).isShown());
            assertFalse(activity.findViewById(R.id.cb_forward_shortage).isShown());
            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "/share/shareInfo"));
            assertEquals("/aggregation-center-facade/api/app/share/shareInfo", url.encodedPath());
            assertEquals("live7", url.queryParameter("productId"));

            activity.findViewById(R.id.copy_link).performClick();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            LocalGateway.await(() -> clipboard.hasPrimaryClip());
            // The copied text is built from the second reply as copyMessage + "\n" + shareUrl +
            // "\n".
            assertEquals("Come and see\nhttps://shop.example/s/7\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            url = LocalGateway.url(LocalGateway.take(server, "/share/copyLink"));
            assertEquals("/aggregation-center-facade/api/app/share/copyLink", url.encodedPath());
            assertEquals("1", url.queryParameter("accessEnv"));
        }
    }
}
