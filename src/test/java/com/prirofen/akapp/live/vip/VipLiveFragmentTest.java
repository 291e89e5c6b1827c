/*
 * Checks that VipLiveFragment, given "vip" in its arguments, asks the gateway for that channel's
 * first page of lives and fills its list from the reply. A MockWebServer from LocalGateway answers
 * the one request. The test waits for the adapter to hold both lives and lays out rv. It then
 * reads the header's start time and intro and checks the request's path and query. The @Before
 * flag and init must run before the fragment is added, and @After undoes process-wide state so it
 * doesn't reach the next test.
 */
package com.prirofen.akapp.live.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The VIP lives list asks its channel's lives and shows them below the package's header: its start
 * time, intro and countdown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class VipLiveFragmentTest {

    @Before
    public void consent() {
        // The START_POTICT_AGREE flag is set before ensureInitialized. The cast holds because
        // @Config names no application, so this test's application is AppContext.
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) RuntimeEnvironment.getApplication()).ensureInitialized();
    }

    @After
    public void clear() {
        LocalGateway.clear();
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Runs main-looper work still queued by the test, so it doesn't run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheChannelsLivesUnderThePackageHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // The countdown target is in seconds, two hours ahead: a clock of 1,000,000 ms gives
            // 1,000 + 7,200 = 8,200.
            long start = System.currentTimeMillis() / 1000 + 7200;
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"timeInfo\":{\"intro\":\"VIP week\"},"
                    + "\"beginTimeStr\":\"20:00\",\"countDownTimeStamp\":" + start + ","
                    + "\"activityList\":[{\"liveid\":\"L1\",\"pinpai\":\"Brand A\",\"rewards\":[]},{\"liveid\":\"L2\",\"pinpai\":\"Brand B\",\"rewards\":[]}]}}"));
            VipLiveFragment fragment = new VipLiveFragment();
            Bundle args = new Bundle();
            // The "vip" value here is the one the request must carry as its channel query
            // parameter.
            args.putString("", "vip");
            fragment.setArguments(args);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            // The reply is handled off the test thread, so the test polls until both lives are in
            // the adapter. Index 1 being L2 shows the list keeps the reply's order.
            LocalGateway.await(() -> fragment.adapter.getData().size() == 2);
            assertEquals("L2", ((LiveInfo) fragment.adapter.getData().get(1)).getLiveid());
            // rv is measured and laid out at exactly 1080 by 1920 before the lookups under it that
            // read the header's time and intro.
            fragment.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            fragment.rv.layout(0, 0, 1080, 1920);
            assertEquals("20:00", ((TextView) fragment.rv.findViewById(R.id.time)).getText().toString());
            assertEquals("VIP week", ((TextView) fragment.rv.findViewById(R.id.package_tip)).getText().toString());
            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "/live/channelLives"));
            assertEquals("/aggregation-center-facade/api/app/live/channelLives", url.encodedPath());
            assertEquals("vip", url.queryParameter("channel"));
            // pageNo 1 shows the fragment asked for the first page.
            assertEquals("1", url.queryParameter("pageNo"));
        }
    }
}
