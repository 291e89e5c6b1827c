/*
 * Reads the "account" object from the response as a UserAccount and caches it in the app config.
 */
package com.prirofen.akapp.api.callback;

import com.welrerio.common.App;
import com.welrerio.common.entity.UserAccount;
import com.alibaba.fastjson.JSON;

public class UserAccountCallback extends ApiBaseCallback<UserAccount> {

    @Override
    public UserAccount parseResponse(ApiResponse response) throws Exception {
        UserAccount userInfo = new UserAccount();
        String dataStr = response.getJsonObject().getString("account");
        // If "account" is exactly "{}", a fresh empty UserAccount is returned and the stored
        // account is left untouched.
        if (!dataStr.equals("{}")) {
            userInfo = JSON.parseObject(dataStr, UserAccount.class);
            App.getAppConfig().setUserAccount(userInfo);
        }
        return userInfo;
    }
}
