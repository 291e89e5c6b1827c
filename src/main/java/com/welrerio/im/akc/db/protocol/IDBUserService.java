/*
 * Model-level contract for user infos: look one up by user id, or save a batch along with a
 * version number.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import java.util.List;

/**
 * Stored user infos as models.
 */
public interface IDBUserService {
    MUserInfo getUserInfo(String userId);

    void saveOrUpdateUserInfo(List<MUserInfo> userInfos, long versionNumber);
}
