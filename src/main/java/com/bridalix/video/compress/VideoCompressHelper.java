/*
 * Runs video compression either blocking or wrapped in an RxJava Observable. The async path packs
 * its arguments into a map, and a VideoCompressSubscriber reads them back and calls the blocking
 * compressVideo. Engine progress is forwarded as onNext values, and the call then completes or
 * errors depending on the returned boolean. Every compression goes through the synchronized
 * compressVideo on the one shared instance, so compressions run one at a time.
 */
package com.bridalix.video.compress;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class VideoCompressHelper {

    private VideoCompressHelper() {
    }

    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile VideoCompressHelper instance;

    public static VideoCompressHelper get() {
        if (null == instance) {
            synchronized (VideoCompressHelper.class) {
                if (null == instance) {
                    instance = new VideoCompressHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 同步视频压缩方法，耗时操作，需要异步调用，我们也提供了异步操作方法
     * 返回压缩是否成功
     */
    public synchronized boolean compressVideo(String srcPath, String desPath, int outWidth, CompressProgressListener progressListener) {
        //开始编码
        VideoCompressEngine engine = new VideoCompressEngine(outWidth);
        // A new engine is made per call, so no encoding state is shared between calls.
        return engine.convertVideo(srcPath, desPath, progressListener);
    }

    /**
     * Rxjava包裹的视频压缩方法，异步操作，Subscriber返回结果
     * onNext 返回压缩进度
     * 当 subscriber onComplete 时表示压缩完成
     * 当 subscriber onError 时返回出现的报错信息
     */
    public synchronized Observable<Float> compressVideoAsync(String video, String outputDir, int outWidth) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("source_path", video);
        arrayMap.put("destination_path", outputDir);
        // outWidth is stored under "quality" and read back by getQuality(); these keys must match
        // those in VideoCompressSubscriber.
        arrayMap.put("quality", outWidth);

        return Observable.create(new VideoCompressSubscriber<Float>(arrayMap) {

            @Override
            public void subscribe(ObservableEmitter<Float> emitter) throws Exception {
                // Because of subscribeOn(Schedulers.io()), this blocking call runs on an io
                // thread, while progress and results reach the observer on the main thread.
                boolean success = compressVideo(getSourcePath(), getDestinationPath(), getQuality(), new CompressProgressListener() {
                    @Override
                    public void onProgress(float percent) {
                        emitter.onNext(percent);
                    }
                });
                if (success) {
                    emitter.onComplete();
                } else {
                    // A false result becomes an IOException whose fixed message
                    // VideoCompressObserver hands to onFailed.
                    emitter.onError(new IOException("video compress failed"));
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
