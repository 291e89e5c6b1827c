package com.prirofen.akapp.activity;

import static com.prirofen.akapp.activity.search.CropImgMatchProductActivityTest.product;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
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
 * The older brand page, opened by class with a sale's id (nothing in the app opens it): it shows the
 * sale in its title and, in the product list its content frame holds, the products whose ids the
 * server gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class PinpaiActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theSalesTwoProductsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    if (path.endsWith("/activity/info/v1.0")) {
                        return json("{\"liveid\":\"L1\",\"pinpaiming\":\"Linen\",\"statu\":2,\"rewards\":[]}");
                    } else if (path.endsWith("/product/idlist/v1.0")) {
                        return json("{\"list\":[\"P1\",\"P2\"]}");
                    } else if (path.endsWith("/product/idquery/list/v1.0")) {
                        return json("{\"productList\":[" + product("P1", "Linen") + "," + product("P2", "Linen") + "]}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            PinpaiActivity activity = Robolectric.buildActivity(PinpaiActivity.class,
                    new Intent(app, PinpaiActivity.class).putExtra("id", "L1")).setup().get();
            LocalGateway.await(() -> activity.findViewById(R.id.recyclerView) != null);
            EasyRecyclerView list = activity.findViewById(R.id.recyclerView);
            LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount() == 2);
            assertEquals("Linen", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            View row = list.getRecyclerView().getChildAt(0);
            assertEquals("Linen", ((TextView) row.findViewById(R.id.pinpaiTv)).getText().toString());
        }
    }

    private static MockResponse json(String data) {
        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
    }
}
