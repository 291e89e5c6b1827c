/*
 * Stands in for ObjectBox's native layer with Java objects kept by JvmStore, which hands out a
 * long handle for each one. Every create, begin or build shadow registers its object and returns
 * the handle. ObjectBox's Java classes then pass that handle back, later shadows resolve it with
 * JvmStore.get, and the delete and destroy shadows release it. Calls follow the library's order: a
 * store is created, transactions are begun on it, and cursors are opened inside a transaction.
 * Queries are made by building a JvmStore.Query on a builder handle and then run against an open
 * cursor's handle.
 */
package com.welrerio.im.akc.db.jvm;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.EntityInfo;
import io.objectbox.Transaction;
import io.objectbox.exception.NonUniqueResultException;
import io.objectbox.internal.NativeLibraryLoader;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric shadows that stand in for the native methods of ObjectBox's Java classes (its
 * objectbox-jni library, served for x86_64 Linux only) on any machine: the store, transactions,
 * cursors and queries that the app's stores call, kept by {@link JvmStore}. Set for every test in
 * robolectric.properties, with io.objectbox among the instrumented packages.
 */
public final class ObjectBoxShadows {
    /**
     * Only holds the nested shadow classes.
     */
    private ObjectBoxShadows() {
    }

    /** Nothing to load: the native methods are the shadows below. */
    @Implements(NativeLibraryLoader.class)
    public static class ShadowNativeLibraryLoader {
        /**
         * In Robolectric, a shadow method with this name replaces the shadowed class's static
         * initializer, so loading NativeLibraryLoader runs this empty body instead.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(BoxStore.class)
    public static class ShadowBoxStore {
        @Implementation
        protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) throws Exception {
            // The options and model bytes ObjectBox serialised go to JvmStore, and the returned
            // handle becomes the BoxStore's native store handle.
            return JvmStore.register(new JvmStore(options, model));
        }

        @Implementation
        protected static void nativeDelete(long store) {
            // Releases the store's handle. The Tx, Cursor and Query handles made from it are
            // released separately by their own destroy shadows.
            JvmStore.release(store);
        }

        @Implementation
        protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
            // Answers with the entity id that JvmStore holds for this name in its model, so ids
            // agree with the model bytes given at creation.
            return JvmStore.<JvmStore>get(store).entities.get(entityName).id;
        }

        @Implementation
        protected static long nativeBeginTx(long store) {
            // The true flag marks a write transaction. nativeIsReadOnly negates that same flag.
            return JvmStore.register(JvmStore.<JvmStore>get(store).new Tx(true));
        }

        @Implementation
        protected static long nativeBeginReadTx(long store) {
            // The false flag marks a read transaction. It is registered under its own handle like
            // a write one.
            return JvmStore.register(JvmStore.<JvmStore>get(store).new Tx(false));
        }
    }

    @Implements(Transaction.class)
    public static class ShadowTransaction {
        @RealObject
        private Transaction real;

        @Implementation
        protected long nativeCreateCursor(long tx, String entityName, Class<?> entityClass) {
            // Resolves the transaction handle to the JvmStore.Tx that begin registered.
            JvmStore.Tx transaction = JvmStore.get(tx);
            // The shadow only has the Java Transaction, so it fetches the entity class's
            // EntityInfo from the owning BoxStore through reflection on getEntityInfo(Class).
            EntityInfo<?> info = ReflectionHelpers.callInstanceMethod(real.getStore(), "getEntityInfo",
                    ClassParameter.from(Class.class, entityClass));
            // The cursor is tied to this transaction, to the entity's model entry looked up by
            // name, and to the EntityInfo above.
            return JvmStore.register(new JvmStore.Cursor(transaction, transaction.store().entities.get(entityName), info));
        }

        @Implementation
        protected boolean nativeIsReadOnly(long tx) {
            // True for transactions begun through nativeBeginReadTx, false for those from
            // nativeBeginTx.
            return !JvmStore.<JvmStore.Tx>get(tx).write;
        }

        @Implementation
        protected boolean nativeIsActive(long tx) {
            return JvmStore.<JvmStore.Tx>get(tx).active;
        }

        @Implementation
        protected boolean nativeIsRecycled(long tx) {
            return JvmStore.<JvmStore.Tx>get(tx).recycled;
        }

        @Implementation
        protected boolean nativeIsOwnerThread(long tx) {
            // Compares identities: true only on the thread stored as the Tx's owner.
            return JvmStore.<JvmStore.Tx>get(tx).owner == Thread.currentThread();
        }

        @Implementation
        protected int[] nativeCommit(long tx) throws Exception {
            // The int array JvmStore.Tx.commit produces is handed straight back to Transaction.
            return JvmStore.<JvmStore.Tx>get(tx).commit();
        }

        @Implementation
        protected void nativeAbort(long tx) {
            // Abort only ends the transaction and keeps its handle registered; release happens in
            // nativeDestroy.
            JvmStore.<JvmStore.Tx>get(tx).end();
        }

        @Implementation
        protected void nativeRecycle(long tx) {
            JvmStore.<JvmStore.Tx>get(tx).recycle();
        }

        @Implementation
        protected void nativeRenew(long tx) {
            JvmStore.<JvmStore.Tx>get(tx).renew();
        }

        @Implementation
        protected void nativeDestroy(long tx) {
            // Ends the transaction first, while the handle can still be resolved, and then
            // releases the handle. After this the handle no longer resolves.
            JvmStore.<JvmStore.Tx>get(tx).end();
            JvmStore.release(tx);
        }
    }

    @Implements(Cursor.class)
    public static class ShadowCursor {
        /**
         * Resolves a cursor handle registered by ShadowTransaction.nativeCreateCursor.
         */
        private static JvmStore.Cursor cursor(long handle) {
            return JvmStore.get(handle);
        }

