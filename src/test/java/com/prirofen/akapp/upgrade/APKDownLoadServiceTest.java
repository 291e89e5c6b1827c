/*
 * Runs APKDownLoadService on one intent that points at a local server serving a fake APK. The
 * download reports progress to a listener registered on ProgressManager under the URL. When it
 * finishes, the file goes to the listeners registered on APKDownLoadManager. The test then checks
 * the final percent, the file's bytes and the request path.
 */
package com.prirofen.akapp.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prirofen.akapp.progress.progressmanager.ProgressListener;
import com.prirofen.akapp.progress.progressmanager.ProgressManager;
import com.prirofen.akapp.progress.progressmanager.body.ProgressInfo;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app upgrade's download: the service fetches the APK into the app's files, the upgrade
 * dialog's progress listener follows it to 100%, and the download listeners get the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class APKDownLoadServiceTest {

    @Test
    public void apkIsDownloadedWithProgress() throws Exception {
        // The fake APK is 64 * 1024 = 65536 bytes, all set to 7, so a byte-for-byte comparison
        // shows the whole body was written.
        byte[] apk = new byte[64 * 1024];
        Arrays.fill(apk, (byte) 7);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            String url = server.url("/app/akc.apk").toString();

            // The percent starts at -1, so reading 100 proves the progress listener ran and
            // reached the end.
            AtomicInteger percent = new AtomicInteger(-1);
            // The listener is keyed by the exact download URL, so it must be registered before the
            // service starts the request.
            ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    percent.set(progressInfo.getPercent());
                }

                @Override
                public void onError(long id, Exception e) {
                }
            });
            AtomicReference<File> downloaded = new AtomicReference<>();
            APKDownLoadManager.getInstance().registerDownLister(new AKCDownLoadListener() {
                @Override
                public void downLoadSuccess(String downloadUrl, File file) {
                    downloaded.set(file);
                }
            });

            // Both extras carry the same URL under the key names as they stand, so the default URL
            // leads to the same file.
            Intent intent = new Intent().putExtra("down_load_url", url).putExtra("down_defualt_url", url);
            // handleIntent runs the service's work on the test thread instead of a worker thread.
            Robolectric.buildIntentService(APKDownLoadService.class, intent).create().handleIntent();
            // Idling the main looper runs any callbacks the download posted there before the
            // assertions read the listeners' results.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(100, percent.get());
            File file = downloaded.get();
            assertTrue("no file reached the listeners", file != null && file.exists());
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            // The one recorded request shows that the service fetched the given path.
            assertEquals("/app/akc.apk", server.takeRequest().getPath());
        }
    }
}
