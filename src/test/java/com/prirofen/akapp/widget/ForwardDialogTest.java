/*
 * Drives the single product forward dialog against a local mock server and checks what it asks
 * for, what it draws and what it shares. The first test writes a real JPEG for the product and
 * answers only the forwardproducts action. It waits for that request on the test thread, then
 * idles the main looper so the dialog's pages are built from the answer before the pager, the
 * storage listing and the forward button are read. The second test opens the dialog for an empty
 * entity.
 */
package com.prirofen.akapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.entity.ForwardEntity;
import com.bridalix.akc.common.AKCStorage;
import com.bridalix.arch.basic.MXApp;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The single product forward dialog asks the forward links of its poster pages and draws the
 * product's posters with them; forwarding the page shown shares its poster as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ForwardDialogTest {

    @After
    public void clearProxy() {
        // Runs after each test so whatever LocalGateway.start set up for one test does not carry
        // into the next.
        LocalGateway.clear();
    }

    @Test
    public void showsTheProductsPostersAndForwardsThePageShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is reported as mounted before anything writes pictures; the shared poster is
        // looked for under the storage directory below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A blocking queue hands the request body from the server's dispatcher thread to the test
        // thread without extra locking.
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only the forwardproducts action is answered; any other call gets a 404
                    // instead of a made-up body.
                    if ("forwardproducts".equals(LocalGateway.url(request).queryParameter("action"))) {
                        asked.add(request.getBody().readUtf8());
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"product_0\":\"https://s.test/0\","
                                + "\"product_1\":\"https://s.test/1\",\"product_3\":\"https://s.test/3\",\"shortLink\":{\"appId\":\"wx1\"}}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            // A real 300 by 300 JPEG in the cache directory serves as the product's local image.
            File picture = new File(app.getCacheDir(), "coat.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Product product = JSON.parseObject("{\"id\":\"P1\",\"liveid\":\"L1\",\"liveNo\":\"N1\",\"statu\":2,"
                    + "\"titleDesc\":\"Wool coat\",\"formatDesc\":\"S M L\"}", Product.class);
            product.setLocalImageUrls(Arrays.asList(picture.getPath()));
            ForwardEntity entity = new ForwardEntity();
            entity.setProductForward(product);
            entity.setFromPage(PageSource.LIVE_DETAIL);
            entity.setDefaultForwardModeType(1);
            ForwardEntity.ForwardMode mode = new ForwardEntity.ForwardMode();
            mode.setType(1);
            mode.setTabName("Shop");
            entity.setForwardModeEnums(Arrays.asList(mode));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            ForwardDialog.show2(activity, entity);
            // Waits until the dispatcher has queued the request body, since the request is
            // answered on the server's thread.
            LocalGateway.await(() -> !asked.isEmpty());
            String dtos = asked.poll();
            // The body is the failure message, so a failing run shows exactly what the dialog
            // sent.
            assertTrue(dtos, dtos.contains("\"productId\":\"P1\"") && dtos.contains("2.165.47"));
            // Runs the work posted to the main thread, such as handling the answer, before the
            // dialog's views are read.
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewPager pages = dialog.findViewById(R.id.forward_viewpager);
            assertEquals(4, pages.getAdapter().getCount());
            // Listing the directory before the click lets the files the forward adds be found by
            // difference.
            List<File> before = Arrays.asList(AKCStorage.getAkucunDirectory().listFiles());
            dialog.findViewById(R.id.tv_forward).performClick();
            List<File> shared = new ArrayList<>(Arrays.asList(AKCStorage.getAkucunDirectory().listFiles()));
            shared.removeAll(before);
            assertEquals(1, shared.size());
            // The shared file is 750 pixels wide while the source picture is 300, so it is the
            // drawn poster and not a copy of the picture.
            assertEquals(750, BitmapFactory.decodeFile(shared.get(0).getPath()).getWidth());
        }
    }

    @Test
    public void opensForAnEntityWithoutAForwardProduct() {
        MXApp.init(RuntimeEnvironment.getApplication(), false, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An entity with no product forward set still shows a dialog.
        ForwardDialog.show2(activity, new ForwardEntity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
