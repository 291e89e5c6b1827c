package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.annotations.DBUnsafe;

/**
 * One typed box of the IM store.
 */
public interface IBox {
    String getName();

    /**
     * Unchecked: DBService.close runs it after logout, to drop the Box of the store it closes.
     */
    @DBUnsafe
    void close();
}
