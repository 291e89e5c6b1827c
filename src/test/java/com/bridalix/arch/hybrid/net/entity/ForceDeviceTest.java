/*
 * Parses HybridSettings from JSON with Gson, then changes the current user id between reads.
 * isForceSysWebViewDevices is evaluated against whichever id is current at each call, not at parse
 * time.
 */
package com.bridalix.arch.hybrid.net.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.AppSettings;
import com.google.gson.Gson;
import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Web settings: a device entry that names a user forces the system WebView for that user alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ForceDeviceTest {

    @Test
    public void anEntryWithAUserIdMatchesOnlyThatUser() {
        // Storage must be initialised before AppSettings is used; it is backed by the shadowed
        // MMKV.
        MXApp.init(RuntimeEnvironment.getApplication(), false, true);
        HybridSettings settings = new Gson().fromJson(
                "{\"forceSysWebViewDevices\":[{\"userId\":\"u-2\"}]}", HybridSettings.class);
        AppSettings.setUserId("u-1");
        assertFalse(settings.isForceSysWebViewDevices());
        AppSettings.setUserId("u-2");
        assertTrue(settings.isForceSysWebViewDevices());
        // Resets the id to empty so state does not carry over to other tests.
        AppSettings.setUserId("");
    }
}
