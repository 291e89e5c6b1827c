/*
 * Launches BrandIndexActivity against a local MockWebServer whose dispatcher answers by request
 * line. The category query returns one category c1, the brand wall returns a labelled brand list,
 * and every other request gets empty data. The activity fetches asynchronously, so each test
 * passes LocalGateway.await a check that remeasures and lays out the decor view at 1080 by 1920
 * and then searches the tree with shows. The first test also requires a brand wall request with
 * accountType=2; the second includes a time label without brandList and requires the other label's
 * brand to be listed.
 */
package com.prirofen.akapp.business.brand.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * The brand index: it asks the activity categories, selects the first and lists the brand wall's
 * live brands of that category in its hot tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class BrandIndexActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theFirstCategorysBrandsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The dispatcher runs on the server's threads, so the list of request lines must be
        // thread-safe.
        List<String> asked = new CopyOnWriteArrayList<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getRequestLine();
                    asked.add(path);
                    // Any request not matched below gets an empty object as data, so the
                    // activity's unrelated calls still get a well-formed reply.
                    String data = "{}";
                    if (path.contains("/outer/category/query")) {
                        data = "[{\"activityTagNo\":\"c1\",\"activityTagName\":\"Women\",\"activityCount\":3}]";
                    } else if (path.contains("/index/left/brandWall/") && path.contains("id=c1")) {
                        data = "{\"liveCount\":1,\"labelList\":[\"10:00\"],\"list\":[{\"labelName\":\"10:00\","
                                + "\"brandList\":[{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\",\"onlineProductCount\":12}]}]}";
                    }
                    // Every reply wraps its data in the same success envelope with code "200".
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            BrandIndexActivity activity = Robolectric.buildActivity(BrandIndexActivity.class).setup().get();

            View root = activity.getWindow().getDecorView();
            // The check remeasures and lays out each time it runs, because list rows added after
            // the replies arrive exist only after a new layout pass.
            LocalGateway.await(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return shows(root, "Women") && shows(root, "Linen House");
            });
            // Every recorded request line is scanned, so the assertion holds if any brand wall
            // request carried accountType=2.
            assertTrue(asked.stream().anyMatch(p -> p.contains("/index/left/brandWall/") && p.contains("accountType=2")));
        }
    }

    @Test
    public void aTimeWithNoBrandsLeavesTheOtherTimesBrandsListed() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getRequestLine();
                    String data = "{}";
                    if (path.contains("/outer/category/query")) {
                        data = "[{\"activityTagNo\":\"c1\",\"activityTagName\":\"Women\",\"activityCount\":1}]";
                    } else if (path.contains("/index/left/brandWall/")) {
                        // The 9:00 entry has no brandList at all, and its missing list must not
                        // keep the 10:00 brand from being shown.
                        data = "{\"liveCount\":1,\"labelList\":[\"9:00\",\"10:00\"],\"list\":[{\"labelName\":\"9:00\"},"
                                + "{\"labelName\":\"10:00\",\"brandList\":[{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\"}]}]}";
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            View root = Robolectric.buildActivity(BrandIndexActivity.class).setup().get().getWindow().getDecorView();
            LocalGateway.await(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return shows(root, "Linen House");
            });
        }
    }

    // Searches depth-first through the tree; contentEquals compares the CharSequence text, so
    // styled text matches too. Visibility is not checked, so a hidden TextView with the text also
    // counts.
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
