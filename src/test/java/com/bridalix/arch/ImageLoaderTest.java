/*
 * Loads a 60 by 40 PNG, written to the cache folder, through two entry points. One is the routed
 * MXImageLoader protocol with a bitmap listener; the other is the static
 * com.bridalix.arch.imageloader.MXImageLoader loading into an ImageView. Both tests poll the main
 * looper until the result arrives, then check that the 60-pixel width was kept.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.imageloader.protocol.IMXDownloadListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Image loading: the loader found by its route loads a picture through its Glide engine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ImageLoaderTest {

    @Test
    public void pictureIsLoadedThroughTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        File file = picture(app);

        AtomicReference<Bitmap> loaded = new AtomicReference<>();
        // This MXImageLoader is the protocol object returned by get(), not the static class of the
        // same simple name used in the next test.
        MXImageLoader.get().with(app).asBitmap().load(file).into(new IMXDownloadListener<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource) { loaded.set(resource); }
            // A failed load leaves the reference null, so the bounded loop runs out and the
            // assertion below fails.
            @Override public void onLoadFailed() { }
        });
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, because Glide decodes
        // on its own threads and posts the result to the main looper.
        for (int i = 0; i < 500 && loaded.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(loaded.get());
        // The bitmap matches the 60 by 40 size the file was written at.
        assertEquals(60, loaded.get().getWidth());
        assertEquals(40, loaded.get().getHeight());
    }

    /** The static loader the screens call puts the picture into their image view. */
    @Test
    public void pictureIsLoadedIntoAView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        // Fixed 60 by 40 layout params give the view a size without a layout pass, so the load has
        // a target size to work with.
        view.setLayoutParams(new ViewGroup.LayoutParams(60, 40));
        com.bridalix.arch.imageloader.MXImageLoader.with(app).load(picture(app)).centerCrop().into(view);
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(view.getDrawable());
        // Center-cropping a 60 by 40 picture into a 60 by 40 view leaves the width at 60.
        assertEquals(60, view.getDrawable().getIntrinsicWidth());
    }

    /**
     * Writes a new 60 by 40 ARGB PNG at quality 100 to logo.png in the cache folder, replacing any
     * earlier file, and returns the file.
     */
    private static File picture(Application app) throws Exception {
        File file = new File(app.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
