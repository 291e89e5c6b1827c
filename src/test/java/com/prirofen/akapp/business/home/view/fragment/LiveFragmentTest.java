package com.prirofen.akapp.business.home.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.live.LiveAdapter;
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
 * The home's live list of a category lists the activities of its ids under the category's
 * description; a refused diamond answer is told in a toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class LiveFragmentTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void listsTheCategorysActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    if (path.endsWith("/herald/activityIds/v1.0")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"total\":2,\"list\":[\"a1\",\"a2\"]}}");
                    } else if (path.endsWith("/category/strategyConfig")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"text\":\"Fresh shoes\"}}");
                    } else if (path.endsWith("/resource/superBanner/query")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{}}");
                    } else if (path.endsWith("/resource/icon/query")) {
                        return new MockResponse().setBody("{\"code\":\"500\",\"success\":false,\"message\":\"busy\"}");
                    }
                    return AKSubHomeFragmentTest.homeAnswer(request);
                }
            });
            LiveFragment fragment = LiveFragment.newInstance("c1", "Shoes", 0);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
            LiveAdapter adapter = (LiveAdapter) list.getAdapter();
            LocalGateway.await(() -> adapter.getData().size() == 2);
            assertEquals("Oak Shoes", ((LiveInfo) adapter.getData().get(1)).getPinpaiming());
            LocalGateway.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("busy", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());
        }
    }
}
