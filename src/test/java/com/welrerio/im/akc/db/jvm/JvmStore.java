/*
 * Objects of the store are reached through long handles in one static registry, the form the
 * native calls use. A store, its transactions, cursors and queries are registered, then later
 * looked up or released by handle. A transaction takes its tables from the store's committed map,
 * and a cursor reads and writes through its transaction's tables. A query filters and sorts the
 * cursor's table rows only when results are asked for. Entity and property ids come from the
 * FlatBuffers model given at open, rows are keyed by those property ids, and rows become entity
 * objects by reflection.
 */
package com.welrerio.im.akc.db.jvm;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.model.FlatStoreOptions;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.PropertyFlags;
import io.objectbox.query.OrderFlags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for ObjectBox's native library (objectbox-jni), which is served for x86_64 Linux only,
 * so that the stores open in tests on any machine. A store knows the entities and property ids of
 * its model, keeps each entity's objects as rows (property id to value, as the generated cursors
 * hand them to collect*), and writes what is committed to data.mdb in its directory: a store that is
 * reopened finds its objects, and BoxStore.deleteAllFiles removes them. One write transaction at a
 * time works on a copy of the committed tables; a read transaction sees what was committed when it
 * began or was renewed. Queries keep the conditions and orders their builder was given. The
 * Robolectric shadows in ObjectBoxShadows hand the native calls here.
 */
