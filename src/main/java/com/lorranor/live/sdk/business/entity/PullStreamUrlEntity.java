/*
 * Groups the pull-stream addresses of one live stream, one per protocol and scheme: FLV and M3U8
 * over HTTP and HTTPS, plus RTMP. It parcels them as five strings. Any of them may be null, and
 * nothing here chooses between them.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PullStreamUrlEntity implements Parcelable {
    public String httpFlvUrl;
    public String httpsFlvUrl;
    public String httpM3u8Url;
    public String httpsM3u8Url;
    public String rtmpUrl;

    public PullStreamUrlEntity() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Inserting a new URL field in
     * only one of the two methods would shift every later value into the wrong field.
     */
    protected PullStreamUrlEntity(Parcel in) {
        httpFlvUrl = in.readString();
        httpsFlvUrl = in.readString();
        httpM3u8Url = in.readString();
        httpsM3u8Url = in.readString();
        rtmpUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(httpFlvUrl);
        dest.writeString(httpsFlvUrl);
        dest.writeString(httpM3u8Url);
        dest.writeString(httpsM3u8Url);
        dest.writeString(rtmpUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PullStreamUrlEntity> CREATOR = new Creator<PullStreamUrlEntity>() {
        @Override
        public PullStreamUrlEntity createFromParcel(Parcel in) {
            return new PullStreamUrlEntity(in);
        }

        @Override
        public PullStreamUrlEntity[] newArray(int size) {
            return new PullStreamUrlEntity[size];
        }
    };
}
