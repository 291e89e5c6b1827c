/*
 * Drives the image-live screen under Robolectric against a local mock server set up by
 * LocalGateway, opening it either by route or by an explicit intent that carries a studytourId
 * extra. Each test's dispatcher decides what to answer from the request body: a body containing
 * "attaType":2 gets the video page's list, and any other body gets the pictures page's list. The
 * tests wait for both pages' lists to fill, lay out the window and tap through Touch. The first
 * test checks the selection count after a tap, and the second checks the toast shown when the
 * picture's own file answers 404.
 */
package com.prirofen.akapp.business.youxue.live.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import okhttp3.HttpUrl;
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
 * Browsing a study tour's image live: the route opens all its materials in select mode, a page for
 * the pictures and one for the videos, each asking the study-tour center for its attachments; a
 * tap chooses an attachment for saving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class YouxueImageLiveActivityTest {

    // Runs after every test, so gateway state set up by LocalGateway.start in one test does not
    // reach the next.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void routeShowsThePicturesAndVideosAndATapChoosesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            Ctx.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String body = request.getBody().readUtf8();
                    // A body naming attaType 2 gets an item of type 4 and every other body gets
                    // type 1, so the pages receive the attachments "a4" and "a1" respectively.
                    String type = body.contains("\"attaType\":2") ? "4" : "1";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[{\"attachmentId\":\"a"
                            + type + "\",\"type\":" + type + ",\"content\":\"http://127.0.0.1/a.jpg\"}]}}");
                }
            });
            Rudolph.builder("/youxue_image_live").putExtra("studytourId", "st-1").build().open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            YouxueImageLiveActivity activity = Robolectric.buildActivity(YouxueImageLiveActivity.class, intent).setup().get();

            // Opening by route starts the screen in select mode.
            assertTrue(activity.selectMode.get());
            // Waits for two requests, one per page, before reading the fragments' lists.
            LocalGateway.await(() -> server.getRequestCount() == 2);
            RecyclerView pictures = activity.pageAdapter.getFragments().get(0).binding.recyclerView;
            RecyclerView videos = activity.pageAdapter.getFragments().get(1).binding.recyclerView;
            // Each list must hold exactly the one item its page was sent.
            LocalGateway.await(() -> pictures.getAdapter().getItemCount() == 1 && videos.getAdapter().getItemCount() == 1);

            // On a phone's window a picture fills its cell of the grid, and a finger on it chooses it.
            ViewGroup window = Touch.layOut(activity.getWindow().getDecorView());
            View cell = pictures.getChildAt(0);
            View cover = cell.findViewById(R.id.cover_image);
            // The cover must have a nonzero height and match its cell's width and height exactly.
            assertTrue(cover.getHeight() > 0 && cover.getWidth() == cell.getWidth() && cover.getHeight() == cell.getHeight());
            Touch.tap(window, cover);
            // A single tap chooses exactly one attachment.
            assertEquals(1, activity.selectedCount.get());
        }
    }

    @Test
    public void aPictureTheServerFailsToSendIsNotSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen starts, since this test saves a picture to storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (MockWebServer server = LocalGateway.start(app)) {
            Ctx.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    // The picture's content URL points at host img.test, so this branch answers
                    // the fetch of the file itself, and the 404 makes that fetch fail.
                    if ("img.test".equals(url.host())) {
                        return new MockResponse().setResponseCode(404);
                    }
                    // The video page gets an empty list and the pictures page gets one picture, so
                    // exactly one item is there to choose.
                    String list = request.getBody().readUtf8().contains("\"attaType\":2") ? ""
                            : "{\"attachmentId\":\"a9\",\"type\":1,\"content\":\"http://img.test/a.jpg\"}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[" + list + "]}}");
                }
            });
            // Uses an explicit intent instead of the route, with the same studytourId extra.
            Intent intent = new Intent(app, YouxueImageLiveActivity.class).putExtra("studytourId", "st-1");
            YouxueImageLiveActivity activity = Robolectric.buildActivity(YouxueImageLiveActivity.class, intent).setup().get();
            RecyclerView pictures = activity.pageAdapter.getFragments().get(0).binding.recyclerView;
            LocalGateway.await(() -> pictures.getAdapter().getItemCount() == 1);

            // The picture chosen and saved, its server answering 404, is reported as not saved.
            ViewGroup window = Touch.layOut(activity.getWindow().getDecorView());
            Touch.tap(window, pictures.getChildAt(0).findViewById(R.id.cover_image));
            Thread.sleep(400); // FastClickJudge drops a tap within 300 ms of the last, by the wall clock
            Touch.tap(window, activity.findViewById(R.id.download));
            // Takes the server's request for img.test/a.jpg, so the toast checked next comes after
            // the failed fetch.
            LocalGateway.take(server, "img.test/a.jpg");
            LocalGateway.await(() -> getTextOfLatestToast() != null);
            // The failure is reported with the update_load_failed string.
            assertEquals(activity.getString(R.string.update_load_failed), getTextOfLatestToast());
        }
    }
}
