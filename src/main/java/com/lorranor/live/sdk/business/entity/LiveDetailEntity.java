/*
 * Carries the full state of one live room for the client: stream addresses, host and creator
 * identities, status codes, admin and product lists, permission flags and display text. It is
 * Parcelable, so it can be passed between Android components. The protected constructor reads the
 * fields in exactly the sequence writeToParcel writes them, so the two must be edited together.
 * The underscore-prefixed methods turn raw codes into the questions the UI asks. They check the
 * user's role against hostCode, liveCreatorCode, userRole and adminCodeList, the room's stage from
 * liveStatus, and the kind of room from channel and liveType.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.AkCollectionUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveDetailEntity implements Parcelable {

	// 直播编号
	public String liveNo;

	public String liveTitle;

	// 直播封面图
	public String coverUrl;

	// 计划开播时间
	public long planBeginTime;

	// 最早允许开始时间
	public long earliestBeginTime;

	// 主播编码（userCode）
	public String hostCode;

	// 主播昵称
	public String hostNickName;

	// 直播创建者，编码（userCode）
	public String liveCreatorCode;

	// 直播创建者，昵称
	public String liveCreatorNickName;

	// 直播状态；10：未开始，20：直播中，30 至 80：已结束，60：下线违规直播
	public int liveStatus;

	// 实际开播时间
	public long actualBeginTime;

	// 实际结束时间
	public long actualEndTime;

	// 直播间的聊天群组id
	public String groupId;

	// 是否可以开播
	public boolean canBeginLive;

	// 主播头像
	public String hostAvatar;

	// 直播创建者头像
	public String liveCreatorAvatar;

	// 角色权限,30：管理员，40：观众
	public int userRole;

	// 总观看量
	public long totalViewingCount;

	// 推流地址
	public String pushStreamUrl;

	// 直播拉流地址
	public PullStreamUrlEntity pullStreamUrl;

	// 直播拉流地址（混合流地址）
	public PullStreamUrlEntity blendPullStreamUrl;

	// 是否允许连麦 false:不允许  true：允许
	public boolean linkMicFlag;

	// 是否全员禁言：0-未设置/解禁，1-全员禁言
	public int shutUpAllMember;

	// 直播间内绑定的商品数量
	public int productCount;

	// 直播间内的管理员数量
	public int adminCount;

	// 直播间内，产品列表
	public ArrayList<LiveProPicEntity> showProductList;

	// 更多产品的数量
	public int moreProductCount;

	/**
	 * 已预约人数
	 */
	public long appointmentViewerCount;


	// 管理员列表
	public ArrayList<LiveListItemAdminEntity> adminList = new ArrayList<>();

	// 正在直播间的管理员
	public ArrayList<LivePicAdminItem> administrators = new ArrayList<>();

	// 直播推荐产品列表
	public ArrayList<String> productCodeList = new ArrayList<>();

	// 管理员编码列表
	public ArrayList<String> adminCodeList = new ArrayList<>();

	// 当前用户是否有回看权限
	public boolean canViewPlayBack;

	// 若没权限可回放，显示提示文案
	public String canNotViewPlayBackReason;

	// 下播时间
	public long latestBeginTime;

	// 是否为工作人员
	public boolean isWorker;

	// 是否允许后台录制 true:允许 false:不允许
	public boolean isRecord;

	// 自定义下方入口列表
	public List<LiveSelectedEntryItemEntity> entranceList;


	// IM 来源标识
	public boolean sisiImOpenFlag;

	// 分享权限
	public int sharePermission = 10;

	// 是否可修改直播 true的时候可以修改
	public boolean canModify;

	// 渠道，20 为相点直播
	public int channel;

	// 活动列表
	public ArrayList<LiveXiangdianActivityEntity> activityList = new ArrayList<>();

	/**
	 * 直播类型（普播：0, XDM_LIVE(10), ZB_MATERIAL(20), ZB_SCHOOL(30)）
	 */
	public int liveType;


	// 是否可转发，基础值
	public boolean isCanShare;


	// 物化老师
	public String teacher;
	// 物化课训文字介绍
	public String descText;
	// 物化课训图片介绍(长图)
	public ArrayList<String> descImages;


	/**
	 *  直播间标签
	 *
	 *   isHot (boolean, optional): 是否显示小火焰 ,
	 *
	 *   subTitle (string, optional): 标签二级文字 ,
	 *
	 *   tagImageUrl (string, optional): 标签图片 ,
	 *
	 *   tagKey (integer, optional): 标签KEY ,
	 *
	 *   tagValue (string, optional): 标签一级文字
	 *
	 */
	public ArrayList<LiveDetailTagEntity> tagList;


	// 当前角色是否可见标签栏
	public boolean currentRoleIsCanView;

	// 当前用户是否被禁言
	public boolean _isMeMute;

	// 是否被全员禁言
	public boolean _isAllMute;

	// 用户真实昵称
	public String originNickName;

	//加密后昵称
	public String mixedNickName;

	//暂停标识
	public int pauseFlag;


    /**
     * Read by _isLiveHidden. Zero, negative values and 10 leave the room visible; any other
     * positive value hides it.
     */
    public int playbackViewPermission;

	// The mic-link users, filled by LiveController.intoLiveRoom when linkMicFlag is set
	public List<LiveJoinAnchorUsers> joinAnchorUsers;

	/**
	 * Reads in the exact order writeToParcel writes. Parcel data has no field names, so a read
	 * that is reordered, added or removed shifts every later value onto the wrong field.
	 */
	protected LiveDetailEntity(Parcel in) {
		liveNo = in.readString();
		liveTitle = in.readString();
		coverUrl = in.readString();
		planBeginTime = in.readLong();
		earliestBeginTime = in.readLong();
		hostCode = in.readString();
		hostNickName = in.readString();
		liveCreatorCode = in.readString();
		liveCreatorNickName = in.readString();
		liveStatus = in.readInt();
		actualBeginTime = in.readLong();
		actualEndTime = in.readLong();
		groupId = in.readString();
		// Booleans travel as one byte: any nonzero byte reads as true, and writeToParcel writes 1
		// for true and 0 for false.
		canBeginLive = in.readByte() != 0;
		hostAvatar = in.readString();
		liveCreatorAvatar = in.readString();
		userRole = in.readInt();
		totalViewingCount = in.readLong();
		pushStreamUrl = in.readString();
		// Nested Parcelables are read with the class loader of PullStreamUrlEntity so the
		// framework can resolve that class. A null written by writeParcelable comes back as null.
		pullStreamUrl = in.readParcelable(PullStreamUrlEntity.class.getClassLoader());
		blendPullStreamUrl = in.readParcelable(PullStreamUrlEntity.class.getClassLoader());
		linkMicFlag = in.readByte() != 0;
		shutUpAllMember = in.readInt();
		productCount = in.readInt();
		adminCount = in.readInt();
		// createTypedArrayList rebuilds each element through the element type's CREATOR and
		// returns null when a null list was written. As a result, lists that start out empty in
		// their declarations can still be null after unparcelling.
		showProductList = in.createTypedArrayList(LiveProPicEntity.CREATOR);
		moreProductCount = in.readInt();
		appointmentViewerCount = in.readLong();
		adminList = in.createTypedArrayList(LiveListItemAdminEntity.CREATOR);
		administrators = in.createTypedArrayList(LivePicAdminItem.CREATOR);
		// String lists use the plain string-list methods, without a CREATOR, and are likewise null
		// when a null list was written.
		productCodeList = in.createStringArrayList();
		adminCodeList = in.createStringArrayList();
		canViewPlayBack = in.readByte() != 0;
		canNotViewPlayBackReason = in.readString();
		latestBeginTime = in.readLong();
		isWorker = in.readByte() != 0;
		isRecord = in.readByte() != 0;
		entranceList = in.createTypedArrayList(LiveSelectedEntryItemEntity.CREATOR);
		sisiImOpenFlag = in.readByte() != 0;
		sharePermission = in.readInt();
		canModify = in.readByte() != 0;
		channel = in.readInt();
		// activityList elements come back through LiveXiangdianActivityEntity.CREATOR, which
		// _getActivityId and _getActivityName read from afterwards.
		activityList = in.createTypedArrayList(LiveXiangdianActivityEntity.CREATOR);
		liveType = in.readInt();
		isCanShare = in.readByte() != 0;
		teacher = in.readString();
		descText = in.readString();
		descImages = in.createStringArrayList();
		tagList = in.createTypedArrayList(LiveDetailTagEntity.CREATOR);
		currentRoleIsCanView = in.readByte() != 0;
		_isMeMute = in.readByte() != 0;
		_isAllMute = in.readByte() != 0;
		originNickName = in.readString();
		mixedNickName = in.readString();
		pauseFlag = in.readInt();
		playbackViewPermission = in.readInt();
	}

	/**
	 * The framework looks up this public static field by name to rebuild instances. newArray only
	 * allocates an array, leaving every slot null.
	 */
	public static final Creator<LiveDetailEntity> CREATOR = new Creator<LiveDetailEntity>() {
		@Override
		public LiveDetailEntity createFromParcel(Parcel in) {
			return new LiveDetailEntity(in);
		}

		@Override
		public LiveDetailEntity[] newArray(int size) {
			return new LiveDetailEntity[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must stay in step with the reading constructor, field for field, using the matching
		// Parcel method for each type. Longs must be written as longs, ints as ints and booleans
		// as single bytes.
		dest.writeString(liveNo);
		dest.writeString(liveTitle);
		dest.writeString(coverUrl);
		dest.writeLong(planBeginTime);
		dest.writeLong(earliestBeginTime);
		dest.writeString(hostCode);
		dest.writeString(hostNickName);
		dest.writeString(liveCreatorCode);
		dest.writeString(liveCreatorNickName);
		dest.writeInt(liveStatus);
		dest.writeLong(actualBeginTime);
		dest.writeLong(actualEndTime);
		dest.writeString(groupId);
		dest.writeByte((byte) (canBeginLive ? 1 : 0));
		dest.writeString(hostAvatar);
		dest.writeString(liveCreatorAvatar);
		dest.writeInt(userRole);
		dest.writeLong(totalViewingCount);
		dest.writeString(pushStreamUrl);
		dest.writeParcelable(pullStreamUrl, flags);
		dest.writeParcelable(blendPullStreamUrl, flags);
		dest.writeByte((byte) (linkMicFlag ? 1 : 0));
		dest.writeInt(shutUpAllMember);
		dest.writeInt(productCount);
		dest.writeInt(adminCount);
		dest.writeTypedList(showProductList);
		dest.writeInt(moreProductCount);
		dest.writeLong(appointmentViewerCount);
		dest.writeTypedList(adminList);
		dest.writeTypedList(administrators);
		dest.writeStringList(productCodeList);
		dest.writeStringList(adminCodeList);
		dest.writeByte((byte) (canViewPlayBack ? 1 : 0));
		dest.writeString(canNotViewPlayBackReason);
		dest.writeLong(latestBeginTime);
		dest.writeByte((byte) (isWorker ? 1 : 0));
		dest.writeByte((byte) (isRecord ? 1 : 0));
		dest.writeTypedList(entranceList);
		dest.writeByte((byte) (sisiImOpenFlag ? 1 : 0));
		dest.writeInt(sharePermission);
		dest.writeByte((byte) (canModify ? 1 : 0));
		dest.writeInt(channel);
		dest.writeTypedList(activityList);
		dest.writeInt(liveType);
		dest.writeByte((byte) (isCanShare ? 1 : 0));
		dest.writeString(teacher);
		dest.writeString(descText);
		dest.writeStringList(descImages);
		dest.writeTypedList(tagList);
		dest.writeByte((byte) (currentRoleIsCanView ? 1 : 0));
		dest.writeByte((byte) (_isMeMute ? 1 : 0));
		dest.writeByte((byte) (_isAllMute ? 1 : 0));
		dest.writeString(originNickName);
		dest.writeString(mixedNickName);
		dest.writeInt(pauseFlag);
		dest.writeInt(playbackViewPermission);
	}

	/**
	 * Lets code create an empty instance and fill the public fields directly. Collections declared
	 * with initial values start as empty lists, and the rest start null.
	 */
	public LiveDetailEntity() {
	}

	public boolean _isAnchor(String userCode) {
		// TextUtils.equals treats two nulls as equal, so a null hostCode matches a null userCode.
		// The same holds in _isCreator.
		return TextUtils.equals(hostCode, userCode);
	}

	public boolean _isCreator(String userCode) {
		return TextUtils.equals(liveCreatorCode, userCode);
	}

	public boolean _isManager(String userCode) {
		// When userRole is 30, this returns true for any userCode. Otherwise the code must appear
		// in adminCodeList, and a null list gives false. Example: with userRole 40 and
		// adminCodeList ["u1"], it returns true for "u1" and false for "u2".
		return userRole == 30 || (adminCodeList != null && adminCodeList.contains(userCode));
	}

	public boolean _isCreatorOrManager(String userCode) {
		// True for the creator even when they are not in adminCodeList, because the creator check
		// runs first and short-circuits.
		return _isCreator(userCode) || _isManager(userCode);
	}

	public boolean _isAudience() {
		return userRole == 40;
	}



	public boolean _isNotBegin() {
		return liveStatus == 10;
	}

	public boolean _isMuteAll() {
		return shutUpAllMember == 1;
	}

	public boolean _isLiving() {
		return liveStatus == 20;
	}

	public boolean _isFinish() {
		// Finished means exactly one of the six codes 30, 40, 50, 60, 70 or 80. A value in
		// between, such as 35, counts as neither not begun, living nor finished.
		return liveStatus == 30 || liveStatus == 40 || liveStatus == 50|| liveStatus == 60|| liveStatus == 70|| liveStatus == 80;
	}

	public boolean _isPlayback() {
		// Playback needs both a finished status and the per-user canViewPlayBack permission. A
		// finished room without that permission returns false.
		return _isFinish() && canViewPlayBack;
	}

	public boolean sharePermissionValid() {
		// Only 10 and 20 pass. The field defaults to 10, so a freshly constructed instance passes
		// unless the value is overwritten.
		return sharePermission == 10 || sharePermission == 20;
	}

	public int _IMSDKSource() {
		// Turns the flag into an int source value: 1 when set and 0 otherwise.
		return sisiImOpenFlag ? 1 : 0;
	}

	// 是否是相点直播
	public boolean _isXiangdianLive() {
		return channel == 20;
	}


	/**
	 * 物料直播
	 */
	public boolean _isMaterialLive() {
		// Every room-type check requires channel 20 first. A liveType of 20 on any other channel
		// is not treated as material live.
		return  _isXiangdianLive()  && liveType == 20;

	}

	/**
	 * 普通(相点)商品直播
	 */
	public boolean _isProductLive() {
		// Both 0 and 10 count as product live. A liveType left at its default of 0 on channel 20
		// is therefore treated as product live.
		return _isXiangdianLive() && (liveType == 10 || liveType == 0);
	}


	/**
	 * 课训直播
	 */
	public boolean _isSchoolLive() {
		return  _isXiangdianLive()  && liveType == 30;
	}


	/**
	 * 课训直播 或者 物料直播
	 */
	public boolean _isSchoolOrMaterialLive() {
		return _isSchoolLive() || _isMaterialLive();
	}


	/**
	 * 获取第一个活动的id
	 */
	public String _getActivityId(){
		// Returns an empty string instead of an id when AkCollectionUtils reports activityList as
		// empty. Otherwise only the first activity is read and any later ones are ignored;
		// _getActivityName follows the same rule.
		return !AkCollectionUtils.isEmpty(activityList) ? activityList.get(0).activityId : "";
	}

	/**
	 * 获取第一个活动的名称
	 */
	public String _getActivityName(){
		return !AkCollectionUtils.isEmpty(activityList) ? activityList.get(0).activityName : "";
	}


	// 自己被禁言或全员禁言
	public boolean _isMeMuteAnyWay() {
		// True if either the user's own mute flag or the room-wide flag is set. The personal flag
		// is checked first, and the room-wide flag decides otherwise.
		if (_isMeMute) {
			return true;
		}
		return _isAllMute;
	}
	
	public boolean _isLiveHidden(){
		// Example: 0 and 10 return false, while 20 returns true.
		return playbackViewPermission > 0 && playbackViewPermission != 10;
	}

	// 是否需要展示下架页
	public boolean _needShowOffShelfPage() {
		// Only status 60 selects the off-shelf page, even though 60 also counts as finished in
		// _isFinish.
		return liveStatus == 60;
	}
}
