/*
 * Drives the address-edit screen end to end against a local mock server. The screen is started
 * through its router, and its name, mobile and detail fields are filled after finger taps. The
 * region is picked on the wheels with the dialog test's helpers, and the save request's body is
 * checked field by field. The region file has to be written before the picker opens, and the test
 * ends by waiting for the screen to finish.
 */
package com.prirofen.akapp.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.welrerio.common.ShadowMMKV;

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
 * The address screen (/addressEdit, as the address list's add button opens it) on a 1080x1920
 * window: filled by finger, its region chosen on the picker's wheels by a drag, and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, qualifiers = "w1080dp-h1920dp",
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AddressEditActivityTest {

    @After
    public void clearProxy() {
        // Runs after each test, whether it passed or failed.
        LocalGateway.clear();
    }

    @Test
    public void theRegionDraggedOnTheWheelsIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            AddressEditDialogTest.writeRegions();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // A request whose line mentions queryAddressLabel gets a single label. Every
                    // other request, the save included, gets an addrid of a9. Each answer is
                    // wrapped with code 200.
                    String data = request.getRequestLine().contains("queryAddressLabel") ? "[\"家\"]" : "{\"addrid\":\"a9\"}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + data + "}");
                }
            });
            AddressEditActivityRouter.builder().build().start(app);
            // The router's start leaves its intent on the shadow application; setup then takes the
            // screen through create, start and resume.
            AddressEditActivity screen = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            EditText name = screen.findViewById(R.id.address_name_edit);
            EditText mobile = screen.findViewById(R.id.address_mobile_edit);
            EditText detail = screen.findViewById(R.id.address_addr_edit);
            // The decor is laid out again before each tap, so the touch is placed against the
            // layout as it stands after the previous edit.
            Touch.tap(Touch.layOut(screen.getWindow().getDecorView()), name);
            name.setText("张三");
            Touch.tap(Touch.layOut(screen.getWindow().getDecorView()), mobile);
            mobile.setText("13800000001");
            Touch.tap(Touch.layOut(screen.getWindow().getDecorView()), detail);
            detail.setText("中山路1号");

            Touch.tap(Touch.layOut(screen.getWindow().getDecorView()), screen.findViewById(R.id.address_option_city));
            AddressEditDialogTest.pickTheSecondRegion(app);
            // The title joins province, city and area with ideographic spaces.
            assertEquals("江苏　南京　玄武区", ((TextView) screen.findViewById(R.id.address_title_city)).getText().toString());
            Touch.tap(Touch.layOut(screen.getWindow().getDecorView()), screen.findViewById(R.id.save_button));

            // The codes checked below are the ids writeRegions gives 江苏, 南京 and 玄武区: 32, 3201 and
            // 320102.
            String saved = LocalGateway.take(server, "addaddrNewVersion").getBody().readUtf8();
            for (String field : new String[]{"\"shoujianren\":\"张三\"", "\"dianhua\":\"13800000001\"", "\"sheng\":\"江苏\"", "\"provinceCode\":\"32\"",
                    "\"shi\":\"南京\"", "\"cityCode\":\"3201\"", "\"qu\":\"玄武区\"", "\"distinguishCode\":\"320102\"", "\"detailaddr\":\"中山路1号\""}) {
                assertTrue(saved, saved.contains(field));
            }
            // Instead of asserting at once, the test waits for the screen to finish after the
            // save.
            LocalGateway.await(screen::isFinishing);
        }
    }
}
