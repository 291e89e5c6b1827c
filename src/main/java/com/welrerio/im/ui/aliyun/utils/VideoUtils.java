/*
 * Starts the video recorder screen with fixed settings, and reads a recorded file's cover frame
 * and duration through MediaMetadataRetriever. Both readers turn any failure into a logged null or
 * 0, and each releases its retriever on every path.
 */
package com.welrerio.im.ui.aliyun.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.welrerio.im.basic.protocol.IMLogger;
import com.aliyun.svideo.snap.record.AliyunVideoRecorder;
import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.bridalix.arch.media.protocol.options.MXTakeVideoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a chat video with the recorder the app's media album uses, and reads a recorded file's
 * cover and length.
 */
public class VideoUtils {
    private static final String TAG = "VideoUtils";

    /**
     * The recorder answers the request with result_type 4002 and the file in output_path.
     */
    public static void startRecordVideo(Activity activity, int requestCode) {
        // Only the maximum and minimum durations come from the media options; every other recorder
        // setting is fixed here.
        MXTakeVideoOptions options = new MXTakeVideoOptions();
        AliyunSnapVideoParam param = new AliyunSnapVideoParam.Builder()
                .setResulutionMode(1)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.BACK)
                .setFlashType(FlashType.AUTO)
                .setNeedClip(true)
                .setMaxDuration(options.getMaxDuration())
                .setMinDuration(options.getMinDuration())
                .setVideQuality(VideoQuality.SD)
                .setGop(5)
                .setVideoBitrate(2000)
                .setSortMode(0)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        // The result comes back later through the activity's onActivityResult, carrying this
        // requestCode.
        AliyunVideoRecorder.startRecordForResult(activity, requestCode, param);
    }

    /**
     * The video's first frame as a JPEG in the cache folder, or null when it can't be read.
     */
    public static File getVideoCover(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            // Null means no frame could be decoded, and then no file is written.
            if (frame == null) {
                return null;
            }
            // The cover is named after the video's file name plus .jpg, so /x/clip.mp4 gives
            // clip.mp4.jpg in the cache folder, and a later call for the same name overwrites it.
            File cover = new File(context.getCacheDir(), new File(videoPath).getName() + ".jpg");
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // JPEG quality 90 out of 100.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return cover;
        } catch (RuntimeException | IOException e) {
            IMLogger.e(TAG, "getVideoCover failed: " + videoPath, e);
            return null;
        } finally {
            try {
                // Runs on every path, including the early null return. On newer API levels release
                // declares IOException, which is ignored here.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The video's length in whole seconds, 0 when it can't be read.
     */
    public static int getDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is milliseconds as text, and integer division drops the remainder, so
            // "12999" gives 12. Text that isn't a number makes parseLong throw, and the catch
            // below turns that into 0.
            return millis == null ? 0 : (int) (Long.parseLong(millis) / 1000);
        } catch (RuntimeException e) {
            IMLogger.e(TAG, "getDuration failed: " + videoPath, e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
