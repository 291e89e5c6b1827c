package com.bridalix.android.library.kit.util;

import com.bridalix.android.library.kit.util.rxjava.ValueObserver;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stands for the app's upload of local pictures and videos to its Aliyun OSS bucket, whose
 * endpoint, bucket and keys are not in the tree (AliyunOSSManager is never given them): no upload
 * can reach the bucket here, so each one fails, and the observer gets the failure on the main
 * thread as ValueObserver hands it on, a null address list.
 */
public class AliyunOSSHelper {
    private static final AliyunOSSHelper INSTANCE = new AliyunOSSHelper();

    public static AliyunOSSHelper get() {
        return INSTANCE;
    }

    /** Uploads the files; keepOrder asks for their addresses in the order of the paths. */
    public void upload(List<String> localPaths, boolean keepOrder, ValueObserver<List<String>> observer) {
        Observable.<List<String>>error(new IOException("no OSS bucket configured"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
