/*
 * Carries the details of a live session shown before it starts, and lets Android pass it between
 * components as a Parcelable. The parcel constructor and writeToParcel handle the same fields in
 * the same order, so a parcel written by one is read back field for field by the other. The nested
 * activity and tag lists go through their own CREATORs. The three underscore helpers classify the
 * session by liveType.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveTrailerDetailEntity implements Parcelable {
    public String liveNo;
    public String liveTitle;
    public String coverUrl;
    public String propagandaVideoUrl;        // 宣传视频url
    public String propagandaVideoCoverUrl;   // 宣传视频封面
    public long planBeginTime;               // 计划开始时间
    public long earliestBeginTime;           // 最早开始时间
    public String hostCode;
    public String hostNickName;
    public String hostAvatar;
    public String appointmentViewerCount;    // 预约人数
    public boolean isAppointment;            // 是否已预约
    public int viewPlaybackPermission;
    public int liveStatus;
    public int brandNum;
    public int productCount;
    public int liveType;
    /**
     * Starts as an empty list, but parcel reading replaces it with whatever was written, so after
     * unparceling it can be null.
     */
    public List<LiveXiangdianActivityEntity> activityList = new ArrayList<>();
    public boolean isCanShare;                          // 能否分享

    public String descText;
    public List<String> descImages;

    public String teacher;                // 带货嘉宾
    public ArrayList<LiveDetailTagEntity> tagList;   // 直播间头衔标签
    public int couponType;               // 优惠券类型
    public String showName;              // 秀场名称
    public String showLogo;              // 秀场logo
    public String desc;  //直播简介


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read and corrupts the object.
     */
    protected LiveTrailerDetailEntity(Parcel in) {
        liveNo = in.readString();
        liveTitle = in.readString();
        coverUrl = in.readString();
        propagandaVideoUrl = in.readString();
        propagandaVideoCoverUrl = in.readString();
        planBeginTime = in.readLong();
        earliestBeginTime = in.readLong();
        hostCode = in.readString();
        hostNickName = in.readString();
        hostAvatar = in.readString();
        appointmentViewerCount = in.readString();
        // Booleans come back from a single byte, where any nonzero value means true.
        isAppointment = in.readByte() != 0;
        viewPlaybackPermission = in.readInt();
        liveStatus = in.readInt();
        brandNum = in.readInt();
        productCount = in.readInt();
        liveType = in.readInt();
        // Uses LiveXiangdianActivityEntity.CREATOR to rebuild each element. If a null list was
        // written, this yields null rather than the empty default list.
        activityList = in.createTypedArrayList(LiveXiangdianActivityEntity.CREATOR);
        isCanShare = in.readByte() != 0;
        descText = in.readString();
        descImages = in.createStringArrayList();
        teacher = in.readString();
        tagList = in.createTypedArrayList(LiveDetailTagEntity.CREATOR);
        couponType = in.readInt();
        showName = in.readString();
        showLogo = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveNo);
        dest.writeString(liveTitle);
        dest.writeString(coverUrl);
        dest.writeString(propagandaVideoUrl);
        dest.writeString(propagandaVideoCoverUrl);
        dest.writeLong(planBeginTime);
        dest.writeLong(earliestBeginTime);
        dest.writeString(hostCode);
        dest.writeString(hostNickName);
        dest.writeString(hostAvatar);
        dest.writeString(appointmentViewerCount);
        // Stored as one byte, 1 or 0, to match the readByte check in the constructor.
        dest.writeByte((byte) (isAppointment ? 1 : 0));
        dest.writeInt(viewPlaybackPermission);
        dest.writeInt(liveStatus);
        dest.writeInt(brandNum);
        dest.writeInt(productCount);
        dest.writeInt(liveType);
        // Both typed lists depend on their element classes writing and reading their own fields in
        // the same order.
        dest.writeTypedList(activityList);
        dest.writeByte((byte) (isCanShare ? 1 : 0));
        dest.writeString(descText);
        dest.writeStringList(descImages);
        dest.writeString(teacher);
        dest.writeTypedList(tagList);
        dest.writeInt(couponType);
        dest.writeString(showName);
        dest.writeString(showLogo);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so there are no special content flags.
        return 0;
    }

    /**
     * Lets Parcel and Intent extras rebuild instances through the protected constructor.
     */
    public static final Creator<LiveTrailerDetailEntity> CREATOR = new Creator<LiveTrailerDetailEntity>() {
        @Override
        public LiveTrailerDetailEntity createFromParcel(Parcel in) {
            return new LiveTrailerDetailEntity(in);
        }

        @Override
        public LiveTrailerDetailEntity[] newArray(int size) {
            return new LiveTrailerDetailEntity[size];
        }
    };

    /**
     * A liveType of 30 counts as school live, 10 as product live and 20 as material live. Any
     * other value, including 0 for an unset field, makes all three helpers return false.
     */
    public boolean _isSchoolLive() {
        return liveType == 30;
    }

    public boolean _isProductLive() {
        return liveType == 10;
    }

    public boolean _isMaterialLive() {
        return liveType == 20;
    }
}