        @Implementation
        protected int nativePropertyId(long cursor, String propertyName) {
            // Names missing from the entity's property map give 0 rather than an exception.
            return cursor(cursor).entity.propertyIds.getOrDefault(propertyName, 0);
        }

        @Implementation
        protected static Object nativeGetEntity(long cursor, long key) {
            // Reads through table(false), while the delete below uses table(true). The row found
            // under the key is turned into an entity object by the cursor.
            return cursor(cursor).object(cursor(cursor).table(false).rows.get(key));
        }

        @Implementation
        protected static Object nativeFirstEntity(long cursor) {
            // Starts from Long.MIN_VALUE, the lowest long, so iteration begins below every key.
            return cursor(cursor).next(Long.MIN_VALUE);
        }

        @Implementation
        protected static Object nativeNextEntity(long cursor) {
            // Continues from the position the cursor kept from the previous first or next call.
            return cursor(cursor).next(cursor(cursor).position);
        }

        @Implementation
        protected long nativeCount(long cursor, long maxCountOrZero) {
            long count = cursor(cursor).table(false).rows.size();
            // A zero maximum means no cap. For example, 7 rows give 7 with maxCountOrZero 0 and 5
            // with maxCountOrZero 5.
            return maxCountOrZero == 0 ? count : Math.min(count, maxCountOrZero);
        }

        @Implementation
        protected static boolean nativeDeleteEntity(long cursor, long key) {
            // True only when a row with that key existed and was removed from the write table.
            return cursor(cursor).table(true).rows.remove(key) != null;
        }

        @Implementation
        protected void nativeDestroy(long cursor) {
            JvmStore.release(cursor);
        }

        /**
         * The digits give counts per value kind, read from the parameters: 3 strings, 1 byte
         * array, 3 longs, 3 ints, 1 float and 1 double.
         */
        @Implementation
        protected static long collect313311(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idBA1, byte[] valueBA1, int idLong1, long valueLong1, int idLong2, long valueLong2,
                int idLong3, long valueLong3, int idInt1, int valueInt1, int idInt2, int valueInt2,
                int idInt3, int valueInt3, int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
            // Forwards every property id followed by its value, in parameter order, so the
            // cursor's collect receives id/value pairs. Its long result is returned unchanged.
            return cursor(cursor).collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                    idBA1, valueBA1, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idInt1, valueInt1,
                    idInt2, valueInt2, idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
        }

        /**
         * 4 strings, 3 byte arrays and no numbers, as the parameters show.
         */
        @Implementation
        protected static long collect430000(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idStr4, String valueStr4, int idBA1, byte[] valueBA1, int idBA2, byte[] valueBA2,
                int idBA3, byte[] valueBA3) {
            // Same forwarding as collect313311: id/value pairs in parameter order.
            return cursor(cursor).collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                    idStr4, valueStr4, idBA1, valueBA1, idBA2, valueBA2, idBA3, valueBA3);
        }

