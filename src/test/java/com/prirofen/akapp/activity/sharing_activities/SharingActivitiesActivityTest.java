/*
 * Robolectric tests for the screen that picks a sale to share, each driven by a local
 * MockWebServer whose dispatcher answers every request with a code "200" envelope holding a list.
 * The first test loads one sale, picks its row, confirms, and reads the LiveBody returned in the
 * activity result. The second counts list loads so that a later refresh returns an extra brand,
 * and checks that the search text typed before the refresh still filters the reloaded rows. Each
 * test has to wait for the rows with LocalGateway.await, because they arrive from the server and
 * not synchronously with setup().
 */
package com.prirofen.akapp.activity.sharing_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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
import org.robolectric.shadows.ShadowActivity;

/**
 * Picking a sale to share into a chat, as the IM listener opens it: the live sales of the member's
 * levels are listed, and the one picked goes back as the chat's live card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class SharingActivitiesActivityTest {

    @After
    public void clearProxy() {
        // ButterKnife's click debouncing re-enables clicks from the main looper; running it keeps
        // the next test's clicks working.
        shadowOf(Looper.getMainLooper()).idle();
        // Runs after every test, even a failed one, so the next test starts from LocalGateway's
        // cleared state.
        LocalGateway.clear();
    }

    @Test
    public void thePickedSaleGoesBackAsTheChatsLiveCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Only paths ending in live/list get a sale; any other request gets an empty list
            // inside the same envelope.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The sale's memberLevels "1" matches the single level put into the vip_levels
                    // extra below.
                    String list = LocalGateway.url(request).encodedPath().endsWith("live/list")
                            ? "[{\"liveid\":\"L7\",\"pinpaiming\":\"品牌甲\",\"pinpaiurl\":\"http://127.0.0.1/logo.png\",\"statu\":1,\"memberLevels\":\"1\"}]" : "[]";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":" + list + "}}");
                }
            });
            Intent intent = new Intent(app, SharingActivitiesActivity.class).putExtra("vip_levels", new int[]{1});
            SharingActivitiesActivity activity = Robolectric.buildActivity(SharingActivitiesActivity.class, intent).setup().get();
            RecyclerView lives = activity.findViewById(R.id.recycleView);
            // The list must sit directly inside the refresh layout, not in some wrapper.
            assertSame(activity.findViewById(R.id.refreshLayout), lives.getParent());
            // Polls until the one served sale is bound, since the answer comes back off the test
            // thread.
            LocalGateway.await(() -> lives.getAdapter().getItemCount() == 1);
            // Without a measure and layout pass the RecyclerView has no children, so getChildAt(0)
            // would return null.
            lives.measure(0, 0);
            lives.layout(0, 0, 1000, 1000);
            lives.getChildAt(0).performClick();

            // tv_right confirms the picked row, and the result is read only after the main looper
            // has run.
            activity.findViewById(R.id.tv_right).performClick();
            // The debounced click re-enables clicks through the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity shadow = shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            // The result intent carries the card under "share_live_body"; the test expects status
            // "0" even though the server sent statu 1.
            LiveBody card = (LiveBody) shadow.getResultIntent().getSerializableExtra("share_live_body");
            assertEquals("L7", card.liveId);
            assertEquals("品牌甲", card.title);
            assertEquals("0", card.status);
        }
    }

    @Test
    public void aRefreshKeepsTheSearchedBrands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counts live/list requests so that the server can answer the first load differently from
        // the refresh.
        AtomicInteger loads = new AtomicInteger();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String list = "[]";
                    if (LocalGateway.url(request).encodedPath().endsWith("live/list")) {
                        // The first load gives two brands; every later load adds a third whose
                        // name also contains the search text typed below.
                        list = "[{\"liveid\":\"L1\",\"pinpaiming\":\"品牌甲\"},{\"liveid\":\"L2\",\"pinpaiming\":\"品牌乙\"}"
                                + (loads.incrementAndGet() > 1 ? ",{\"liveid\":\"L3\",\"pinpaiming\":\"品牌甲二\"}]" : "]");
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":" + list + "}}");
                }
            });
            Intent intent = new Intent(app, SharingActivitiesActivity.class).putExtra("vip_levels", new int[]{1});
            SharingActivitiesActivity activity = Robolectric.buildActivity(SharingActivitiesActivity.class, intent).setup().get();
            RecyclerView lives = activity.findViewById(R.id.recycleView);
            LocalGateway.await(() -> lives.getAdapter().getItemCount() == 2);
            ((EditText) activity.findViewById(R.id.et_search)).setText("甲");
            assertEquals(1, lives.getAdapter().getItemCount());

            // The activity may hold several fragments, so the page to refresh is the one whose
            // view contains this list.
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page.getView() != null && page.getView().findViewById(R.id.recycleView) == lives) {
                    ((SharingActivitiesFragment) page).onRefresh((RefreshLayout) activity.findViewById(R.id.refreshLayout));
                }
            }
            // The refresh loads three brands, but only L1 and L3 contain the search text, so two
            // rows show that the filter was applied again.
            LocalGateway.await(() -> loads.get() == 2 && lives.getAdapter().getItemCount() == 2);
        }
    }
}
