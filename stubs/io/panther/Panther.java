// Stand-in for Panther (io.panther), a key-value store no registry serves: values kept in memory (a bounded
// cache) or written, as JSON, to a SQLite table in the configured database.
package io.panther;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.LruCache;

import com.google.gson.Gson;

import java.io.File;

public class Panther {
    private static final String META_VALUE = "PantherModule";
    private static final String TABLE = "panther";
    private static Panther instance;

    private final SQLiteDatabase database;
    private final LruCache<String, Object> memory;
    private final Gson gson = new Gson();

    private Panther(PantherConfiguration configuration) {
        File folder = configuration.databaseFolder;
        folder.mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(new File(folder, configuration.databaseName), null);
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (k TEXT PRIMARY KEY, v TEXT)");
        memory = new LruCache<>(Math.max(1, configuration.memoryCacheSize));
    }

    public static synchronized Panther get(Context context) {
        if (instance == null) instance = new Panther(configuration(context.getApplicationContext()));
        return instance;
    }

    /** The app's module's settings if the manifest names one, else the defaults. */
    private static PantherConfiguration configuration(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if (META_VALUE.equals(info.metaData.get(key))) {
                        return ((PantherModule) Class.forName(key).getDeclaredConstructor().newInstance()).applyConfiguration(context);
                    }
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | ClassCastException e) {
            // no usable module: the defaults
        }
        return new PantherConfiguration.Builder(context).build();
    }

    // ---- memory

    public void writeInMemory(String key, Object value) {
        writeInMemory(key, value, false);
    }

    /** Keeps the value under the key; with override false an existing value is kept instead. */
    public void writeInMemory(String key, Object value, boolean override) {
        if (override || memory.get(key) == null) memory.put(key, value);
    }

    public Object readFromMemory(String key) {
        return memory.get(key);
    }

    /** The value under the key; with remove true it is taken out as well. */
    public Object readFromMemory(String key, boolean remove) {
        return remove ? memory.remove(key) : memory.get(key);
    }

    public void deleteFromMemory(String key) {
        memory.remove(key);
    }

    // ---- database

    public void writeInDatabase(String key, Object value) {
        ContentValues row = new ContentValues();
        row.put("k", key);
        row.put("v", gson.toJson(value));
        database.insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private String readJson(String key) {
        try (Cursor c = database.query(TABLE, new String[]{"v"}, "k = ?", new String[]{key}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public <T> T readFromDatabase(String key, Class<T> type) {
        String json = readJson(key);
        return json == null ? null : gson.fromJson(json, type);
    }

    public boolean readBooleanFromDatabase(String key, boolean defaultValue) {
        Boolean value = readFromDatabase(key, Boolean.class);
        return value != null ? value : defaultValue;
    }
}
