package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.CustomerServerUser;
import java.util.List;

/**
 * Stored customer service users.
 * The type parameter names the entity of the implementing box.
 */
public interface IBoxCsUser<T> extends IBox {
    List<CustomerServerUser> queryCustomerServiceUserByGroup(String groupId);

    CustomerServerUser queryCustomerServiceUser(String akid);

    void saveOrUpdateCustomerServiceUser(CustomerServerUser customerServiceUser);
}
