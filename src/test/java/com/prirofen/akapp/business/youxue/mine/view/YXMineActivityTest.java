/*
 * Drives the my-study-tours screen on a 1080x1920 window against a local mock server. The server
 * answers the personal-tours path with two tours (st-1 "Tea farms" and st-2 "Silk mills"), the
 * materials path with one material, and every other path with 404. The test reads the adapter's
 * row types as a comma-separated string and uses the positions of types 4 and 2 to find the
 * materials header and the tours header. From the materials header it drops the tour list and
 * picks "Silk mills". From the tours header it opens YXMyTravelListActivity, lays out its rows,
 * and checks that a row's action starts the detail screen with that tour's id.
 */
package com.prirofen.akapp.business.youxue.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailActivity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity;
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

import cn.altavik.android.rudolph.Rudolph;

import java.time.Duration;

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
 * My study tours: the route opens the user's tours and the materials of the current one, both from
 * the study-tour center; the materials' header chooses another tour from the list it drops; tapping
 * the tours' header opens the list of all of them, its rows one under another, whose actions open
 * their tours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"}, qualifiers = "w1080dp-h1920dp")
public class YXMineActivityTest {

    // Runs after every test, so gateway state set up by LocalGateway.start does not carry over.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void routeShowsMyToursAndTheirHeaderOpensTheTourList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            Ctx.init(app);
            App.getAppConfig().setUserInfo(new UserInfo()); // signed in
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    // Both tours are used later: "Silk mills" is chosen from the dropped list, and
                    // "Tea farms" is the first row of the all-tours list.
                    if (path.endsWith("/api/studytour/v1/query/page/personal")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":"
                                + "[{\"studyTourId\":\"st-1\",\"studyTourTitle\":\"Tea farms\",\"status\":2},"
                                + "{\"studyTourId\":\"st-2\",\"studyTourTitle\":\"Silk mills\",\"status\":2}]}}");
                    }
                    if (path.endsWith("/api/material/v1/query/page/studytourId")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":"
                                + "[{\"materialId\":\"7\",\"studytourId\":\"st-1\",\"materialDesc\":\"Picking\"}]}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            Rudolph.builder("/youxue_mine").build().open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            YXMineActivity mine = Robolectric.buildActivity(YXMineActivity.class, intent).setup().get();

            RecyclerView list = mine.binding.recyclerView;
            // The list must be a direct child of the refresh layout.
            assertSame(mine.binding.refreshLayout, list.getParent());
            YXMineListAdapter adapter = (YXMineListAdapter) list.getAdapter();
            // Waits until some row has view type 5. The commas around each value keep a type of 15
            // from matching, because ",15," does not contain ",5,".
            LocalGateway.await(() -> types(adapter).contains(",5,"));
            String types = types(adapter);
            // On failure, the assertion message shows the whole type string.
            assertTrue(types, types.contains(",2,") && types.contains(",3,"));
            // On the phone's 1080x1920 window, the arrow of the materials' header drops the list of tours
            // under the header, and a finger on a tour there chooses it (once the window has settled; the
            // arrow takes no tap within a second of the app's last).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(1000);
            ViewGroup window = (ViewGroup) mine.getWindow().getDecorView();
            Touch.layOut(window);
            // Removing the commas leaves one character per row, so indexOf('4') is the header's
            // adapter position; for example, ",1,4,5," becomes "145" and the header is at position
            // 1. This only holds while every type is a single digit.
            YXMineVH_MaterialHeader materialHeader = (YXMineVH_MaterialHeader)
                    list.findViewHolderForAdapterPosition(types.replace(",", "").indexOf('4'));
            Touch.tap(window, materialHeader.binding.commonHeader.arrowView);
            RecyclerView tours = mine.binding.floatTravelList.findViewById(R.id.rv_list);
            // The dropped list holds three rows for the two tours sent. The child at index 2 is
            // the one tapped, and afterwards the header's title reads "Silk mills".
            LocalGateway.await(() -> tours.getAdapter() != null && tours.getAdapter().getItemCount() == 3);
            // Lays the window out again so the newly filled rows have positions for the tap.
            Touch.layOut(window);
            Touch.tap(window, tours.getChildAt(2));
            // Choosing a tour hides the dropped list.
            assertEquals(View.GONE, mine.binding.floatTravelList.getVisibility());
            assertEquals("Silk mills", mine.binding.headerBinding.titleText.getText().toString());

            // Uses the same single-digit position trick, this time for the tours header of type 2.
            int headerPosition = types.replace(",", "").indexOf('2');
            // Scrolls to the header, then measures and lays out the list at exactly 1080x1920 so
            // the header's view holder is bound and can be found.
            list.scrollToPosition(headerPosition);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The header is clicked directly with performClick, not through a Touch tap.
            RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(headerPosition);
            ((YXMineVH_TravelHeader) header).binding.layoutRoot.performClick();

            // The click starts the all-tours list. That intent is caught here and then built as
            // its own activity.
            Intent open = shadowOf(mine).getNextStartedActivity();
            assertEquals(YXMyTravelListActivity.class.getName(), open.getComponent().getClassName());
            YXMyTravelListActivity travels = Robolectric.buildActivity(YXMyTravelListActivity.class, open).setup().get();
            RecyclerView travelList = travels.binding.rvTravelList;
            // The new screen's list fills from the same dispatcher, which sends two tours.
            LocalGateway.await(() -> travelList.getAdapter().getItemCount() == 2);
            YXMineHomeItemEntity item = ((YXMineListAdapter) travelList.getAdapter()).getItemData(0);
            assertEquals("Tea farms", item.getTravelEntity().studyTourTitle);
            travelList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            travelList.layout(0, 0, 1080, 1920);
            assertEquals(2, travelList.getChildCount());
            // The rows must stack: the second row starts at or below the first row's bottom, and
            // the first row is shorter than the window.
            assertTrue(travelList.getChildAt(1).getTop() >= travelList.getChildAt(0).getBottom()
                    && travelList.getChildAt(0).getHeight() < 1920);

            // A tour's logo shows in its row, and its action, under a finger, opens the tour.
            ViewGroup travelWindow = (ViewGroup) travels.getWindow().getDecorView();
            Touch.layOut(travelWindow);
            YXMineVH_TravelListItem row = (YXMineVH_TravelListItem) travelList.findViewHolderForAdapterPosition(0);
            // The row's logo must be laid out with a nonzero width and height.
            assertTrue(row.binding.imageView.getWidth() > 0 && row.binding.imageView.getHeight() > 0);
            Touch.tap(travelWindow, row.binding.actionView);
            // The action starts the detail screen with the first row's id, st-1.
            Intent detail = shadowOf(travels).getNextStartedActivity();
            assertEquals(YouxueDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("st-1", detail.getStringExtra("studytourId"));
        }
    }

    // Builds a string such as ",1,4,5," from each row's view type. The leading and trailing commas
    // let contains match whole values only, and an empty adapter gives just ",".
    private static String types(YXMineListAdapter adapter) {
        StringBuilder types = new StringBuilder(",");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItemViewType(i)).append(',');
        }
        return types.toString();
    }
}
