/*
 * Describes one media file (id, type, path, MIME type, size, times, bucket, and video duration and
 * cover) and carries it through Intents as a Parcelable. writeToParcel and the Parcel constructor
 * must write and read the fields in exactly the same order and with the same types; a field added
 * to one and not the other shifts every later value.
 */
package app.component.album;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumMediaEntity implements Parcelable {
    /**
     * Values compared against type; the adapter and compressor branch on MEDIA_TYPE_VIDEO and
     * MEDIA_TYPE_IMAGE.
     */
    public static int MEDIA_TYPE_IMAGE = 1;
    public static int MEDIA_TYPE_IMAGE_GIF = 2;
    public static int MEDIA_TYPE_VIDEO = 3;
    public long id;
    public int type;
    public String path;
    public String mimeType;
    /**
     * Compression resets this to File.length(), which is in bytes.
     */
    public long size;
    public long updateTime;
    public String bucketId;
    public String bucketName;
    public long videoDuration;
    public String videoCoverPath;

    public AlbumMediaEntity() {
    }

    protected AlbumMediaEntity(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        path = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        updateTime = in.readLong();
        bucketId = in.readString();
        bucketName = in.readString();
        videoDuration = in.readLong();
        videoCoverPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(updateTime);
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeLong(videoDuration);
        dest.writeString(videoCoverPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumMediaEntity> CREATOR = new Creator<AlbumMediaEntity>() {
        @Override
        public AlbumMediaEntity createFromParcel(Parcel in) {
            return new AlbumMediaEntity(in);
        }

        @Override
        public AlbumMediaEntity[] newArray(int size) {
            return new AlbumMediaEntity[size];
        }
    };
}
