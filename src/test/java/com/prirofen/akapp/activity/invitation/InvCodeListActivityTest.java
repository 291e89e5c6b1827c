/*
 * Drives the invitation-code screen against a local mock server: a signed-in user is set, one
 * reply with two codes is queued, and the built screen's list is awaited, laid out and read. The
 * list holds a header row and then one row per code; the test reads the header's remaining count
 * and the first code, then clicks that row's copy control and reads the system clipboard.
 */
package com.prirofen.akapp.activity.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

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
 * The invitation codes list the server's codes, with the count still to give; a code's copy button
 * puts its invite link on the clipboard (through the manifest's AppContext).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class InvCodeListActivityTest {

    @After
    public void clear() {
        // Runs main-looper work the screen still has queued before the gateway is cleared, so that
        // work cannot spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
        LocalGateway.clear();
    }

    @Test
    public void theCodesAreListedAndOneIsCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = LocalGateway.start(app)) {
            UserInfo me = new UserInfo();
            me.setUserid("u9");
            App.getAppConfig().setUserInfo(me);
            // The only queued reply answers the screen's first request; K1 and K2 carry different
            // statuses, and the header is expected to count 1.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"referralCode\":["
                    + "{\"referralcode\":\"K1\",\"status\":\"0\"},{\"referralcode\":\"K2\",\"status\":\"2\"}]}}"));
            InvCodeListActivity screen = Robolectric.buildActivity(InvCodeListActivity.class).setup().get();
            RecyclerView rows = screen.recyclerView.getRecyclerView();
            // Three items are the header row plus the two codes; await polls until the
            // asynchronous reply has filled the adapter.
            LocalGateway.await(() -> rows.getAdapter().getItemCount() == 3);
            rows.measure(0, 0);
            // Robolectric does no layout pass on its own, so the list is measured and laid out
            // here to create child views; without this, getChildAt returns null.
            rows.layout(0, 0, 1080, 1920);
            assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.residual_invitation_code_tv)).getText().toString());
            assertEquals("K1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_invite_code_text)).getText().toString());

            rows.getChildAt(1).findViewById(R.id.ll_copy_invite_code).performClick();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the query marker of the copied invite link is checked, not the whole link.
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("?params="));
        }
    }
}
