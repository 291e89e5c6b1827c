package com.welrerio.im.core.protocol.exception;

import com.welrerio.im.basic.protocol.IMException;

/**
 * A packet the server refused, with the code and description of its ack.
 */
public class IMSendException extends IMException {
    public IMSendException(int code, String message) {
        super(code, message);
    }
}
