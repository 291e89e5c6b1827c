/*
 * Drives the material editor and its product picker under Robolectric against a mock server whose
 * dispatcher answers by request path, so every screen's data comes from the JSON bodies written in
 * the tests. The first test follows the route into the editor and checks the picture grid's plus
 * cell. It then goes from the editor to the picker through an intent started for a result, picks
 * the single served product and feeds the picker's result intent back to the editor. The second
 * test opens the editor on an existing material, checks which tag choices enable publishing, and
 * checks the tag carried in the save request's body.
 */
package com.prirofen.akapp.business.youxue.publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.widget.FlowLayout;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
 * Publishing a material: the route opens the editor with the study-tour center's tags and the plus
 * cell that opens the album; adding products opens the picker, which lists the tour's brand
 * activities as tabs and their goods and searches them; the product chosen there comes back to the
 * editor. An edited material shows its text and picture, which its mark removes, and is published
 * with the tag tapped, and can't be without one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class YXEditPublishActivityTest {

    // Runs after every test, including a failing one, and pairs with the LocalGateway.start call
    // that opens each test's server.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void editorShowsTheTagsAndTakesTheProductChosenInThePicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The try-with-resources block shuts the mock server down when the test body ends, even
        // when an assertion throws.
        try (MockWebServer server = LocalGateway.start(app)) {
            Ctx.init(app);
            // Paths are matched on their ending, so any prefix in front of the API path does not
            // matter; any other request gets a 404 instead of a body.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    if (path.endsWith("/api/studytour/tag/v1/list")) {
                        // A single tag, so the editor's tag flow layout is expected to end up with
                        // exactly one child.
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":"
                                + "[{\"tagId\":\"t1\",\"tagName\":\"Tea\"}]}}");
                    }
                    if (path.endsWith("/api/studytour/v1/query/activity")) {
                        // A single brand activity, which the picker shows as one tab.
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"activityList\":"
                                + "[{\"activityId\":\"a1\",\"brandName\":\"Leaf\",\"goodsNum\":1}]}}");
                    }
                    if (path.endsWith("/api/studytour/v1/query/page/activity/goods")) {
                        // A single product, which gives the picker page's adapter an item count of
                        // one.
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":"
                                + "[{\"productId\":\"p1\",\"productName\":\"Tea cup\",\"price\":1200}]}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            // Opening the route on the application only records the started intent; the editor is
            // then built from that recorded intent, so it gets the extras the route produced,
            // studytourId st-1 among them.
            Rudolph.builder("/material_publish").putExtra("studytourId", "st-1").build().open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            // setup() takes the activity through its lifecycle until it is resumed and visible, so
            // its views and bindings exist before the next line reads them.
            YXEditPublishActivity editor = Robolectric.buildActivity(YXEditPublishActivity.class, intent).setup().get();
            // The tag views depend on the tag list response, so the test waits until there is
            // exactly one child before it lays out the window.
            LocalGateway.await(() -> editor.binding.tagFlowLayout.getChildCount() == 1);
            // On a phone's window the pictures' plus cell shows, square, and a finger on it opens the album.
            ViewGroup editorWindow = (ViewGroup) editor.getWindow().getDecorView();
            Touch.layOut(editorWindow);
            View plus = editor.binding.rvImages.getChildAt(0).findViewById(R.id.empty_layout);
            // A height above 1 rules out a collapsed cell, and equal height and width confirm the
            // square shape.
            assertTrue(plus.getHeight() > 1 && plus.getHeight() == plus.getWidth());
            Touch.tap(editorWindow, plus);
            // The tap counts as reaching the album only if the editor starts an activity for a
            // result with request code 10007.
            assertEquals(10007, shadowOf(editor).getNextStartedActivityForResult().requestCode);

            // The picker's intent is kept in pick because receiveResult at the end needs that same
            // intent to send the result back to the editor.
            editor.binding.addProductText.performClick();
            Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
            assertEquals(YXPublishPdtListActivity.class.getName(), pick.getComponent().getClassName());
            YXPublishPdtListActivity picker = Robolectric.buildActivity(YXPublishPdtListActivity.class, pick).setup().get();
            // One tab shows that the single activity from the activity query has been applied.
            LocalGateway.await(() -> picker.binding.tabLayout.getTabCount() == 1);
            // The picker's search, under a finger, opens the product search.
            ViewGroup window = (ViewGroup) picker.getWindow().getDecorView();
            Touch.layOut(window);
            Touch.tap(window, picker.binding.searchText);
            assertEquals(YXPublishPdtSearchActivity.class.getName(),
                    shadowOf(picker).getNextStartedActivityForResult().intent.getComponent().getClassName());
            // The first fragment in the manager is taken as the page for the only tab.
            YXPublishPdtListFragment page = (YXPublishPdtListFragment) picker.getSupportFragmentManager().getFragments().get(0);
            LocalGateway.await(() -> page.getPdtAdapter().getItemCount() == 1);
            RecyclerView goods = page.binding.recyclerView;
            // Measuring and laying out the list at 1080 by 1920 makes it create its item views;
            // without a layout, getChildAt(0) would return null.
            goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            goods.layout(0, 0, 1080, 1920);
            Thread.sleep(400); // FastClickJudge drops a click within 300 ms of the plus cell's tap, by the wall clock
            goods.getChildAt(0).performClick();
            // Clicking the only product raises the picker's chosen count from zero to 1.
            assertEquals(1, picker.getChosenCount().get());

            // The confirm, once a product is chosen, hands the choice back under a finger.
            shadowOf(Looper.getMainLooper()).idle();
            Touch.layOut(window);
            Touch.tap(window, picker.binding.confirmText);
            Intent chosen = shadowOf(picker).getResultIntent();
            @SuppressWarnings("unchecked") ArrayList<YXPdtEntity> list =
                    (ArrayList<YXPdtEntity>) chosen.getSerializableExtra("PDT_CHOSEN_TOTAL_LIST");
            assertEquals("p1", list.get(0).productId);
            // The result is delivered through the editor's shadow with the original picker intent,
            // so the editor receives it as the answer to its own request.
            shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, chosen);
            assertEquals(1, editor.binding.rvProducts.getAdapter().getItemCount());
        }
    }

    @Test
    public void aMaterialIsPublishedWithTheTagTapped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The dispatcher answers on the server's thread, so the save bodies reach the test thread
        // through a blocking queue.
        BlockingQueue<String> saved = new LinkedBlockingQueue<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            Ctx.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    // Every reply uses the same code-200 envelope; paths that don't match get a
                    // null data field, not an error status.
                    String data = "null";
                    if (path.endsWith("/api/studytour/tag/v1/list")) {
                        data = "{\"list\":[{\"tagId\":\"t1\",\"tagName\":\"Tea\"},{\"tagId\":\"t2\",\"tagName\":\"Cup\"}]}";
                    } else if (path.endsWith("/api/material/v1/query/detail")) {
                        // The detail names tag t1 and one attachment of type 2 with a picture URL,
                        // so the editor is expected to preselect t1 and show one picture.
                        data = "{\"materialId\":\"m1\",\"materialDesc\":\"Green tea\",\"tagId\":\"t1\","
                                + "\"attachmentList\":[{\"type\":2,\"content\":\"https://127.0.0.1/tea.jpg\"}]}";
                    } else if (path.endsWith("/api/material/v1/addOrUpdate")) {
                        // The save request's body is kept so the test can check which tag it
                        // carries.
                        saved.add(request.getBody().readUtf8());
                        data = "true";
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + data + "}");
                }
            });
            Intent intent = new Intent(app, YXEditPublishActivity.class).putExtra("materialId", "m1").putExtra("studytourId", "st-1");
            YXEditPublishActivity editor = Robolectric.buildActivity(YXEditPublishActivity.class, intent).setup().get();
            FlowLayout tags = editor.binding.tagFlowLayout;
            // The condition needs both tags and a selected first tag, which shows that the
            // detail's tagId t1 has been matched against the tag list.
            LocalGateway.await(() -> tags.getChildCount() == 2 && tags.getChildAt(0).isSelected());

            assertEquals("Green tea", editor.binding.etDesc.getText().toString());
            // Tapping the already selected tag clears it; with no tag chosen, publishing must be
            // disabled.
            tags.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(editor.binding.tvPublish.isEnabled());

            // Choosing the second tag, t2, selects it and must enable publishing again.
            tags.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tags.getChildAt(1).isSelected());
            assertTrue(editor.binding.tvPublish.isEnabled());
            editor.binding.tvPublish.performClick();
            LocalGateway.await(() -> !saved.isEmpty());
            String body = saved.poll();
            // The body is passed as the assertion message, so a failure prints what was actually
            // sent.
            assertTrue(body, body.contains("\"tagId\":\"t2\""));
            // The picture's remove mark, under a finger, takes it out.
            ViewGroup window = (ViewGroup) editor.getWindow().getDecorView();
            Touch.layOut(window);
            Touch.tap(window, editor.binding.rvImages.getChildAt(0).findViewById(R.id.iv_select));
            // One item is left in the grid after the picture at position 0 is removed.
            assertEquals(1, editor.binding.rvImages.getAdapter().getItemCount());
        }
    }
}
