/*
 * Summary card data for another live session, with two status checks on liveStatus.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveOtherEntity {
	public String                    liveNo;      //直播编码
	public String                    liveTitle;   //直播标题
	public String                    coverUrl;    //封面图片
	public String                    liveCreatorNickName;
	public int                       liveStatus;  //未开始10  直播中20
	public long                      planBeginTime;//未开始的
	public long                      appointmentViewerCount;//预约人数
	public int                       moreProductCount;     // 更多商品数
	public List<LiveProPicEntity>    showProductList;     // 商品图片
	public int totalViewingCount;

	/**
	 * Any status other than 10 or 20, including the default 0, makes both checks false.
	 */
	public boolean _isNotBegin() {
		return liveStatus == 10;
	}

	public boolean _isLiving() { return liveStatus == 20;}
}
