/*
 * Smart body whose description is its content string, which stays null until set.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

@Keep
public class SmartTextBody extends SmartBody {

    public String content;

    @Override
    public String getDescription() {
        return content;
    }
}
