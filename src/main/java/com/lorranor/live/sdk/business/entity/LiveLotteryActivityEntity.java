/*
 * Holds a reward (lottery) activity: its task and exclusion lists, award details and activity
 * info. The status helpers read only rewardInfo.status, and each one returns false when rewardInfo
 * is null.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.AkCollectionUtils;

import java.util.ArrayList;

@Keep
public class LiveLotteryActivityEntity {
	public ArrayList<LiveLotteryCreateTaskEntity> taskList;
	public ArrayList<LiveLotteryCreateExcludeEntity> excludeList;
	public RewardAwardInfo rewardAwardInfo = null;
	public RewardInfo rewardInfo = null;
	
	//未开始 or 未创建奖励活动
	public boolean _isNotBegin() {
		// Status 0 counts as not begun along with 10, and 0 is also an unset int. Status 30
		// matches none of the three helpers, so all of them return false for it.
		if (rewardInfo != null) {
			if (rewardInfo.status == 10 || rewardInfo.status == 0) return true;
		}
		
		return false;
	}
	
	//进行中
	public boolean _isIng() {
		if (rewardInfo != null) {
			if (rewardInfo.status == 20) return true;
		}
		
		return false;
	}

	public boolean _isOpened() {
		if (rewardInfo != null) {
			if (rewardInfo.status == 40) return true;
		}

		return false;
	}

	//是否包含抽奖任务&抽奖排除 列表
	public boolean _isNoDetailInfo() {
		// True only when AkCollectionUtils.isEmpty reports both lists empty. A single non-empty
		// list is enough to return false.
		return AkCollectionUtils.isEmpty(taskList) && AkCollectionUtils.isEmpty(excludeList);
	}

	@Keep
	public static class RewardInfo {
		                                         //手动开奖都有活动 自动开奖紧凑型只有报名活动 自动开奖抽奖型只有抽奖活动
        public             String rewardId;      //抽奖活动id
		public             int status;           //10待发布，20进行中，30待开奖，40已开奖
        public             int countdownDuration;//10分钟（0：未设置截止时间且关闭直播间自动开奖）
        public             int openType;         //10手动开奖   20自动开奖紧凑型  30自动开奖抽奖型
        public             int enrollNum;        //已报名用户数
        public             int winNum;           //已产生领奖user数
        public             String claimTimeLimit;//领奖时限：10分钟    openType 为 20，30 显示   領獎时限  openType 为10 显示領獎截止時間
        public             long createTime;      //直播间开奖 显示 领取
        /**
         * Absolute end time in milliseconds, as opposed to countdownDuration above, which is a
         * length in minutes.
         */
        public             long countdownEndTime;//倒计时结束时间，单位毫秒
	}
	
	@Keep
	public static class RewardAwardInfo {
        public String          awardName;    //电影票*16张
        public int             awardNum;     //多少个中奖名额
        public int             awardInitNum; //奖品初始数     手动开奖&自动开奖抽奖型 带上  自动开奖紧凑型 不带
	}
}
