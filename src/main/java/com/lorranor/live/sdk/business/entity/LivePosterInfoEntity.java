/*
 * Data for a live poster: session, brand, product and activity details. The constructor fills the
 * common strings and lists with empty values, and the status helpers sort liveStatus into not
 * begun, living and finished.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LivePosterInfoEntity {
	public String                    showLogo;
	public String                    showName;
	public String                    liveTitle;
	public long                      planBeginTime;
	public List<String>              tags;
	public List<LiveRoomProductEntity> showProductList;
	public String                    brandName;
	public String                    brandLogo;
	public String                    coverUrl;
	public String                    liveNo;
	public int                       productCount;
	public int                       lowPrice;
	public int                       liveStatus;
	public long                      totalViewingCount;
	public boolean				     isOverSea;
	public String                    overSeaType;

	public List<LiveXiangdianActivityEntity> activityList;
	public String        invUserCode;//服务经理code

	/**
	 * Strings set here start as "" and lists as empty, so a fresh instance shows no null for them.
	 * showLogo, showName, overSeaType and invUserCode are not set and stay null.
	 */
	public LivePosterInfoEntity() {
		this.liveTitle = "";
		this.tags = new ArrayList<>();
		this.brandName = "";
		this.brandLogo = "";
		this.coverUrl = "";
		this.liveNo = "";
		this.showProductList = new ArrayList<>();
		this.activityList = new ArrayList<>();
	}

	public boolean _isNotBegin() {
		return liveStatus == 10;
	}

	public boolean _isLiving() {
		return liveStatus == 20;
	}
	/**
	 * Finished covers the six codes 30 through 80 in steps of 10. Other values, such as the unset
	 * 0 or 25, make all three helpers false.
	 */
	public boolean _isFinish() {
		return liveStatus == 30 || liveStatus == 40 || liveStatus == 50
				|| liveStatus == 60 || liveStatus == 70 || liveStatus == 80;
	}
}