        /**
         * Only 4 string pairs.
         */
        @Implementation
        protected static long collect400000(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idStr4, String valueStr4) {
            // Forwards the four string pairs in order.
            return cursor(cursor).collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                    idStr4, valueStr4);
        }

        /**
         * 2 longs, 3 floats and 3 doubles, as the parameters show.
         */
        @Implementation
        protected static long collect002033(long cursor, long keyIfComplete, int flags,
                int idLong1, long valueLong1, int idLong2, long valueLong2, int idFloat1, float valueFloat1,
                int idFloat2, float valueFloat2, int idFloat3, float valueFloat3, int idDouble1, double valueDouble1,
                int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
            // Forwards the long, float and double pairs in parameter order.
            return cursor(cursor).collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2,
                    idFloat1, valueFloat1, idFloat2, valueFloat2, idFloat3, valueFloat3, idDouble1, valueDouble1,
                    idDouble2, valueDouble2, idDouble3, valueDouble3);
        }

        /**
         * Only 4 long pairs.
         */
        @Implementation
        protected static long collect004000(long cursor, long keyIfComplete, int flags,
                int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                int idLong4, long valueLong4) {
            // Forwards the four long pairs in order.
            return cursor(cursor).collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2,
                    idLong3, valueLong3, idLong4, valueLong4);
        }
    }

    @Implements(QueryBuilder.class)
    public static class ShadowQueryBuilder {
        /**
         * Resolves a builder handle, which is itself a JvmStore.Query.
         */
        private static JvmStore.Query builder(long handle) {
            return JvmStore.get(handle);
        }

        @Implementation
        protected long nativeCreate(long store, String entityName) {
            // A builder starts as a JvmStore.Query on the named entity of the store behind the
            // handle.
            return JvmStore.register(new JvmStore.Query(JvmStore.<JvmStore>get(store).entities.get(entityName)));
        }

        @Implementation
        protected void nativeDestroy(long builder) {
            JvmStore.release(builder);
        }

        @Implementation
        protected long nativeBuild(long builder) {
            // Registers a second Query constructed from the builder's one under a new handle.
            // Destroying the builder therefore releases only the builder's own handle.
            return JvmStore.register(new JvmStore.Query(builder(builder)));
        }

        @Implementation
        protected void nativeOrder(long builder, int propertyId, int flags) {
            builder(builder).order(propertyId, flags);
        }

        @Implementation
        protected long nativeNotNull(long builder, int propertyId) {
            return builder(builder).condition(propertyId, value -> true);
        }

        @Implementation
        protected long nativeEqual(long builder, int propertyId, long value) {
            // Query.number turns the stored value into a long before the comparison.
            return builder(builder).condition(propertyId, v -> JvmStore.Query.number(v) == value);
        }

        @Implementation
        protected long nativeNotEqual(long builder, int propertyId, long value) {
            return builder(builder).condition(propertyId, v -> JvmStore.Query.number(v) != value);
        }

        @Implementation
        protected long nativeLess(long builder, int propertyId, long value, boolean withEqual) {
            // With withEqual true the bound itself matches: value 5 accepts 4 and 5, while with
            // false it accepts only 4.
            return builder(builder).condition(propertyId,
                    v -> JvmStore.Query.number(v) < value || withEqual && JvmStore.Query.number(v) == value);
        }

        @Implementation
        protected long nativeGreater(long builder, int propertyId, long value, boolean withEqual) {
            return builder(builder).condition(propertyId,
                    v -> JvmStore.Query.number(v) > value || withEqual && JvmStore.Query.number(v) == value);
        }

        @Implementation
        protected long nativeBetween(long builder, int propertyId, long value1, long value2) {
            // Both bounds are included: value1 3 and value2 5 match 3, 4 and 5.
            return builder(builder).condition(propertyId,
                    v -> JvmStore.Query.number(v) >= value1 && JvmStore.Query.number(v) <= value2);
        }

        @Implementation
        protected long nativeIn(long builder, int propertyId, int[] values, boolean negate) {
            // The XOR with negate flips the result. For values {1, 2} and a stored 2, it matches
            // when negate is false and does not match when negate is true.
            return builder(builder).condition(propertyId,
                    v -> Arrays.stream(values).anyMatch(value -> value == JvmStore.Query.number(v)) != negate);
        }

        @Implementation
        protected long nativeEqual(long builder, int propertyId, String value, boolean caseSensitive) {
            // Query.equal applies the case flag given here.
            return builder(builder).condition(propertyId, v -> JvmStore.Query.equal(v, value, caseSensitive));
        }

        @Implementation
        protected long nativeNotEqual(long builder, int propertyId, String value, boolean caseSensitive) {
            return builder(builder).condition(propertyId, v -> !JvmStore.Query.equal(v, value, caseSensitive));
        }

        /**
         * Matches when any listed string equals the stored value under the same case flag.
         */
        @Implementation
        protected long nativeIn(long builder, int propertyId, String[] values, boolean caseSensitive) {
            return builder(builder).condition(propertyId,
                    v -> Arrays.stream(values).anyMatch(value -> JvmStore.Query.equal(v, value, caseSensitive)));
        }

        @Implementation
        protected long nativeContains(long builder, int propertyId, String value, boolean caseSensitive) {
            // The stored value is cast to String. Without case sensitivity both sides are
            // lowercased, so "Parcel" contains "PAR".
            return builder(builder).condition(propertyId, v -> caseSensitive ? ((String) v).contains(value)
                    : ((String) v).toLowerCase().contains(value.toLowerCase()));
        }
    }

    @Implements(Query.class)
    public static class ShadowQuery {
        /**
         * Runs the query handle's rows against the entities reached through the cursor handle.
         * Each row maps property ids to values.
         */
        private static List<Map<Integer, Object>> rows(long query, long cursor, long offset, long limit) {
            return JvmStore.<JvmStore.Query>get(query).rows(JvmStore.get(cursor), offset, limit);
        }

        @Implementation
        protected void nativeDestroy(long query) {
            JvmStore.release(query);
        }

        @Implementation
        protected List<Object> nativeFind(long query, long cursor, long offset, long limit) {
            // The cursor turns each matching row into an entity object, keeping the row order.
            return JvmStore.<JvmStore.Cursor>get(cursor).objects(rows(query, cursor, offset, limit));
        }

        @Implementation
        protected Object nativeFindFirst(long query, long cursor) {
            // A limit of 1 is enough for the first match.
            List<Map<Integer, Object>> rows = rows(query, cursor, 0, 1);
            return rows.isEmpty() ? null : JvmStore.<JvmStore.Cursor>get(cursor).object(rows.get(0));
        }

        @Implementation
        protected Object nativeFindUnique(long query, long cursor) {
            // Asks for at most 2 rows, which is enough to tell one match from several without
            // reading every match.
            List<Map<Integer, Object>> rows = rows(query, cursor, 0, 2);
            if (rows.size() > 1) {
                throw new NonUniqueResultException("Query does not have a unique result (more than one result)");
            }
            return rows.isEmpty() ? null : JvmStore.<JvmStore.Cursor>get(cursor).object(rows.get(0));
        }

        @Implementation
        protected long[] nativeFindIds(long query, long cursor, long offset, long limit) {
            int idProperty = JvmStore.<JvmStore.Query>get(query).entity.idProperty;
            // Reads the value under the entity's id property from each row and unboxes it as a
            // Long.
            return rows(query, cursor, offset, limit).stream().mapToLong(row -> (Long) row.get(idProperty)).toArray();
        }

        @Implementation
        protected long nativeCount(long query, long cursor) {
            // Counts the rows returned for offset 0 and limit 0.
            return rows(query, cursor, 0, 0).size();
        }
    }

    /** min and max of a property over a query's matches: Long.MAX_VALUE and Long.MIN_VALUE when none. */
    @Implements(PropertyQuery.class)
    public static class ShadowPropertyQuery {
        @Implementation
        protected long nativeMin(long query, long cursor, int propertyId) {
            // Rows without a value for the property are dropped before the minimum. For example,
            // values 4, null and 9 give 4.
            return ShadowQuery.rows(query, cursor, 0, 0).stream().filter(row -> row.get(propertyId) != null)
                    .mapToLong(row -> JvmStore.Query.number(row.get(propertyId))).min().orElse(Long.MAX_VALUE);
        }

        @Implementation
        protected long nativeMax(long query, long cursor, int propertyId) {
            // Rows lacking the property are skipped here too, so 4, null and 9 give 9.
            return ShadowQuery.rows(query, cursor, 0, 0).stream().filter(row -> row.get(propertyId) != null)
                    .mapToLong(row -> JvmStore.Query.number(row.get(propertyId))).max().orElse(Long.MIN_VALUE);
        }
    }
}
