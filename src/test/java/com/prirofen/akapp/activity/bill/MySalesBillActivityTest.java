package com.prirofen.akapp.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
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

/**
 * The sales performance (its route by class name): the day bill's totals from the fund service,
 * scaled by the bill's unit; the screen reads the global config of the manifest's AppContext.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class MySalesBillActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theDayBillShowsItsTotals() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    int count = "1".equals(LocalGateway.url(request).queryParameter("type")) ? 3 : 9;
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"unit\":0.01,\"xiaoliangsum\":" + count
                            + ",\"youxiaojinesum\":250,\"youxiaodaigoufeisum\":40,\"SalesList\":[]}}");
                }
            });

            MySalesBillActivityRouter.builder().build().start(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            MySalesBillActivity activity = Robolectric.buildActivity(MySalesBillActivity.class, intent).setup().get();
            View day = activity.onBillFragment.getView();
            LocalGateway.await(() -> "3件".contentEquals(text(day, R.id.tv_xiaoliang)));
            assertEquals("¥2.50", text(day, R.id.tv_youxiaojinesum));
            assertEquals("¥0.40", text(day, R.id.tv_youxiaodaigoufeisum));
        }
    }
}
