package com.welrerio.im.akc.db.box;

/**
 * One typed box of the IM store.
 */
public interface IBox {
    String getName();

    void close();
}
