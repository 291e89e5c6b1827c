/*
 * Drives LiveFragment in a bare FragmentActivity against a MockWebServer whose dispatcher answers
 * by path suffix and hands every other path to AKSubHomeFragmentTest.homeAnswer. The first test
 * checks that the list fills with the lives for two ids and that a refused icon query shows its
 * message in a toast. The second pages twelve ids, makes the second page fail once, and checks
 * that a tap on the list's end asks it again. Each test starts the gateway with
 * LocalGateway.start, and the @After hook calls LocalGateway.clear.
 */
package com.prirofen.akapp.business.home.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.live.LiveAdapter;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.atomic.AtomicInteger;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The home's live list of a category lists the activities of its ids under the category's
 * description; a refused diamond answer is told in a toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class LiveFragmentTest {

    // Runs after each test, even a failed one, so gateway state from one test does not reach the
    // next.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void listsTheCategorysActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    // Two ids with total 2, so the adapter is expected to hold exactly two lives
                    // and ask no further page.
                    if (path.endsWith("/herald/activityIds/v1.0")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"total\":2,\"list\":[\"a1\",\"a2\"]}}");
                    } else if (path.endsWith("/category/strategyConfig")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"text\":\"Fresh shoes\"}}");
                    } else if (path.endsWith("/resource/superBanner/query")) {
                        // An empty data object, so the banner query succeeds with nothing in it.
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{}}");
                    } else if (path.endsWith("/resource/icon/query")) {
                        // The only refused answer; its message "busy" is what the toast must show
                        // at the end.
                        return new MockResponse().setBody("{\"code\":\"500\",\"success\":false,\"message\":\"busy\"}");
                    }
                    // The "Oak Shoes" brand asserted below appears in none of the bodies above, so
                    // the live details must come from this shared answer.
                    return AKSubHomeFragmentTest.homeAnswer(request);
                }
            });
            LiveFragment fragment = LiveFragment.newInstance("c1", "Shoes", 0);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment synchronously, so getView() is non-null on the next
            // line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
            LiveAdapter adapter = (LiveAdapter) list.getAdapter();
            LocalGateway.await(() -> adapter.getData().size() == 2);
            assertEquals("Oak Shoes", ((LiveInfo) adapter.getData().get(1)).getPinpaiming());
            LocalGateway.await(() -> ShadowToast.getLatestToast() != null);
            // The text view is looked up with the arch library's R, because the toast's view comes
            // from that library's layout and not the app's.
            assertEquals("busy", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());
        }
    }
    // Builds the inner text of a JSON array for the ids from..to inclusive. When asLives is false
    // it writes bare quoted ids, otherwise live objects with that liveid, a "Brand i" name and
    // empty rewards. Every item but the first gets a leading comma. Example: activities(1, 3,
    // false) gives "a1","a2","a3"; activities(11, 12, true) gives two objects with liveid a11 and
    // a12.
    private static String activities(int from, int to, boolean asLives) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i <= to; i++) {
            items.append(i > from ? "," : "").append(asLives ? "{\"liveid\":\"a" + i + "\",\"pinpaiming\":\"Brand " + i + "\",\"rewards\":[]}" : "\"a" + i + "\"");
        }
        return items.toString();
    }

    @Test
    public void aNextPageThatFailedIsAskedAgainOnATap() throws Exception {
        AtomicInteger nextPageAsked = new AtomicInteger();
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    String data;
                    if (path.endsWith("/herald/activityIds/v1.0")) {
                        // Total 12 ids, of which the first page brings ten (asserted below),
                        // leaving a11 and a12 for the next page.
                        data = "{\"total\":12,\"list\":[" + activities(1, 12, false) + "]}";
                    } else if (path.endsWith("/activity/today")) {
                        // A quoted "a11" marks the next-page request; the closing quote keeps the
                        // first page's "a1" from matching.
                        boolean next = request.getBody().readUtf8().contains("\"a11\"");
                        // The && short-circuits, so the counter moves only for next-page requests:
                        // the first one fails with "busy", and any later one gets a11 and a12.
                        if (next && nextPageAsked.incrementAndGet() == 1) {
                            return new MockResponse().setBody("{\"code\":\"500\",\"success\":false,\"message\":\"busy\"}");
                        }
                        // The first page answers 10 lives and the next page 2, so a successful
                        // retry brings the adapter to 10 + 2 = 12.
                        data = "{\"activityList\":[" + (next ? activities(11, 12, true) : activities(1, 10, true)) + "]}";
                    } else {
                        return AKSubHomeFragmentTest.homeAnswer(request);
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            LiveFragment fragment = LiveFragment.newInstance("c1", "Shoes", 0);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
            LiveAdapter adapter = (LiveAdapter) list.getAdapter();
            LocalGateway.await(() -> adapter.getData().size() == 10);

            // the whole list is laid out, so its end asks the next page, which fails; a tap on the end asks it again
            LocalGateway.await(() -> {
                // An exact 1080 by 100000 measure lays out every item and the end view at the last
                // adapter position at once, so the list reaches its end and asks the next page.
                // Measure and layout run again on every poll so that newly bound state is shown.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 100000);
                RecyclerView.ViewHolder end = list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                // A null holder means the end view is not laid out yet; it counts as failed only
                // when its load_more_load_fail_view is visible.
                return end != null && end.itemView.findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE;
            });
            // This click sends the second next-page request, which the dispatcher answers with
            // success.
            list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
            LocalGateway.await(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 100000);
                return adapter.getData().size() == 12;
            });
        }
    }
}
