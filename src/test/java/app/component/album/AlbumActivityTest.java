/*
 * Runs the album picker under Robolectric against a fake media store held in an in-memory SQLite
 * table. Two images are inserted with different dates, the album is opened through AlbumManager,
 * and the started intent is captured and used to build AlbumActivity. The test then taps the first
 * grid cell, confirms the pick, and decodes the result. The main looper is idled after each step,
 * because loads and clicks deliver their effects through it.
 */
package app.component.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The album picker lists the images of the device's media store, newest first, and hands the
 * chosen one back to the screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
// The manifest's Application, com.prirofen.akapp.AppContext, is not in the build yet: a plain one.
@Config(application = Application.class)
public class AlbumActivityTest {

    /**
     * The Robolectric application, used for files, the content resolver and permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tearDown can close the provider's database.
     */
    private MediaStoreImages mediaStore;

    @Before
    public void setUp() {
        // The media loads run on the test thread; their results still arrive through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registers the fake provider under the media store authority, so the resolver's
        // MediaStore queries and inserts reach it.
        mediaStore = Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        // Grants read access up front, so the album does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers, so the trampoline setting does not carry into other
        // tests.
        RxJavaPlugins.reset();
        mediaStore.db.close();
    }

    @Test
    public void listsMediaStoreImagesAndReturnsTheChosenOne() throws IOException {
        // date_added 100 against 200: newest-first ordering must put newer.jpg at position 0,
        // which the final path check relies on.
        File older = addImage("older.jpg", 100);
        File newer = addImage("newer.jpg", 200);
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();

        // Opens the album with up to 9 picks. The activity is started for a result, and that
        // intent is captured below.
        AlbumManager.openAlbum(opener).selectPicMaxNum(9).execute();
        ShadowActivity.IntentForResult started = shadowOf(opener).getNextStartedActivityForResult();
        // Builds the album from the captured intent, so it sees the same extras AlbumManager
        // wrote.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, started.intent).setup().get();
        idle();

        // albumView9 is used as the image grid; its item count must equal the two inserted rows.
        RecyclerView grid = album.findViewById(R.id.albumView9);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping position 0 picks the newer image, given the newest-first order.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // After one pick, the tip must read the album_already_photos string formatted with 1.
        assertEquals(app.getString(R.string.album_already_photos, 1), album.selectionTip.get());
        // Clicking albumView4 is expected to finish with the chosen images set as the activity
        // result.
        album.findViewById(R.id.albumView4).performClick();
        idle();

        ShadowActivity shadowAlbum = shadowOf(album);
        // Decodes the album's result through the same request code, so the request code, result
        // code and intent must all line up.
        ArrayList<AlbumMediaEntity> chosen = AlbumManager.obtainAlbumOpenResult(
                started.requestCode, shadowAlbum.getResultCode(), shadowAlbum.getResultIntent());
        assertEquals(1, chosen.size());
        assertEquals(newer.getPath(), chosen.get(0).path);
    }

    /**
     * Advances the main looper by one second, running every task posted or due within that time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Writes a real 3-byte file, so the DATA path exists and SIZE is 3. The row is then inserted
     * through the resolver, the same route the activity reads from.
     */
    private File addImage(String name, long dateAdded) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateAdded);
        // Both images share bucket "1", so they fall into the same album folder.
        values.put(MediaStore.MediaColumns.BUCKET_ID, "1");
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The device's media store, images table only, in an in-memory database. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * In-memory database shared by query and insert. It is closed in tearDown.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null to create gives an in-memory database that is gone once closed.
            db = SQLiteDatabase.create(null);
            // Column names match the MediaStore columns that addImage fills in.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER,"
                    + " date_added INTEGER, date_modified INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored, so every query hits the images table. Selection and sort order
            // are passed through, so the ordering comes from the activity's own query.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the content uri with the new row id appended, the way the resolver expects
            // an insert result.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports 0 rows; the test needs only query and insert.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
