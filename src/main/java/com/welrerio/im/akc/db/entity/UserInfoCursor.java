/*
 * Writes UserInfo objects into the ObjectBox store. Each put passes the fields to the native
 * cursor in two calls and stores the returned id with setId. The static fields cache the property
 * ids from UserInfo_, and the nested Factory is what UserInfo_.__CURSOR_FACTORY gives the store.
 * MemberCursor obtains this cursor through getRelationTargetCursor when a member's userInfo target
 * still needs saving.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for entity "UserInfo".
 */
public final class UserInfoCursor extends Cursor<UserInfo> {
    private final static UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;

    private final static int __ID_akId = UserInfo_.akId.id;
    private final static int __ID_name = UserInfo_.name.id;
    private final static int __ID_avatar = UserInfo_.avatar.id;
    private final static int __ID_appType = UserInfo_.appType.id;
    private final static int __ID_userCode = UserInfo_.userCode.id;
    private final static int __ID_ext = UserInfo_.ext.id;
    private final static int __ID_updateTime = UserInfo_.updateTime.id;

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserInfo entity) {
        String akId = entity.getAkId();
        // A null string gets property id 0, which leaves its slot empty so the value is not
        // written.
        int __id2 = akId != null ? __ID_akId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String avatar = entity.getAvatar();
        int __id4 = avatar != null ? __ID_avatar : 0;
        String userCode = entity.getUserCode();
        int __id6 = userCode != null ? __ID_userCode : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, akId, __id3, name, __id4, avatar, __id6, userCode);
        // The first call already takes four strings, so ext goes into the first string slot of the
        // completing call. That call also carries the entity id, updateTime and appType, and
        // returns the id assigned to the object.
        String ext = entity.getExt();
        int __id7 = ext != null ? __ID_ext : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id7, ext, 0, null, 0, null, 0, null, __ID_updateTime, entity.getUpdateTime(), __ID_appType, entity.getAppType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0.0);

        entity.setId(__assignedId);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }
}
