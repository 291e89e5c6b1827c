/*
 * Checks the environment-switch screen against a mock server that returns two environments only
 * for the getenvlist action, and an empty list for any other action. The test opens the screen
 * through its generated router and waits for the list. It then taps the second row and checks the
 * stored choice in the app config and the text of the toast. Last, it passes the screen an empty
 * scan result and expects no activity to start.
 */
package com.prirofen.akapp.component.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The environment switch (/demo/component) lists the server's environments; picking one stores it
 * and switches to it (the process would end a second later); an empty scan result opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
// A switch ends the process a second later; its own sandbox (a config of its own) stands for that
// process, so the user data it clears stays cleared in no other test.
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.prirofen.akapp.component.demo"})
public class ComponentDemoActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void listsTheEnvironmentsAndSwitchesToThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Requests with any other action get the same envelope with an empty list, so
                    // they produce no rows rather than an error.
                    boolean asked = "getenvlist".equals(LocalGateway.url(request).queryParameter("action"));
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[" + (asked
                            ? "{\"cn_name\":\"Lane one\",\"en_name\":\"lane1\"},{\"cn_name\":\"Lane two\",\"en_name\":\"lane2\"}" : "") + "]}}");
                }
            });
            // The router only records the start; the screen is built from that recorded intent on
            // the next line.
            ComponentDemoActivityRouter.newBuilder().build().start(app);
            ComponentDemoActivity activity = Robolectric.buildActivity(ComponentDemoActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView list = activity.findViewById(R.id.env_recycleView);
            // The adapter may still be null before the response is applied, so the condition
            // checks for null before it reads the count of 2.
            LocalGateway.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            // measure(0, 0) passes UNSPECIFIED specs, so the list sizes to its content; laying it
            // out then creates the rows, and getChildAt(1) is the second environment.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            TextView second = list.getChildAt(1).findViewById(R.id.env_tv);
            assertEquals("Lane two", second.getText().toString());

            second.performClick();
            // The click stores the picked environment, so its en_name lane2 is read back from the
            // app config.
            assertEquals("lane2", App.getAppConfig().getEnVInfo().getEn_name());
            assertEquals("环境切换成功，1秒后退出进程", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());

            // onActivityResult is called directly with an empty result string, and the screen must
            // start nothing for it.
            activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("result", ""));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
