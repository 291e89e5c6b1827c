/*
 * Serializable holder for one request to join an anchor's live stream. It carries the applicant,
 * the push and pull stream URLs, and the request's start and deadline times as strings, in public
 * fields with no checks.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class LiveAcceptJoinAnchorBean implements Serializable {
  /** 直播编号 */
  public String liveNo;
  /** 申请上麦人 */
  public String nickName;
  /** 申请上麦人头像 */
  public String avatar;
  /** 申请上麦人userCode */
  public String userCode;
  /** 推流地址 */
  public String pushStreamUrl;
  /** 拉流地址 */
  public String pullStreamUrl;
  /** 申请开始时间 */
  public String initiateTime;
  /** 申请截至时间 */
  public String overtime;

  @Override
  public String toString() {
    // Null fields print as the word null inside quotes.
    return "LiveAcceptJoinAnchorBean{" +
        "liveNo='" + liveNo + '\'' +
        ", nickName='" + nickName + '\'' +
        ", avatar='" + avatar + '\'' +
        ", userCode='" + userCode + '\'' +
        ", pushStreamUrl='" + pushStreamUrl + '\'' +
        ", pullStreamUrl='" + pullStreamUrl + '\'' +
        ", initiateTime='" + initiateTime + '\'' +
        ", overtime='" + overtime + '\'' +
        '}';
  }
}
