/*
 * Covers picture downloads in two ways. DownloadManager is driven directly with two batches under
 * the same tag. The material screen is opened with the id M1, two pictures are picked by tap, and
 * they are saved. Both tests first start WorkManager through the manifest's init provider, since
 * the downloads run as work. A Dispatcher answers the list and picture requests. In the batch test
 * it holds the first picture on a latch, so the second batch finishes first. The files that are
 * written are compared byte for byte with what was served.
 */
package com.prirofen.akapp.activity.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.download.DownloadManager;
import com.prirofen.akapp.utils.download.DownloadWorker;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The material download screen (nothing in the app opens it), opened with a material's id: under
 * its title bar it lists the material's pictures, the save button counts those picked and saves
 * them to the album through WorkManager, which the manifest's initializer sets up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class MaterialDownloadActivityTest {

    @After
    public void clearProxy() {
        // Clears the gateway after each test, so a closed server is not reused.
        LocalGateway.clear();
    }

    /**
     * The system creates the manifest's providers as the app starts; Robolectric creates none.
     * WorkManager starts once in a sandbox, and the download manager keeps the one it found.
     */
    private static void startWorkManager(Application app) throws Exception {
        // A second call in the same sandbox finds the instance and skips setup.
        if (WorkManagerImpl.getInstance() == null) {
            // Looks the init provider up by its authority in the manifest. If it is absent the
            // result is null and the next line throws.
            ProviderInfo workManagerInit = app.getPackageManager().resolveContentProvider("com.prirofen.akapp.workmanager-init", 0);
            // Creating the provider runs its onCreate, which sets up WorkManager as the system
            // would at app start.
            Robolectric.setupContentProvider(Class.forName(workManagerInit.name).asSubclass(ContentProvider.class), workManagerInit.authority);
        }
    }

    /** A batch queued while an earlier one is still loading reports its own work alone, each once. */
    @Test
    public void aSecondBatchReportsItsOwnWorkAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startWorkManager(app);
        // Holds back the first picture's answer until the second batch has reported.
        CountDownLatch firstHeld = new CountDownLatch(1);
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    if (request.getRequestLine().contains("/first.jpg")) {
                        // The dispatcher waits at most 10 seconds, then answers anyway, so a
                        // missed countDown slows the test down rather than hanging it.
                        firstHeld.await(10, TimeUnit.SECONDS);
                    }
                    return new MockResponse().setBody("picture");
                }
            });
            // A started activity serves as the lifecycle owner that the observers need.
            FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            List<String> first = new ArrayList<>();
            List<String> second = new ArrayList<>();
            DownloadManager manager = DownloadManager.Companion.getInstance();
            manager.enqueueAll(DownloadWorker.Companion.getDefaultPath(), Collections.singletonList("http://img.test/first.jpg"), "material");
            // Each observer appends to its own list. A report from the other batch, or a repeat,
            // would show up as an extra entry.
            manager.observe(owner, info -> first.add(info.getOutputData().getString("intent_extra_download_file_url")), "material");
            manager.enqueueAll(DownloadWorker.Companion.getDefaultPath(), Collections.singletonList("http://img.test/second.jpg"), "material");
            manager.observe(owner, info -> second.add(info.getOutputData().getString("intent_extra_download_file_url")), "material");

            // The second batch finishes while the first is still held.
            LocalGateway.await(() -> !second.isEmpty());
            // Releases the first picture's answer.
            firstHeld.countDown();
            LocalGateway.await(() -> !first.isEmpty());
            // About half a second of sleeps and main-looper idles lets any late or repeated report
            // arrive before the lists are compared.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Collections.singletonList("http://img.test/first.jpg"), first);
            assertEquals(Collections.singletonList("http://img.test/second.jpg"), second);
        }
    }

    @Test
    public void theMaterialsPicturesArePickedAndSavedToTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startWorkManager(app);
        // Granted before the screen opens, since saving to the album writes to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    // The picture list is only served for materialId M1; the two entries become
                    // the grid's two items.
                    if (url.encodedPath().endsWith("/user/discovery/materialList") && "M1".equals(url.queryParameter("materialId"))) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"list\":["
                                + "{\"url\":\"http://img.test/1.jpg\",\"type\":1},{\"url\":\"http://img.test/2.jpg\",\"type\":1}]}}");
                    } else if ("img.test".equals(url.host())) {
                        // Each picture's body echoes its own path, for example picture /1.jpg, so
                        // a saved file can be matched to its URL.
                        return new MockResponse().setBody("picture " + url.encodedPath());
                    }
                    // Any other request gets a 404.
                    return new MockResponse().setResponseCode(404);
                }
            });
            Intent intent = new Intent(app, MaterialDownloadActivity.class).putExtra("intent_extra_material_id", "M1");
            MaterialDownloadActivity activity = Robolectric.buildActivity(MaterialDownloadActivity.class, intent).setup().get();
            assertEquals("所有素材", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
            RecyclerView grid = activity.findViewById(R.id.material_download_recycler);
            // Waits for both the adapter's two items and two child views, because the taps below
            // need the views.
            LocalGateway.await(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);

            // Picking one picture puts the count 1 in the save button and enables it.
            Touch.tap(grid, grid.getChildAt(0).findViewById(R.id.checked_tv));
            TextView save = activity.findViewById(R.id.material_download_save_btn);
            assertEquals("下载到相册（1）", save.getText().toString());
            assertTrue(save.isEnabled());

            Touch.tap(grid, grid.getChildAt(1).findViewById(R.id.checked_tv));
            // Two pictures are picked, so the save queues both downloads.
            save.performClick();
            // The toast appears once the save has finished.
            LocalGateway.await(() -> ShadowToast.getLatestToast() != null);
            // The toast uses the library's own layout, so its text is read from that layout's
            // tv_msg.
            assertEquals("成功下载2张素材到相册", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());
            for (String name : new String[]{"1.jpg", "2.jpg"}) {
                // Each file is named after the last segment of its URL, in the default download
                // path.
                File saved = new File(DownloadWorker.Companion.getDefaultPath(), name);
                assertArrayEquals(("picture /" + name).getBytes(), Files.readAllBytes(saved.toPath()));
            }
            // After the save, the button is back to its text without a count.
            assertEquals("下载到相册", save.getText().toString());
        }
    }
}
