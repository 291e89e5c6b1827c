/*
 * Carries a recording outcome across components as a Parcelable. The four public fields are
 * written and read back in one fixed order, and the no-argument constructor leaves them false and
 * null for the record screen to fill.
 */
package app.component.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the record screen hands back under "video_record_result": the video and its thumbnail, or
 * why it failed.
 */
public class VideoRecordResult implements Parcelable {
    public boolean success;
    public String message;
    public String videoPath;
    public String videoThumbnailPath;

    public VideoRecordResult() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: a byte for success, then message, videoPath
     * and videoThumbnailPath. Changing one side without the other shifts every later field.
     */
    protected VideoRecordResult(Parcel in) {
        success = in.readByte() != 0;
        message = in.readString();
        videoPath = in.readString();
        videoThumbnailPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, and the reader maps it back with != 0.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        dest.writeString(videoPath);
        dest.writeString(videoThumbnailPath);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a parcel.
     */
    public static final Creator<VideoRecordResult> CREATOR = new Creator<VideoRecordResult>() {
        @Override
        public VideoRecordResult createFromParcel(Parcel in) {
            return new VideoRecordResult(in);
        }

        @Override
        public VideoRecordResult[] newArray(int size) {
            return new VideoRecordResult[size];
        }
    };
}
