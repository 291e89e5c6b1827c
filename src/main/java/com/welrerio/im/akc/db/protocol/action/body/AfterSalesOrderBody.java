/*
 * Action body that Gson fills with one order number; getDescription always returns an empty
 * string.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

public class AfterSalesOrderBody implements IBody {
    public String twoOrderNo;

    public AfterSalesOrderBody() {
    }

    public String getDescription() {
        return "";
    }
}
