/*
 * Describes the UserInfo entity to ObjectBox: its name, entity id 6, its eight properties, the id
 * getter and the cursor factory. UserInfoCursor takes its property ids from the Property fields,
 * and MyObjectBox registers __INSTANCE. Member_ uses __INSTANCE as the target of its userInfo
 * relation.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfo_ implements EntityInfo<UserInfo> {

    public static final String __DB_NAME = "UserInfo";

    /**
     * This matches the entity id 6 that MyObjectBox gives UserInfo in the model.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "UserInfo";

    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;

    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();

    @Internal
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();

    /**
     * This must stay above the Property fields, which pass it to their constructors during static
     * initialisation and would otherwise receive null.
     */
    public final static UserInfo_ __INSTANCE = new UserInfo_();

    /**
     * The first number equals the position in __ALL_PROPERTIES. The second is the model property
     * id, 1 to 8 in the same order that MyObjectBox lists them.
     */
    public final static Property<UserInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UserInfo> akId = new Property<>(__INSTANCE, 1, 2, String.class, "akId");

    public final static Property<UserInfo> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<UserInfo> avatar = new Property<>(__INSTANCE, 3, 4, String.class, "avatar");

    public final static Property<UserInfo> appType = new Property<>(__INSTANCE, 4, 5, int.class, "appType");

    public final static Property<UserInfo> userCode = new Property<>(__INSTANCE, 5, 6, String.class, "userCode");

    public final static Property<UserInfo> ext = new Property<>(__INSTANCE, 6, 7, String.class, "ext");

    public final static Property<UserInfo> updateTime = new Property<>(__INSTANCE, 7, 8, long.class, "updateTime");

    @SuppressWarnings("unchecked")
    public final static Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            akId,
            name,
            avatar,
            appType,
            userCode,
            ext,
            updateTime
    };

    public final static Property<UserInfo> __ID_PROPERTY = id;

    /**
     * Reads the id through getId because UserInfo keeps the field private, unlike Member, whose id
     * field the generated code reads directly.
     */
    @Internal
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            return object.getId();
        }
    }

    @Override
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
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
