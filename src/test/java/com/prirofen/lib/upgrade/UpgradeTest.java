/*
 * Runs the upgrade library against a MockWebServer on the loopback address. A version check posts
 * the installed version and parses the update it is answered with, downloads fetch the APK from
 * the update's url with progress, and a 404 reaches the error callback; a last test drives
 * UpGradleDialog on its own. Responses are enqueued in the order the requests are made, so the
 * check's answer comes before the APK. Callbacks are awaited with waitFor, which keeps idling the
 * main looper so work posted there can deliver a result.
 */
package com.prirofen.lib.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.android.library.net.MXNet;
import com.bridalix.android.library.net.config.INetConfig;
import com.bridalix.arch.basic.MXApp;
import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.net.file.FileDownloadController;
import com.github.galnobex.protocol.upgrade.IUpgradeProtocol;
import com.github.galnobex.protocol.upgrade.UpgradeDTO;
import com.github.galnobex.utils.config.PropertyConfig;
import com.prirofen.lib.upgrade.data.UpgradeController;
import com.prirofen.lib.upgrade.dl.UpgradeCenterModule;
import com.prirofen.lib.upgrade.dl.UpgradeCenterModule_ProvideUpgradeCaseFactory;
import com.prirofen.lib.upgrade.domain.UpgradeCaseImpl_Factory;
import com.prirofen.lib.upgrade.ui.UpGradleDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The upgrade service asks the app config server for a newer version and, for one, downloads the
 * APK with its progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh server; tearDown
     * shuts it down, including in the dialog test, which never starts it.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void findsNewVersionThenDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MXApp.init(app, true, true);
        // A device with a mounted card whose user let the app write to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The package info is edited in place, so the app reads version "1.0" and code 100; the
        // check request below is asserted to carry "version":"1.0".
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.0";
        info.setLongVersionCode(100);
        PropertyConfig.getInstance().init(app, true, "debug", app.getPackageName());
        String baseUrl = server.url("/").toString();
        // Points the network layer at the mock server, and the header interceptor passes each
        // request on unchanged.
        MXNet.getInstance().setNetConfig(new INetConfig() {
            public String getBaseUrl() { return baseUrl; }
            public int getConnectTimeout() { return 5; }
            public int getReadTimeout() { return 5; }
            public int getWriteTimeOut() { return 5; }
            public Interceptor createHeadInterceptor() { return chain -> chain.proceed(chain.request()); }
            public boolean printLog() { return false; }
            public String logTag() { return "UpgradeTest"; }
        });
        // The first answer is for the check: code 0 and a versionUpdate of type 1 to version 2.0,
        // whose url points back at this server. The asserts below show that type 1 is read as a
        // forced update.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"versionUpdate\":{\"type\":1,"
                + "\"destVersion\":\"2.0\",\"url\":\"" + baseUrl + "app-2.0.apk\",\"message\":\"new\"}}}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody("APK-BYTES"));
        // The protocol is assembled by hand from the generated factories, and the case factory
        // gets constructor references for its controller and downloader.
        IUpgradeProtocol upgrade = new UpgradeProtocolImpl_Factory(new UpgradeCenterModule_ProvideUpgradeCaseFactory(
                new UpgradeCenterModule(), new UpgradeCaseImpl_Factory(UpgradeController::new, FileDownloadController::new)))
                .provide();

        AtomicReference<UpgradeDTO> found = new AtomicReference<>();
        // Throwing in the error callback need not fail the test on the thread it runs on, but it
        // leaves found empty, so waitFor fails.
        upgrade.checkUpgrade(false, found::set, error -> { throw new AssertionError(error.getErrorMessage()); });
        waitFor(found);
        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(check.getPath(), check.getPath().endsWith("api/v1/download/config"));
        assertTrue(check.getBody().readUtf8().contains("\"version\":\"1.0\""));
        assertTrue(found.get().safeUpdateCheck() && found.get().forceUpdate());
        assertEquals("2.0", found.get().versionName());

        AtomicReference<File> apk = new AtomicReference<>();
        // Starts at -1 so that a progress callback that never runs is told apart from one that
        // reports 0.
        AtomicInteger lastProgress = new AtomicInteger(-1);
        upgrade.downloadWithProgress(app, found.get(), false, apk::set, (percent, done) -> lastProgress.set(percent),
                error -> { throw new AssertionError(error.getErrorMessage()); });
        waitFor(apk);
        // The second recorded request is the download of the url from the check's answer.
        assertEquals("/app-2.0.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("APK-BYTES", new String(Files.readAllBytes(apk.get().toPath())));
        // The last reported percent must be 100 once the file is delivered.
        assertEquals(100, lastProgress.get());
    }

    @Test
    public void downloadsAFileSentWithoutItsLength() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MXApp.init(app, true, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sent in chunks, so no Content-Length.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setChunkedBody("APK-BYTES", 4));
        // Calls the downloader directly, with null as its second argument, and blockingFirst waits
        // for the first file it emits.
        File apk = new FileDownloadController().download(server.url("/app-2.0.apk").toString(), null).blockingFirst();
        assertEquals("APK-BYTES", new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aMissingApkWithNoOtherAddressIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MXApp.init(app, true, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        server.enqueue(new MockResponse().setResponseCode(404));
        // Built directly from the case factory's newInstance, without the module or the protocol
        // factory.
        IUpgradeProtocol upgrade = new UpgradeProtocolImpl(
                UpgradeCaseImpl_Factory.newInstance(UpgradeController::new, FileDownloadController::new));
        UpgradeDTO found = new UpgradeDTO(true, true, "2.0", server.url("/app-2.0.apk").toString(), "", "new", 0L);

        AtomicReference<ErrorDTO> error = new AtomicReference<>();
        // A delivered file would throw, progress is ignored, and the error is kept for waitFor.
        upgrade.downloadWithProgress(app, found, false, apk -> { throw new AssertionError(apk); }, (percent, done) -> { },
                error::set);
        waitFor(error);
    }

    @Test
    public void theDialogShowsTheUpgradeAndAForcedOneGoesOnToItsProgress() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeDTO found = new UpgradeDTO(true, true, "2.0", "http://127.0.0.1/app-2.0.apk", "", "new", 0L);
        AtomicReference<UpgradeDTO> confirmed = new AtomicReference<>();
        AtomicInteger dismissed = new AtomicInteger();
        UpGradleDialog dialog = new UpGradleDialog();
        dialog.setUpgradeInfo(found);
        dialog.setConfirmCallback(confirmed::set);
        dialog.setDismissCallback(dismissed::incrementAndGet);
        // show only commits a fragment transaction; idling the main looper runs it so that
        // requireView finds the dialog's view.
        dialog.show(activity.getSupportFragmentManager(), "upgrade");
        ShadowLooper.idleMainLooper();
        assertEquals("new", ((TextView) dialog.requireView().findViewById(R.id.message_tv)).getText().toString());

        dialog.requireView().findViewById(R.id.id_btn_positive).performClick();
        // The confirm callback receives the very DTO the dialog was given.
        assertSame(found, confirmed.get());
        dialog.showProgress(40);
        ShadowLooper.idleMainLooper();
        // showProgress(40) appears as "40%" once the main looper runs.
        assertEquals("40%", ((TextView) dialog.requireView().findViewById(R.id.percent_tv)).getText().toString());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing calls the dismiss callback exactly once.
        assertEquals(1, dismissed.get());
    }

    /**
     * Polls every 20 ms for up to 5000 ms and idles the main looper on each pass, so there are at
     * most about 250 passes; a result still null at the deadline fails the assertNotNull.
     */
    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(result.get());
    }
}
