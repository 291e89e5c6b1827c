package com.prirofen.akapp.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.prirofen.akapp.R;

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
 * The avatar crop: the picture at the route's path is shown under the frame, and "done" hands back
 * the framed part as a picture file under pic_path, as MyInfoActivity reads it.
 */
@RunWith(RobolectricTestRunner.class)
// The manifest's Application, com.prirofen.akapp.AppContext, is not in the build yet: a plain one.
@Config(application = Application.class)
public class ClipImageActivityTest {

    @Test
    public void doneReturnsTheCroppedPictureFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, ClipImageActivity.class).putExtra("path", photo.getPath());
        ClipImageActivity activity = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(shadow.clickMenuItem(R.id.clip_image_done));

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File cropped = new File(shadow.getResultIntent().getStringExtra("pic_path"));
        assertTrue(cropped.isFile());
        Bitmap decoded = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(decoded.getWidth(), decoded.getHeight());
    }
}
