/*
 * A Robolectric test of CropPortraitActivity. It writes a 600x800 red PNG to the cache, has
 * CropPortraitActivity.crop start the cropper for a result from a plain Activity, and builds the
 * cropper from that started intent. It then clicks done and polls until the cropper finishes.
 * MediaStoreProvider is registered under MediaStore.AUTHORITY, so the save's insert becomes a real
 * file, which the test decodes to check that its bounds are non-empty and square.
 */
package com.lorranor.foundation.common.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.lorranor.foundation.R;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Cropping a portrait: the screen opened for a picture's path shows it, and "done" saves the square
 * crop into the pictures and answers its path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CropPortraitActivityTest {

    /** The device's media store: an inserted image is a file under its relative path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Resolves RELATIVE_PATH against the public external storage directory and names the file
         * by DISPLAY_NAME; for example, "Pictures/x" with "a.jpg" gives a.jpg inside Pictures/x
         * there. It registers an output stream supplier for the returned file Uri, so opening an
         * output stream on it writes to that file.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
            dir.mkdirs();
            File file = new File(dir, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            Uri inserted = Uri.fromFile(file);
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(inserted, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return inserted;
        }

        /**
         * Returns true so the provider counts as loaded. The other operations below are fixed
         * stubs: query gives null, getType "image/jpeg", and delete and update 0 rows.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void doneSavesTheCropAndAnswersItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Registers the provider under the media store authority, so the resolver's calls to
        // MediaStore reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File picture = new File(app.getCacheDir(), "portrait.png");
        // The source is not square, so a square result shows that a crop really happened.
        Bitmap source = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CropPortraitActivity.crop(caller, picture.getPath());
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // 10015 is the request code that crop passes when it starts the cropper.
        assertEquals(10015, request.requestCode);
        CropPortraitActivity cropper = Robolectric.buildActivity(CropPortraitActivity.class, request.intent).setup().get();
        cropper.findViewById(R.id.tvCropPortraitDone).performClick();
        // Polls up to 300 times at 10 ms, about 3 seconds, idling the main looper on each pass so
        // work handed back from other threads can finish the cropper.
        for (int i = 0; i < 300 && !cropper.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The result intent's "path" extra names the saved file.
        File saved = new File(shadowOf(cropper).getResultIntent().getStringExtra("path"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile returns no bitmap and fills in only outWidth and
        // outHeight.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertTrue(bounds.outWidth > 0);
        assertEquals(bounds.outWidth, bounds.outHeight);
    }
}
