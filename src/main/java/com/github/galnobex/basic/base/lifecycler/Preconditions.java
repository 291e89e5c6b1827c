/*
 * Static null check that throws NullPointerException with the given message, else returns the
 * value; the private constructor forbids instances.
 */
package com.github.galnobex.basic.base.lifecycler;

final class Preconditions {

    static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        } else {
            return value;
        }
    }

    private Preconditions() {
        throw new AssertionError("No instances.");
    }
}
