/*
 * Upserts UserInfo rows keyed by akId and finds one by akId. saveOrUpdateUserInfo stamps every
 * user in the list with the same update time. It then reuses the id of any stored row with the
 * same akId, so put replaces that row rather than adding a second one.
 */
package com.welrerio.im.akc.db.box.impl;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxUser;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.UserInfo;
import com.welrerio.im.akc.db.entity.UserInfo_;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class UserBox extends IMBox<UserInfo> implements IBoxUser<UserInfo> {
    private final Object userLock = new Object();

    public UserBox(DBService dbService) {
        super(dbService, UserInfo.class);
    }

    public static IBoxUser create(DBService dbService) {
        return IMBox.createProxy(IBoxUser.class, new UserBox(dbService));
    }

    @Override
    public UserInfo queryUserInfo(String akId) {
        return getBox().query()
                .equal(UserInfo_.akId, akId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
    }

    @Override
    public void saveOrUpdateUserInfo(List<UserInfo> users, long maxUpdateTime) {
        for (UserInfo user : users) {
            // The passed maxUpdateTime overwrites whatever update time each incoming user carried.
            user.setUpdateTime(maxUpdateTime);

            // The lock covers one user at a time, so other saves can run between users of the same
            // list.
            synchronized (userLock) {
                UserInfo dbUser = queryUserInfo(user.getAkId());
                if (dbUser == null) {
                    getBox().put(user);
                } else {
                    user.setId(dbUser.getId());
                    getBox().put(user);
                }
            }
        }
    }

    @Override
    public String getName() {
        return "UserBox";
    }
}
