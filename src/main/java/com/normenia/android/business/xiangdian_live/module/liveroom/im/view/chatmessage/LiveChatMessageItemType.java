/*
 * Marks ints and parameters that hold a chat row view type; it is kept at runtime and lists no
 * allowed values.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.PARAMETER})
public @interface LiveChatMessageItemType {
}
