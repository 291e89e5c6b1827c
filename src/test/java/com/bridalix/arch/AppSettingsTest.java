/*
 * Checks that a value stored through AppSettings with a lifetime reads back while that lifetime
 * lasts. It also checks that a stored record whose lifetime has already run out reads as the
 * default and is deleted when read.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.welrerio.common.ShadowMMKV;

import org.robolectric.RuntimeEnvironment;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings: values with a lifetime come back while it lasts, and are dropped after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class AppSettingsTest {

    @Before
    public void setUp() {
        // Runs before each test, so every AppSettings call below finds the app already
        // initialized.
        MXApp.init(RuntimeEnvironment.getApplication(), false, true);
    }

    @Test
    public void expiringValueIsReadWhileLiveAndRemovedOnceOver() {
        AppSettings.setString("coupon", "A100", 3600);
        assertEquals("A100", AppSettings.getString("coupon", "none"));

        // Builds the stored record by hand: saved 10,000 ms before now with a saveDuration of 5.
        // The assertions below treat it as already expired, which exercises the expiry branch
        // without waiting.
        String expired = "{\"saveCurrentTime\":" + (System.currentTimeMillis() - 10_000)
                + ",\"saveDuration\":5,\"value\":\"B200\"}";
        // Stored through the plain setter, so this hand-built record is what getString reads back
        // below.
        AppSettings.set("banner", expired);
        assertEquals("none", AppSettings.getString("banner", "none"));
        // The expired read removes the key as well as returning the default.
        assertFalse(AppSettings.containsKey("banner"));
    }
}
