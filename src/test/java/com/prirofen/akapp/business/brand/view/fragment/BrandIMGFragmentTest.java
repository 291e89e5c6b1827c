/*
 * Builds BrandIMGFragment through BrandIMGFragmentRouter with id b7 and keyword c3, adds it to a
 * FragmentActivity with commitNow, and checks the request it sends to the local MockWebServer. The
 * request path must be the brand wall v1.0 path, with the two values as the id and keyword query
 * parameters. The single queued reply holds two brandWallResources entries, and the test waits
 * until the RecyclerView's BaseQuickAdapter holds both.
 */
package com.prirofen.akapp.business.brand.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.business.brand.model.BrandWallResources;
import com.welrerio.common.ShadowMMKV;
import com.chad.library.adapter.base.BaseQuickAdapter;


import okhttp3.HttpUrl;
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
 * The brand wall's route makes the fragment with the brand and category it names: it asks the
 * gateway's brand wall for them and lists the brand pictures of the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
@SuppressWarnings("unchecked")
public class BrandIMGFragmentTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void routeListsTheBrandWallOfItsBrandAndCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Only the number of entries is checked at the end, not their fields.
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"brandWallResources\":["
                    + "{\"imgUrl\":\"\",\"appLinkUrl\":\"\"},{\"imgUrl\":\"\",\"appLinkUrl\":\"\"}]}}"));
            BrandIMGFragment fragment = (BrandIMGFragment) BrandIMGFragmentRouter.builder()
                    .withId("b7").withKeyword("c3").execute();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow runs the add synchronously, so the fragment has its view and has sent its
            // request before the next step looks for it.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            RecordedRequest request = LocalGateway.take(server, "/brandWall/");
            HttpUrl url = LocalGateway.url(request);
            assertEquals("/aggregation-center-facade/api/app/index/left/brandWall/v1.0", url.encodedPath());
            assertEquals("b7", url.queryParameter("id"));
            assertEquals("c3", url.queryParameter("keyword"));
            RecyclerView list = fragment.getView().findViewById(R.id.brand_recycleview);
            // This cast is unchecked, which is why the class carries the SuppressWarnings
            // annotation.
            BaseQuickAdapter<BrandWallResources, ?> adapter = (BaseQuickAdapter<BrandWallResources, ?>) list.getAdapter();
            // The reply is parsed and bound asynchronously, so the count is polled rather than
            // read once.
            LocalGateway.await(() -> adapter.getData().size() == 2);
        }
    }
}