final class JvmStore {
    /**
     * Concurrent, since transactions on several threads can register and release handles at the
     * same time.
     */
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    /**
     * Starts at 1, so 0 is never a handle. Query conditions draw their handles from the same
     * counter, so they never collide with object handles.
     */
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    static long register(Object object) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, object);
        return handle;
    }

    /**
     * Returns null for a released or unknown handle. A handle of another type fails with
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(long handle) {
        return (T) HANDLES.get(handle);
    }

    static void release(long handle) {
        HANDLES.remove(handle);
    }

    /** An entity of the model: its id, its properties' ids by name and their flags. */
    static final class Entity {
        final int id;
        final String name;
        final Map<String, Integer> propertyIds = new HashMap<>();
        final Map<Integer, Long> flags = new HashMap<>();
        /**
         * Stays 0 when no property carries the ID flag; when several do, the last one wins.
         */
        int idProperty;

        Entity(ModelEntity model) {
            // Model ids are narrowed to int, the type used for property ids in rows.
            id = (int) model.id().id();
            name = model.name();
            for (int i = 0; i < model.propertiesLength(); i++) {
                ModelProperty property = model.properties(i);
                int propertyId = (int) property.id().id();
                propertyIds.put(property.name(), propertyId);
                flags.put(propertyId, property.flags());
                if ((property.flags() & PropertyFlags.ID) != 0) {
                    idProperty = propertyId;
                }
            }
        }
    }

    /** An entity's objects by id, with the last id handed out (ids are not reused). */
    static final class Table implements Serializable {
        /**
         * Sorted by id, so next can step with higherEntry, and a query's stable sort leaves equal
         * rows in id order.
         */
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;

        /**
         * Copies the map of rows but not the row maps themselves. collect replaces a row with a
         * new map instead of changing one, so the original table stays as it was.
         */
        Table copy() {
            Table copy = new Table();
            copy.rows.putAll(rows);
            copy.lastId = lastId;
            return copy;
        }
    }

    private final File file;
    final Map<String, Entity> entities = new HashMap<>();
    /**
     * Holds one permit, so a second write transaction waits until the first ends, even on the same
     * thread, since a semaphore has no owner.
     */
    private final Semaphore writer = new Semaphore(1);
    /**
     * Replaced whole on each commit rather than changed, so a reader holding the old map keeps a
     * steady view without locking.
     */
    private volatile HashMap<String, Table> committed;

    /**
     * Reads the directory from the options and the entities from the model. An existing data.mdb
     * is read back whole; otherwise the store starts empty.
     */
    @SuppressWarnings("unchecked")
    JvmStore(byte[] options, byte[] model) throws IOException, ClassNotFoundException {
        String directory = FlatStoreOptions.getRootAsFlatStoreOptions(ByteBuffer.wrap(options)).directoryPath();
        file = new File(directory, "data.mdb");
        Model flatModel = Model.getRootAsModel(ByteBuffer.wrap(model));
        for (int i = 0; i < flatModel.entitiesLength(); i++) {
            Entity entity = new Entity(flatModel.entities(i));
            entities.put(entity.name, entity);
        }
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                committed = (HashMap<String, Table>) in.readObject();
            }
        } else {
            committed = new HashMap<>();
        }
    }

    /** A transaction: a write one holds the store's writer and changes a copy of its tables. */
    final class Tx {
        final boolean write;
        final Thread owner = Thread.currentThread();
        /**
         * A write transaction has its own map of tables; a read transaction shares the committed
         * map.
         */
        private HashMap<String, Table> tables;
        /**
         * Names of the entities whose tables this transaction has already copied, so each is
         * copied only once.
         */
        private final Set<String> copied = new HashSet<>();
        /**
         * Ids of the entities written to; commit returns them.
         */
        private final Set<Integer> touched = new HashSet<>();
        boolean active = true;
        boolean recycled;

        JvmStore store() {
            return JvmStore.this;
        }

        Tx(boolean write) {
            this.write = write;
            if (write) {
                writer.acquireUninterruptibly();
                // Copies only the map; each table is copied the first time it is written.
                tables = new HashMap<>(committed);
            } else {
                tables = committed;
            }
        }

        /**
         * The first write access to an entity copies its table, or makes an empty one, into this
         * transaction and records the entity, so two puts to one entity copy it once. A read with
         * no table gets a fresh empty one that is not kept.
         */
        Table table(Entity entity, boolean forWrite) {
            Table table = tables.get(entity.name);
            if (forWrite && copied.add(entity.name)) {
                table = table == null ? new Table() : table.copy();
                tables.put(entity.name, table);
                touched.add(entity.id);
            }
            return table == null ? new Table() : table;
        }

        /**
         * The whole set of tables is written out before committed is replaced, so if writing
         * fails, committed stays as it was. The writer is released either way.
         */
        int[] commit() throws IOException {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(tables);
                committed = tables;
            } finally {
                end();
            }
            return touched.stream().mapToInt(Integer::intValue).toArray();
        }

        /**
         * Clearing active makes a second end release nothing, so the permit is given back only
         * once.
         */
        void end() {
            if (write && active) {
                writer.release();
            }
            active = false;
        }

        /**
         * Deactivates the transaction but keeps it, so renew can reuse it.
         */
        void recycle() {
            active = false;
            recycled = true;
        }

        /**
         * Takes the committed map as it is at this moment, so a renewed read sees commits made
         * since it began.
         */
        void renew() {
            tables = committed;
            active = true;
            recycled = false;
        }
    }

    /** A cursor over one entity in a transaction; a put comes in over several collect calls. */
    static final class Cursor {
        final Tx tx;
        final Entity entity;
        final EntityInfo<?> info;
        private Map<Integer, Object> pending;
        /**
         * The id of the row the last next call reached, or Long.MAX_VALUE once past the end.
         */
        long position;

        Cursor(Tx tx, Entity entity, EntityInfo<?> info) {
            this.tx = tx;
            this.entity = entity;
            this.info = info;
        }

        Table table(boolean forWrite) {
            return tx.table(entity, forWrite);
        }

        /** The object after the given id, which becomes the cursor's position; null past the last. */
        Object next(long after) {
            // Ids start at 1, so next(0) gives the first row.
            Map.Entry<Long, Map<Integer, Object>> next = table(false).rows.higherEntry(after);
            position = next == null ? Long.MAX_VALUE : next.getKey();
            return next == null ? null : object(next.getValue());
        }

        /**
         * Flag 1 starts a new object and flag 2 finishes it, so one put can span several calls
         * that add to pending. Pairs with property id 0 are skipped.
         */
        long collect(long key, int flags, Object... idsAndValues) {
            if ((flags & 1) != 0 || pending == null) {
                pending = new HashMap<>();
            }
            for (int i = 0; i < idsAndValues.length; i += 2) {
                int propertyId = (Integer) idsAndValues[i];
                Object value = idsAndValues[i + 1];
                if (propertyId != 0) {
                    // Ints become Long and floats become Double, so object can cast every integral
                    // value back from Long.
                    pending.put(propertyId, value instanceof Integer ? Long.valueOf((Integer) value)
                            : value instanceof Float ? Double.valueOf((Float) value) : value);
                }
            }
            if ((flags & 2) == 0) {
                return 0;
            }
            Table table = table(true);
            // Key 0 asks for a new id: with lastId 5 the new id is 6. An explicit key 10 raises
            // lastId to 10, so the next new id is 11; a lower explicit key leaves lastId alone.
            long id = key != 0 ? key : table.lastId + 1;
            table.lastId = Math.max(table.lastId, id);
            pending.put(entity.idProperty, id);
            for (Map.Entry<Integer, Long> flag : entity.flags.entrySet()) {
                Object value = pending.get(flag.getKey());
                // For each unique property, every row except the one with the same id is scanned
                // for an equal value. On a clash the exception is thrown and nothing is stored.
                if ((flag.getValue() & PropertyFlags.UNIQUE) != 0 && value != null && table.rows.entrySet()
                        .stream().anyMatch(row -> row.getKey() != id && value.equals(row.getValue().get(flag.getKey())))) {
                    throw new UniqueViolationException("Unique constraint for " + entity.name + " would be violated");
                }
            }
            // A put with an existing id replaces that row entirely.
            table.rows.put(id, pending);
            pending = null;
            return id;
        }

        /** The object of a row, made as the native library makes it: no-argument constructor, then fields. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        Object object(Map<Integer, Object> row) {
            if (row == null) {
                return null;
            }
            try {
                Constructor<?> constructor = info.getEntityClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                Object object = constructor.newInstance();
                for (Property<?> property : info.getAllProperties()) {
                    Object value = row.get(property.id);
                    // Virtual properties and missing values are skipped, so those fields keep
                    // whatever the constructor set.
                    if (property.isVirtual || value == null) {
                        continue;
                    }
                    if (property.converterClass != null) {
                        Constructor<? extends PropertyConverter> converter = property.converterClass.getDeclaredConstructor();
                        converter.setAccessible(true);
                        value = converter.newInstance().convertToEntityProperty(value);
                    }
                    Field field = field(object.getClass(), property.name);
                    // Booleans and ints are stored as Long: 1L becomes true, 0L becomes false, and
                    // a Long is narrowed to int. Any other stored type for these fields fails with
                    // ClassCastException.
                    if (field.getType() == boolean.class || field.getType() == Boolean.class) {
                        value = ((Long) value) != 0;
                    } else if (field.getType() == int.class || field.getType() == Integer.class) {
                        value = ((Long) value).intValue();
                    }
                    field.set(object, value);
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        List<Object> objects(List<Map<Integer, Object>> rows) {
            // Returns a mutable ArrayList with one object per row, keeping null for a null row.
            return rows.stream().map(this::object).collect(Collectors.toCollection(ArrayList::new));
        }

        private static Field field(Class<?> type, String name) throws NoSuchFieldException {
            // Walks up from the entity class so that fields declared in superclasses are found;
            // the nearest declaration wins.
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException e) {
                    // declared higher up
                }
            }
            throw new NoSuchFieldException(name);
        }
    }

    /** A query builder's conditions (all must hold) and orders; a built query keeps a copy. */
    static final class Query {
        final Entity entity;
        /**
         * Keyed by condition handle in insertion order, and every predicate must match.
         */
        final Map<Long, Predicate<Map<Integer, Object>>> conditions = new LinkedHashMap<>();
        /**
         * Starts as an all-equal comparator, so with no orders the rows stay in id order.
         */
        Comparator<Map<Integer, Object>> order = (a, b) -> 0;

        Query(Entity entity) {
            this.entity = entity;
        }

        /**
         * Copies the conditions map, so conditions added to the builder later don't reach the
         * built query; the predicates themselves are shared.
         */
        Query(Query builder) {
            this(builder.entity);
            conditions.putAll(builder.conditions);
            order = builder.order;
        }

        long condition(int propertyId, Predicate<Object> test) {
            long handle = NEXT_HANDLE.getAndIncrement();
            // A row with no value for the property never matches, whatever the test.
            conditions.put(handle, row -> row.get(propertyId) != null && test.test(row.get(propertyId)));
            return handle;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void order(int propertyId, int flags) {
            Comparator<Map<Integer, Object>> next = (a, b) -> {
                Object x = a.get(propertyId);
                Object y = b.get(propertyId);
                if (x == null || y == null) {
                    // Nulls sort first: a null against a value gives -1, and two nulls give 0.
                    // This is decided before the descending flag is applied, so nulls stay first
                    // in descending orders too.
                    return (x == null ? 0 : 1) - (y == null ? 0 : 1);
                }
                // Strings compare ignoring case unless CASE_SENSITIVE is set. Other values use
                // their own compareTo, so both must be of comparable types.
                int result = x instanceof String && (flags & OrderFlags.CASE_SENSITIVE) == 0
                        ? ((String) x).compareToIgnoreCase((String) y) : ((Comparable) x).compareTo(y);
                return (flags & OrderFlags.DESCENDING) != 0 ? -result : result;
            };
            // Each added order only breaks the ties left by the earlier ones.
            order = order.thenComparing(next);
        }

        /** The matching rows, in order (then by id), from offset, at most limit of them (0: all). */
        List<Map<Integer, Object>> rows(Cursor cursor, long offset, long limit) {
            // Rows are filtered, then stably sorted, then offset and limit apply. Offset 2 with
            // limit 3 over 10 matches gives the 3rd to the 5th; limit 0 gives all rows after the
            // offset.
            return cursor.table(false).rows.values().stream()
                    .filter(row -> conditions.values().stream().allMatch(condition -> condition.test(row)))
                    .sorted(order)
                    .skip(offset)
                    .limit(limit == 0 ? Long.MAX_VALUE : limit)
                    .collect(Collectors.toList());
        }

        static boolean equal(Object value, String text, boolean caseSensitive) {
            // The case-sensitive branch gives false for a non-String value; the other branch casts
            // it and fails with ClassCastException.
            return caseSensitive ? text.equals(value) : text.equalsIgnoreCase((String) value);
        }

        static long number(Object value) {
            // Any number widens or truncates to long, so 2.7 becomes 2.
            return ((Number) value).longValue();
        }
    }
}
