/*
 * Opens a version 1 SQLite file holding one table, writes rows into it by upsert and reads them
 * back by adorderid. Each get method reads one column of the cursor's current row by name, so the
 * caller must move the cursor onto a row first and close it when done.
 */
package com.prirofen.akapp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local table of shipped order lines: for each line, keyed by the md5 of its ad order and cart
 * product, whether its goods were packed.
 */
public class MyYFHSqliteHelper extends SQLiteOpenHelper {

    private static final String TABLE = "yifa_adorder";

    public MyYFHSqliteHelper(Context context) {
        super(context, "yifa_adorder.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE on adorderid is what lets save replace a row instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, adorderid TEXT UNIQUE,"
                + " ctimestamp INTEGER, adorderstring TEXT, productid TEXT, cartproductid TEXT, barcode TEXT,"
                + " name TEXT, remark TEXT, peihuo INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the line, or replaces the one with its key. */
    public void save(ContentValues values) {
        // CONFLICT_REPLACE deletes the row that clashes on adorderid and inserts the new one, so
        // the line gets a fresh _id and any column missing from values becomes null.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Cursor getById(String adorderid) {
        // The cursor starts before the first row and holds zero or one row, since adorderid is
        // unique; the caller owns it and must close it.
        return getReadableDatabase().query(TABLE, null, "adorderid = ?", new String[]{adorderid}, null, null, null);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, as on a
     * cursor from another table.
     */
    public int getId(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
    }

    public String getAdorderID(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("adorderid"));
    }

    public long getCtimestamp(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow("ctimestamp"));
    }

    public String getAdOrderString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("adorderstring"));
    }

    public String getProductID(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("productid"));
    }

    public String getCartProductID(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("cartproductid"));
    }

    public String getBarcode(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("barcode"));
    }

    public String getName(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("name"));
    }

    public String getRemark(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("remark"));
    }

    /**
     * A null peihuo reads back as 0 through getInt.
     */
    public int getPeiHuo(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow("peihuo"));
    }
}
