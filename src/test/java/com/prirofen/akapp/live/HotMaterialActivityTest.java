/*
 * Opens HotMaterialActivity for sale L1 against a local server and checks the materials list that
 * HotMaterailFragment shows in the realtabcontent container. The first test follows one queued
 * answer from the getlivematerials request through the list, the label chips, the filtered list,
 * the video preview and the share chooser. The second test serves from a dispatcher whose answer
 * it swaps before a refresh. consent runs the app's start before each test, and clear idles the
 * main looper afterward.
 */
package com.prirofen.akapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.material.MaterialList;
import com.prirofen.akapp.fragment.HotMaterailFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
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
 * A sale's hot materials (HotMaterialActivity with HotMaterailFragment): the server's materials
 * are listed under their label chips, and a label shows only its own: here a video, its preview in
 * its row; a text material's forward and save words share its words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class HotMaterialActivityTest {

    @Before
    public void consent() {
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) RuntimeEnvironment.getApplication()).ensureInitialized();
    }

    @After
    public void clear() {
        LocalGateway.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Idling here runs main-thread tasks still posted from the test before the next test
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheSalesMaterialsByLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Labels "Look,Wear" split on the comma. M1 is a Look material with no base items, and
            // M2 is a Wear material with one type 2 item, the video V1, sized 16 by 9.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"id\":\"P1\",\"labels\":\"Look,Wear\",\"packageList\":["
                    + "{\"id\":\"M1\",\"label\":\"Look\",\"deployTime\":\"2024-05-01 10:00:00\",\"remark\":\"New coats\",\"baseList\":[]},"
                    + "{\"id\":\"M2\",\"label\":\"Wear\",\"deployTime\":\"2024-05-02 10:00:00\",\"remark\":\"Twice a week\","
                    + "\"baseList\":[{\"type\":2,\"videoId\":\"V1\",\"imageWidth\":16,\"imageHeight\":9}]}]}}"));
            LiveInfo sale = new LiveInfo();
            sale.setLiveid("L1");
            // Only liveid is set on the sale, and that is the value the request must carry.
            Intent intent = new Intent(app, HotMaterialActivity.class).putExtra("BUNDLE_KEY_LIVE_INFO", sale);
            HotMaterialActivity activity = Robolectric.buildActivity(HotMaterialActivity.class, intent).setup().get();

            View materialsPage = activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
            RecyclerView list = ((EasyRecyclerView) materialsPage.findViewById(R.id.material_recyclerView)).getRecyclerView();
            RecyclerArrayAdapter<MaterialList> materials = (RecyclerArrayAdapter<MaterialList>) list.getAdapter();
            // The list fills once the answer is handled off the test thread, so the count is
            // polled.
            LocalGateway.await(() -> materials.getCount() == 2);
            // The server's order is kept, so M2 comes second.
            assertEquals("M2", materials.getItem(1).getId());
            // take finds the recorded request with this action; url parses it so that each query
            // value can be checked.
            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "action=getlivematerials"));
            assertEquals("getlivematerials", url.queryParameter("action"));
            assertEquals("L1", url.queryParameter("liveid"));

            ViewGroup labels = materialsPage.findViewById(R.id.horizontal_list_view);
            // Worked: a leading chip ahead of the two labels gives 3, with Look at index 1 and
            // Wear at index 2.
            assertEquals(3, labels.getChildCount());
            TextView wear = labels.getChildAt(2).findViewById(R.id.order_number);
            assertEquals("Wear", wear.getText().toString());
            // A chip filters the list on the spot, so the count is checked without waiting.
            wear.performClick();
            assertEquals(1, materials.getCount());
            assertEquals("M2", materials.getItem(0).getId());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Once laid out at 1080 by 1920, the video's preview must have a width above zero.
            assertTrue(list.getChildAt(0).findViewById(R.id.video_iv).getWidth() > 0);

            // the Look label's text material: its forward and save words hand its words to the share sheet
            labels.getChildAt(1).findViewById(R.id.order_number).performClick();
            // The list is laid out again after the filter change, so its first child is now the
            // Look row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View text = list.getChildAt(0);
            for (int button : new int[] {R.id.forward_tv, R.id.save_tv}) {
                Touch.tap(list, text.findViewById(button));
                // Each tap starts a chooser right away; reading it removes it, so the save tap's
                // chooser is the next one read.
                Intent share = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, share.getAction());
                Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
                // The shared text may carry more in front, but it must end with the material's
                // remark.
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("New coats"));
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReloadWithoutTheChosenLabelListsAllTheMaterials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Kept apart because both answers reuse it.
            String look = "{\"id\":\"M1\",\"label\":\"Look\",\"deployTime\":\"2024-05-01 10:00:00\",\"remark\":\"New coats\",\"baseList\":[]}";
            // A one-element array lets the anonymous dispatcher read an answer the test replaces
            // later; a plain local would have to stay unchanged.
            String[] materials = {"{\"labels\":\"Look,Wear\",\"packageList\":[" + look
                    + ",{\"id\":\"M2\",\"label\":\"Wear\",\"deployTime\":\"2024-05-02 10:00:00\",\"remark\":\"Twice a week\",\"baseList\":[]}]}"};
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only the materials action gets the current answer, and every other request
                    // gets empty data.
                    boolean asked = request.getRequestLine().contains("action=getlivematerials");
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + (asked ? materials[0] : "{}") + "}");
                }
            });
            LiveInfo sale = new LiveInfo();
            sale.setLiveid("L1");
            HotMaterialActivity activity = Robolectric.buildActivity(HotMaterialActivity.class,
                    new Intent(app, HotMaterialActivity.class).putExtra("BUNDLE_KEY_LIVE_INFO", sale)).setup().get();
            HotMaterailFragment page = (HotMaterailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            RecyclerView list = ((EasyRecyclerView) page.getView().findViewById(R.id.material_recyclerView)).getRecyclerView();
            RecyclerArrayAdapter<MaterialList> listed = (RecyclerArrayAdapter<MaterialList>) list.getAdapter();
            LocalGateway.await(() -> listed.getCount() == 2);
            ViewGroup labels = page.getView().findViewById(R.id.horizontal_list_view);
            // Chooses Wear, the chip at index 2.
            labels.getChildAt(2).findViewById(R.id.order_number).performClick();
            assertEquals("M2", listed.getItem(0).getId());

            // the server no longer has the chosen label
            materials[0] = "{\"labels\":\"Look\",\"packageList\":[" + look + "]}";
            page.onRefresh();
            // Worked: Look alone plus the leading chip gives 2 chips. With the chosen label gone,
            // the list shows all materials, which is just M1.
            LocalGateway.await(() -> labels.getChildCount() == 2);
            assertEquals(1, listed.getCount());
            assertEquals("M1", listed.getItem(0).getId());
        }
    }
}
