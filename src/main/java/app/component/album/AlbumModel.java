/*
 * Lazily created singleton that wraps the blocking MediaStore searches in RxJava Observables. Each
 * search runs AlbumMediaSearchEngine on the io scheduler with a fixed page size of 40, wraps every
 * result in an AlbumMediaItemEntity and delivers the list on the Android main thread. Errors are
 * printed and replaced by an empty list, so subscribers receive a normal emission instead of
 * onError.
 */
package app.component.album;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AlbumModel {

    /**
     * volatile makes a fully built instance visible to threads that read the field outside the
     * lock in get.
     */
    private static volatile AlbumModel albumModel;

    private AlbumModel() {

    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the check inside the lock keeps two threads that both saw null from creating two
     * instances.
     */
    public static AlbumModel get() {
        if (albumModel == null) {
            synchronized (AlbumModel.class) {
                if (albumModel == null) {
                    albumModel = new AlbumModel();
                }
            }
        }
        return albumModel;
    }

    public Observable<List<AlbumMediaItemEntity>> searchImages(Context context, boolean canSelectGif, int page) {
        // The query runs inside map, so subscribeOn moves it to the io thread at subscription
        // time. canSelectGif is inverted into the engine's excludeGif flag.
        return Observable.just(context)
                .map(context1 -> AlbumMediaSearchEngine.searchAllImageMedia(context1, !canSelectGif, page, 40))
                .map(itemList -> {
                    List<AlbumMediaItemEntity> entityList = new ArrayList<>();
                    for (AlbumMediaEntity albumMediaEntity : itemList) {
                        AlbumMediaItemEntity entity = new AlbumMediaItemEntity();
                        entity.data = albumMediaEntity;
                        entityList.add(entity);
                    }
                    return entityList;
                })
                .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<AlbumMediaItemEntity>> searchVideos(Context context, int page, int seconds) {
        return Observable.just(context)
                .map(context1 -> AlbumMediaSearchEngine.searchAllVideoMedia(context1, page, 40))
                .map(itemList -> {
                    List<AlbumMediaItemEntity> entityList = new ArrayList<>();
                    for (AlbumMediaEntity albumMediaEntity : itemList) {
                        AlbumMediaItemEntity entity = new AlbumMediaItemEntity();
                        entity.data = albumMediaEntity;
                        entity.videoDurationTip = AlbumUtil.formatVideoDurationTime(albumMediaEntity.videoDuration);
                        // Keeps videos whose duration, truncated to whole seconds, is at most
                        // seconds: with seconds 15, a 15,900 ms clip (15 s) is kept and a 16,000
                        // ms clip is dropped.
                        if ((int) (albumMediaEntity.videoDuration / 1000.0) <= seconds) {
                            entityList.add(entity);
                        }
                    }
                    return entityList;
                })
                .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
