/*
 * Checks the address list against one queued server response per test. In choose mode, opened
 * through its router, tapping a row returns that address with result code 100. In the default
 * mode, an address whose JSON lacks addressLabel still lists, with its second label view hidden.
 * Each test waits for the adapter to fill, then confirms the addrlistnew request was made.
 */
package com.prirofen.akapp.activity.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.adapter.AddressListAdapter;
import com.prirofen.akapp.api.entity.Address;
import com.welrerio.common.ShadowMMKV;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The address list (/addressList) in choose mode: the server's addresses are listed, and the one
 * tapped comes back as the screen's answer (result 100, "address").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AddressListActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theTappedAddressIsChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // a1 is the default with an empty label; a2 is not, and has the label 家.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"addrs\":["
                    + "{\"addrid\":\"a1\",\"shoujianren\":\"张三\",\"dianhua\":\"13800000001\",\"defaultflag\":1,\"addressLabel\":\"\"},"
                    + "{\"addrid\":\"a2\",\"shoujianren\":\"李四\",\"dianhua\":\"13800000002\",\"defaultflag\":0,\"addressLabel\":\"家\"}]}}"));
            // isChoose(true) goes into the intent the router starts, which the activity is then
            // built from.
            AddressListActivityRouter.builder().isChoose(true).build().start(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
            RecyclerView list = activity.recyclerView.getRecyclerView();
            LocalGateway.await(() -> list.getAdapter().getItemCount() >= 2);
            // Taken after the wait, this checks the list was fetched with action=addrlistnew.
            LocalGateway.take(server, "action=addrlistnew");

            // measure(0, 0) passes UNSPECIFIED specs of size 0; the fixed layout then gives the
            // RecyclerView 1080x1920 to lay its rows out in.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // The child at index 1 is the row for a1, as the result check below confirms.
            list.getChildAt(1).performClick();
            assertEquals(100, shadowOf(activity).getResultCode());
            Address chosen = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("address");
            assertEquals("a1", chosen.getAddrid());
        }
    }

    @Test
    public void anAddressWithoutALabelIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"addrs\":["
                    + "{\"addrid\":\"a1\",\"shoujianren\":\"张三\",\"dianhua\":\"13800000001\",\"defaultflag\":1}]}}"));
            AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
            RecyclerView list = activity.recyclerView.getRecyclerView();
            // Here the adapter's getCount of data items is awaited, rather than getItemCount.
            LocalGateway.await(() -> ((AddressListAdapter) list.getAdapter()).getCount() == 1);
            LocalGateway.take(server, "action=addrlistnew");

            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // The view holder at adapter position 0 is the row of the only address.
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("张三", ((TextView) row.findViewById(R.id.address_text_name)).getText().toString());
            // With no addressLabel in the JSON, tv_label2 is GONE, not merely empty.
            assertEquals(View.GONE, row.findViewById(R.id.tv_label2).getVisibility());
        }
    }
}
