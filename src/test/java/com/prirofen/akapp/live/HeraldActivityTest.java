package com.prirofen.akapp.live;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * The next-period preview (/herald): it asks the herald's activity ids, then that page of
 * activities, and lists each as a preview row under its brand name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class HeraldActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theHeraldsActivitiesAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getRequestLine();
                    String data = "{}";
                    if (path.contains("/herald/activityIds/") && path.contains("heraldId=h3")) {
                        data = "{\"total\":1,\"list\":[\"a1\"]}";
                    } else if (path.contains("/herald/activities/") && request.getBody().readUtf8().contains("\"a1\"")) {
                        data = "{\"activityList\":[{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\",\"statu\":1,\"rewards\":[]}]}";
                    } else if (path.contains("/herald/copyList/")) {
                        data = "[]";
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            Intent intent = new Intent(app, HeraldActivity.class).putExtra("id", "h3");
            HeraldActivity activity = Robolectric.buildActivity(HeraldActivity.class, intent).setup().get();

            RecyclerView list = activity.findViewById(R.id.recyclerView);
            LocalGateway.await(() -> {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.name);
                    if (name != null && "Linen House".contentEquals(name.getText())) return true;
                }
                return false;
            });
        }
    }
}
