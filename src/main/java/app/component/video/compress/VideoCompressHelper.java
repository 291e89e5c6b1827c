/*
 * Wraps VideoCompressEngine in a lazily created singleton with two entry points. The first is a
 * blocking compression call. The second is an RxJava Observable that runs that same call on the io
 * scheduler and delivers progress values, then completion or an IOException, on the Android main
 * thread.
 */
package app.component.video.compress;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class VideoCompressHelper {

    private static volatile VideoCompressHelper instance;

    private VideoCompressHelper() {

    }

    /**
     * Double-checked locking, where the volatile field keeps another thread from seeing a partly
     * built instance.
     */
    public static VideoCompressHelper get() {
        if (instance == null) {
            synchronized (VideoCompressHelper.class) {
                if (instance == null) {
                    instance = new VideoCompressHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Compress video sync.
     *
     * @param sourcePath      Source video path. 原视频路径
     * @param destinationPath Destination video path. 目标视频路径
     * @param quality         Video quality. 输出画质
     * @param listener        Callback of compress progress. 压缩进程回调监听器
     * @return <code>true</code> if compressed successfully, <code>false</code>
     * otherwise.
     */
    public synchronized boolean compressVideo(String sourcePath, String destinationPath, int quality, final CompressProgressListener listener) {
        // A new engine is made per call, so no engine state carries over; the lock on the
        // singleton makes concurrent compressions run one after another.
        VideoCompressEngine engine = new VideoCompressEngine(quality);
        return engine.convertVideo(sourcePath, destinationPath, listener);
    }

    public synchronized Observable<Float> compressVideoAsync(String sourcePath, String destinationPath, int quality) {
        // Arguments reach the subscriber through this map; quality is boxed to Integer, which
        // getQuality casts back.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("source_path", sourcePath);
        map.put("destination_path", destinationPath);
        map.put("quality", quality);
        return Observable
                .create(new VideoCompressSubscriber<Float>(map) {
                    @Override
                    public void subscribe(ObservableEmitter<Float> emitter) throws Exception {
                        // Runs on every subscription, so subscribing twice compresses twice; each
                        // progress report becomes an onNext item.
                        if (VideoCompressHelper.this.compressVideo(getSourcePath(), getDestinationPath(), getQuality(), emitter::onNext)) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new IOException("video compress failed"));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
