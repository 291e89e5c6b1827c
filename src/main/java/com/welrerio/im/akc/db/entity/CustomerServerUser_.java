/*
 * Describes the CustomerServerUser entity to ObjectBox: its entity id, names, property list, id
 * property, id getter and cursor factory. Each Property pairs a position in __ALL_PROPERTIES with
 * a schema property id. CustomerServerUserCursor reads those ids to label the values it writes,
 * and query code can use the Property constants as column references.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties information for DB entity CustomerServerUser.
 */
public final class CustomerServerUser_ implements EntityInfo<CustomerServerUser> {

    public static final String __DB_NAME = "CustomerServerUser";

    /**
     * Must equal the value getEntityId returns; both are 8.
     */
    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "CustomerServerUser";

    public static final Class<CustomerServerUser> __ENTITY_CLASS = CustomerServerUser.class;

    public static final CursorFactory<CustomerServerUser> __CURSOR_FACTORY = new CustomerServerUserCursor.Factory();

    @Internal
    static final CustomerServerUserIdGetter __ID_GETTER = new CustomerServerUserIdGetter();

    /**
     * Declared before the Property fields because each of them passes __INSTANCE to its
     * constructor, and Java runs static initializers in text order. Moving it below them would
     * hand them null.
     */
    public static final CustomerServerUser_ __INSTANCE = new CustomerServerUser_();

    /**
     * The arguments are this entity info, the position in __ALL_PROPERTIES, the schema property
     * id, the Java type and the field name. For id they also include the flag marking it as the id
     * property and its database name. Each property id here is one more than its position; for
     * example, csLevel sits at position 7 with property id 8.
     */
    public static final io.objectbox.Property<CustomerServerUser> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public static final io.objectbox.Property<CustomerServerUser> csGroupId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "csGroupId");

    public static final io.objectbox.Property<CustomerServerUser> csGroupName = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "csGroupName");

    public static final io.objectbox.Property<CustomerServerUser> akid = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "akid");

    public static final io.objectbox.Property<CustomerServerUser> csName = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "csName");

    public static final io.objectbox.Property<CustomerServerUser> avatarUrl = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "avatarUrl");

    public static final io.objectbox.Property<CustomerServerUser> vipSupported = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.TYPE, "vipSupported");

    public static final io.objectbox.Property<CustomerServerUser> csLevel = new io.objectbox.Property<>(__INSTANCE, 7, 8, Integer.TYPE, "csLevel");


    public static final io.objectbox.Property<CustomerServerUser> time = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "time");


    /**
     * Listed in position order, so index i holds the property whose second constructor argument is
     * i.
     */
    public static final io.objectbox.Property<CustomerServerUser>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            csGroupId,
            csGroupName,
            akid,
            csName,
            avatarUrl,
            vipSupported,
            csLevel,
            time
    };

    /**
     * The id property returned by getIdProperty, the same object as id.
     */
    public static final io.objectbox.Property<CustomerServerUser> __ID_PROPERTY = id;

    @Override
    public Class<CustomerServerUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME and __ENTITY_NAME.
        return "CustomerServerUser";
    }

    @Override
    public io.objectbox.Property<CustomerServerUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<CustomerServerUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CustomerServerUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CustomerServerUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Literal 8, kept equal to __ENTITY_ID.
        return 8;
    }

    @Override
    public String getEntityName() {
        return "CustomerServerUser";
    }

    /**
     * Reads the public id field directly, so CustomerServerUser.id must stay an accessible long
     * field.
     */
    @Internal
    static final class CustomerServerUserIdGetter implements IdGetter<CustomerServerUser> {
        @Override
        public long getId(CustomerServerUser object) {
            return object.id;
        }
    }

}
