/*
 * ObjectBox cursor that writes CacheTable entities. put reads key, body and time, passes each with
 * its property id to one collect call, and writes the returned id back onto the entity. The nested
 * Factory lets the store create these cursors through CacheTable_.
 */
package com.bridalix.arch.net.cache.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CacheTable Cursor.
 */
public final class CacheTableCursor extends Cursor<CacheTable> {

	/**
	 * Property ids are copied once from CacheTable_ into constants so put can use them directly.
	 */
	private static final int __ID_key = CacheTable_.key.id;
	private static final int __ID_body = CacheTable_.body.id;
	private static final int __ID_time = CacheTable_.time.id;

	public CacheTableCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, CacheTable_.__INSTANCE, boxStore);
	}

	private static final CacheTable_.CacheTableIdGetter ID_GETTER = CacheTable_.__ID_GETTER;


	@Override
	public final long getId(CacheTable entity) {
		return ID_GETTER.getId(entity);
	}

	/**
	* @return The ID of the inserted entity
	*/
	@Override
	public final long put(CacheTable entity) {
		String key = entity.getKey();
		// A null value is passed with id 0 instead of its property id, so that slot carries no
		// value.
		int __id1 = key != null ? __ID_key : 0;
		String body = entity.getBody();
		int __id2 = body != null ? __ID_body : 0;

		// flags 3: first and complete put in a single call
		long __assignedId = collect313311(cursor, entity.getId(),
				3, __id1, key, __id2, body, 0, null, 0, null, __ID_time, entity.getTime(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

		// Storing the assigned id on the entity keeps it in step with the stored row, so a later
		// put of the same object reuses that id.
		entity.setId(__assignedId);
		return __assignedId;
	}

	@Internal
	static final class Factory implements CursorFactory<CacheTable> {
		@Override
		public Cursor<CacheTable> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new CacheTableCursor(tx, cursor, boxStore);
		}
	}
}
