/*
 * Uploads local files to Aliyun OSS as RxJava Observables. upload packs the path into a parameter
 * map, and the subscribe step creates the shared OSS client on first use. It then builds upload
 * info with AliyunOSSUtils and runs an UploadJob whose progress results go to the same emitter.
 * The stream emits progress items followed by one final result. Failures become a finished,
 * unsuccessful result instead of an error signal. Work runs on the IO scheduler, and results are
 * delivered on the Android main thread.
 */
package com.bridalix.android.library.kit.util.aliyunoss;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * 阿里云对象存储OSS工具类
 * </p>
 */
public class AliyunOSSManager {

    /**
     * Credentials, endpoint and bucket are read when the client is built and when each upload's
     * info is generated.
     */
    private Context context;
    private String ACCESS_KEY_ID;
    private String ACCESS_SECRET_KEY;
    private String ENDPOINT;
    private String BUCKET_NAME;

    /**
     * Created lazily by initOSSClient and then shared by every upload from this manager.
     */
    private OSSClient OSS;

    private AliyunOSSManager() {
    }

    /**
     * Synchronized with a null check, so concurrent first uploads build exactly one client.
     * Timeouts are 3 s to connect and 15 s per socket, with up to 10 parallel requests and one
     * retry after a failure.
     */
    @WorkerThread
    final synchronized void initOSSClient() {
        if (OSS == null) {
            final OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_SECRET_KEY);
            final ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(3000); // 连接超时
            conf.setSocketTimeout(15000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(1); // 失败后最大重试次数
            conf.setCheckCRC64(false);
            OSS = new OSSClient(context, ENDPOINT, credentialProvider, conf);
        }
    }

    /**
     * Emits zero or more progress results with finished false, then one result with finished true.
     * Subscribers that want only the outcome can take the last item.
     */
    public Observable<UploadFileResult> upload(String localFilePath) {

        ArrayMap<String, Object> uploadParams = new ArrayMap<>();
        // The path travels through the map because subscribe reads it back by this key.
        uploadParams.put("localFilePath", localFilePath);

        return Observable.create(new ParamsSubscriber<UploadFileResult>(uploadParams) {
            @Override
            public void subscribe(ObservableEmitter<UploadFileResult> emitter) throws Exception {
                initOSSClient();

                String localFilePath = (String) getParam("localFilePath");
                PendingUploadFileInfo uploadFileInfo = AliyunOSSUtils.generateUploadFileInfo(BUCKET_NAME, localFilePath);
                // Passing emitter::onNext makes each OSS progress callback an item of this same
                // stream.
                UploadJob uploadJob = new UploadJob(OSS, uploadFileInfo, emitter::onNext);
                UploadFileResult result = uploadJob.execute();
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).onErrorReturn(t -> {
            t.printStackTrace();
            UploadFileResult result = new UploadFileResult();
            result.success = false;
            result.finished = true;
            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
