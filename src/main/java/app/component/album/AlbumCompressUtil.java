/*
 * Re-encodes large images as smaller JPEG copies in the image cache folder, off the main thread.
 * compress is the blocking core, and the three Observable wrappers run it on the io scheduler and
 * deliver results on the main thread. When a file is missing, empty, under 500 KB, or fails to
 * decode or write, its original path is passed through unchanged.
 */
package app.component.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumCompressUtil {
    /**
     * Changes the given entities in place: an image's path becomes the compressed copy and its
     * size is read again. Non-image types are left alone, and any error yields an empty list
     * instead of an error signal.
     */
    public static Observable<ArrayList<AlbumMediaEntity>> compressImagesJob(final Context context, ArrayList<AlbumMediaEntity> list) {
        return Observable.just(list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(entity -> {
                    for (AlbumMediaEntity e : entity) {
                        if(e.type == AlbumMediaEntity.MEDIA_TYPE_IMAGE) {
                            e.path = compress(context, e.path);
                            try {
                                File file = new File(e.path);
                                // A missing output file records size 0.
                                e.size = file.exists() ? file.length() : 0;
                            } catch (Exception ex) {
                                e.size = 0;
                            }
                        }
                    }
                    return entity;
                })
                .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Keeps the input order, and unlike the entity version it lets errors reach the subscriber.
     */
    public static Observable<List<String>> compressImagesJob(final Context context, List<String> list) {
        return Observable.just(list)
                .map(strings -> {
                    List<String> newList = new ArrayList<>();
                    for (String s : strings) {
                        newList.add(compress(context, s));
                    }
                    return newList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> compressImageJob(final Context context, final String in) {
        return Observable.just(in)
                .map(s -> compress(context, in))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @WorkerThread
	static String compress(final Context context, final String in) {
        if(TextUtils.isEmpty(in)) {
            return in;
        }
        File inputFile = new File(in);
        if(!inputFile.exists() || inputFile.length()==0) {
            return in;
        }
        // 500 * 1024 = 512000 bytes; anything smaller is returned unchanged.
        if(inputFile.length()<500*1024) {
            return in;
        }
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        Bitmap bitmap = AlbumUtil.compressFromFile(in,
                1440, 8192, Bitmap.Config.RGB_565);
        if(bitmap == null || bitmap.isRecycled()) {
            return in;
        }
        // Only these four exact suffixes get the EXIF rotation, so a path ending in ".Jpg" keeps
        // its raw orientation.
        if(in.endsWith(".jpg") || in.endsWith(".jpeg") || in.endsWith(".JPG") || in.endsWith(".JPEG")) {
            bitmap = AlbumUtil.rotateBitmap(bitmap,AlbumUtil.readJPGOrientation(in));
        }
        // Names the copy by the current time in milliseconds.
        final String out = AlbumUtil.getImageCacheFolder(context.getApplicationContext())
                + "compressed_" + System.currentTimeMillis() + ".jpg";
        AlbumUtil.writeBitmapIntoFile(bitmap,out,80, Bitmap.CompressFormat.JPEG);
        File outFile = new File(out);
        // An empty or missing output falls back to the original path.
        if(!outFile.exists() || outFile.length()==0) {
            return in;
        }
        bitmap.recycle();
        return out;
    }
}
