/*
 * Writes a three-byte file to the cache, then opens the share panel with a text, that file and a
 * path to a file that is never written. One test presses more and checks the chooser intent, the
 * clipboard and that the panel closed. The other presses save with storage mounted and looks for
 * the file in the album directory.
 */
package com.prirofen.akapp.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.FileUtils;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The image share panel the home's live list and the product screens open with a text and the
 * images saved for it: "more" hands the images that exist to the system chooser with the text
 * copied; "save" puts them in the album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ShareDialogTest {
    // Set before each test by showThePanel: the activity that opened the panel and the one image
    // that exists.
    private Activity activity;
    private File image;

    @Before
    public void showThePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        image = new File(app.getCacheDir(), "share-1.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Three plain bytes are written; neither test decodes the file.
            out.write(new byte[]{1, 2, 3});
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second path names a file that was never written.
        ShareDialog.showShareDialog(activity, "好物 https://h5.example/s/1",
                Arrays.asList(image.getPath(), new File(app.getCacheDir(), "missing.jpg").getPath()));
    }

    @Test
    public void moreSharesTheImagesThatExistThroughTheChooser() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share_more_txt).performClick();

        // The panel starts the chooser for a result, so the shadow's for-result record holds it.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Only the existing file is in the stream list, as a file Uri; the missing path is left
        // out.
        assertEquals(Collections.singletonList(Uri.fromFile(image)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text handed to showShareDialog is copied to the clipboard as given.
        assertEquals("好物 https://h5.example/s/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveCopiesTheImagesIntoTheAlbum() {
        // Storage is marked mounted only in this test, before the save runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_down_txt).performClick();

        // The album copy keeps the source file's name.
        assertTrue(new File(FileUtils.getAlbumDir(), image.getName()).exists());
        // The toast uses a custom view, so its text is read from that view's message field.
        assertEquals("保存成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());
    }
}
