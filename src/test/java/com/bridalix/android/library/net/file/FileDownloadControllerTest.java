/*
 * Calls defaultFileObservableErrorMapper twice, with different bodies and names in the same "pics"
 * folder, and takes the first file each emits. It then checks both file names and the first file's
 * content. External storage is marked as mounted before either save.
 */
package com.bridalix.android.library.net.file;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A downloaded body is saved under the name its caller gives, two pictures to two files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloadControllerTest {

    @Test
    public void eachDownloadKeepsTheCallersName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage state must be mounted before saving, or the external location is not
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileDownloadController controller = new FileDownloadController();
        MediaType jpeg = MediaType.get("image/jpeg");

        // blockingFirst waits for the first file the observable emits.
        File a = controller.defaultFileObservableErrorMapper(app, ResponseBody.create(jpeg, "A".getBytes()), "pics", "a.jpg").blockingFirst();
        File b = controller.defaultFileObservableErrorMapper(app, ResponseBody.create(jpeg, "B".getBytes()), "pics", "b.jpg").blockingFirst();

        assertEquals("a.jpg", a.getName());
        assertEquals("b.jpg", b.getName());
        // A's content is read after B was saved, which shows the second save did not overwrite the
        // first file.
        assertEquals("A", new String(Files.readAllBytes(a.toPath())));
    }
}
