/*
 * Opens HeraldActivity for herald h3 against a local server whose dispatcher answers by path, then
 * checks the rows its list shows. serve builds that server and openHerald starts the activity with
 * the id extra. Herald.await lays the RecyclerView out at a fixed size until a row with the wanted
 * brand appears. clear resets the gateway and the list style after each test, because the style
 * lives in the shared settings router and two tests change it. params decodes the base64 JSON that
 * Flutter pages receive in their params extra.
 */
package com.prirofen.akapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.AnimationDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowApplication;

/**
 * The next-period preview (/herald): it asks the herald's activity ids, then that page of
 * activities, and lists each under its brand name; a live that is on leads its activity's pictures
 * (or, in the list style of the new version, its products) with the animated live flag, beside an
 * activity whose live has ended. A row's brand head and buy word open the sale, its forward word
 * the sale's forward page, in both list styles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class HeraldActivityTest {

    // Two activities for the one herald. a1 has live status 20, which the tests expect to show as
    // on air, plus two pictures and one product. a2 has live status 30, which they expect to show
    // as ended, plus one picture and one product.
    private static final String LIVE_ON_AND_ENDED = "{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\",\"rewards\":[],"
            + "\"yugaotupian\":\"http://img.test/a.jpg,http://img.test/b.jpg\",\"productList\":[{\"id\":\"P1\"}],"
            + "\"liveProductVO\":{\"liveNo\":\"N1\",\"liveStatus\":20}},"
            + "{\"liveid\":\"a2\",\"pinpaiming\":\"Oak Shoes\",\"rewards\":[],"
            + "\"yugaotupian\":\"http://img.test/c.jpg\",\"productList\":[{\"id\":\"P2\"}],"
            + "\"liveProductVO\":{\"liveNo\":\"N2\",\"liveStatus\":30}}";

    @After
    public void clear() {
        LocalGateway.clear();
        // Style 0 is the one the other tests expect, so a test that switched to 1 must not leave
        // it set.
        AkcSettingsRouter.get().setActivityListStyle(0);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void theHeraldsActivitiesAreListed() throws Exception {
        // statu 1 with no pictures or products is enough for a row to show its brand.
        try (MockWebServer server = serve("{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\",\"statu\":1,\"rewards\":[]}")) {
            openHerald().await("Linen House");
        }
    }

    @Test
    public void aLiveThatIsOnLeadsItsActivitysPicturesBesideAnEndedOne() throws Exception {
        try (MockWebServer server = serve(LIVE_ON_AND_ENDED)) {
            Herald herald = openHerald();
            View onAir = herald.await("Linen House");
            View ended = herald.await("Oak Shoes");
            RecyclerView pictures = onAir.findViewById(R.id.recycler_view_imgs);
            // Worked: a1's two comma-separated picture urls plus one lead cell for its live give
            // 3; a2 has one picture and no lead cell, so 1.
            assertEquals(3, pictures.getAdapter().getItemCount());
            assertLiveFlagShows(pictures.getChildAt(0));
            assertEquals(1, ((RecyclerView) ended.findViewById(R.id.recycler_view_imgs)).getAdapter().getItemCount());
        }
    }

    @Test
    public void inTheNewListStyleALiveThatIsOnLeadsItsActivitysProducts() throws Exception {
        // Set before the activity opens, so that its rows use the new style's product list.
        AkcSettingsRouter.get().setActivityListStyle(1);
        try (MockWebServer server = serve(LIVE_ON_AND_ENDED)) {
            Herald herald = openHerald();
            RecyclerView onAirProducts = herald.await("Linen House").findViewById(R.id.recyclerview_new_live);
            RecyclerView endedProducts = herald.await("Oak Shoes").findViewById(R.id.recyclerview_new_live);
            // the live, the product and the "more" cell; the ended live is not shown
            assertEquals(3, onAirProducts.getAdapter().getItemCount());
            assertLiveFlagShows(onAirProducts.getChildAt(0));
            // The ended live gets no cell, leaving its one product and the "more" cell: 1 + 1 = 2.
            assertEquals(2, endedProducts.getAdapter().getItemCount());
        }
    }

    @Test
    public void aRowsBrandHeadAndBuyOpenTheSaleAndItsForwardWord() throws Exception {
        // the routes are set up once the user has agreed to the privacy terms
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) RuntimeEnvironment.getApplication()).ensureInitialized();
        try (MockWebServer server = serve("{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\",\"statu\":1,\"onlineProductCount\":2,"
                + "\"rewards\":[],\"yugaotupian\":\"http://img.test/a.jpg\"}")) {
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // The same server serves both passes; each pass opens a fresh HeraldActivity, whose
            // requests the dispatcher answers in the same way.
            for (int style : new int[] {0, 1}) {
                AkcSettingsRouter.get().setActivityListStyle(style);
                Herald herald = openHerald();
                View row = herald.await("Linen House");
                // the new list style's row has no buy word
                for (int button : style == 0 ? new int[] {R.id.jump, R.id.buy} : new int[] {R.id.jump}) {
                    Touch.tap(herald.list, row.findViewById(button));
                    // peek leaves the intent in place for the getNextStartedActivity just below,
                    // which consumes it, so the next button starts from an empty queue.
                    LocalGateway.await(() -> app.peekNextStartedActivity() != null);
                    // The sale opens as a Flutter page whose params carry the activity a1 as id.
                    assertEquals("a1", params(app.getNextStartedActivity()).get("id").getAsString());
                }
                Touch.tap(herald.list, row.findViewById(R.id.share));
                LocalGateway.await(() -> app.peekNextStartedActivity() != null);
                Intent forward = app.getNextStartedActivity();
                // The forward page gets the same activity as activityNo; the url extra is printed
                // if the check fails.
                assertEquals(forward.getStringExtra("url"), "a1", params(forward).get("activityNo").getAsString());
            }
        }
    }

    @Test
    public void aRefreshThatFindsNoActivitiesEmptiesTheList() throws Exception {
        try (MockWebServer server = serve("{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\",\"statu\":1,\"rewards\":[]}")) {
            Application app = RuntimeEnvironment.getApplication();
            // Built here rather than through openHerald, so the test keeps the activity to call
            // onRefresh on.
            HeraldActivity activity = Robolectric.buildActivity(HeraldActivity.class,
                    new Intent(app, HeraldActivity.class).putExtra("id", "h3")).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            new Herald(list).await("Linen House");
            // the list's end has asked for the next page, of which there is none
            shadowOf(Looper.getMainLooper()).idle();
            // the herald now names no activities
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // After the swap, the ids call returns total 0 and an empty list, and every
                    // other path returns an empty data object.
                    String data = request.getRequestLine().contains("/herald/activityIds/") ? "{\"total\":0,\"list\":[]}" : "{}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            // The refresh must clear the earlier a1 row instead of keeping it when the herald
            // names nothing.
            activity.onRefresh();
            // The adapter's data is polled, because the list empties only once the refreshed
            // answer has been handled.
            LocalGateway.await(() -> ((LiveAdapter) list.getAdapter()).getData().isEmpty());
        }
    }

    /** What a page of the app's Flutter part is opened with. */
    private static JsonObject params(Intent flutterPage) {
        // Decodes with the URL-safe alphabet and no padding; other flags would misread the extra.
        return JsonParser.parseString(new String(Base64.decode(flutterPage.getStringExtra("params"),
                Base64.URL_SAFE | Base64.NO_PADDING))).getAsJsonObject();
    }

    private static void assertLiveFlagShows(View cell) {
        ImageView flag = cell.findViewById(R.id.iv_live_flag);
        assertEquals(View.VISIBLE, flag.getVisibility());
        assertTrue(flag.getDrawable() instanceof AnimationDrawable);
    }

    /** A local server whose herald h3 holds the given activities. */
    private static MockWebServer serve(String activities) throws Exception {
        MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication());
        // Answering by path instead of from a queue gives any number of requests, in any order, an
        // answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestLine();
                String data = "{}";
                // Only herald h3 has ids: one activity, a1.
                if (path.contains("/herald/activityIds/") && path.contains("heraldId=h3")) {
                    data = "{\"total\":1,\"list\":[\"a1\"]}";
                } else if (path.contains("/herald/activities/") && request.getBody().readUtf8().contains("\"a1\"")) {
                    data = "{\"activityList\":[" + activities + "]}";
                } else if (path.contains("/herald/copyList/")) {
                    // copyList gets an empty array; any other path gets an empty object.
                    data = "[]";
                }
                // Every answer wraps its data with code 200 and success true.
                return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
            }
        });
        return server;
    }

    private static Herald openHerald() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, HeraldActivity.class).putExtra("id", "h3");
        HeraldActivity activity = Robolectric.buildActivity(HeraldActivity.class, intent).setup().get();
        // Only the list is kept; the activity itself is not returned.
        return new Herald(activity.findViewById(R.id.recyclerView));
    }

    /** The herald's list, laid out on a phone's screen. */
    private static final class Herald {
        private final RecyclerView list;

        Herald(RecyclerView list) {
            this.list = list;
        }

        /** The row that shows the brand, once the answers are listed. */
        View await(String brand) throws InterruptedException {
            List<View> row = new ArrayList<>();
            LocalGateway.await(() -> {
                // Under Robolectric the list binds children only when measured and laid out, so
                // each poll does both at 1080 by 5000 pixels, tall enough for several rows.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 5000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.name);
                    // The lambda returns add's result, which is always true for an ArrayList, so
                    // the wait ends with the first matching row kept.
                    if (name != null && brand.contentEquals(name.getText())) return row.add(list.getChildAt(i));
                }
                return false;
            });
            // Waiting stops at the first true, so the list holds exactly that one row.
            return row.get(0);
        }
    }
}
