package app.component.video;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Video Manager
 */
public class VideoManager {

    /**
     * Open video record view
     *
     * @param activity   activity
     * @param requestCode requestCode
     * @param videoRecordMaxSeconds video record length of seconds
     */
    public static void recordVideo(Activity activity, int requestCode, int videoRecordMaxSeconds) {
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        intent.putExtra("video_record_max_seconds", videoRecordMaxSeconds);
        activity.startActivityForResult(intent, requestCode);
        // This is called right after starting the activity so that the bottom-in animation applies
        // to that transition.
        activity.overridePendingTransition(R.anim.cv_anim_activity_bottom_in, R.anim.cv_anim_activity_bottom_empty);
    }

    /**
     * Obtain video record result from the specific intent
     *
     * @param requestCode         activity request code
     * @param expectedRequestCode expected request code
     * @param resultCode          activity result code
     * @param data                activity data
     * @return video record result, or null if the request code or result code do not meet expectations or data is null
     */
    @Nullable
    public static VideoRecordResult obtainRecordVideoResult(int requestCode, int expectedRequestCode, int resultCode, @Nullable Intent data) {
        // A result is read for both OK and CANCELED when data is present. A mismatched request
        // code, any other result code, null data or a missing extra all give null.
        if (requestCode == expectedRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                return data.getParcelableExtra("video_record_result");
            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                return data.getParcelableExtra("video_record_result");
            }
        }

        return null;
    }
}
