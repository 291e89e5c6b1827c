package com.welrerio.im.ui.chat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Which rating a robot answer's feedback config is for.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FeedbackType {
}
