/*
 * Parses a user response and stores its parts in the app config: a hasSubUser value, the UserInfo,
 * the member info as both an object and raw JSON, the UserAccount and a shop pledge flag; only the
 * UserInfo is returned.
 */
package com.prirofen.akapp.api.callback;

import com.welrerio.common.App;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.UserAccount;
import com.welrerio.common.entity.UserInfo;
import com.alibaba.fastjson.JSON;
import com.bridalix.arch.utils.StringUtils;

public abstract class UserInfoCallback extends ApiBaseCallback<UserInfo> {

	@Override
	public UserInfo parseResponse(ApiResponse response) throws Exception {
		String dataStr = response.getJsonObject().getString("userinfo");
		// A missing "hasSubUser" key is stored as 0, so this config value is always written.
		int hasSubUser = response.getJsonObject().containsKey("hasSubUser") ? response.getJsonObject().getInteger("hasSubUser") : 0;
		App.getAppConfig().set("hasSubUser", hasSubUser);
		UserInfo userInfo = JSON.parseObject(dataStr, UserInfo.class);
		App.getAppConfig().setUserInfo(userInfo);

		// 保存会员信息
		String memberStr = response.getJsonObject().getString("memberinfo");
		MemberUserInfo memberInfo = JSON.parseObject(memberStr, MemberUserInfo.class);
		App.getAppConfig().setMemberUserInfo(memberInfo);

		// The raw member JSON is saved only when it is non-empty, so an absent memberinfo does not
		// overwrite the stored string.
		if (!StringUtils.isEmpty(memberStr)) {
			App.getAppConfig().set("USER_JSON_MEMBER_INFO", memberStr);
		}
		// 钱包信息
		String accountStr = response.getJsonObject().getString("account");
		UserAccount account = JSON.parseObject(accountStr, UserAccount.class);
		App.getAppConfig().setUserAccount(account);

		Boolean shopPledgeStatus = response.getJsonObject().getBoolean("shopPledgeStatus");
		// Null and false both store false, so the flag is always written.
		if (null != shopPledgeStatus && shopPledgeStatus) {
			App.getAppConfig().set("USER_SHOP_PLEDGE_STATUS", true);
		} else {
			App.getAppConfig().set("USER_SHOP_PLEDGE_STATUS", false);
		}
		return userInfo;
	}

}
