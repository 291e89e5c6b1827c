/*
 * Opens PolicyWebViewActivity with the url and title extras its route would supply, then checks
 * the loaded URL, the web view's JavaScript and file-access settings, the title text, and that the
 * back arrow finishes the screen.
 */
package com.prirofen.akapp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.prirofen.akapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The privacy policy screen shows the page its route names under the given title, and its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PolicyWebViewActivityTest {

    @Test
    public void showsThePolicyPageAndClosesOnBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The extras the policy route puts in (PolicyWebViewActivityRouter's url and title).
        Intent intent = new Intent(app, PolicyWebViewActivity.class)
                .putExtra("url", "https://h5.shop.example/p/jvvemdeck.html")
                .putExtra("title", "隐私政策");
        // setup() runs create, start and resume, so the activity has read its extras and loaded
        // the page before the checks.
        PolicyWebViewActivity activity = Robolectric.buildActivity(PolicyWebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // The shadow records the last URL handed to loadUrl, which must be the url extra
        // unchanged.
        assertEquals("https://h5.shop.example/p/jvvemdeck.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(webView.getSettings().getAllowFileAccess());
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // leftImage is the toolbar's back arrow; after its click the activity must be finishing.
        activity.findViewById(R.id.leftImage).performClick();
        assertTrue(activity.isFinishing());
    }
}
