/*
 * Describes the CacheTable entity to ObjectBox: its database name, entity id 1, its four
 * properties id, key, body and time, and the cursor factory and id getter the store uses. Each
 * getter returns one of these static constants. The Property fields can also be used to name
 * columns in queries.
 */
package com.bridalix.arch.net.cache.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * CacheTable_ contains static properties for CacheTable where you can reference all properties directly.
 * <p>
 * Use the static EntityProperty instances when referencing a property in a query. 
 */
public final class CacheTable_ implements EntityInfo<CacheTable> {

	public static final String __DB_NAME = "CacheTable";

    @SuppressWarnings("unchecked") 
	public static final Class<CacheTable> __ENTITY_CLASS = CacheTable.class;

	public static final String __ENTITY_NAME = "CacheTable";

	/**
	 * Must match entity id 1 declared for CacheTable in MyObjectBox's model.
	 */
	public static final int __ENTITY_ID = 1;

	public static final CursorFactory<CacheTable> __CURSOR_FACTORY = new CacheTableCursor.Factory();

	@Internal
	static final CacheTableIdGetter __ID_GETTER = new CacheTableIdGetter();
	
	/**
	 * Must be initialised before the Property fields below, which take it as their owner; moved
	 * after them, they would receive null.
	 */
	public static final CacheTable_ __INSTANCE = new CacheTable_();

	/**
	 * Arguments are ordinal, property id, type and name, and id is flagged as the id property.
	 * Property ids 1 to 4 must match those in MyObjectBox, and ordinals 0 to 3 match the positions
	 * in __ALL_PROPERTIES.
	 */
	public static final Property<CacheTable> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

	public static final Property<CacheTable> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

	public static final Property<CacheTable> body = new Property<>(__INSTANCE, 2, 3, String.class, "body");

	public static final Property<CacheTable> time = new Property<>(__INSTANCE, 3, 4, long.class, "time");

	@SuppressWarnings("unchecked") 
	public static final Property<CacheTable>[] __ALL_PROPERTIES = new Property[] {
		id,
		key,
		body,
		time
	};

	public static final Property<CacheTable> __ID_PROPERTY = id;

	@SuppressWarnings("unchecked")
	@Override
	public Property<CacheTable>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<CacheTable> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public IdGetter<CacheTable> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<CacheTable> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Internal
	static final class CacheTableIdGetter implements IdGetter<CacheTable> {
		@Override
		public long getId(CacheTable object) {
			// Reads the id straight from the entity, which CacheTableCursor.put sets after each
			// write.
			return object.getId();
		}
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public Class<CacheTable> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}
}
