/*
 * Runs a daemon thread for the life of the service. The thread sleeps, then checks the stored
 * event count and the time since the last upload, and hands a batch to the uploader when either
 * limit is reached. It skips a round while a batch is still in flight, and stops after onDestroy
 * clears running, at the next wake.
 */
package com.github.galnobex.ubt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.github.galnobex.ubt.db.UBTEventDBManager;
import com.github.galnobex.ubt.model.UBTEventModel;
import com.github.galnobex.ubt.service.impl.UBTProtocolImpl;
import com.github.galnobex.utils.kt.LoggerKt;

import java.util.List;

/**
 * Uploads the stored events in the background: it wakes every sleep time and sends a batch once
 * enough events wait, or once the oldest have waited the minimum upload time.
 */
public class UBTService extends Service {

    /**
     * Volatile because onDestroy writes it on the main thread while the worker thread reads it.
     */
    private volatile boolean running;

    private final UBTUploader uploader = new UBTUploader();

    private long lastUploadTime;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        // The time rule therefore waits a full interval after the service starts.
        lastUploadTime = System.currentTimeMillis();
        Thread thread = new Thread(this::loop, "ubt-upload");
        thread.setDaemon(true);
        thread.start();
    }

    private void loop() {
        while (running) {
            try {
                Thread.sleep(UBTProtocolImpl.getSleepTime(5_000));
                uploadIfDue();
            } catch (InterruptedException e) {
                // An interrupt ends the loop for good.
                return;
            } catch (Exception e) {
                // Any other failure is logged and the loop carries on.
                LoggerKt.e("UBTService", "upload failed", e);
            }
        }
    }

    private void uploadIfDue() {
        if (uploader.isUploading()) {
            return;
        }
        long count = UBTEventDBManager.getInstance().count();
        boolean enough = count >= UBTProtocolImpl.getMinUploadSize(10);
        // Example: if the limits come back as 10 events and 60000 ms, 3 stored events wait until
        // 60 s have passed since the last upload, while 12 go at once.
        boolean waitedLongEnough = count > 0
                && System.currentTimeMillis() - lastUploadTime >= UBTProtocolImpl.getMinUploadTime(60_000);
        if (enough || waitedLongEnough) {
            // Takes the oldest rows, up to the maximum; the rest wait for later rounds.
            List<UBTEventModel> events = UBTEventDBManager.getInstance().query(UBTProtocolImpl.getMaxUploadSize(50));
            lastUploadTime = System.currentTimeMillis();
            uploader.upload(events);
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
