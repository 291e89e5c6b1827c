/*
 * Follows a product from the new-person must-forward list to its materials screen under
 * Robolectric. The dispatcher answers three requests: the must-forward list, the product list for
 * id N1 and the material list for liveId L1. Each uses a product from
 * CropImgMatchProductActivityTest.product, given a cover picture and a format text, and every
 * other path gets 404. The cover click records a MoreMaterialActivity intent, from which the test
 * builds the screen. It then waits until the adapter holds the product header and one material,
 * lays the list out and taps the material's forward text to bring up a share dialog.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.search.CropImgMatchProductActivityTest;
import com.prirofen.akapp.fragment.NewPersonMustForwardFragment;
import com.prirofen.akapp.share.ShareDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A product's material cover in a product list opens its materials (MoreMaterialActivity), which
 * shows the product and the materials the server has for it; a material's forward word offers it to
 * share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class MoreMaterialActivityTest {

    // Before each test, grants storage permission, sets the START_POTICT_AGREE flag and asks the
    // application to finish initialising; the cast only succeeds if the test's application is an
    // AppContext.
    @Before
    public void consent() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
    }

    @After
    public void clear() {
        LocalGateway.clear();
        // Removes any default uncaught-exception handler set during the test, then runs pending
        // main-looper tasks so none of them spill into the next test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMaterialCoverOpensTheProductsMaterials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The material fields are inserted right after the helper JSON's videoEmpty entry; if that
        // exact text were missing, replace would return the JSON unchanged.
        String product = CropImgMatchProductActivityTest.product("N1", "First Brand")
                .replace("\"videoEmpty\":true", "\"videoEmpty\":true,\"materialCoverPic\":\"http://img/cover.jpg\",\"formatDesc\":\"Wool coat\"");
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    // The must-forward list is matched anywhere in the path, while the other two
                    // requests are matched by the end of the path and a query value.
                    if (url.encodedPath().contains("/newPersonMustForward/")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[" + product + "]}}");
                    }
                    if (url.encodedPath().endsWith("/product/productList") && "N1".equals(url.queryParameter("productIds"))) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"productList\":[" + product + "]}}");
                    }
                    if (url.encodedPath().endsWith("/product/materialList") && "L1".equals(url.queryParameter("liveId"))) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[{\"detailId\":\"M1\",\"desc\":\"Wear it twice\","
                                + "\"type\":1,\"urls\":[{\"url\":\"http://img/m1.jpg\"}]}]}}");
                    }
                    // Any other request gets 404, so a call the test does not expect gets an error
                    // rather than data.
                    return new MockResponse().setResponseCode(404);
                }
            });
            new NewPersonMustForwardActivityRouter.Builder().build().start(app);
            NewPersonMustForwardActivity list = Robolectric.buildActivity(NewPersonMustForwardActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            NewPersonMustForwardFragment fragment = (NewPersonMustForwardFragment)
                    list.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // brandAdapter holding one item means the must-forward answer has been bound, so a row
            // exists to lay out.
            LocalGateway.await(() -> fragment.brandAdapter.getCount() == 1);
            RecyclerView products = ((EasyRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
            products.measure(0, 0);
            // A very tall layout makes every row be created as a child, so getChildAt(0) finds the
            // product row.
            products.layout(0, 0, 1080, 20000);
            products.getChildAt(0).findViewById(R.id.material_cover).performClick();

            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(MoreMaterialActivity.class.getName(), opened.getComponent().getClassName());
            MoreMaterialActivity materials = Robolectric.buildActivity(MoreMaterialActivity.class, opened).setup().get();
            // The toolbar title is the product's brand name as the helper built it.
            assertEquals("First Brand", ((TextView) materials.findViewById(R.id.toolbar_title_tv)).getText().toString());
            RecyclerView items = materials.findViewById(R.id.material_recycler_view);
            // The material list must sit directly inside the refresh view.
            assertSame(materials.findViewById(R.id.material_refresh_view), items.getParent());
            // Two items are the product header at index 0 and the one material; the header's id
            // being set shows that the productList answer has reached it, not only that the count
            // is right.
            LocalGateway.await(() -> items.getAdapter().getItemCount() == 2
                    && ((com.prirofen.akapp.api.entity.Product) ((com.prirofen.akapp.adapter.MaterialAdapter) items.getAdapter()).getItem(0)).getId() != null);
            items.measure(0, 0);
            items.layout(0, 0, 1080, 20000);
            View header = items.getChildAt(0);
            // The header's content text is the formatDesc value inserted into the product JSON.
            assertEquals("Wool coat", ((TextView) header.findViewById(R.id.material_detail_content_tv)).getText().toString());
            View material = items.getChildAt(1);
            assertEquals("Wear it twice", ((TextView) material.findViewById(R.id.item_material_summary_tv)).getText().toString());
            // the material's forward word offers its pictures to share
            Touch.tap(items, material.findViewById(R.id.item_material_forward_tv));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
