/*
 * Smart menu body holding a title, a list of SmartMenuItem entries, an optional type and an isHide
 * value that starts at -1. BIZ_TYPE is the generic CustomBody<SmartMenuItemBody> type for Gson
 * parsing.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IBizBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@Keep
public class SmartMenuItemBody extends SmartBody implements IBizBody {

    public static  final Type BIZ_TYPE = new TypeToken<CustomBody<SmartMenuItemBody>>(){}.getType();

    /**
     * 菜单项
     */
    public List<SmartMenuItem> menuItems;

    public String title;
    /**
     * 2-是问题分类标题
     */
    public Integer type;

    public int isHide = -1;


    @Override
    public String getDescription() {
        // The null check must come first, because comparing a null Integer with an int unboxes it
        // and throws. A null type or 1 gives the smart-reply label, 2 gives the
        // choose-question-type label, and any other value falls back to the smart-reply label.
        if (type == null || type == 1) {
            return "[智能回复]";
        } else if (type == 2) {
            return "[选择问题类型]";
        } else {
            return "[智能回复]";
        }
    }

    @Override
    public String toString() {
        return "SmartMenuItemBody{" +
                "menuItems=" + buildMenuItemsText() +
                ", title='" + title + '\'' +
                ", validity=" + validity +
                ", option=" + option +
                ", isHide=" + isHide +
                '}';
    }

    /**
     * Joins each item's option, validity, text, highlight and hint with no separators. A null list
     * gives an empty string.
     */
    private String buildMenuItemsText() {
        if (menuItems == null) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        for (SmartMenuItem menuItem : menuItems) {
            builder.append(menuItem.option);
            builder.append(menuItem.validity);
            builder.append(menuItem.text);
            builder.append(menuItem.highlight);
            builder.append(menuItem.hint);
        }
        return builder.toString();
    }
}
