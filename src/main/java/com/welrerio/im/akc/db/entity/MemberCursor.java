/*
 * Writes Member objects into the ObjectBox store. The static fields cache the property ids and the
 * id getter from Member_, and Member_.__CURSOR_FACTORY creates this cursor through the nested
 * Factory. A put first saves a pending UserInfo target of the userInfo relation through a second
 * cursor. It then passes the member's values to the native cursor in two calls, copies the
 * returned id into the entity and attaches the store to it.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for entity "Member".
 */
public final class MemberCursor extends Cursor<Member> {
    private final static Member_.MemberIdGetter ID_GETTER = Member_.__ID_GETTER;

    /**
     * These are the cached Member_ property ids, so __ID_userId is 2 and __ID_userInfoId is 17.
     * They tag each value passed to the native collect calls below.
     */
    private final static int __ID_userId = Member_.userId.id;
    private final static int __ID_chatId = Member_.chatId.id;
    private final static int __ID_name = Member_.name.id;
    private final static int __ID_joinTime = Member_.joinTime.id;
    private final static int __ID_status = Member_.status.id;
    private final static int __ID_role = Member_.role.id;
    private final static int __ID_isMute = Member_.isMute.id;
    private final static int __ID_ext = Member_.ext.id;
    private final static int __ID_userInfoId = Member_.userInfoId.id;

    public MemberCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Member_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Member entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Member entity) {
        ToOne<UserInfo> userInfo = entity.userInfo;
        // The target is put first so that getTargetId in the completing collect call sees the id
        // it was given. The relation cursor is closed in finally, even if that put throws.
        if (userInfo != null && userInfo.internalRequiresPutTarget()) {
            Cursor<UserInfo> targetCursor = getRelationTargetCursor(UserInfo.class);
            try {
                userInfo.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String userId = entity.getUserId();
        // A property id of 0 marks an empty slot, so a null string is left out of the write
        // instead of being stored.
        int __id1 = userId != null ? __ID_userId : 0;
        String chatId = entity.getChatId();
        int __id2 = chatId != null ? __ID_chatId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String ext = entity.getExt();
        int __id8 = ext != null ? __ID_ext : 0;

        // The write is split over two native calls. This first one, flagged PUT_FLAG_FIRST,
        // carries only the four strings and no entity id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, userId, __id2, chatId, __id3, name, __id8, ext);
        // The completing call carries the entity id and the long, int and boolean values, with
        // isMute sent as 1 or 0. It returns the id the store assigned.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_joinTime, entity.getJoinTime(), __ID_userInfoId, entity.userInfo.getTargetId(), __ID_status, entity.getStatus(), __ID_role, entity.getRole(), __ID_isMute, entity.isMute()?1:0, 0, 0, 0, 0f, 0, 0.0 );

        entity.id = __assignedId;

        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(Member entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Member> {
        @Override
        public Cursor<Member> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MemberCursor(tx, cursor, boxStore);
        }
    }
}
