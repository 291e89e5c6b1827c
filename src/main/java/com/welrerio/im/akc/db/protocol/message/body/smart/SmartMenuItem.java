/*
 * One smart menu entry with text, hint and highlight flag, described by its text. It also acts as
 * a business body, and BIZ_TYPE is the generic CustomBody<SmartMenuItem> type for Gson parsing.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IBizBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

@Keep
public class SmartMenuItem extends SmartBody implements IBizBody {
    public static  final Type BIZ_TYPE = new TypeToken<CustomBody<SmartMenuItem>>(){}.getType();

    public String text;
    public String hint;
    public boolean highlight;

    @Override
    public String getDescription() {
        return text;
    }
}
