/*
 * Checks the phone settings screen: the privacy-number layout is hidden, and a tap on the phone
 * row opens UpdatePhoneActivity. On that screen, the first clickable span in the contact text
 * covers the customer-service wording, and clicking it opens MsgActivity.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.R;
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
 * The phone settings (/phoneSetting): the privacy-number switch stays hidden, and the phone row
 * opens the phone change, which starts with the old number's code and links to the customer service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TelSettingActivityTest {

    /**
     * Undoes LocalGateway.start after each test, even when an assertion fails.
     */
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void thePhoneRowOpensThePhoneChangeWhoseLinkReachesTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // One answer with null data is queued before either screen opens, and it is used by
            // whichever request reaches the server first.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":null}"));
            TelSettingActivity activity = Robolectric.buildActivity(TelSettingActivity.class).setup().get();
            assertEquals(View.GONE, activity.telephoneProtectedLayout.getVisibility());

            // The start is read from this activity's shadow because the activity itself made it.
            activity.telephoneUpdateLayout.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(UpdatePhoneActivity.class.getName(), next.getComponent().getClassName());

            UpdatePhoneActivity change = Robolectric.buildActivity(UpdatePhoneActivity.class, next).setup().get();
            TextView contact = change.findViewById(R.id.contact_cs_tv);
            Spanned text = (Spanned) contact.getText();
            // Takes the first ClickableSpan over the whole text. If the text has no link, the
            // index fails here.
            ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
            // The linked words are the text between the span's start and end. They are passed as
            // the assertion message so that a failure shows what was linked.
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(linked, linked.contains("客服"));
            // The span's handler is called directly, with the TextView as its widget, as a tap on
            // the link would call it.
            link.onClick(contact);
            assertEquals(MsgActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
