/*
 * Immutable settings for a floating-window permission dialog: title, body text, the two button
 * labels and their color resource ids. Callers fill a Builder through chained setters and then
 * call build. build hands the builder to the private constructor, which copies every value. The
 * config has getters only, so it cannot change after it is built.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.model;

import androidx.annotation.ColorRes;
import androidx.annotation.IntegerRes;

public class FloatPermissionDialogConfig {
  private String title;
  private String content;
  @IntegerRes
  private int contentColorResId;
  private int contentTextSize;
  private String positiveBtnTxt;
  private String negativeBtnTxt;
  @IntegerRes
  private int positiveTxtColorResId;
  @IntegerRes
  private int negativeTxtColorResId;


  /**
   * Copies the values instead of keeping the builder, so later changes to the same builder do not
   * reach a config that is already built.
   */
  private FloatPermissionDialogConfig(Builder builder) {
    this.title = builder.title;
    this.content = builder.content;
    this.contentColorResId = builder.contentColorResId;
    this.contentTextSize = builder.contentTextSize;
    this.positiveBtnTxt = builder.positiveBtnTxt;
    this.negativeBtnTxt = builder.negativeBtnTxt;
    this.positiveTxtColorResId = builder.positiveTxtColorResId;
    this.negativeTxtColorResId = builder.negativeTxtColorResId;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public String getPositiveBtnTxt() {
    return positiveBtnTxt;
  }

  public String getNegativeBtnTxt() {
    return negativeBtnTxt;
  }

  public int getPositiveTxtColorResId() {
    return positiveTxtColorResId;
  }

  public int getNegativeTxtColorResId() {
    return negativeTxtColorResId;
  }

  /**
   * Each setter stores its value and returns this, so calls can chain. Any string left unset stays
   * null, and any id left unset stays 0.
   */
  public static class Builder {
    private String title;
    private String content;
    @ColorRes
    private int contentColorResId;
    private int contentTextSize;
    private String positiveBtnTxt;
    private String negativeBtnTxt;
    @ColorRes
    private int positiveTxtColorResId;
    @ColorRes
    private int negativeTxtColorResId;

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setContent(String content) {
      this.content = content;
      return this;
    }

    public Builder setPositiveBtnTxt(String positiveBtnTxt) {
      this.positiveBtnTxt = positiveBtnTxt;
      return this;
    }

    public Builder setNegativeBtnTxt(String negativeBtnTxt) {
      this.negativeBtnTxt = negativeBtnTxt;
      return this;
    }

    public Builder setPositiveTxtColorResId(int positiveTxtColorResId) {
      this.positiveTxtColorResId = positiveTxtColorResId;
      return this;
    }

    public Builder setNegativeTxtColorResId(int negativeTxtColorResId) {
      this.negativeTxtColorResId = negativeTxtColorResId;
      return this;
    }

    /**
     * Each call returns a new config from the builder's current values, so one builder can produce
     * several configs.
     */
    public FloatPermissionDialogConfig build() {
      return new FloatPermissionDialogConfig(this);
    }
  }
}
