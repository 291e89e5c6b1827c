/*
 * Model-level contract for customer service users: list them by group, look one up by id, and save
 * or update one.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MCsUser;
import java.util.List;

/**
 * Stored customer service users as models.
 */
public interface IDBCsUserService {
    List<MCsUser> queryCustomerServiceUserByGroup(String groupId);

    MCsUser queryCustomerServiceUser(String id);

    void saveOrUpdateCustomerServiceUser(MCsUser csUser);
}
