/*
 * Checked exception pairing a numeric result code with a message; the request observers read
 * resultCode after error transformation.
 */
package com.bridalix.android.library.net.error;

/**
 * customer define exception
 *
 */
public class NetCustomerException extends Exception {

    public int resultCode;

    public NetCustomerException(int resultCode, String msg) {
        super(msg);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
