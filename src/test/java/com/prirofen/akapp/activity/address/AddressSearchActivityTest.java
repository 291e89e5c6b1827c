/*
 * Opens the address list in choose mode and moves to its search screen by the right button. There
 * it searches by phone number against two queued responses: the first answers the list's own fetch
 * with no addresses, and the second answers the search. The search request's action parameter and
 * body are checked. Tapping the one result then returns it with result code 100.
 */
package com.prirofen.akapp.activity.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.Address;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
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
 * The address search the address list opens: a search by phone number lists the server's matches,
 * and the one tapped comes back as the answer (result 100, "address").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AddressSearchActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void searchByPhoneListsTheMatchesAndTheTappedOneIsChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Served to the list screen's first request; MockWebServer hands queued responses out
            // in order.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"addrs\":[]}}"));
            AddressListActivityRouter.builder().isChoose(true).build().start(app);
            AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            list.findViewById(R.id.btn_right).performClick();
            // The search screen is built from the intent the list started.
            Intent intent = shadowOf(list).getNextStartedActivity();
            AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, intent).setup().get();

            // Queued only now, so it answers the search rather than the list.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"addrs\":["
                    + "{\"addrid\":\"a2\",\"shoujianren\":\"李四\",\"dianhua\":\"13800000002\",\"defaultflag\":0,\"addressLabel\":\"\"}]}}"));
            GridView types = search.findViewById(R.id.address_search_gv);
            // Choosing the grid's item at position 1 sends type 2 in the body, as checked below.
            types.performItemClick(null, 1, 1);
            ((EditText) search.findViewById(R.id.search_edit)).setText("0002");
            // On the search screen, btn_right is the search button.
            search.findViewById(R.id.btn_right).performClick();
            RecyclerView found = search.recyclerView.getRecyclerView();
            LocalGateway.await(() -> found.getAdapter().getItemCount() >= 1);
            RecordedRequest request = LocalGateway.take(server, "action=searchAddr");
            assertEquals("searchAddr", LocalGateway.url(request).queryParameter("action"));
            String body = request.getBody().readUtf8();
            // Both the search type and the typed text 0002 must appear in the JSON body.
            assertEquals(true, body.contains("\"type\":\"2\"") && body.contains("\"params\":\"0002\""));

            found.measure(0, 0);
            found.layout(0, 0, 1080, 1920);
            found.getChildAt(0).performClick();
            assertEquals(100, shadowOf(search).getResultCode());
            assertEquals("a2", ((Address) shadowOf(search).getResultIntent().getSerializableExtra("address")).getAddrid());
        }
    }
}
