/*
 * Describes one user taking part in a cross-room mic link: their identity, display name and
 * avatar, link and mute status, and the stream addresses needed to play them. It is Parcelable,
 * and the constructor reads fields in the order writeToParcel writes them. The boxed fields
 * duration, linkMicStatus and forbidStatus may be null. Each of them is therefore written behind a
 * one-byte presence marker: 0 for null, or 1 followed by the value. This lets a null survive the
 * round trip instead of turning into zero.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveJoinAnchorUsers implements Parcelable {

    // 被邀请的liveNo
    public String inviteeLiveNo;

    // 被邀请者userCode
    public String userCode;

    // 偶像编码
    public String idolCode;

    // akcId
    public String akcId;

    // 被邀请者用户名称
    public String userName;

    // 被邀请者用户头像
    public String avatar;

    // 当前连麦时长
    public Long duration;

    // 被邀请者连麦状态
    public Integer linkMicStatus;

    // 被邀请者禁言状态
    public Integer forbidStatus;

    // 直播拉流地址
    public PullStreamUrlEntity pullStreamUrl;

    // 混流地址
    public PullStreamUrlEntity blendPullStreamUrl;

    // 被邀请者混流liveNo
    public String blendLiveNo;

    /**
     * Reading must mirror writeToParcel exactly, including the marker byte in front of each boxed
     * field.
     */
    protected LiveJoinAnchorUsers(Parcel in) {
        inviteeLiveNo = in.readString();
        userCode = in.readString();
        idolCode = in.readString();
        akcId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        // A 0 marker means no value follows, so nothing more is read for this field and the next
        // read starts on the following field.
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readLong();
        }
        if (in.readByte() == 0) {
            linkMicStatus = null;
        } else {
            linkMicStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            forbidStatus = null;
        } else {
            forbidStatus = in.readInt();
        }
        // readParcelable uses the class loader of PullStreamUrlEntity and returns null when null
        // was written.
        pullStreamUrl = in.readParcelable(PullStreamUrlEntity.class.getClassLoader());
        blendPullStreamUrl = in.readParcelable(PullStreamUrlEntity.class.getClassLoader());
        blendLiveNo = in.readString();
    }

    /**
     * The framework looks up this public static field by name to rebuild instances. newArray only
     * allocates an array, leaving each slot null.
     */
    public static final Creator<LiveJoinAnchorUsers> CREATOR = new Creator<LiveJoinAnchorUsers>() {
        @Override
        public LiveJoinAnchorUsers createFromParcel(Parcel in) {
            return new LiveJoinAnchorUsers(in);
        }

        @Override
        public LiveJoinAnchorUsers[] newArray(int size) {
            return new LiveJoinAnchorUsers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inviteeLiveNo);
        dest.writeString(userCode);
        dest.writeString(idolCode);
        dest.writeString(akcId);
        dest.writeString(userName);
        dest.writeString(avatar);
        // Passing a null Long to writeLong would unbox it and throw a NullPointerException, so
        // null is encoded by the marker alone. For example, a null duration writes the single byte
        // 0 and nothing else.
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(duration);
        }
        if (linkMicStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(linkMicStatus);
        }
        if (forbidStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(forbidStatus);
        }
        // These trailing writes must keep the same order as the three reads at the end of the
        // constructor.
        dest.writeParcelable(pullStreamUrl, flags);
        dest.writeParcelable(blendPullStreamUrl, flags);
        dest.writeString(blendLiveNo);
    }
}
