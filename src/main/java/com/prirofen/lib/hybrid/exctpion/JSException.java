/*
 * Unchecked exception that carries a numeric error code next to its message, which callers read
 * back through getCode.
 */
package com.prirofen.lib.hybrid.exctpion;

public class JSException extends RuntimeException {
    private   int mCode;
    public JSException( int code, String message) {
        super(message);
        this.mCode=code;
    }

    public int getCode() {
        return mCode;
    }
}
