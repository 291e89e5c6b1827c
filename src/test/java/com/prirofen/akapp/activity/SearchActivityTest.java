package com.prirofen.akapp.activity;

import static com.prirofen.akapp.activity.search.CropImgMatchProductActivityTest.product;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.storage.ProductManager;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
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
 * The older search, opened as the brand page's search button opens it (in the sale it has chosen):
 * a keyword searched lists the products the server finds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class SearchActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aKeywordListsTheProductsFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    if (url.encodedPath().equals("/akucun-search/api/v1/search/products") && "coat".equals(url.queryParameter("keyword"))
                            && "L1".equals(url.queryParameter("liveid"))) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"productList\":["
                                + product("P1", "Linen") + "," + product("P2", "Linen") + "]}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            ProductManager.getInstance().setSelectLiveId("L1");
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                    new Intent(app, SearchActivity.class).putExtra("KEY_SEARCH_PATH_TYPE", 1)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.search_edit)).setText("coat");
            activity.findViewById(R.id.search).performClick();

            EasyRecyclerView results = activity.findViewById(R.id.recyclerView);
            LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) results.getRecyclerView().getAdapter()).getCount() == 2);
            assertEquals(View.VISIBLE, results.getVisibility());
            View row = results.getRecyclerView().getChildAt(0);
            assertEquals("Linen", ((TextView) row.findViewById(R.id.pinpaiTv)).getText().toString());
        }
    }
}
