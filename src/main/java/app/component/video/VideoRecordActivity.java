/*
 * Records a clip with the system camera app, then turns it into a compressed video and a JPEG
 * thumbnail in the cache folder and hands both paths back to the caller. Startup checks the
 * storage, camera and microphone permissions, then launches the capture intent with an output
 * location. The capture result triggers thumbnail extraction and an asynchronous compression whose
 * progress fills an overlay. Outcomes end in finish, either with a VideoRecordResult extra for
 * success or explicit failure, or with a plain RESULT_CANCELED. The raw capture path survives
 * re-creation through the saved state, and the raw file is deleted by a service when the screen
 * goes away.
 */
package app.component.video;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.component.video.compress.VideoCompressHelper;
import com.bridalix.video.VideoRecordCancelDialog;
import com.bridalix.video.VideoRecordDeleteOriginFileService;
import app.component.video.compress.VideoCompressObserver;

import java.io.File;

public class VideoRecordActivity extends AppCompatActivity {

    private File videoRecordTemp;
    private File videoThumbnail;
    private File videoOutput;
    private ProgressBar  cvDialogPbProgress;
    private TextView cvDialogTvProgress;
    /**
     * True from the start of compression until its failure or finish callback; it stops the raw
     * path from being saved, turns back into a cancel dialog and forces raw-file deletion in
     * onDestroy.
     */
    private boolean compressing = false;
    /**
     * Created on the first compression and reused; the cancel dialog calls its dispose.
     */
    private VideoCompressObserver compressObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("juno", "VideoRecordActivity>>>onCreate");
        setContentView(R.layout.cv_activity_video_record);
        cvDialogPbProgress = findViewById(R.id.cvDialogPbProgress);
        cvDialogTvProgress = findViewById(R.id.cvDialogTvProgress);
        // Made anew while the camera app records: its clip comes back for the file it was given.
        if (savedInstanceState != null && savedInstanceState.getString("video_record_temp") != null) {
            videoRecordTemp = new File(savedInstanceState.getString("video_record_temp"));
            // Returning here skips the permission check and a second capture launch; the pending
            // capture result arrives in onActivityResult.
            return;
        }

