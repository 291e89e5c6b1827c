/*
 * Records a video with the system camera app, makes a JPEG thumbnail, compresses the recording and
 * returns both paths to the caller. onCreate requests storage, camera and microphone permissions
 * if any is missing; otherwise startVideoRecord launches the capture intent. onActivityResult
 * checks the captured file and passes it to onSystemVideoRecordCallback, which writes the
 * thumbnail and starts asynchronous compression into a new output file. The compression observer
 * ends the activity through callOnVideoRecordSuccess or callOnVideoRecordFailed. The raw recording
 * is deleted by a background service when the activity is destroyed.
 */
package com.bridalix.video;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bridalix.video.compress.VideoCompressHelper;
import com.bridalix.video.compress.VideoCompressObserver;

import java.io.File;

/**
 * description：Video recording
 */
public class VideoRecordActivity extends AppCompatActivity {

    /**
     * Holds the raw capture. Its path is the camera app's output target, the compression input,
     * and the file handed to the delete service in onDestroy.
     */
    private File videoRecordTemp;
    /**
     * Holds the compressed result. It is assigned only after a successful capture, just before
     * compression starts.
     */
    private File videoOutput;
    private File videoThumbnail;

    /**
     * Built on the first compression and reused afterwards. Confirming the back-press dialog calls
     * dispose on it.
     */
    private VideoCompressObserver compressObserver;
    /**
     * Set to true when compression starts and back to false in onFailed or onFinish. While it is
     * true, a back press asks for confirmation instead of closing.
     */
    private boolean compressing = false;
    private ProgressBar cvDialogPbProgress;
    private TextView cvDialogTvProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_activity_video_record);
        cvDialogPbProgress = findViewById(R.id.cvDialogPbProgress);
        cvDialogTvProgress = findViewById(R.id.cvDialogTvProgress);
        // If any one of the three permissions is missing, all three are requested together.
        // Recording then waits for onRequestPermissionsResult, where request code 1332 routes the
        // answer back.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
            }, 1332);
            // Returning here keeps capture from starting before the permission answer arrives.
            return;
        }
        startVideoRecord();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1332) {
            // A single denied permission fails the whole request, and the failure is returned to
            // the caller as a VideoRecordResult with success false.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    callOnVideoRecordFailed(getString(R.string.mv_video_record_permission_failed));
                    return;
                }
            }
            startVideoRecord();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1334) {
            // Anything other than RESULT_OK, a missing temp file or a zero-byte temp file counts
            // as a cancel. This path sets no VideoRecordResult extra, unlike
            // callOnVideoRecordFailed.
            if (resultCode != RESULT_OK || !videoRecordTemp.exists() || videoRecordTemp.length() <= 0) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // Any exception thrown while making the thumbnail or starting compression also cancels
            // without a result extra.
            try {
                onSystemVideoRecordCallback();
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The preview drawable is cleared so the view no longer holds the thumbnail bitmap after
        // the activity is gone.
        ImageView cvIvVideoRecordPreview = findViewById(R.id.cvIvVideoRecordPreview);
        if (cvIvVideoRecordPreview != null) {
            cvIvVideoRecordPreview.setImageDrawable(null);
        }
        // Deletion is handed to an IntentService, so it runs on a worker thread and can finish
        // after this activity is destroyed.
        if (videoRecordTemp != null && videoRecordTemp.exists()) {
            Intent intent = new Intent(this, VideoRecordDeleteOriginFileService.class);
            intent.putExtra("video_record_original_file_path", videoRecordTemp.getPath());
            startService(intent);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // During compression, a back press shows a confirmation dialog instead of leaving.
        // Confirming disposes the compression observer and then finishes with RESULT_CANCELED.
        if (compressing) {
            VideoRecordCancelDialog dialog = new VideoRecordCancelDialog(this);
            dialog.setOnSureClickListener((dialog1, which) -> {
                if (compressObserver != null) {
                    compressObserver.dispose();
                }
                setResult(RESULT_CANCELED);
                finish();
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Every exit in this class goes through finish(), so each one gets this bottom-exit
        // animation pair.
        overridePendingTransition(R.anim.cv_anim_activity_bottom_empty, R.anim.cv_anim_activity_bottom_out);
        super.finish();
    }

    private void startVideoRecord() {
        // Failure is reported here only when launching the capture intent throws. A cancelled or
        // empty capture is handled later, in onActivityResult.
        if (!openSystemVideoRecord()) {
            callOnVideoRecordFailed(getString(R.string.mv_video_record_start_failed));
        }
    }

    /**
     * Every failure uses RESULT_CANCELED and puts a VideoRecordResult with success false and the
     * given message under "video_record_result".
     */
    private void callOnVideoRecordFailed(String errorMsg) {
        Intent intent = new Intent();
        VideoRecordResult cvVideoRecordResult = new VideoRecordResult();
        cvVideoRecordResult.success = false;
        cvVideoRecordResult.message = errorMsg;
        intent.putExtra("video_record_result", cvVideoRecordResult);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void callOnVideoRecordSuccess() {
        String videoPath = "";
        String photoPath = "";
        // Each path stays empty unless its file exists. Both must be non-empty; otherwise the
        // generic record-failed message is returned.
        if (videoOutput != null && videoOutput.exists()) {
            videoPath = videoOutput.getPath();
        }
        if (videoThumbnail != null && videoThumbnail.exists()) {
            photoPath = videoThumbnail.getPath();
        }
        if (!TextUtils.isEmpty(photoPath) && !TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent();
            VideoRecordResult cvVideoRecordResult = new VideoRecordResult();
            cvVideoRecordResult.success = true;
            cvVideoRecordResult.videoPath = videoPath;
            cvVideoRecordResult.videoThumbnailPath = photoPath;
            intent.putExtra("video_record_result", cvVideoRecordResult);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            callOnVideoRecordFailed(getString(R.string.mv_video_record_failed));
        }
    }

    /**
     * Turn on the system video recording function
     */
    private boolean openSystemVideoRecord() {
        // The name includes the current time in milliseconds, so each capture gets a new temp file
        // in the cache folder.
        videoRecordTemp = new File(VideoUtils.getVideoRecordCacheFolder(this), "record" +
                System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The caller can limit the duration with the "video_record_max_seconds" extra; without it
        // the limit is 60 seconds.
        int maxSeconds = getIntent().getIntExtra("video_record_max_seconds", 60);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds);
        // Integer.MAX_VALUE effectively removes the size limit. A quality value of 1 asks the
        // camera app for high quality, and 0 would ask for low.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.MAX_VALUE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            Uri uri = null;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Video.Media.DATA, videoRecordTemp.getPath());
                uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                uri = Uri.fromFile(videoRecordTemp);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // Request code 1334 is the one onActivityResult matches.
            startActivityForResult(intent, 1334);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * System video recording callback
     */
    private void onSystemVideoRecordCallback() throws Exception {
        // The thumbnail is taken from the raw capture before compression, as a reduced-size
        // MINI_KIND frame.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
                videoRecordTemp.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        ImageView cvIvVideoRecordPreview = findViewById(R.id.cvIvVideoRecordPreview);
        cvIvVideoRecordPreview.setImageBitmap(bitmap);
        videoThumbnail = new File(VideoUtils.getVideoRecordCacheFolder(this),
                "thumb" + System.currentTimeMillis() + ".jpeg");
        // The thumbnail is saved as a JPEG at quality 80 out of 100.
        VideoUtils.writeBitmapIntoFile(bitmap, videoThumbnail.getPath(),
                80, Bitmap.CompressFormat.JPEG);
        // A separate output file leaves the raw capture intact as the compression input; the raw
        // file is removed later by the delete service.
        videoOutput = new File(VideoUtils.getVideoRecordCacheFolder(this),
                "record" + System.currentTimeMillis() + ".mp4");
        compressing = true;
        // cvView1 is made visible for as long as compression runs.
        findViewById(R.id.cvView1).setVisibility(View.VISIBLE);
        if (compressObserver == null) {
            compressObserver = new VideoCompressObserver() {
                @Override
                public void onProgress(float progress) {
                    cvDialogPbProgress.setProgress((int) (progress * 100));
                    int progressInt = (int) progress;
                    // The integer part of progress is shown, except that 99 displays as 100%. For
                    // example, progress 99.6 truncates to 99 and shows "100%".
                    cvDialogTvProgress.setText((progressInt == 99 ? 100 : progressInt) + "%");
                }

                @Override
                public void onFailed(String errorMsg) {
                    callOnVideoRecordFailed(getString(R.string.mv_video_record_compress_failed));
                    compressing = false;
                }

                @Override
                public void onFinish() {
                    // Success also requires both the thumbnail and the compressed output to exist
                    // and be non-empty. For example, a zero-byte output file is reported as a
                    // compression failure.
                    if (videoThumbnail == null ||
                            !videoThumbnail.exists() ||
                            videoThumbnail.length() <= 0 ||
                            videoOutput == null ||
                            !videoOutput.exists() ||
                            videoOutput.length() <= 0) {
                        callOnVideoRecordFailed(getString(R.string.mv_video_record_compress_failed));
                    } else {
                        callOnVideoRecordSuccess();
                    }
                    // Resetting the flag after the result is set restores normal back-press
                    // handling.
                    compressing = false;
                }
            };
        }
        VideoCompressHelper.get()
                .compressVideoAsync(videoRecordTemp.getPath(),
                        videoOutput.getPath(), 3)
                .safeSubscribe(compressObserver);
    }
}
