/*
 * Drives the manual sorting screen under Robolectric against a mock server that LocalGateway
 * starts for the application, and checks that an empty search sends nothing while a typed barcode
 * sends one barcodesearch request whose answer fills the screen's adapter.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.prirofen.akapp.R;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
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
 * Manual sorting, which the scan screen opens: a typed barcode is searched among the orders' products
 * and the products found are listed (the keyboard's search); an empty one sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ManualSortingActivityTest {

    // Runs after each test and undoes what LocalGateway.start set up, so the next test does not
    // begin with this test's gateway.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aTypedBarcodeListsItsProducts() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            // Only one answer is queued, and it holds one product, which is why the adapter count
            // awaited below is 1.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[{\"cartproductid\":\"c1\"}]}"));
            ManualSortingActivity activity = Robolectric.buildActivity(ManualSortingActivity.class).setup().get();
            EditText box = activity.findViewById(R.id.search_edit);
            // The box is still empty here, so the search must reach no server; the request count
            // is checked at once, before any text is typed.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(0, server.getRequestCount());

            box.setText("6901234567890");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The count is polled rather than asserted, because the server's answer reaches the
            // adapter after the search call has returned.
            LocalGateway.await(() -> activity.mAdapter.getCount() == 1);
            // The recorded request that matches action=barcodesearch is read, so the assertions
            // check the search's own query and not some other call.
            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "action=barcodesearch"));
            assertEquals("barcodesearch", url.queryParameter("action"));
            assertEquals("6901234567890", url.queryParameter("barcode"));
        }
    }
}
