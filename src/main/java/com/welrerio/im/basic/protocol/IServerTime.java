package com.welrerio.im.basic.protocol;

/**
 * The server's clock, kept as an offset from the local one.
 */
public interface IServerTime {
    long get();

    boolean set(long serverTime);
}
