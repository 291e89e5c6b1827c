package com.welrerio.im.ui.chat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The chat's state: 0 none, 1 robot, 2 customer service staff.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatState {
}
