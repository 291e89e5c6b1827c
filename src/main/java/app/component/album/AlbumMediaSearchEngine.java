/*
 * Queries the device MediaStore for pages of external images or videos, newest first, and turns
 * each cursor row into an AlbumMediaEntity. Each public search method builds a projection and may
 * limit rows to one bucket id. It pages by appending LIMIT and OFFSET to the sort order, then
 * walks the cursor and hands each row to a private parser. The parsers drop rows whose path is
 * empty or whose file is gone, plus zero-size images and zero-duration videos, so a page can hold
 * fewer than limit items. Video parsing also runs a second query per row to find a thumbnail path,
 * and every search blocks on provider I/O, hence the worker-thread annotations.
 */
package app.component.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumMediaSearchEngine {

    /**
     * Passes the string form of Integer.MIN_VALUE as the bucket id, which searchImageMedia treats
     * as a marker meaning no bucket filter.
     */
    @WorkerThread
    public static List<AlbumMediaEntity> searchAllImageMedia(Context context, boolean excludeGif, int page, int limit) {
        return searchImageMedia(context, excludeGif, String.valueOf(Integer.MIN_VALUE), page, limit);
    }

    @WorkerThread
    public static List<AlbumMediaEntity> searchImageMedia(Context context, boolean excludeGif, String bucketId, int page, int limit) {
        Log.v("AlbumMediaSearchEngine", "search image start, page = " + page + " limit = " + limit);
        long start = System.currentTimeMillis();
        // Pages are 1-based: with limit 40, page 1 gives offset 0 and page 3 gives offset 80.
        int offset = (page - 1) * limit;

        List<AlbumMediaEntity> result = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();

        String selection = null;
        String[] selectionArgs = null;

        List<String> columnNameList = new ArrayList<>();
        columnNameList.add(MediaStore.MediaColumns._ID);
        columnNameList.add(MediaStore.MediaColumns.DATA);
        columnNameList.add(MediaStore.MediaColumns.BUCKET_ID);
        columnNameList.add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
        columnNameList.add(MediaStore.MediaColumns.MIME_TYPE);
        columnNameList.add(MediaStore.MediaColumns.DATE_MODIFIED);
        columnNameList.add(MediaStore.MediaColumns.SIZE);
        // Only a bucket id other than the all-buckets marker adds a WHERE clause, and the id is
        // bound as a selection argument instead of being concatenated into the SQL.
        if (!TextUtils.equals(bucketId, String.valueOf(Integer.MIN_VALUE))) {
            selection = MediaStore.MediaColumns.BUCKET_ID + "=?";
            selectionArgs = new String[]{bucketId};
        }

        // LIMIT and OFFSET ride on the sort-order string, so the provider returns at most limit
        // rows ordered by DATE_ADDED descending; DATE_ADDED is sorted on without being in this
        // projection.
        Cursor cursor = cr.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columnNameList.toArray(new String[columnNameList.size()]),
                selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT " + limit + " OFFSET " + offset);

        // A null cursor or zero rows leaves the list empty. Rows the parser rejects are skipped,
        // so a short page does not by itself mean later pages are empty.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                AlbumMediaEntity item = parseImageMediaFromEntity(cursor, excludeGif);
                if (item != null) {
                    result.add(item);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        Log.v("AlbumMediaSearchEngine", "search image finish, cost = " + (System.currentTimeMillis() - start) + " ms");
        return result;
    }

    @WorkerThread
    public static List<AlbumMediaEntity> searchAllVideoMedia(Context context, int page, int limit) {
        return searchVideoMedia(context, String.valueOf(Integer.MIN_VALUE), page, limit);
    }

    @WorkerThread
    public static List<AlbumMediaEntity> searchVideoMedia(Context context, String bucketId, int page, int limit) {
        Log.v("AlbumMediaSearchEngine", "search video start, page = " + page + " limit = " + limit);
        long start = System.currentTimeMillis();
        // Same 1-based paging as the image search: page 2 with limit 40 skips the first 40 rows.
        int offset = (page - 1) * limit;

        List<AlbumMediaEntity> result = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();

        String selection = null;
        String[] selectionArgs = null;

        List<String> columnNameList = new ArrayList<>();
        columnNameList.add(MediaStore.MediaColumns._ID);
        columnNameList.add(MediaStore.MediaColumns.DATA);
        columnNameList.add(MediaStore.MediaColumns.BUCKET_ID);
        columnNameList.add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
        columnNameList.add(MediaStore.MediaColumns.MIME_TYPE);
        columnNameList.add(MediaStore.MediaColumns.DATE_ADDED);
        columnNameList.add(MediaStore.MediaColumns.DATE_MODIFIED);
        // DURATION is read by the video parser, which rejects rows where it is zero.
        columnNameList.add(MediaStore.MediaColumns.DURATION);
        columnNameList.add(MediaStore.MediaColumns.SIZE);
        if (!TextUtils.equals(bucketId, String.valueOf(Integer.MIN_VALUE))) {
            selection = MediaStore.MediaColumns.BUCKET_ID + "=?";
            selectionArgs = new String[]{bucketId};
        }

        Cursor cursor = cr.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columnNameList.toArray(new String[columnNameList.size()]),
                selection, selectionArgs,
                MediaStore.Video.Media.DATE_ADDED + " DESC LIMIT " + limit + " OFFSET " + offset);

        // The try/finally closes the cursor even when parsing a row throws, including failures in
        // the nested thumbnail query.
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    AlbumMediaEntity item = parseVideoMediaFromCursor(context, cursor);
                    if (item != null)
                        result.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        Log.v("AlbumMediaSearchEngine", "search video finish, cost = " + (System.currentTimeMillis() - start) + " ms");
        return result;
    }

    /**
     * Reads size and path first, so a row with an empty path, a size of zero or less, or a file no
     * longer on disk yields null before any other column is read.
     */
    @Nullable
    private static AlbumMediaEntity parseImageMediaFromEntity(Cursor cursor, boolean excludeGif) {
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        if (TextUtils.isEmpty(path) || size <= 0 || !(new File(path).exists())) {
            return null;
        }

        // filter GIF
        if (excludeGif && path.toLowerCase(Locale.ROOT).endsWith("gif")) {
            // The test is a case-insensitive suffix check on the path with Locale.ROOT, so "a.GIF"
            // and "a.gif" both match, while a GIF file under another extension does not.
            return null;
        }

        AlbumMediaEntity item = new AlbumMediaEntity();
        // With excludeGif false, the same suffix test sets the type: a path ending in gif becomes
        // MEDIA_TYPE_IMAGE_GIF and any other path becomes MEDIA_TYPE_IMAGE.
        if (path.toLowerCase(Locale.ROOT).endsWith("gif")) {
            item.type = AlbumMediaEntity.MEDIA_TYPE_IMAGE_GIF;
        } else {
            item.type = AlbumMediaEntity.MEDIA_TYPE_IMAGE;
        }
        item.id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
        item.path = path;
        item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        // updateTime takes DATE_MODIFIED as the provider stores it, which MediaStore defines in
        // seconds since the epoch.
        item.updateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
        item.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
        item.bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
        item.size = size;

        return item;
    }

    /**
     * Builds a video entity. It returns null when the duration is zero, the path is empty or the
     * file is missing, and otherwise fills the remaining columns and tries to attach a thumbnail
     * path.
     */
    private static AlbumMediaEntity parseVideoMediaFromCursor(Context context, Cursor cursor) {
        AlbumMediaEntity item = new AlbumMediaEntity();
        item.type = AlbumMediaEntity.MEDIA_TYPE_VIDEO;
        item.id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
        item.path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

        // The duration is read before the other columns so the zero-duration check can reject the
        // row early.
        item.videoDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
        if (item.videoDuration == 0 || TextUtils.isEmpty(item.path) || !(new File(item.path).exists())) {
            return null;
        }

        item.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
        item.bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
        item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        item.updateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
        item.size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));

        String[] videoProjection = {
                MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID
        };
        String videoCoverSelection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
        String[] videoCoverWhereArray = {String.valueOf(item.id)};

        // Issues one extra provider query per video row, matched on VIDEO_ID, so a page of 40
        // videos can mean up to 40 more queries.
        Cursor videoCoverCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, videoProjection, videoCoverSelection, videoCoverWhereArray, null);

        if (videoCoverCursor != null) {
            try {
                // Only the first matching thumbnail row is used, and an empty result leaves
                // videoCoverPath unset.
                if (videoCoverCursor.moveToFirst()) {
                    String videoCoverPath = videoCoverCursor.getString(videoCoverCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                    item.videoCoverPath = videoCoverPath;
                }
            } finally {
                videoCoverCursor.close();
            }
        }

        // When no thumbnail was found the cover path becomes an empty string rather than null, so
        // callers can test it with an emptiness check.
        if (item.videoCoverPath == null) {
            item.videoCoverPath = "";
        }

        return item;
    }
}
