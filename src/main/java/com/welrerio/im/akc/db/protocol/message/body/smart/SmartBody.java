/*
 * Base smart message body: option starts at -1 and validity at false, and the description is empty
 * unless a subclass overrides it.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

import java.io.Serializable;

@Keep
public class SmartBody implements Serializable, IBody {
    public int option = -1;
    public boolean validity;

    @Override
    public String getDescription() {
        return "";
    }
}
