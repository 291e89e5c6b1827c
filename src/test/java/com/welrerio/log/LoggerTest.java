/*
 * Robolectric tests of the logger. Each one initialises Rudolph, gets the ILogger from
 * LoggerRouter and a writer from LoggerWriterRouter pointed at files/ak-logger, and sets a level.
 * It then logs lines, searches the log files written within one hour of now, and reads the single
 * file found as UTF-8. At level 2 a d line is dropped and an i line is kept; at level 0 the d line
 * is kept.
 */
package com.welrerio.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.log.protocol.ILogger;
import com.welrerio.log.protocol.router.LoggerRouter;
import com.welrerio.log.protocol.router.LoggerWriterRouter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app's logger, found through its route, writes the lines at or above its level to the log
 * files of its writer, and finds those files again by time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

    @Test
    public void writesLinesAtLevelAndFindsTheirFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the route tables that LoggerRouter and LoggerWriterRouter are looked up
        // through below.
        Rudolph.init(app);
        File dir = new File(app.getFilesDir(), "ak-logger");
        // A device with a mounted card and 1 GB free, which the writer checks before a new file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats takes the total, free and available block counts. With Robolectric's
        // default 4096-byte block size, 262,144 blocks × 4096 = 1 GiB.
        ShadowStatFs.registerStats(dir, 262_144, 262_144, 262_144);
        ILogger logger = LoggerRouter.get();
        // setWriter returns the logger, so setLevel applies to the same instance. At level 2, d
        // falls below the threshold and i is at or above it.
        logger.setWriter(LoggerWriterRouter.get().init(dir.getPath())).setLevel(2);

        logger.d("Cart", "below the level");
        logger.i("Order", "paid order 42");

        long now = System.currentTimeMillis();
        // 3,600,000 ms is one hour, so the window runs from an hour before to an hour after now
        // and takes in the file just written.
        File[] files = logger.searchLogFiles(now - 3_600_000L, now + 3_600_000L);
        // Exactly one file is expected, because both calls went through one writer into one
        // directory.
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The file's text is the failure message, so a mismatch prints what was actually written.
        // Lines appear as "I/Order: ...": the level letter, a slash, then the tag.
        assertTrue(text, text.contains("I/Order: paid order 42"));
        assertFalse(text.contains("below the level"));
    }

    @Test
    public void writesDebugLinesAtVerboseLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Rudolph.init(app);
        File dir = new File(app.getFilesDir(), "ak-logger");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(dir, 262_144, 262_144, 262_144);
        ILogger logger = LoggerRouter.get();
        // Level 0 sits below the d threshold, unlike the level 2 of the first test, so a debug
        // line is written.
        logger.setWriter(LoggerWriterRouter.get().init(dir.getPath())).setLevel(0);

        logger.d("Cart", "added sku 7");

        long now = System.currentTimeMillis();
        File[] files = logger.searchLogFiles(now - 3_600_000L, now + 3_600_000L);
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("D/Cart: added sku 7"));
    }
}
