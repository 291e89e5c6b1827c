/*
 * Enqueues one attribute-list answer with material number M1 and two sizes, then opens the panel
 * through the channel router over a started FragmentActivity. The bottom material layout turning
 * visible is the sign that the answer arrived, so the test waits for it. It then checks that there
 * are two list items and that the request body carried activitySpuId. Finally, tapping view
 * material must dismiss the panel and start an activity whose params bundle holds materialId M1.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.akc.home.R;
import com.bridalix.akc.protocol.channel.AKCChannelServiceRouter;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonParser;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page's natBizUIProductCodePanel opens the product code panel, which lists the product's sizes
 * from the server; with a material number, "view material" closes it and opens the material page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ProductCodePanelTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void panelListsTheSizesAndOpensTheMaterial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // One response is enough, because the panel's attribute request is the only request
            // expected.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"groupMaterialNo\":\"M1\","
                    + "\"skuBaseInfoVOS\":[{\"skuId\":\"s1\",\"title\":\"red\"},{\"skuId\":\"s2\",\"title\":\"blue\"}]}}"));
            // The channel config is set up before the call, as in the other channel tests.
            AKCChannelServiceRouter.get().initConfig();
            Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MXChannelServiceRouter.get().call(2, "natBizUIProductCodePanel",
                    JsonParser.parseString("{\"activityId\":\"a1\",\"activitySpuId\":\"p1\",\"baseProductId\":\"b1\"}").getAsJsonObject(),
                    new MXChannelCallback() {
                        @Override
                        public void onResult(String json) {
                        }

                        @Override
                        public void callbackAction(String eventName, Object param) {
                        }
                    });
            // Idles the main looper so the panel is showing before getLatestDialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog panel = ShadowDialog.getLatestDialog();
            View material = panel.findViewById(R.id.ll_bottom_layout);
            // The bottom layout is expected to turn visible once the answer with a material number
            // arrives; the request runs off the main looper, so the test polls for it.
            LocalGateway.await(() -> material.getVisibility() == View.VISIBLE);

            RecyclerView sizes = panel.findViewById(R.id.rv_product_code);
            // The two skuBaseInfoVOS entries become two items in the list.
            assertEquals(2, sizes.getAdapter().getItemCount());
            String body = LocalGateway.take(server, "/product/attribute/list").getBody().readUtf8();
            assertTrue(body, body.contains("\"activitySpuId\":\"p1\""));

            // The click acts at once: the panel closes and the next activity is started without
            // idling the looper.
            panel.findViewById(R.id.tv_check_material).performClick();
            assertFalse(panel.isShowing());
            Intent next = shadowOf(app).getNextStartedActivity();
            // groupMaterialNo M1 reaches the material page as materialId inside its params bundle.
            assertEquals("M1", next.getBundleExtra("params").getString("materialId"));
        }
    }
}
