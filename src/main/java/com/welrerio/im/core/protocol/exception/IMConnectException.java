package com.welrerio.im.core.protocol.exception;

import com.welrerio.im.basic.protocol.IMException;

/**
 * A connect request the server refused, with its ack code and description.
 */
public class IMConnectException extends IMException {
    public IMConnectException(int code, String message) {
        super(code, message);
    }
}
