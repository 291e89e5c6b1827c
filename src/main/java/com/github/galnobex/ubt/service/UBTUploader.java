/*
 * Sends one batch of stored events at a time. upload parses each stored JSON string into a map,
 * wraps the list with the client id and posts it on an io thread, and UBTUploadObserver handles
 * the reply. The static accessors let that observer read and change the retry count and the
 * uploading flag. The flag is set when a send starts and cleared by the observer, which is how
 * UBTService knows a batch is in flight.
 */
package com.github.galnobex.ubt.service;

import com.bridalix.android.library.net.MXNet;
import com.github.galnobex.net.retrofit.Error_mapperKt;
import com.github.galnobex.ubt.manager.ClientIdManager;
import com.github.galnobex.ubt.model.UBTEventModel;
import com.github.galnobex.ubt.net.IUBTNetService;
import com.github.galnobex.ubt.service.impl.UBTProtocolImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends one batch of stored events at a time. A failed batch is sent again up to the retry limit;
 * the rows are deleted once the server has taken them (UBTUploadObserver).
 */
public class UBTUploader {

    private int retryCount;

    /**
     * Read once, when the uploader is created.
     */
    private final int maxRetryCount = UBTProtocolImpl.getMaxRetryCount(3);

    /**
     * Volatile because the service loop reads it while the observer's callbacks write it.
     */
    private volatile boolean uploading;

    public boolean isUploading() {
        return uploading;
    }

    public void upload(List<UBTEventModel> events) {
        uploading = true;
        Gson gson = new Gson();
        List<Object> list = new ArrayList<>(events.size());
        for (UBTEventModel event : events) {
            // Each event goes into the body as a JSON object rather than a string; content that is
            // not valid JSON makes Gson throw.
            list.add(gson.fromJson(event.getContent(), Map.class));
        }
        Map<String, Object> body = new HashMap<>();
        // String.valueOf turns a null client id into the text "null".
        body.put("clientId", String.valueOf(ClientIdManager.getInstance().getClientId()));
        body.put("list", list);
        MXNet.getInstance()
                .createService(UBTProtocolImpl.getBasicScheme(), IUBTNetService.class)
                .requestUBTEventList(body)
                .flatMap(Error_mapperKt::observableErrorMapper)
                .subscribeOn(Schedulers.io())
                .subscribe(new UBTUploadObserver(this, events));
    }

    static int getRetryCount(UBTUploader uploader) {
        return uploader.retryCount;
    }

    static int setRetryCount(UBTUploader uploader, int retryCount) {
        return uploader.retryCount = retryCount;
    }

    static int incrementRetryCount(UBTUploader uploader) {
        // Returns the count before the increment: 0 gives back 0 and leaves the field at 1.
        return uploader.retryCount++;
    }

    static int getMaxRetryCount(UBTUploader uploader) {
        return uploader.maxRetryCount;
    }

    static void upload(UBTUploader uploader, List<UBTEventModel> events) {
        uploader.upload(events);
    }

    static boolean setUploading(UBTUploader uploader, boolean uploading) {
        return uploader.uploading = uploading;
    }
}
