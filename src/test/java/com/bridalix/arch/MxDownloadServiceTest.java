/*
 * Looks up the download service by its route after initializing the app and Rudolph, and checks
 * two effects. getSavePath names the folder xcompose, and FileDownloadHelper holds this same
 * application object. Unlike the other tests here, no ShadowMMKV shadow is registered.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.download.protocol.DownloadService;
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Download: the service found by its route (/download) sets the downloader up on the app and names its save folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MxDownloadServiceTest {

    @Test
    public void theRoutedServiceSetsUpTheDownloaderAndNamesItsFolder() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        DownloadService service = MxDownloadServiceRouter.get();
        assertEquals("xcompose", service.getSavePath());
        // assertSame checks identity, so the downloader was handed this exact application
        // instance.
        assertSame(app, FileDownloadHelper.getAppContext());
    }
}
