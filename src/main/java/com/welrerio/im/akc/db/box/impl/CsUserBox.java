/*
 * Stores customer service users in an ObjectBox box, which callers query case-sensitively by group
 * id or by akid through the proxy built by create. Saving a user with id 0 first looks up a stored
 * row with the same akid under customerUserLock and reuses its id, so repeated saves update that
 * row.
 */
package com.welrerio.im.akc.db.box.impl;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxCsUser;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.CustomerServerUser;
import com.welrerio.im.akc.db.entity.CustomerServerUser_;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class CsUserBox extends IMBox<CustomerServerUser> implements IBoxCsUser<CustomerServerUser> {

    private final Object customerUserLock = new Object();

    public CsUserBox(DBService service) {
        super(service, CustomerServerUser.class);
    }

    public static IBoxCsUser create(DBService service) {
        return IMBox.createProxy(IBoxCsUser.class, new CsUserBox(service));
    }

    @Override
    public List<CustomerServerUser> queryCustomerServiceUserByGroup(String groupId) {
        return getBox().query()
                .equal(CustomerServerUser_.csGroupId, groupId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .find();
    }

    @Override
    public CustomerServerUser queryCustomerServiceUser(String akid) {
        // findFirst returns one match even when several rows share the akid, so this lookup never
        // throws on duplicates.
        return getBox().query()
                .equal(CustomerServerUser_.akid, akid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
    }

    @Override
    public void saveOrUpdateCustomerServiceUser(CustomerServerUser customerServiceUser) {
        if (customerServiceUser.getId() != 0) {
            getBox().put(customerServiceUser);
        } else {
            // The lock keeps two concurrent first saves of one akid from both inserting. With a
            // stored row of id 7 for akid a1, an incoming a1 takes id 7 and put replaces that row.
            synchronized (customerUserLock) {
                CustomerServerUser tmp = queryCustomerServiceUser(customerServiceUser.getAkid());
                if (tmp != null) {
                    customerServiceUser.setId(tmp.getId());
                }
                getBox().put(customerServiceUser);
            }
        }
    }

    @Override
    public String getName() {
        return "CustomerServerUserBox";
    }
}
