package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.logistics.LogisticsOrderSearchActivity;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.MerchBill;
import com.welrerio.common.ShadowMMKV;
import com.jude.easyrecyclerview.EasyRecyclerView;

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
 * The logistics search lists the delivery notes found; a note's detail opens the merchant bill,
 * which lists the note's products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.tencent.mm.opensdk"})
public class MerchBillActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aFoundDeliveryNoteOpensItsBillWithItsProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    String action = String.valueOf(url.queryParameter("action"));
                    String data = "{}";
                    if (action.equals("searchlogistics") && "SF1".equals(url.queryParameter("searchvalue"))) {
                        data = "{\"adorderids\":[{\"adorderid\":\"A1\",\"liveid\":\"L1\",\"pinpai\":\"Oak\",\"wuliuhao\":\"SF1\","
                                + "\"actendtime\":\"2026-12-31 10:00:00\"},{\"adorderid\":\"A2\",\"liveid\":\"L1\",\"pinpai\":\"Oak\","
                                + "\"wuliuhao\":\"SF1\",\"actendtime\":\"2026-12-31 10:00:00\"}]}";
                    } else if (action.equals("billproducts") && "L1".equals(url.queryParameter("liveid"))) {
                        data = "{\"wuliuhao\":\"SF1\",\"products\":[{\"orderid\":\"O1\",\"cartproductid\":\"C1\"},"
                                + "{\"orderid\":\"O2\",\"cartproductid\":\"C2\"}]}";
                    } else if (action.equals("adorderids")) {
                        data = "{\"adorderids\":[{\"adorderid\":\"A1\"}]}";
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            Intent search = new Intent(app, LogisticsOrderSearchActivity.class).putExtra("searchValue", "SF1").putExtra("searchFiled", 1);
            LogisticsOrderSearchActivity found = Robolectric.buildActivity(LogisticsOrderSearchActivity.class, search).setup().get();
            RecyclerView notes = ((EasyRecyclerView) found.findViewById(R.id.recyclerView)).getRecyclerView();
            LocalGateway.await(() -> notes.getAdapter().getItemCount() >= 2);
            notes.measure(0, 0);
            notes.layout(0, 0, 1080, 1920);
            notes.getChildAt(0).findViewById(R.id.logistics_detail_ll).performClick();
            Intent bill = shadowOf(app).getNextStartedActivity();
            assertEquals(MerchBillActivity.class.getName(), bill.getComponent().getClassName());
            assertEquals("A1", ((MerchBill) bill.getSerializableExtra("merchBill")).getAdorderid());

            MerchBillActivity billScreen = Robolectric.buildActivity(MerchBillActivity.class, bill).setup().get();
            LocalGateway.await(() -> billScreen.orderProductAdapter.getCount() == 2);
            assertEquals("C2", billScreen.orderProductAdapter.getItem(1).getCartproductid());
        }
    }
}
