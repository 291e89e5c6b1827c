/*
 * Reads and writes user profiles through the DBService user store, converting between MUserInfo
 * models and UserInfo entities with Convert. Saving forwards the caller's version number together
 * with the converted list, and a null list is ignored.
 */
package com.welrerio.im.akc.db.routing;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.entity.UserInfo;
import com.welrerio.im.akc.db.protocol.IDBUserService;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;

import java.util.List;

public class DBUserServiceImpl implements IDBUserService {

    DBService dbService;

    public DBUserServiceImpl(DBService dbService) {
        this.dbService = dbService;
    }


    @Override
    public MUserInfo getUserInfo(String userId) {
        return Convert.convertMUserInfo(dbService.getBoxUser().queryUserInfo(userId));
    }

    @Override
    public void saveOrUpdateUserInfo(List<MUserInfo> userInfos, long versionNumber) {
        if (userInfos == null) {
            return;
        }
        // An empty list is not filtered out here, so it is still converted and passed to the store
        // along with the version number.
        List<UserInfo> dbUserInfos = Convert.convertUserInfo(userInfos);
        dbService.getBoxUser().saveOrUpdateUserInfo(dbUserInfos, versionNumber);
    }
}
