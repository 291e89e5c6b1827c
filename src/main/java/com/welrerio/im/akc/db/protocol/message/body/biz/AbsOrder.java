/*
 * Base for IOrder implementations that returns an empty disable hint and leaves every other method
 * to subclasses.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

@Keep
public abstract class AbsOrder implements IOrder {

    @Override
    public String getOperateDisableHints() {
        return "";
    }
}
