package com.prirofen.akapp.business.youxue.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity;
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

import cn.altavik.android.rudolph.Rudolph;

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
 * the study-tour center; tapping the tours' header opens the list of all of them, its rows one under
 * another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class YXMineActivityTest {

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
                    if (path.endsWith("/api/studytour/v1/query/page/personal")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":"
                                + "[{\"studyTourId\":\"st-1\",\"studyTourTitle\":\"Tea farms\"},"
                                + "{\"studyTourId\":\"st-2\",\"studyTourTitle\":\"Silk mills\"}]}}");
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
            assertSame(mine.binding.refreshLayout, list.getParent());
            YXMineListAdapter adapter = (YXMineListAdapter) list.getAdapter();
            LocalGateway.await(() -> types(adapter).contains(",5,"));
            String types = types(adapter);
            assertTrue(types, types.contains(",2,") && types.contains(",3,"));
            int headerPosition = types.replace(",", "").indexOf('2');
            list.scrollToPosition(headerPosition);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(headerPosition);
            ((YXMineVH_TravelHeader) header).binding.layoutRoot.performClick();

            Intent open = shadowOf(mine).getNextStartedActivity();
            assertEquals(YXMyTravelListActivity.class.getName(), open.getComponent().getClassName());
            YXMyTravelListActivity travels = Robolectric.buildActivity(YXMyTravelListActivity.class, open).setup().get();
            RecyclerView travelList = travels.binding.rvTravelList;
            LocalGateway.await(() -> travelList.getAdapter().getItemCount() == 2);
            YXMineHomeItemEntity item = ((YXMineListAdapter) travelList.getAdapter()).getItemData(0);
            assertEquals("Tea farms", item.getTravelEntity().studyTourTitle);
            travelList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            travelList.layout(0, 0, 1080, 1920);
            assertEquals(2, travelList.getChildCount());
            assertTrue(travelList.getChildAt(1).getTop() >= travelList.getChildAt(0).getBottom()
                    && travelList.getChildAt(0).getHeight() < 1920);
        }
    }

    private static String types(YXMineListAdapter adapter) {
        StringBuilder types = new StringBuilder(",");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItemViewType(i)).append(',');
        }
        return types.toString();
    }
}
