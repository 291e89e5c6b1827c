/*
 * Runs the batch forward screen on a sale passed in the pinpai extra. A dispatcher answers by path
 * or by the action query parameter: forward settings, the sale's product ids, the products for a
 * list of ids, the forward itself, and any .jpg picture; anything else gets a 404. The screen asks
 * for the ids first and then for the products by those ids, a page at a time, so the tests wait on
 * the size of the adapter's data. Clicks go through click(), which idles the main looper so the
 * work they post has run before the next step.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.widget.ClickSaveDialog;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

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
 * The batch forward screen lists a sale's products from their ids; the products chosen are
 * forwarded together, each as a poster of its pictures, text and forward link, and saving their
 * pictures asks for a style in its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class BatchForwardActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    // Builds one product body for id: sale L1, one picture at a .jpg path the dispatcher serves,
    // and one sku in size S.
    private static String product(String id) {
        return "{\"id\":\"" + id + "\",\"liveid\":\"L1\",\"titleDesc\":\"Coat " + id + "\",\"qrLink\":\"https://s.test/" + id + "\","
                + "\"videoEmpty\":true,\"imageUrls\":[\"http://img.test/" + id + ".jpg\"],\"skus\":[{\"id\":\"" + id + "-S\",\"chima\":\"S\"}]}";
    }

    @Test
    public void theChosenProductsGoOutAsPosters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The posters are written to files, so external storage must be mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Buffer picture = new Buffer();
        // A 200 by 200 JPEG served for every picture request, so drawing a poster has a real image
        // to decode.
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture.outputStream());
        BlockingQueue<String> forwarded = new LinkedBlockingQueue<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    String action = String.valueOf(url.queryParameter("action"));
                    if (url.encodedPath().endsWith("/share/forwardSetting")) {
                        // A single checked option of type 3 is offered; the savedPaths check below
                        // expects the forward to go out as posters.
                        return json("{\"forwardList\":[{\"type\":3,\"tabName\":\"Poster\",\"checked\":true}]}");
                    } else if (action.equals("productids") && "L1".equals(url.queryParameter("liveid"))) {
                        return json("[{\"productId\":[\"P1\",\"P2\"]}]");
                    } else if (action.equals("productsbyids") && "P1,P2".equals(url.queryParameter("productids"))) {
                        return json("[" + product("P1") + "," + product("P2") + "]");
                    } else if (action.equals("forwardproducts")) {
                        // The forward body is kept so the test can check that both product ids
                        // were sent.
                        forwarded.add(request.getBody().readUtf8());
                        return json("{\"P1\":[\"http://img.test/s1.jpg\"],\"P2\":[\"http://img.test/s2.jpg\"]}");
                    } else if (url.encodedPath().endsWith(".jpg")) {
                        // Reading a Buffer consumes it, so clone gives each response its own copy.
                        return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(picture.clone());
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            LiveInfo sale = JSON.parseObject("{\"liveid\":\"L1\",\"statu\":2,\"onlineProductCount\":2,\"yugaoneirong\":\"Winter sale\"}", LiveInfo.class);
            BatchForwardActivity activity = Robolectric.buildActivity(BatchForwardActivity.class,
                    new Intent(app, BatchForwardActivity.class).putExtra("pinpai", sale)).setup().get();
            LocalGateway.await(() -> activity.adapter.getData().size() == 2);

            // The first tap clears the choice, the second chooses every product.
            click(activity.mSelectAllLL);
            click(activity.mSelectAllLL);
            click(activity.batch_forward);
            // Two saved files means one poster for each chosen product.
            LocalGateway.await(() -> activity.savedPaths.size() == 2);

            String dtos = forwarded.poll();
            assertTrue(dtos, dtos.contains("\"productId\":\"P1\"") && dtos.contains("\"productId\":\"P2\""));
            for (String path : activity.savedPaths) {
                Bitmap poster = BitmapFactory.decodeFile(path);
                // Worked: 750 / 3 is 250 for the picture row; with 200 more for the text and code,
                // the height must be at least 450.
                assertEquals(750, poster.getWidth());
                // the row of the product's pictures (three to a row) above its text and code
                assertTrue(poster.getHeight() >= 750 / 3 + 200);
            }

            // "save pictures" asks, in its dialog, for the pictures' style
            click(activity.findViewById(R.id.keep_save));
            // The dialog appears through posted work, so the test waits for it instead of reading
            // it at once.
            LocalGateway.await(() -> ShadowDialog.getLatestDialog() instanceof ClickSaveDialog);
            Dialog save = ShadowDialog.getLatestDialog();
            assertTrue(save.isShowing());
            // The count in this text is the two chosen products.
            assertEquals("已勾选2款商品", ((TextView) save.findViewById(R.id.tv_selected_no)).getText().toString());
        }
    }

    // All 41 ids come back at once, and the products follow in pages of 20: the count goes 20,
    // then 40, then 41 after two scrolls to the end.
    @Test
    public void scrollingToTheEndLoadsEachFurtherPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 41; i++) {
            ids.add("P" + i);
        }
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    String action = String.valueOf(url.queryParameter("action"));
                    if (action.equals("productids")) {
                        return json("[{\"productId\":" + JSON.toJSONString(ids) + "}]");
                    } else if (action.equals("productsbyids")) {
                        List<String> page = new ArrayList<>();
                        // Returns exactly the requested ids, so each page holds as many products
                        // as it asked for.
                        for (String id : url.queryParameter("productids").split(",")) {
                            page.add(product(id));
                        }
                        return json("[" + String.join(",", page) + "]");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            LiveInfo sale = JSON.parseObject("{\"liveid\":\"L1\",\"statu\":2,\"onlineProductCount\":41}", LiveInfo.class);
            BatchForwardActivity activity = Robolectric.buildActivity(BatchForwardActivity.class,
                    new Intent(app, BatchForwardActivity.class).putExtra("pinpai", sale)).setup().get();
            LocalGateway.await(() -> activity.adapter.getData().size() == 20);

            // Scrolling to the last position reaches the end of the list, which loads the next
            // page.
            activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
            LocalGateway.await(() -> activity.adapter.getData().size() == 40);
            activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
            LocalGateway.await(() -> activity.adapter.getData().size() == 41);
        }
    }

    // Wraps data in the envelope every answer here uses: code 200 and success true.
    private static MockResponse json(String data) {
        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
    }

    // Idles the main looper after the click, so its handlers and posted work finish before the
    // test goes on.
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
