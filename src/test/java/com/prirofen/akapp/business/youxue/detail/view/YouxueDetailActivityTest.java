package com.prirofen.akapp.business.youxue.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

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
 * Browsing a study tour: the route opens the tour's page, which asks the study-tour center for the
 * tour and then for the goods materials of its first tab, and lists the tour's head, the tabs and
 * each material.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class YouxueDetailActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void routeShowsTheTourAndItsGoodsMaterials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            Ctx.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    if (path.endsWith("/api/studytour/v1/query/detail")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"studytourId\":\"st-1\","
                                + "\"studytourTitle\":\"Tea farms\",\"status\":3}}");
                    }
                    if (path.endsWith("/api/material/v1/query/page/goods")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":"
                                + "[{\"materialId\":\"7\",\"studytourId\":\"st-1\",\"materialDesc\":\"Picking\"}]}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            Rudolph.builder("/youxue_detail").putExtra("studytourId", "st-1").build().open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            YouxueDetailActivity activity = Robolectric.buildActivity(YouxueDetailActivity.class, intent).setup().get();

            RecyclerView list = activity.binding.rvContent;
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 4);
            assertEquals("Tea farms", activity.getViewModel().getDetail().get().getStudytourTitle());
            YouxueDetailAdapter adapter = (YouxueDetailAdapter) list.getAdapter();
            assertEquals(1, adapter.getItemViewType(0));
            assertEquals("7", adapter.getItemData(2).getMaterialEntity().materialId);
            assertEquals(5, adapter.getItemViewType(3));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            assertTrue(list.getChildCount() > 0);
        }
    }
}
