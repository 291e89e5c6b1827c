/*
 * Carries the study-tour data for the forward page and poster and turns it into display values.
 * filterAttachmentList must run before the picture and layout getters, because they read the
 * derived _attachmentList, which starts empty. That method keeps one video, otherwise the share
 * images, otherwise the other attachments. Other getters pick member avatars, choose a share
 * image, and format the start date, the status text and the address. Parceling keeps only the
 * text, status, time and count fields.
 */
package com.prirofen.akapp.business.youxue.forward.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity;
import com.prirofen.akapp.utils.GlideUtils;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.bridalix.android.library.kit.util.akc.StringUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * @Description 转发页面数据实体
 */
@Keep
public class YXForwardEntity implements Parcelable {
    public int materialTotalCount;  //动态条数
    public int focusMemberCount;
    public String studytourTitle;  //学网标题
    public String studytourLogo;     //学网logo
    public String studytourDesc;   //学网描述
    public int status;   //状态 2剧透 3进行中 4回顾
    public long startTime;  // 活动时间
    public long endTime;   //活动结束时间
    public String province;  //省份
    public String city; //城市
    public ArrayList<YXMaterialAttachmentEntity> attachmentList;  //附件列表
    public YXForwardInfoEntity forwardInfo;

    public ArrayList<YouxueTalentEntity> focusMemberList;  //参与人员列表

    /**
     * Derived view of attachmentList, filled by filterAttachmentList. It starts as an empty list,
     * so the getters below give empty URLs and false layout checks until it is filled.
     */
    public ArrayList<YXMaterialAttachmentEntity> _attachmentList = new ArrayList<>();
    public ArrayList<YXActivityEntity> activity;  //品牌信息

    /**
     * Each avatar getter returns the member at its position, or an empty string when the list is
     * null or too short.
     */
    public String _getMemberAvatar1() {
        return !AkCollectionUtils.isEmpty(focusMemberList) && focusMemberList.size() > 0 ? focusMemberList.get(0).getAvator() : "";
    }

    public String _getMemberAvatar2() {
        return !AkCollectionUtils.isEmpty(focusMemberList) && focusMemberList.size() > 1 ? focusMemberList.get(1).getAvator() : "";
    }

    public String _getMemberAvatar3() {
        return !AkCollectionUtils.isEmpty(focusMemberList) && focusMemberList.size() > 2 ? focusMemberList.get(2).getAvator() : "";
    }

    /**
     * When the first filtered entry is a video, the cover is looked up in the raw attachmentList
     * by getVideoCover rather than taken from the entry.
     */
    public String _getPicUrl1() {
        String url = "";
        if (_attachmentList.size() > 0) {
            url = _attachmentList.get(0).isVideo() ? getVideoCover() : _attachmentList.get(0).content;
        }
        return GlideUtils.Companion.resizeUrl(url, "?x-oss-process=image/resize,w_800,limit_0");
    }

    /**
     * Takes the first bizType 9 entry as the share image and the first bizType 5 entry as the
     * logo, and prefers the share image. For example, [5:a, 9:b, 9:c] sets the logo to a and the
     * share image to b, and returns b resized to width 800.
     */
    public String _getShareImgUrl() {
        String shareImg = "";
        String logoImg = "";
        for (int i = 0; !AkCollectionUtils.isEmpty(attachmentList) && i < attachmentList.size(); i++) {
            if (attachmentList.get(i).bizType == 9 && TextUtils.isEmpty(shareImg)) {  //分享的封面
                shareImg = attachmentList.get(i).content;
            } else if (attachmentList.get(i).bizType == 5 && TextUtils.isEmpty(logoImg)) { //学网介绍的封面
                logoImg = attachmentList.get(i).content;
            }
        }
        if (!TextUtils.isEmpty(shareImg)) {
            return GlideUtils.Companion.resizeUrl(shareImg, "?x-oss-process=image/resize,w_800,limit_0");
        }
        return GlideUtils.Companion.resizeUrl(logoImg, "?x-oss-process=image/resize,w_800,limit_0");
    }

