/*
 * Runs the upgrade check against a queued config answer and compares its destVersion with the
 * app's own version. A newer version leads to the upgrade dialog under the tag "UpgradeDialog". An
 * older one leads to the "already latest" toast and no dialog. Each test queues exactly one
 * answer, because the check makes one config request.
 */
package com.prirofen.akapp.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The app's upgrade check (AKCUpgradeManager, as the settings screen and the start call it) asks the
 * config service on the local server for the version update and shows the upgrade dialog for a newer
 * version; the app is 7.93.14 (the manifest's versionName).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AKCUpgradeManagerTest {
    // This is a template for the config service's answer; %s takes the destVersion under test, and
    // both download URLs point at localhost.
    private static final String UPDATE = "{\"code\":\"200\",\"data\":{\"versionUpdate\":{\"type\":\"1\",\"destVersion\":\"%s\","
            + "\"updateMsg\":\"修复问题\",\"url\":\"http://127.0.0.1/app.apk\",\"defaultUrl\":\"http://127.0.0.1/app.apk\"}}}";

    // This undoes the LocalGateway setup after each test, even a failed one.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aNewerVersionShowsTheForcedUpgradeDialog() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            // 7.94.0 beats the app's 7.93.14 at the second part, 94 against 93, so it counts as
            // newer.
            server.enqueue(new MockResponse().setBody(String.format(UPDATE, "7.94.0")));
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            AKCUpgradeManager.getInstance().checkUpgrade(activity, true, false, null);
            // The dialog is added asynchronously once the config answer arrives, so the test polls
            // for the fragment by its tag before reading it.
            LocalGateway.await(() -> activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog") != null);
            // This confirms that the answer came from the download-config path, not from some
            // other request.
            LocalGateway.take(server, "/appconfigmgt/api/v1/download/config");
            View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog")).requireView();
            // The title includes the destVersion taken from the answer.
            assertEquals("有新版本7.94.0", ((TextView) dialog.findViewById(R.id.upgrade_title)).getText().toString());
            // The negative button is GONE, so this dialog offers no way to decline the upgrade.
            assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_negative).getVisibility());
        }
    }

    @Test
    public void anOlderVersionComparedByNumberIsTheLatest() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            // 7.93.2 is older than 7.93.14: the parts compare as numbers, not as text
            server.enqueue(new MockResponse().setBody(String.format(UPDATE, "7.93.2")));
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            AKCUpgradeManager.getInstance().checkUpgrade(activity, true, false, null);
            // There is no dialog to wait for on this path, so the test waits for the toast
            // instead.
            LocalGateway.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("您的应用已经是最新版本",
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());
            // No fragment with the dialog's tag exists, so no upgrade was offered.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog"));
        }
    }
}
