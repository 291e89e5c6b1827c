package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.bridalix.arch.basic.MXApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The QR web page shows its page under its title and scans a snapshot of it 700 ms after loading
 * and on a long press; a page that has drawn nothing yet gives no snapshot, and then no scan runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownVebViewActivityTest {

    @Test
    public void aPageWithNoSnapshotYetIsNotScanned() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Intent intent = new Intent(app, DownVebViewActivity.class)
                .putExtra("BUNDLE_KEY_WEB_TITLE", "邀请码")
                .putExtra("BUNDLE_KEY_WEB_URL", "https://h5.shop.example/invite.html");
        DownVebViewActivity activity = Robolectric.buildActivity(DownVebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://h5.shop.example/invite.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("邀请码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        webView.performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
