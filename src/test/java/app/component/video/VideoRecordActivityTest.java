/*
 * Each test asks VideoManager.recordVideo to record from a plain caller activity, takes the intent
 * that call starts, and builds VideoRecordActivity from that intent through openRecorder. The
 * tests then check three outcomes. With the three permissions granted, the recorder asks for a
 * capture of the requested length. Recreating it while a capture is out neither starts a second
 * capture nor starts a service. A camera denial reported to onRequestPermissionsResult leaves a
 * result that obtainRecordVideoResult reads as a failure. The Robolectric application is shared by
 * the helper and the tests for permissions, started services and content-resolver inserts.
 */
package app.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Recording a video opens the phone's camera for a clip once the permissions are there; a refused
 * permission comes back to the caller as a failed VideoRecordResult.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoRecordActivityTest {
    /**
     * Robolectric's application for the running test; permissions are granted on it, and its
     * shadow records started services and content-resolver inserts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The caller passes request code 10018 and a length of 15 to VideoManager. The started intent
     * is checked to target VideoRecordActivity and then reused to build the recorder, so its
     * extras reach the recorder. setup() runs create, start and resume, so whatever the recorder
     * does on start-up has already happened when the helper returns.
     */
    private ActivityController<VideoRecordActivity> openRecorder() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoManager.recordVideo(caller, 10018, 15);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VideoRecordActivity.class, started).setup();
    }

    @Test
    public void withPermissionsTheCameraIsAskedForAClipOfTheGivenLength() {
        // Permissions must be granted before openRecorder, because setup() already runs the
        // recorder's start-up.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        VideoRecordActivity recorder = openRecorder().get();

        Intent capture = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // 15 is the length passed in openRecorder; the default of 0 makes a missing extra fail the
        // assertion.
        assertEquals(15, capture.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
    }

    @Test
    public void aScreenRecreatedWhileTheCameraRecordsWaitsForThatClip() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        ActivityController<VideoRecordActivity> controller = openRecorder();
        shadowOf(controller.get()).getNextStartedActivityForResult(); // the capture
        shadowOf(controller.get()).getNextStartedActivityForResult(); // the caller's start of the recorder
        // The display name of the first MediaStore insert is the clip's file name, so writing one
        // byte under that name in the gallery path puts a clip on disk, as the camera app would.
        String name = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Video.Media.DISPLAY_NAME);
        Files.write(new File(VideoRecordActivity.getSaveToGalleryVideoPath(), name).toPath(), new byte[]{1});

        // The phone was turned while the camera app recorded: the screen is made anew before the clip
        // returns, and neither opens a second capture nor deletes the clip on the way.
        VideoRecordActivity recorder = controller.recreate().get();
        // Null means the recreated screen started nothing for a result.
        assertNull(shadowOf(recorder).getNextStartedActivityForResult());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aRefusedPermissionAnswersAFailedResult() {
        // No permissions are granted here, and the permission result is fed in directly instead of
        // going through the system prompt.
        VideoRecordActivity recorder = openRecorder().get();
        // Only the camera is denied, while storage and audio are granted; that single denial must
        // be enough to fail the recording.
        recorder.onRequestPermissionsResult(1332,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        // The same request code 10018 used in openRecorder is given as both the expected and the
        // received code, with the result code and intent the recorder set on itself.
        VideoRecordResult result = VideoManager.obtainRecordVideoResult(10018, 10018,
                shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertNotNull(result);
        assertFalse(result.success);
        // The failure message must be the module's permission-failed string resource.
        assertEquals(app.getString(R.string.cv_video_record_permission_failed), result.message);
    }
}
