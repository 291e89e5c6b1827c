/*
 * Runs the match screen against a local server that answers only the image search whose body holds
 * imgStr and returns 404 for anything else. The screen is given a real JPEG written to the cache
 * dir and told to read it from that path. An allow-all Policy permits file deletes during the
 * test. The host Policy and EnvConfig.baseUrl, saved when the test object is made, are put back
 * afterwards.
 */
package com.prirofen.akapp.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.ShadowSoLoader;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.config.EnvConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;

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

/**
 * A photo taken on the capture screen is handed to the match screen, which sends it to the image
 * search and lists the products found, each row with its brand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class CropImgMatchProductActivityTest {

    // Captured when the test object is constructed, before grantFileDeletes replaces the policy.
    // JUnit makes a new instance for each test.
    private final Policy hostPolicy = Policy.getPolicy();
    // baseUrl is a static field the test overwrites, so its prior value is kept here.
    private final String hostBaseUrl = EnvConfig.baseUrl;

    /**
     * The screen deletes its photos through FileUtils.deleteFile, which asks a SecurityManager
     * first: a no-op on Android, a refusal on the JVM unless its policy grants the delete.
     */
    @Before
    public void grantFileDeletes() {
        Policy.setPolicy(new Policy() {
            @Override
            public boolean implies(ProtectionDomain domain, Permission permission) {
                // Grants every permission to every protection domain, file deletes included.
                return true;
            }
        });
    }

    @After
    public void clearProxy() {
        LocalGateway.clear();
        // Both are restored so later tests in the same JVM see the host policy and base URL.
        Policy.setPolicy(hostPolicy);
        EnvConfig.baseUrl = hostBaseUrl;
    }

    /** A product of sale L1 as the server lists it, with one size. */
    public static String product(String id, String brand) {
        // The brand fills pinpai and starts name. Each product has one sku, whose id is the
        // product id plus -S.
        return "{\"id\":\"" + id + "\",\"liveid\":\"L1\",\"pinpai\":\"" + brand + "\",\"name\":\"" + brand + " coat\","
                + "\"buymodel\":\"0\",\"aPieceIssuing\":\"0\",\"crossBorderProduct\":\"0\",\"videoEmpty\":true,"
                + "\"skus\":[{\"id\":\"" + id + "-S\",\"chima\":\"S\"}]}";
    }

    @Test
    public void thePhotoFindsProductsThatAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Points the app's base URL at the zuul gateway address for this test; hostBaseUrl is
            // restored in clearProxy.
            EnvConfig.baseUrl = EnvConfig.getZuulGateWay();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Reading the body consumes it. Only the image path with imgStr in the body
                    // gets products.
                    if (LocalGateway.url(request).encodedPath().equals("/aggregation-center-facade/api/app/search/product/image")
                            && request.getBody().readUtf8().contains("\"imgStr\"")) {
                        // Two products, P1 and P2, with total 2 to match.
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"productList\":{\"total\":2,\"data\":["
                                + product("P1", "Brand One") + "," + product("P2", "Brand Two") + "]}}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            File photo = new File(app.getCacheDir(), "photo.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A 40 by 40 bitmap compressed to JPEG at quality 90 gives the screen a photo file
                // it can decode.
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // sourceType filePath with imagePath tells the screen to read the photo from disk.
            Intent intent = new Intent(app, CropImgMatchProductActivity.class)
                    .putExtra("jumpType", "0").putExtra("sourceType", "filePath").putExtra("imagePath", photo.getPath());
            CropImgMatchProductActivity activity = Robolectric.buildActivity(CropImgMatchProductActivity.class, intent).setup().get();

            // Products arrive off the main thread, so the test waits until the brand adapter holds
            // both.
            LocalGateway.await(() -> activity.brandAdapter.getCount() == 2);
            RecyclerView list = activity.mRvMatchProducts.getRecyclerView();
            list.measure(0, 0);
            // A very tall layout lets every row become a child, not only those that fit on one
            // screen.
            list.layout(0, 0, 1080, 20000);
            StringBuilder brands = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView brand = list.getChildAt(i).findViewById(R.id.pinpaiTv);
                // Rows without pinpaiTv, such as other view types, are skipped.
                if (brand != null) {
                    brands.append(brand.getText()).append(';');
                }
            }
            // Both brands must appear, in the order the server listed them.
            assertEquals("Brand One;Brand Two;", brands.toString());
            assertTrue(activity.mClBottomContainer.isShown());
        }
    }
}
