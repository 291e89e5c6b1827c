package com.prirofen.akapp.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The product forward screen (/allocateProduct/product), opened with a product id: it asks the
 * gateway for the product's forward info, fills the link's title and description to edit and
 * shows the poster page in the height left over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class ForwardProductActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theProductsLinkIsShownToEdit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"linkInfo\":{\"linkTitle\":\"Linen shirt\","
                    + "\"linkDesc\":\"Cool all summer\"},\"modeInfos\":[{\"type\":1,\"isDefault\":true,\"tabName\":\"Mini\"}]}}"));
            Intent intent = new Intent(app, ForwardProductActivity.class).putExtra("productId", "p42");
            ForwardProductActivity activity = Robolectric.buildActivity(ForwardProductActivity.class, intent).setup().get();

            TextView title = activity.findViewById(R.id.forward_live_title);
            LocalGateway.await(() -> "Linen shirt".contentEquals(title.getText()));
            assertEquals("Cool all summer", ((TextView) activity.findViewById(R.id.forward_live_content)).getText().toString());
            assertEquals("11/26", ((TextView) activity.findViewById(R.id.forward_live_title_number)).getText().toString());
            // the reload button is the no-network layer's, not shown on a good load
            assertFalse(activity.findViewById(R.id.try_again).isShown());
            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "/product/forwardInfo"));
            assertEquals("/aggregation-center-facade/api/app/share/product/forwardInfo", url.encodedPath());
            assertEquals("p42", url.queryParameter("productId"));
            // The poster's frame takes the height left over, and the poster page goes into it.
            LocalGateway.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ForwardProductFragment") != null);
        }
    }
}
