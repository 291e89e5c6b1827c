package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.UserInfo;
import java.util.List;

/**
 * Stored user infos.
 * The type parameter names the entity of the implementing box.
 */
public interface IBoxUser<T> extends IBox {
    UserInfo queryUserInfo(String akId);

    void saveOrUpdateUserInfo(List<UserInfo> users, long maxUpdateTime);
}
