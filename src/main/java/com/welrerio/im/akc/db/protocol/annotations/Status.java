package com.welrerio.im.akc.db.protocol.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A message's send state: 0 sending, 1 sent, -1 failed.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Status {
}
