/*
 * Parcelable model of a product that can be signed up for a live promotion activity. It holds ids,
 * amounts as ints, sign-up counts and limits, status codes, display texts, and the sign-up,
 * activity and server times. It moves between Android components by writing every field to a
 * Parcel in writeToParcel. The Parcel constructor, which CREATOR calls, reads them back in the
 * same order.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class LiveActivityApplyProductEntity implements Parcelable {
  /** 主键 */
  public String id;
  /** 营销商品ID */
  public String marketProductId;
  /** 商品IDCode */
  public String productCode;
  /** 直播编号 */
  public String liveNo;
  /** 当前用户是否隐藏 */
  public String hide;
  /** 活动ID */
  public String activityId;
  /** 佣金 */
  public int commisionAmount;
  /** 活动最低价 */
  public int lowPriceAmount;
  /** 已促销人数 */
  public int signUpCnt;
  /** 最多活动人数 */
  public int limitCount;
  /** 促销类型 */
  public String marketingType;
  /** 促销状态 */
  public int promotionStatus = -1;
  /** 报名状态 */
  public int signUpStatus;
  /** 商品描述 */
  public String productDesc;
  /** 底部佣金文本描述 */
  public String bottomDesc;
  /** 商品图片 */
  public String productImg;
  /** 商品原价 */
  public int productPrice;

  /** 可报名开始时间 */
  public Date signUpStartTime;
  /** 可报名结束时间 */
  public Date signUpEndTime;
  /** 活动开始时间 */
  public Date marketingStartTime;
  /** 活动结束时间 */
  public Date marketingEndTime;
  /** 活动已开始展示倒计时 */
  public int showCountDown = -1;
  /** 报名文案 */
  public String signUpDesc;
  /** 当前服务器时间 */
  public Date currentTime;

  /**
   * For code that builds the entity directly. The field initializers leave promotionStatus and
   * showCountDown at -1 and every other field at null or 0.
   */
  public LiveActivityApplyProductEntity() {
  }

  /**
   * Reads in exactly the order writeToParcel writes: 6 strings, 4 ints, a string, 2 ints, 3
   * strings, an int, 4 Dates, an int, a string, a Date. Adding, removing or moving a field on one
   * side without the other shifts every later read.
   */
  protected LiveActivityApplyProductEntity(Parcel in) {
    id = in.readString();
    marketProductId = in.readString();
    productCode = in.readString();
    liveNo = in.readString();
    hide = in.readString();
    activityId = in.readString();
    commisionAmount = in.readInt();
    lowPriceAmount = in.readInt();
    signUpCnt = in.readInt();
    limitCount = in.readInt();
    marketingType = in.readString();
    promotionStatus = in.readInt();
    signUpStatus = in.readInt();
    productDesc = in.readString();
    bottomDesc = in.readString();
    productImg = in.readString();
    productPrice = in.readInt();
    // Dates travel as Serializable objects, so the read needs a cast. A null Date written with
    // writeSerializable comes back as null.
    signUpStartTime = (Date) in.readSerializable();
    signUpEndTime = (Date) in.readSerializable();
    marketingStartTime = (Date) in.readSerializable();
    marketingEndTime = (Date) in.readSerializable();
    showCountDown = in.readInt();
    signUpDesc = in.readString();
    currentTime = (Date) in.readSerializable();
  }

  public static final Creator<LiveActivityApplyProductEntity> CREATOR = new Creator<LiveActivityApplyProductEntity>() {
    @Override
    public LiveActivityApplyProductEntity createFromParcel(Parcel in) {
      return new LiveActivityApplyProductEntity(in);
    }

    @Override
    public LiveActivityApplyProductEntity[] newArray(int size) {
      return new LiveActivityApplyProductEntity[size];
    }
  };

  /**
   * 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(marketProductId);
    dest.writeString(productCode);
    dest.writeString(liveNo);
    dest.writeString(hide);
    dest.writeString(activityId);
    dest.writeInt(commisionAmount);
    dest.writeInt(lowPriceAmount);
    dest.writeInt(signUpCnt);
    dest.writeInt(limitCount);
    dest.writeString(marketingType);
    dest.writeInt(promotionStatus);
    dest.writeInt(signUpStatus);
    dest.writeString(productDesc);
    dest.writeString(bottomDesc);
    dest.writeString(productImg);
    dest.writeInt(productPrice);
    dest.writeSerializable(signUpStartTime);
    dest.writeSerializable(signUpEndTime);
    dest.writeSerializable(marketingStartTime);
    dest.writeSerializable(marketingEndTime);
    dest.writeInt(showCountDown);
    dest.writeString(signUpDesc);
    dest.writeSerializable(currentTime);
  }
}
