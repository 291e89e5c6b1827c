/*
 * Drives the image sharer from the share router against a live FragmentActivity and inspects the
 * chooser it starts. The first test shares a file from the app's files directory. It reads the
 * ACTION_SEND intent wrapped in the chooser and checks its stream uri's authority and type. The
 * second test shares an album content uri and sends the app's SHARE_ACTION broadcast before the
 * result. Both return RESULT_OK to the activity and idle the main looper before checking the
 * callback.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.share.protocol.sharer.ISharer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Share: the share service's image sharer hands a picture to the system share sheet through arch's file provider, and reports the share once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ShareTest {

    @Test
    public void pictureGoesToTheShareSheetThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // share starts the chooser for a result from this activity, so its shadow records the
        // started intent.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File picture = new File(app.getFilesDir(), "poster.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 8, 7});

        // Holds the sharer handed to onSuccess; it is compared by identity with the one built
        // here.
        AtomicReference<ISharer> shared = new AtomicReference<>();
        ISharer sharer = MXShareRouter.get().createShareImageBuilder().url(picture.getPath()).channel(5).build();
        sharer.share(activity, new ISharer.Callback() {
            @Override public void onSuccess(ISharer s) { shared.set(s); }
            // Throwing fails the test, so any error path shows up as a failure.
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser wraps the actual send intent as EXTRA_INTENT.
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is exposed through this content provider authority, not as a file uri.
        assertEquals("com.prirofen.akapp.storage.fileprovider", stream.getAuthority());
        // The resolver's type comes from the file's .jpg name.
        assertEquals("image/jpeg", app.getContentResolver().getType(stream));

        // Returning RESULT_OK with the chooser's intent, then idling, is what leads to onSuccess
        // here.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(sharer, shared.get());
    }

    @Test
    public void aPickedTargetIsReportedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // A picture from the album.
        AtomicInteger successes = new AtomicInteger();
        // A content uri instead of a file path; the success count must still end at one.
        MXShareRouter.get().createShareImageBuilder().url("content://media/external/images/media/7").channel(5).build().share(activity, new ISharer.Callback() {
            @Override public void onSuccess(ISharer s) { successes.incrementAndGet(); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();

        // The sheet tells the app which target was picked, then returns.
        app.sendBroadcast(new Intent(app.getPackageName() + ".SHARE_ACTION").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Both the broadcast and the activity result happened, yet onSuccess must be counted
        // exactly once.
        assertEquals(1, successes.get());
    }
}
