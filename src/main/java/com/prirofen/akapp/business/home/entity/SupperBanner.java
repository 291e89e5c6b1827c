/*
 * Holds one banner record (names, id, image and link URLs, a sort flag) and lets Android pass it
 * between components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * handle the six fields in the same order, and CREATOR is how the framework rebuilds single
 * instances and arrays.
 */
package com.prirofen.akapp.business.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from stripping or renaming the class and its members.
 */
@Keep
public class SupperBanner implements Parcelable {

  public SupperBanner() {
  }

  private String diamondName;
  private int    id;
  private String imgUrl;
  private int    isSortGoods;
  private String linkUrl;
  private String superBannerName;

  public String getDiamondName() {
    return diamondName;
  }

  public int getId() {
    return id;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public int getIsSortGoods() {
    return isSortGoods;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public String getSuperBannerName() {
    return superBannerName;
  }

  public void setDiamondName(String diamondName) {
    this.diamondName = diamondName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setIsSortGoods(int isSortGoods) {
    this.isSortGoods = isSortGoods;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public void setSuperBannerName(String superBannerName) {
    this.superBannerName = superBannerName;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order here is a contract: the Parcel constructor reads strings and ints back in
    // exactly this sequence, so adding or reordering a field means changing both methods together.
    dest.writeString(this.diamondName);
    dest.writeInt(this.id);
    dest.writeString(this.imgUrl);
    dest.writeInt(this.isSortGoods);
    dest.writeString(this.linkUrl);
    dest.writeString(this.superBannerName);
  }

  /**
   * Reads fields in the order writeToParcel wrote them; a mismatch would put values into the wrong
   * fields.
   */
  protected SupperBanner(Parcel in) {
    this.diamondName = in.readString();
    this.id = in.readInt();
    this.imgUrl = in.readString();
    this.isSortGoods = in.readInt();
    this.linkUrl = in.readString();
    this.superBannerName = in.readString();
  }

  public static final Creator<SupperBanner> CREATOR = new Creator<SupperBanner>() {
    @Override
    public SupperBanner createFromParcel(Parcel source) {
      return new SupperBanner(source);
    }

    @Override
    public SupperBanner[] newArray(int size) {
      return new SupperBanner[size];
    }
  };
}
