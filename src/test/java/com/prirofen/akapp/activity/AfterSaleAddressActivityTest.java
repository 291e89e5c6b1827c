/*
 * Walks the return step from the bill screen's dialog listener to the address screen and its
 * submit button. One dispatcher answers every request with the same address body and records each
 * URL. The recorded list also works as a count: the address fetch is entry 0, a refused submit
 * adds nothing, and the accepted submit is entry 1.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The bill's after-sale return step, opened by its dialog listener, shows where the goods go back;
 * a parcel without its number is refused, a complete one handed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.tencent.mm.opensdk"})
public class AfterSaleAddressActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    // Toasts here use a custom view, so the message is read from its tv_msg text view.
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString();
    }

    @Test
    public void showsTheReturnAddressAndHandsInACompleteParcel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Copy-on-write because the server thread adds URLs while the test thread reads them.
        List<HttpUrl> asked = new CopyOnWriteArrayList<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    asked.add(url);
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"address\":\"Depot 7, Harbour Road\"}}");
                }
            });
            // The bill activity is created but not set up; the listener is given it directly and
            // starts the return screen from it.
            MerchBillActivity bill = Robolectric.buildActivity(MerchBillActivity.class).get();
            AfterSaleAddressClickListener listener = new AfterSaleAddressClickListener();
            listener.activity = bill;
            // C1 must come back as the cartproductid of the hand-in request.
            listener.cartProductId = "C1";
            listener.onClick(null, 0);
            Intent open = shadowOf(bill).getNextStartedActivity();
            AfterSaleAddressActivity screen = Robolectric.buildActivity(AfterSaleAddressActivity.class, open).setup().get();
            TextView address = screen.findViewById(R.id.return_address_text);
            LocalGateway.await(() -> "Depot 7, Harbour Road".contentEquals(address.getText()));

            // Only the company is filled in, so the click is refused with a toast and nothing is
            // sent; the list still holds just the address fetch.
            screen.mEditWuliu.setText("SF Express");
            screen.okButton.performClick();
            assertEquals("请填写物流公司和物流单号", toast());
            assertEquals(1, asked.size());

            screen.mEditBianhao.setText("SF100");
            // Idling lets any main-looper work queued by the text change run before the second
            // click.
            shadowOf(Looper.getMainLooper()).idle();
            screen.okButton.performClick();
            // The screen finishes once the hand-in has gone through. The second recorded URL must
            // then carry the action, the cart product id and the parcel number.
            LocalGateway.await(screen::isFinishing);
            HttpUrl handedIn = asked.get(1);
            assertEquals("returnlogistics", handedIn.queryParameter("action"));
            assertTrue("C1".equals(handedIn.queryParameter("cartproductid")) && "SF100".equals(handedIn.queryParameter("wuliuhao")));
        }
    }
}
