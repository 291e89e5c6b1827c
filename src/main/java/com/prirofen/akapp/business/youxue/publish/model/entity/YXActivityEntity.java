/*
 * Carries one brand activity that can be linked to published content, with its brand, counts, time
 * window and coupon flag. _isTrailer and _isIng read status 1 and 2, so any other status makes
 * both false. The entity moves between components as a Parcelable, and its write and read orders
 * must match field for field.
 */
package com.prirofen.akapp.business.youxue.publish.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class YXActivityEntity implements Parcelable {
    // 品牌ID
    public String brandId;
    // 品牌名称
    public String brandName;
    // 品牌商品数量
    public int goodsNum;
    // 活动ID
    public String activityId;
    // 品牌 logo 图
    public String brandLogo;
    // 活动状态 1 预热中 2 进行中
    public int status;
    // 开始时间
    public long startTime;
    // 结束时间
    public long endTime;
    // 活动中是否有优惠券 true 有 false 无
    public boolean couponFlag;
    // 活动种商品数量
    public int activityCount;

    public boolean _isIng(){
        return status == 2;
    }

    public boolean _isTrailer(){
        return status == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this sequence, ending with couponFlag and
        // activityCount.
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeInt(this.goodsNum);
        dest.writeString(this.activityId);
        dest.writeString(this.brandLogo);
        dest.writeInt(this.status);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        // The boolean is sent as a byte, 1 or 0, and any nonzero byte is read back as true.
        dest.writeByte(this.couponFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.activityCount);
    }

    protected YXActivityEntity(Parcel in) {
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.goodsNum = in.readInt();
        this.activityId = in.readString();
        this.brandLogo = in.readString();
        this.status = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.couponFlag = in.readByte() != 0;
        this.activityCount = in.readInt();
    }

    /**
     * YXMaterialEntity uses this to rebuild its activityList.
     */
    public static final Parcelable.Creator<YXActivityEntity> CREATOR = new Parcelable.Creator<YXActivityEntity>() {
        @Override
        public YXActivityEntity createFromParcel(Parcel source) {
            return new YXActivityEntity(source);
        }

        @Override
        public YXActivityEntity[] newArray(int size) {
            return new YXActivityEntity[size];
        }
    };

    public YXActivityEntity() {
    }
}
