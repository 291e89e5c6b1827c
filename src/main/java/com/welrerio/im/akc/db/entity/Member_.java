/*
 * Describes the Member entity to ObjectBox: its name, entity id 5, each property's ordinal and id,
 * the id getter, the cursor factory and the to-one link to UserInfo. MemberCursor reads its
 * property ids and id getter from here, and MyObjectBox registers __INSTANCE with the store
 * builder. The EntityInfo methods at the end only return these static fields.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class Member_ implements EntityInfo<Member> {

    public static final String __DB_NAME = "Member";

    /**
     * This matches the id 5 that MyObjectBox gives the Member entity in its model.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Member";

    public static final Class<Member> __ENTITY_CLASS = Member.class;

    public static final CursorFactory<Member> __CURSOR_FACTORY = new MemberCursor.Factory();

    @Internal
    static final MemberIdGetter __ID_GETTER = new MemberIdGetter();

    /**
     * This must be declared before the Property fields, because each of them passes __INSTANCE to
     * its constructor during static initialisation. Placed after them, it would still be null when
     * they read it.
     */
    public final static Member_ __INSTANCE = new Member_();

    /**
     * In each Property, the first number equals its position in __ALL_PROPERTIES. The second is
     * the property id used in the model and by MemberCursor, here 1 for id.
     */
    public final static Property<Member> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Member> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<Member> chatId = new Property<>(__INSTANCE, 2, 3, String.class, "chatId");

    public final static Property<Member> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<Member> joinTime = new Property<>(__INSTANCE, 4, 6, long.class, "joinTime");

    public final static Property<Member> status = new Property<>(__INSTANCE, 5, 10, int.class, "status");

    public final static Property<Member> role = new Property<>(__INSTANCE, 6, 11, int.class, "role");

    public final static Property<Member> isMute = new Property<>(__INSTANCE, 7, 12, boolean.class, "isMute");

    public final static Property<Member> ext = new Property<>(__INSTANCE, 8, 16, String.class, "ext");

    /**
     * Holds the id of the linked UserInfo row, which MemberCursor fills from the userInfo ToOne's
     * target id. It is declared before the userInfo RelationInfo, which reads it during
     * initialisation.
     */
    public final static Property<Member> userInfoId = new Property<>(__INSTANCE, 9, 17, long.class, "userInfoId", true);

    @SuppressWarnings("unchecked")
    public final static Property<Member>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            chatId,
            name,
            joinTime,
            status,
            role,
            isMute,
            ext,
            userInfoId
    };

    public final static Property<Member> __ID_PROPERTY = id;

    @Internal
    static final class MemberIdGetter implements IdGetter<Member> {
        @Override
        public long getId(Member object) {
            return object.id;
        }
    }

    /** To-one relation "userInfo". */
    public final static RelationInfo<Member, UserInfo> userInfo = new RelationInfo<>(__INSTANCE, UserInfo_.__INSTANCE, userInfoId,
            new ToOneGetter<Member>() {
                // Hands the library the ToOne stored on each Member, which is how the userInfo
                // relation reaches the linked UserInfo for that member.
                @Override
                public ToOne<UserInfo> getToOne(Member entity) {
                    return entity.userInfo;
                }
            });


    @Override
    public Class<Member> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Member>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Member> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Member> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Member> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
