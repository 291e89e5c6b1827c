/*
 * Deletes the file whose path arrives in the "video_record_original_file_path" extra, running on
 * the IntentService worker thread. VideoRecordActivity sends this intent from onDestroy with its
 * raw recording.
 */
package com.bridalix.video;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * description：Delete the uncompressed video
 */
public class VideoRecordDeleteOriginFileService extends IntentService {

    public VideoRecordDeleteOriginFileService() {
        super("VideoRecordDeleteOriginFileService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;
        String videoPath = intent.getStringExtra("video_record_original_file_path");
        File originVideoFile = new File(videoPath);
        try {
            // File.delete signals failure only through its false return value, which is ignored
            // here. The catch covers thrown exceptions such as SecurityException.
            originVideoFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
