/*
 * Keeps one SQLite table of event JSON strings, one row per event, each with an auto-increment id
 * and its insert time in milliseconds. insert adds a row; count and query let the uploader decide
 * on a batch and fetch it in id order; deleteByList removes a batch's rows after it was sent. The
 * single instance opens the database with the application context from EnvironmentController, so
 * that controller must be initialised first.
 */
package com.github.galnobex.ubt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.galnobex.controller.EnvironmentController;
import com.github.galnobex.ubt.model.UBTEventModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tracked events on disk until the uploader has sent them, oldest first.
 */
public class UBTEventDBManager extends SQLiteOpenHelper {

    private static final String TABLE = "ubt_event";

    private static volatile UBTEventDBManager instance;

    private UBTEventDBManager(Context context) {
        super(context, "ubt_event.db", null, 1);
    }

    public static UBTEventDBManager getInstance() {
        if (instance == null) {
            synchronized (UBTEventDBManager.class) {
                if (instance == null) {
                    instance = new UBTEventDBManager(EnvironmentController.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses them, so ordering by id gives insertion
        // order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("time", System.currentTimeMillis());
        // Returns the new row id, or -1 if SQLite rejected the row.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    /**
     * The oldest events, at most limit of them.
     */
    public List<UBTEventModel> query(int limit) {
        List<UBTEventModel> events = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "content"},
                null, null, null, null, "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                events.add(new UBTEventModel(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return events;
    }

    public void deleteByList(List<UBTEventModel> events) {
        SQLiteDatabase db = getWritableDatabase();
        // All deletes share one transaction: if one throws, endTransaction without
        // setTransactionSuccessful rolls them all back. An id that is no longer present deletes
        // nothing.
        db.beginTransaction();
        try {
            for (UBTEventModel event : events) {
                db.delete(TABLE, "id = ?", new String[]{String.valueOf(event.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
