/*
 * Starts UpgradeIntentService with its download action intent, then reads Robolectric's shadows:
 * the download manager's queued requests, the latest toast and the activities started. A completed
 * download is played out by creating the request's destination file, marking the request
 * successful and broadcasting the completion for id 0.
 */
package com.prirofen.lib.upgrade.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The upgrade download service, started by its action with the APK's address, hands the download to
 * the system's download manager and, once the download completes, asks the system to install it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeIntentServiceTest {

    private static final String ACTION = "com.prirofen.lib.upgrade.action.DOWNLOAD_APK";
    private static final String URL_EXTRA = "com.prirofen.lib.router.extra.ApkUrl";

    private ServiceController<UpgradeIntentService> start(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName()).putExtra(URL_EXTRA, url);
        // Creates the service and delivers one start command with flags 0 and start id 1.
        return Robolectric.buildService(UpgradeIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadsTheApkThenAsksToInstallIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start("https://127.0.0.1/app-2.0.apk");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request is queued, for the given address, and the start toast is
        // shown.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("https://127.0.0.1/app-2.0.apk", shadowOf(request).getUri().toString());
        assertEquals("已开始下载安装包", ShadowToast.getTextOfLatestToast());

        // The download manager writes the APK to the request's destination, a file of its own.
        File apk = new File(shadowOf(request).getDestination().getPath());
        // createNewFile returning true shows that nothing had written the destination yet.
        assertTrue(apk.createNewFile());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Id 0 is used for the one request read with getRequest(0).
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = null;
        // Drains every started activity and keeps the last one with ACTION_VIEW, so other started
        // activities do not matter.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            install = Intent.ACTION_VIEW.equals(next.getAction()) ? next : install;
        }
        // The install intent is typed as an APK, and its data ends with the downloaded file's
        // name.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
    }

    @Test
    public void anEmptyAddressDownloadsNothing() {
        // An empty address queues no request, shows the invalid-address toast and starts no
        // activity.
        start("");
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertEquals("安装包下载地址无效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
