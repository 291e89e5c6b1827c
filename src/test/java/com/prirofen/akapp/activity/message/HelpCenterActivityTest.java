package com.prirofen.akapp.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.security.MXSecurity;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The help centre, opened as the message tab opens it (no extras), asks the gateway's zuul for the
 * support centre list and shows its groups in the list its refresh layout holds, each group's rules
 * in its grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowMMKV.class, HelpCenterActivityTest.ShadowAppId.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class HelpCenterActivityTest {

    /** The app id that the native signing library (not on the JVM) gives; the request carries it. */
    @Implements(MXSecurity.class)
    public static class ShadowAppId {
        @Implementation
        protected static String getAppId() {
            return "app-1";
        }
    }

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void listsTheSupportGroupsInItsRefreshLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (!LocalGateway.url(request).encodedPath().endsWith("/akucun-custservice/custservice/v1.0/supportcenter/list")) {
                        return new MockResponse().setResponseCode(404);
                    }
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":[{\"name\":\"Orders\",\"ruleList\":["
                            + "{\"name\":\"Return\"},{\"name\":\"Refund\"},{\"name\":\"Invoice\"},{\"name\":\"Delivery\"}]}]}");
                }
            });
            HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
            RecyclerView groups = help.findViewById(R.id.help_center_recycler);
            LocalGateway.await(() -> groups.getAdapter().getItemCount() == 1);
            assertSame(help.findViewById(R.id.help_center_refresh), groups.getParent());
            groups.measure(0, 0);
            groups.layout(0, 0, 1080, 1920);
            TextView name = groups.getChildAt(0).findViewById(R.id.tv_name_help_center);
            assertEquals("Orders", name.getText().toString());
            // The grid box the holder sizes holds the grid: its two rows show the four rules.
            GridView rules = groups.getChildAt(0).findViewById(R.id.gridView);
            assertEquals(4, rules.getChildCount());
            assertEquals("Delivery", ((TextView) rules.getChildAt(3).findViewById(R.id.tv_content_item_grid)).getText().toString());
        }
    }
}
