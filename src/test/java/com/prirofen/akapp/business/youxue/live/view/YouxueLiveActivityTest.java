package com.prirofen.akapp.business.youxue.live.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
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
 * Browsing a study tour's lives: the route opens the list of one tour, which asks the study-tour
 * center for the tour's lives and image-live tags and shows each under its section title; a tag's
 * pictures open their preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class YouxueLiveActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void routeListsTheToursLivesAndImageLives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            Ctx.init(app);
            // Answered by path: a late request from an earlier test's screen (the proxy is global) takes no answer.
            String detail = "{\"code\":\"200\",\"data\":{"
                    + "\"liveList\":[{\"liveNo\":\"L1\",\"title\":\"Morning tea\",\"liveStatus\":1}],"
                    + "\"material\":[{\"tagId\":\"t1\",\"tagName\":\"Farms\",\"attachment\":[{\"type\":1,\"content\":\"http://127.0.0.1/a.jpg\"},"
                    + "{\"type\":1,\"content\":\"http://127.0.0.1/b.jpg\"},{\"type\":1,\"content\":\"http://127.0.0.1/c.jpg\"}]}]}}";
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return request.getRequestLine().contains("/attachment/more") ? new MockResponse().setBody(detail)
                            : new MockResponse().setResponseCode(404);
                }
            });
            Rudolph.builder("/youxue_live").putExtra("studytourId", "st-1").build().open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            YouxueLiveActivity activity = Robolectric.buildActivity(YouxueLiveActivity.class, intent).setup().get();

            RecordedRequest request = LocalGateway.take(server, "/attachment/more");
            assertTrue(request.getRequestLine(), LocalGateway.url(request).encodedPath()
                    .endsWith("/x-studytour-center/api/studytour/v1/query/detail/attachment/more"));
            assertTrue(request.getBody().readUtf8().contains("\"studytourId\":\"st-1\""));
            RecyclerView list = activity.binding.recyclerView;
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 4);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            assertEquals(activity.getString(R.string.yx_live), ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
            assertEquals(2, list.getAdapter().getItemViewType(3));

            // On a phone's window the tag's three pictures show side by side, and a finger on the second
            // opens the preview at it.
            ViewGroup window = Touch.layOut(activity.getWindow().getDecorView());
            View picture = ((YouxueLiveVH_ImageLive) list.findViewHolderForAdapterPosition(3)).binding.secondImage;
            assertTrue(picture.getHeight() > 0);
            Thread.sleep(400); // FastClickJudge drops a tap within 300 ms of the last (an earlier test's), by the wall clock
            Touch.tap(window, picture);
            Intent preview = shadowOf(activity).getNextStartedActivity();
            assertEquals(1, preview.getIntExtra("position", -1));
        }
    }
}
