/*
 * Checks the logistics screen, whose "wuliu" extra holds comma-separated tracking numbers. The web
 * view loads HttpConfig.WULIU_URL followed by the first number at once, and a list dialog offers
 * the numbers. Picking item 1 loads the URL for "YT200".
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A parcel's logistics: the first of the tracking numbers handed in is shown at once, and a
 * picker offers the others; picking one shows its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class WuLiuDetailActivityTest {

    // Undoes LocalGateway.start after each test.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theFirstNumberShowsAndThePickerShowsAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is started and closed at once. The test reads only the web view's last loaded
        // URL, so no request needs an answer.
        LocalGateway.start(app).close();
        // Two numbers, "SF100" and "YT200", are given as one string split at the comma.
        Intent intent = new Intent(app, WuLiuDetailActivity.class).putExtra("title", "物流详情").putExtra("wuliu", "SF100,YT200");
        WuLiuDetailActivity activity = Robolectric.buildActivity(WuLiuDetailActivity.class, intent).setup().get();
        assertEquals(HttpConfig.WULIU_URL + "SF100", shadowOf(activity.webView).getLastLoadedUrl());

        // The picker is the latest dialog shown, and it is already open once setup has returned.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Item 1 is the second number, so the web view moves from "SF100" to "YT200".
        shadowOf(picker.getListView()).performItemClick(1);
        assertEquals(HttpConfig.WULIU_URL + "YT200", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
