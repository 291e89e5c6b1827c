package com.prirofen.akapp.activity.cart;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
 * The cart search (the older cart's search button opens it): the cart brand list loads the cart,
 * and a keyword shows the brand with its products that match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class NewSearchCartActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aKeywordShowsTheCartsMatchingProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(cartServer());
            NewSearchCartActivity activity = Robolectric.buildActivity(NewSearchCartActivity.class).setup().get();
            // the brand's header and its two products
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 3);
            // the rows are made: the brand's header over its two products
            LocalGateway.await(() -> list.getChildCount() == 3);
            assertEquals("Linen coat", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

            EditText search = activity.findViewById(R.id.search_edit);
            search.setText("coat");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(View.GONE, activity.findViewById(R.id.white_bg).getVisibility());
        }
    }

    /** The server of a cart that holds one brand with two products of ¥129: Linen coat, and Wool scarf with a reason it can't ship. */
    public static Dispatcher cartServer() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (LocalGateway.url(request).encodedPath().equals("/akucun-order-center/api/cart/v2/list")) {
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"pgs\":[{\"pinpai\":\"Linen\","
                            + "\"cartproducts\":[" + product("C1", "Linen coat", "") + "," + product("C2", "Wool scarf", "不支持配送") + "]}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        };
    }

    private static String product(String id, String desc, String canShip) {
        return "{\"cartproductid\":\"" + id + "\",\"liveid\":\"L1\",\"desc\":\"" + desc + "\",\"productNameDesc\":\"" + desc + "\",\"remark\":\"\",\"shuliang\":1,"
                + "\"commission\":\"100\",\"highCommission\":\"200\",\"jiesuanjia\":12900,\"canShip\":\"" + canShip + "\"}";
    }
}