    /**
     * Returns the first bizType 7 entry at once; otherwise it returns the last bizType 3 entry
     * seen, or an empty string. [3:x, 3:y] gives y, and [3:x, 7:z] gives z. attachmentList is not
     * null-checked here; within this class, this is reached only after filterAttachmentList has
     * filled _attachmentList from a non-empty attachmentList.
     */
    private String getVideoCover() {
        String path = "";
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).bizType == 7) {  //视频素材的封面
                return attachmentList.get(i).content;
            } else if (attachmentList.get(i).bizType == 3) {
                path = attachmentList.get(i).content;
            }
        }
        return path;
    }

    public String _getPicUrl2() {
        String url = "";
        if (_attachmentList.size() > 1) {
            url = _attachmentList.get(1).content;
        }
        return GlideUtils.Companion.resizeUrl(url, "?x-oss-process=image/resize,w_500,limit_0");
    }

    public String _getPicUrl3() {
        String url = "";
        if (_attachmentList.size() > 2) {
            url = _attachmentList.get(2).content;
        }
        return GlideUtils.Companion.resizeUrl(url, "?x-oss-process=image/resize,w_500,limit_0");
    }

    public String _getPicUrl4() {
        String url = "";
        if (_attachmentList.size() > 3) {
            url = _attachmentList.get(3).content;
        }
        return GlideUtils.Companion.resizeUrl(url, "?x-oss-process=image/resize,w_500,limit_0");
    }

    /**
     * Checks only the count: filterAttachmentList leaves exactly one entry when it finds a video,
     * and a single non-video picture also gives true.
     */
    public boolean _isVideo() {
        return _attachmentList.size() == 1;
    }

    public boolean _isThreePic() {
        return _attachmentList.size() == 3;
    }

    public boolean _isFourPic() {
        return _attachmentList.size() == 4;
    }

    public boolean _isMorePic() {
        return _attachmentList.size() > 4;
    }

    /**
     * startTime is read as epoch milliseconds and shown as month-day in the device locale.
     */
    public String _formatStartTime() {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(startTime));
    }

    /**
     * Status 2 fills the trailer template with the formatted start time, status 3 uses fixed text,
     * and status 4 fills the review template with the formatted material count. Any other status
     * gives an empty string. The strings come from the global context.
     */
    public String _getStatusDesc() {
        String desc = "";
        if (status == 2) {
            desc = String.format(Ctx.getContext().getString(R.string.yx_forward_poster_status_trailer_desc), DateUtils.formatTime(startTime));
        } else if (status == 3) {
            desc = Ctx.getContext().getString(R.string.yx_forward_poster_status_ing_desc);
        } else if (status == 4) {
            desc = String.format(Ctx.getContext().getString(R.string.yx_forward_poster_status_review_desc), StringUtils.formatCount(materialTotalCount));
        }
        return desc;
    }

    /**
     * When province equals city, only the city is returned, so "Beijing"/"Beijing" gives
     * "Beijing". Otherwise the two are joined with no separator, and a null province counts as
     * empty.
     */
    public String _getAddress() {
        if (TextUtils.equals(province, city)) {
            return city;
        }
        return (province == null ? "" : province) + city;
    }

    /**
     * A video anywhere in the list replaces _attachmentList with that single entry and stops the
     * scan. Otherwise bizType 9 share images win over the rest. For example, [5:p, 9:s1, 9:s2]
     * gives [s1, s2], and [1:a, 1:b] gives [a, b]. A null or empty attachmentList leaves the
     * derived list unchanged.
     */
    public void filterAttachmentList() {
        if (AkCollectionUtils.isEmpty(attachmentList)) {
            return;
        }
        ArrayList<YXMaterialAttachmentEntity> list = new ArrayList<>();
        ArrayList<YXMaterialAttachmentEntity> shareImaLis = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).isVideo()) {
                _attachmentList.clear();
                _attachmentList.add(attachmentList.get(i));
                return;
            }
            if (attachmentList.get(i).bizType == 9) {
                shareImaLis.add(attachmentList.get(i));
            } else {
                list.add(attachmentList.get(i));
            }
        }

        // Replaces the derived list only while it is still empty, so a second call keeps the
        // earlier result unless that call finds a video.
        if (AkCollectionUtils.isEmpty(_attachmentList)) {
            if (AkCollectionUtils.isEmpty(shareImaLis)) {
                _attachmentList = list;
            } else {
                _attachmentList = shareImaLis;
            }
        }
    }

    /**
     * Returns a new empty entity when forwardInfo is null; changes made to that fallback are not
     * kept.
     */
    public YXForwardInfoEntity getForwardInfo() {
        return forwardInfo == null ? new YXForwardInfoEntity() : forwardInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the text, status, time and count fields; the lists and forwardInfo are not
     * written. The order here must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.studytourTitle);
        dest.writeString(this.studytourLogo);
        dest.writeString(this.studytourDesc);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.status);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.materialTotalCount);
        dest.writeInt(this.focusMemberCount);

    }

    public YXForwardEntity() {
    }

    /**
     * Reads in exactly the write order. After a parcel round trip, the lists and forwardInfo are
     * null and _attachmentList is a new empty list.
     */
    protected YXForwardEntity(Parcel in) {
        this.studytourTitle = in.readString();
        this.studytourLogo = in.readString();
        this.studytourDesc = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.status = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.materialTotalCount = in.readInt();
        this.focusMemberCount = in.readInt();
    }

    /**
     * Parcelable factory that rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<YXForwardEntity> CREATOR = new Parcelable.Creator<YXForwardEntity>() {
        @Override
        public YXForwardEntity createFromParcel(Parcel source) {
            return new YXForwardEntity(source);
        }

        @Override
        public YXForwardEntity[] newArray(int size) {
            return new YXForwardEntity[size];
        }
    };
}
