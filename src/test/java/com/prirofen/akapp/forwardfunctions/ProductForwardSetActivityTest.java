/*
 * Drives the forward settings screen against a mock server. The server first returns TEMPLATE for
 * the config request and then, where a test needs it, a true result for the save. Each test opens
 * the screen through its router, taps a row with Touch and picks a line from the latest
 * AlertDialog's list. Results are checked in three places: the row labels, the app config and the
 * activity's result intent. The last test counts config requests with a dispatcher, to show that
 * an empty template list leads to exactly one more request per tap.
 */
package com.prirofen.akapp.forwardfunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The forward settings (opened by its route, as the settings screens open it): the labels come
 * from the user's forward template; a poster template picked from its row is saved on the server and then
 * shown, kept and handed back; the out-of-stock choice keeps its line's index under the title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ProductForwardSetActivityTest {

    private static final String TEMPLATE = "{\"code\":\"200\",\"data\":{"
            + "\"forwardMasterplates\":[{\"masterplateKey\":210,\"masterplateDetailName\":\"Product poster\",\"isDefault\":true},"
            + "{\"masterplateKey\":220,\"masterplateDetailName\":\"First picture\"}],"
            + "\"forwardModes\":[{\"type\":1,\"tabName\":\"Pictures\",\"isDefault\":true}],"
            + "\"forwardTastes\":[{\"type\":2,\"title\":\"Plain\",\"isDefault\":true}]}}";

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aPickedTemplateIsSavedShownAndHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // The config answer is queued first and the save answer second, since the screen loads
            // its config before any save.
            server.enqueue(new MockResponse().setBody(TEMPLATE));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":true}"));
            Activity activity = open(app);
            TextView template = activity.findViewById(R.id.choose_text_tv);
            // The default template's name fills the template row once the config has loaded.
            LocalGateway.await(() -> "Product poster".equals(template.getText().toString()));
            assertEquals("Plain", ((TextView) activity.findViewById(R.id.forward_poster_tv)).getText().toString());
            // Taking the config request first means the later take for the save cannot pick it up.
            LocalGateway.take(server, "/getYxForwardConfig");

            // A finger on a row's value lands on the row the screen taps.
            Touch.tap((ViewGroup) activity.getWindow().getDecorView(), template);
            pick(1);
            LocalGateway.await(() -> "First picture".equals(template.getText().toString()));
            RecordedRequest save = LocalGateway.take(server, "/saveForwardConfig");
            // The saved body must carry the picked key 220.
            assertTrue(save.getBody().readUtf8().contains("\"masterplateKey\":220"));
            // The picked key is both stored under forward_template_image_key and put in the result
            // intent as masterplate.
            assertEquals(220, App.getAppConfig().get("forward_template_image_key", 0));
            assertEquals(220, shadowOf(activity).getResultIntent().getIntExtra("masterplate", 0));
        }
    }

    @Test
    public void theOutOfStockChoiceKeepsItsLineUnderTheTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody(TEMPLATE));
            Activity activity = open(app);

            Touch.tap((ViewGroup) activity.getWindow().getDecorView(), activity.findViewById(R.id.forward_out_of_stock));
            pick(1);
            assertEquals(2, App.getAppConfig().get("key_out_of_stock", 0));
            assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("outOfStock", 0));
            // The row's text then becomes the string for the picked line.
            assertEquals(activity.getString(R.string.forward_product_outstock_always),
                    ((TextView) activity.findViewById(R.id.forward_out_of_stock)).getText().toString());
        }
    }

    @Test
    public void anEmptyTemplateListIsAskedForOncePerTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger asked = new AtomicInteger();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Every request gets an empty template list; only config requests are counted.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (request.getRequestLine().contains("/getYxForwardConfig")) {
                        asked.incrementAndGet();
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"forwardMasterplates\":[]}}");
                }
            });
            Activity activity = open(app);
            // Opening the screen asks once.
            LocalGateway.await(() -> asked.get() == 1);
            Touch.tap((ViewGroup) activity.getWindow().getDecorView(), activity.findViewById(R.id.choose_text_tv));
            // The tap on the template row, whose list is empty, asks again.
            LocalGateway.await(() -> asked.get() >= 2);
            // The loop runs the main looper for about half a second, so any further request caused
            // by the same tap would be counted before the check.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly two: one from opening and one from the tap.
            assertEquals(2, asked.get());
        }
    }

    private Activity open(Application app) {
        // The route's start intent is recorded rather than launched; building from it gives the
        // activity the same extras a real start would.
        ProductForwardSetActivityRouter.builder().buildStart(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ProductForwardSetActivity.class, intent).setup().get();
    }

    private void pick(int line) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds one for the line; the line is
        // passed as both position and id.
        list.performItemClick(list.getAdapter().getView(line, null, list), line, line);
    }
}
