/*
 * Routes customer-service user reads and writes to the DBService's getBoxCsUser store, converting
 * between MCsUser models and stored entities with Convert. Lookups go by group id or by a single
 * id, and saving performs a save-or-update.
 */
package com.welrerio.im.akc.db.routing;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.protocol.IDBCsUserService;
import com.welrerio.im.akc.db.protocol.model.MCsUser;

import java.util.List;

public class DBCsUserServiceImpl implements IDBCsUserService {

    DBService dbService;

    public DBCsUserServiceImpl(DBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public List<MCsUser> queryCustomerServiceUserByGroup(String groupId) {
        return Convert.convertMCsUser(dbService.getBoxCsUser().queryCustomerServiceUserByGroup(groupId));
    }

    @Override
    public MCsUser queryCustomerServiceUser(String id) {
        return Convert.convertMCsUser(dbService.getBoxCsUser().queryCustomerServiceUser(id));
    }

    @Override
    public void saveOrUpdateCustomerServiceUser(MCsUser csUser) {
        // A null user returns at once, without calling the converter or the store.
        if (csUser == null) {
            return;
        }
        dbService.getBoxCsUser().saveOrUpdateCustomerServiceUser(Convert.convertCsUser(csUser));
    }
}