        // Any one missing permission requests all three at once under code 1332.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //申请 SD 卡读写权限|摄像头权限|录音权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1332);
        } else {
            startVideoRecord();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1332) {
            // The first denied entry ends the activity with a permission-failure result; recording
            // starts only when no entry is denied.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    //有权限被拒绝则返回失败
                    callOnVideoRecordFailed(getString(R.string.cv_video_record_permission_failed));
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
            // A result other than OK, or a raw file that is missing or empty, ends as a plain
            // RESULT_CANCELED with no VideoRecordResult extra.
            if (resultCode != Activity.RESULT_OK || !videoRecordTemp.exists() || videoRecordTemp.length() <= 0) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // Errors during thumbnail or compression setup also end as a plain cancel.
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
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // While compressing, the path is not saved, so a re-created screen gets none and starts a
        // fresh permission check and capture.
        if (!compressing && videoRecordTemp != null) {
            outState.putString("video_record_temp", videoRecordTemp.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the preview so the view no longer holds the thumbnail bitmap.
        ImageView cvIvVideoRecordPreview = findViewById(R.id.cvIvVideoRecordPreview);
        if (cvIvVideoRecordPreview != null) {
            cvIvVideoRecordPreview.setImageDrawable(null);
        }
        // Deletion of the raw recording is handed to a service so it can run after this activity
        // is gone. A screen made anew while the camera app records leaves it to the new one.
        if (videoRecordTemp != null && videoRecordTemp.exists() && (compressing || !isChangingConfigurations())) {
            Intent intent = new Intent(this, VideoRecordDeleteOriginFileService.class);
            intent.putExtra("video_record_original_file_path", videoRecordTemp.getPath());
            startService(intent);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // During compression, back asks for confirmation; confirming disposes the observer and
        // cancels, and otherwise back behaves as usual.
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
        // Every finish path, for success, failure or cancel alike, leaves with the same bottom
        // slide-out animation.
        overridePendingTransition(R.anim.cv_anim_activity_bottom_empty, R.anim.cv_anim_activity_bottom_out);
        super.finish();
    }

    private void startVideoRecord() {
        if (!openSystemVideoRecord()) {
            callOnVideoRecordFailed(getString(R.string.cv_video_record_start_failed));
        }
    }

    /**
     * A failure carries a VideoRecordResult with success false and a readable message under
     * video_record_result, together with RESULT_CANCELED.
     */
    private void callOnVideoRecordFailed(String message) {
        Intent intent = new Intent();
        VideoRecordResult videoRecordResult = new VideoRecordResult();
        videoRecordResult.success = false;
        videoRecordResult.message = message;
        intent.putExtra("video_record_result", videoRecordResult);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void callOnVideoRecordSuccess() {
        // Empty strings stand for missing files; if either file is missing, success turns into a
        // failure result.
        String videoPath = "";
        if (videoOutput != null && videoOutput.exists()) {
            videoPath = videoOutput.getPath();
        }
        String thumbPath = "";
        if (videoThumbnail != null && videoThumbnail.exists()) {
            thumbPath = videoThumbnail.getPath();
        }
        if (TextUtils.isEmpty(thumbPath) || TextUtils.isEmpty(videoPath)) {
            callOnVideoRecordFailed(getString(R.string.cv_video_record_failed));
            return;
        }
        Intent intent = new Intent();
        VideoRecordResult videoRecordResult = new VideoRecordResult();
        videoRecordResult.success = true;
        videoRecordResult.videoPath = videoPath;
        videoRecordResult.videoThumbnailPath = thumbPath;
        intent.putExtra("video_record_result", videoRecordResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 打开系统录制
     */
    private boolean openSystemVideoRecord() {
        Log.i("juno", "VideoRecordActivity>>>openSystemVideoRecord");
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        // On Android 10 and later the raw file is named in the public Movies folder, where the
        // MediaStore entry below points; earlier versions use the cache folder.
        if (sdkInt>=Build.VERSION_CODES.Q) {
            videoRecordTemp = new File(getSaveToGalleryVideoPath(), currentTimeMillis + ".mp4");
        }else {
            videoRecordTemp = new File(VideoUtils.getVideoRecordCacheFolder(this), currentTimeMillis + ".mp4");
        }

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE); // action is capture
        // The limit comes from the caller's video_record_max_seconds extra, 60 seconds when it is
        // absent; the size limit is set to Integer.MAX_VALUE and quality 1 asks for high quality.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra("video_record_max_seconds", 60));
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.MAX_VALUE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            // On Android 7 and later the camera app gets a content Uri for a new MediaStore video
            // row; on Android 6 and earlier it gets a file Uri to the raw file directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Video.Media.DISPLAY_NAME, currentTimeMillis + ".mp4");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Log.i("juno", "VideoRecordActivity>>>openSystemVideoRecord111");
                    // RELATIVE_PATH puts the row in Movies under the display name above, the same
                    // folder and name that videoRecordTemp holds; before Android 10 the DATA
                    // column sets that exact path instead.
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                }else {
                    Log.i("juno", "VideoRecordActivity>>>openSystemVideoRecord222");
                    values.put(MediaStore.Video.Media.DATA, videoRecordTemp.getPath());
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values));
            } else { // use file when less than 24
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoRecordTemp));
            }
            // Any failure to build the output entry or start the capture, such as no app to handle
            // the intent, returns false and becomes a start-failure result.
            startActivityForResult(intent, 1334);
            return true;
        } catch (Exception e) {
            Log.i("juno", "VideoRecordActivity>>>openSystemVideoRecord>>>Exception>>>" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取系统保存到相册的路径
     */
    public static String getSaveToGalleryVideoPath() {
        // Creates the public Movies directory if needed and returns its absolute path; the result
        // of mkdirs is not checked.
        File videoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath());
        if (!videoFolder.exists()) {
            videoFolder.mkdirs();
        }
        String absolutePath = videoFolder.getAbsolutePath();
        File file = new File(absolutePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return absolutePath;
    }



    /**
     * 录制结束的回调
     */
    private void onSystemVideoRecordCallback() throws Exception {
        //获取预览帧
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoRecordTemp.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);

        ImageView cvIvVideoRecordPreview = findViewById(R.id.cvIvVideoRecordPreview);
        cvIvVideoRecordPreview.setImageBitmap(bitmap);
        // The thumbnail is written as a JPEG at quality 80 to the cache folder, named by the
        // current time.
        videoThumbnail = new File(VideoUtils.getVideoRecordCacheFolder(this), "thumb" + System.currentTimeMillis() + ".jpeg");
        VideoUtils.writeBitmapIntoFile(bitmap, videoThumbnail.getPath(), 80, Bitmap.CompressFormat.JPEG);

        // The compressed output goes to the cache folder as well; the raw file is left for the
        // delete service started in onDestroy.
        videoOutput = new File(VideoUtils.getVideoRecordCacheFolder(this), "record" + System.currentTimeMillis() + ".mp4");

        // Set before compression starts, so a back press already shows the cancel dialog and
        // onDestroy deletes the raw file.
        compressing = true;
        // Shows the compression progress overlay.
        findViewById(R.id.cvView1).setVisibility(View.VISIBLE);

        if (compressObserver == null) {
            compressObserver = new VideoCompressObserver() {
                @Override
                public void onProgress(float percentage) {
                    // The percentage is read on a 0–100 scale: 37.5 sets the bar to 3750 and the
                    // label to 37%.
                    cvDialogPbProgress.setProgress((int) (percentage * 100));
                    int percentInt = (int) percentage;
                    // Truncation leaves the tail end of the work at 99, so 99 is shown as 100%.
                    if (percentInt == 99) {
                        percentInt = 100;
                    }
                    cvDialogTvProgress.setText(percentInt + "%");
                }

                @Override
                public void onFailed(String message) {
                    // Compression failure ends the screen with a compress-failure result, and the
                    // flag is cleared after that.
                    callOnVideoRecordFailed(getString(R.string.cv_video_record_compress_failed));
                    compressing = false;
                }

                @Override
                public void onFinish() {
                    // Both files must exist and be non-empty; callOnVideoRecordSuccess then checks
                    // their existence again when it builds the paths.
                    if (videoThumbnail == null || !videoThumbnail.exists() || videoThumbnail.length() <= 0 || videoOutput == null || !videoOutput.exists() || videoOutput.length() <= 0) {
                        callOnVideoRecordFailed(getString(R.string.cv_video_record_compress_failed));
                    } else {
                        callOnVideoRecordSuccess();
                    }
                    compressing = false;
                }
            };
        }
        // Compression runs asynchronously from the raw file into videoOutput and reports to the
        // shared observer.
        VideoCompressHelper.get().compressVideoAsync(videoRecordTemp.getPath(), videoOutput.getPath(), 3).safeSubscribe(compressObserver);
    }
}
