/*
 * Common contract for message bodies: serializable, with a one-line preview text.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import java.io.Serializable;

public interface IBody extends Serializable {
    String getDescription();
}
