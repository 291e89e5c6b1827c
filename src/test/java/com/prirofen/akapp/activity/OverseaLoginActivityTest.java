/*
 * Runs the overseas login screen in Robolectric against a local MockWebServer reached through
 * LocalGateway. The class runs under a plain Application with only the MMKV shadow, and the
 * activation test overrides this to run under AppContext with the full set of shadows. In each
 * test the gateway is started first and then HttpConfig is initialised, and a dispatcher answers
 * every request with code 200 and success true, filling in data only for the paths under test.
 * Request bodies and URLs are collected in copy-on-write lists because the dispatcher writes them
 * on the server's thread while the test thread reads them.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The overseas login: a code asked for before a country is picked is refused by the screen's own
 * check; a country picked from the server's list goes with the phone number in the code request;
 * a login whose account is not yet activated ends its progress.
 * The gateway is a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class OverseaLoginActivityTest {

    // Resets the gateway after each test.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aPickedCountryGoesWithTheCodeRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Holds the body of each SMS code request, so the test can count the requests and read
        // what was sent.
        List<String> codeRequests = new CopyOnWriteArrayList<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            // HttpConfig is initialised only after LocalGateway.start has run.
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    // Only the SMS code requests are recorded, and each request's body is read
                    // once, here.
                    if (path.endsWith("/overseas/sendOverSeasSms")) {
                        codeRequests.add(request.getBody().readUtf8());
                    }
                    // The country list holds one entry, with country code 81. Every other path
                    // gets an empty data object.
                    String data = path.endsWith("/overseas/countryCode")
                            ? "{\"list\":[{\"country\":\"日本\",\"countryCode\":\"81\"}]}" : "{}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            OverseaLoginActivity login = Robolectric.buildActivity(OverseaLoginActivity.class).setup().get();
            ((TextView) login.findViewById(R.id.phone_edit)).setText("9012345678");
            // No country has been picked yet, so this click must show the toast that asks for one.
            login.findViewById(R.id.get_verification_code_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请选择国家", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());

            // The country field starts SelectCountryActivity for a result, and the next line takes
            // that request so it can be answered.
            login.findViewById(R.id.wx_select_country_txt).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
            SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, pick.intent).setup().get();
            // The country list has no id, so it is found as the first child of the content view.
            ListView countries = (ListView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
            // Waits until the one country from the server has reached the adapter.
            LocalGateway.await(() -> countries.getAdapter().getCount() == 1);
            countries.performItemClick(null, 0, 0);
            // Hands the picker's result intent back to the login screen as RESULT_OK, as if the
            // picker had finished.
            shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
            assertEquals("日本", ((TextView) login.findViewById(R.id.wx_select_country_txt)).getText().toString());

            // Now that a country is set, this click does send the code request.
            login.findViewById(R.id.get_verification_code_btn).performClick();
            LocalGateway.await(() -> codeRequests.size() == 1);
            String body = codeRequests.get(0);
            // The body is also the assertion message, so a failure prints what was sent.
            assertTrue(body, body.contains("\"countryCode\":\"81\"") && body.contains("\"phoneNum\":\"9012345678\""));
        }
    }

    // Runs under AppContext with the full set of shadows, unlike the class default.
    @Test
    @Config(application = AppContext.class, shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv",
            "com.facebook.soloader", "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
    public void aLoginNotYetActivatedEndsItsProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> asked = new CopyOnWriteArrayList<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String url = LocalGateway.url(request).toString();
                    asked.add(url);
                    // The register answer carries sillFlag 0 and one sub-user with token t1. Every
                    // other request, including the getinfo that follows it, gets an empty data
                    // object.
                    String data = url.contains("/overseas/overSeasRegister") ? "{\"sillFlag\":0,\"subuserinfos\":"
                            + "[{\"userid\":\"u1\",\"subUserId\":\"u1\",\"token\":\"t1\",\"countryCode\":\"81\"}]}" : "{}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            // The country, phone and code fields are filled in directly, so the login can start
            // without a code request or the picker.
            OverseaLoginActivity login = Robolectric.buildActivity(OverseaLoginActivity.class).setup().get();
            ((TextView) login.findViewById(R.id.wx_select_country_txt)).setText("日本");
            ((TextView) login.findViewById(R.id.phone_edit)).setText("9012345678");
            ((TextView) login.findViewById(R.id.verification_code_edit)).setText("1234");
            login.findViewById(R.id.oversea_login_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The progress dialog is up once the click's main-thread work has run.
            assertTrue(login.getSupportFragmentManager().findFragmentByTag("ProgressDialog") != null);
            // Passes only after a getinfo request has been sent and the ProgressDialog fragment is
            // gone.
            LocalGateway.await(() -> asked.stream().anyMatch(u -> u.contains("action=getinfo"))
                    && login.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null);
        }
    }
}
