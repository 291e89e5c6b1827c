package com.welrerio.im.ui.protocol.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a message card holder with its direction (cardType bit 1 send, bit 2 receive) and the
 * content or biz types it shows; CardBinder registers the holders so marked.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MessageCard {
    int cardType();

    int[] contentType() default {};

    int[] bizType() default {};
}
