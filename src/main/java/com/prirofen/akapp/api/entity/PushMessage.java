/*
 * Carries a push message's title, url, urlTitle, expireTime and message through Android's Parcel
 * mechanism so it can ride inside an intent.
 */
package com.prirofen.akapp.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A push message; it rides in the notification's intent as a Parcelable. */
public class PushMessage implements Parcelable {

    private String title;
    private String url;
    private String urlTitle;
    private long expireTime;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Leaves every string null and expireTime zero; callers fill fields through the setters.
     */
    public PushMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * reordering either side shifts every value, for example url would land in title.
     */
    protected PushMessage(Parcel in) {
        title = in.readString();
        url = in.readString();
        urlTitle = in.readString();
        expireTime = in.readLong();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(urlTitle);
        dest.writeLong(expireTime);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // Zero declares no special objects such as file descriptors in the flattened form.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild PushMessage instances
     * and arrays from a Parcel.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
