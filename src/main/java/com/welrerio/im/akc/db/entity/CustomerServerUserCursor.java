/*
 * Writes CustomerServerUser objects into ObjectBox's native store: put reads each getter and hands
 * the values to two native collect calls, keyed by property ids taken from CustomerServerUser_.
 * The nested Factory is exposed through CustomerServerUser_ so ObjectBox can create one of these
 * cursors for each transaction.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity "CustomerServerUser". Should usually not be used directly.
 */
public final class CustomerServerUserCursor extends Cursor<CustomerServerUser> {

    /**
     * Created once as CustomerServerUser_.__CURSOR_FACTORY. ObjectBox calls createCursor with the
     * open transaction and the native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<CustomerServerUser> {
        @Override
        public Cursor<CustomerServerUser> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CustomerServerUserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shared with CustomerServerUser_; it reads entity.id directly.
     */
    private static final CustomerServerUser_.CustomerServerUserIdGetter ID_GETTER = CustomerServerUser_.__ID_GETTER;


    /**
     * Property ids are read once from the metadata class so that put does not look them up on each
     * call.
     */
    private static final int __ID_csGroupId = CustomerServerUser_.csGroupId.id;
    private static final int __ID_csGroupName = CustomerServerUser_.csGroupName.id;
    private static final int __ID_akid = CustomerServerUser_.akid.id;
    private static final int __ID_csName = CustomerServerUser_.csName.id;
    private static final int __ID_avatarUrl = CustomerServerUser_.avatarUrl.id;
    private static final int __ID_vipSupported = CustomerServerUser_.vipSupported.id;
    private static final int __ID_csLevel = CustomerServerUser_.csLevel.id;
    private static final int __ID_time = CustomerServerUser_.time.id;


    public CustomerServerUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomerServerUser_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomerServerUser entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CustomerServerUser entity) {
        String csGroupId = entity.getCsGroupId();
        // A null String is sent with property id 0, which tells the native side to skip that
        // column instead of writing a value.
        int __id1 = csGroupId != null ? __ID_csGroupId : 0;
        String csGroupName = entity.getCsGroupName();
        int __id2 = csGroupName != null ? __ID_csGroupName : 0;
        String akid = entity.getAkid();
        int __id3 = akid != null ? __ID_akid : 0;
        String csName = entity.getCsName();
        int __id4 = csName != null ? __ID_csName : 0;

        // This is the first of two native calls for one object. PUT_FLAG_FIRST opens the put with
        // the first four strings, so it has to run before the completing call below.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id1, csGroupId, __id2, csGroupName, __id3, akid, __id4, csName);

        String avatarUrl = entity.getAvatarUrl();
        int __id5 = avatarUrl != null ? __ID_avatarUrl : 0;
        String time = entity.getTime();
        int __id6 = time != null ? __ID_time : 0;
        // Completes the put with the remaining two strings and the two ints; unused slots get id
        // 0. When entity.id is 0 the store assigns a new id; otherwise the row with that id is
        // replaced.
        long id1 = Cursor.collect313311(cursor, entity.id, Cursor.PUT_FLAG_COMPLETE, __id5, avatarUrl, __id6, time, 0, null, 0, null, __ID_vipSupported, entity.getVipSupported(), __ID_csLevel, entity.getCsLevel(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the assigned id back so that a later put of the same object updates its row
        // instead of inserting another.
        entity.id = id1;
        return id1;
    }

}
