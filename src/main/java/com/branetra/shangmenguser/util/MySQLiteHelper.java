/*
 * Keeps a local table of phone records keyed by their add time, each holding a type, mobile, car
 * and adviser ids and a has_up flag. Rows are inserted with has_up set to 1. select returns only
 * those rows, ordered by add_time, and update and delete find a row by the same time value. Every
 * method opens the database through the inherited helper, which creates the table on first use.
 */
package com.branetra.shangmenguser.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "BSD_DB";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "phone_record";

    private static final String ADD_TIME = "add_time";
    private static final String TYPE = "type";
    private static final String MOBILE = "mobile";
    private static final String HAS_UP = "has_up";
    private static final String CAR_ID = "car_id";
    private static final String ADVISER_ID = "adviser_id";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // add_time is a text primary key, so a long time is stored as its decimal text and two
        // records with the same time cannot coexist.
        String sql = "Create table %s (%s text primary key,%s integer,%s text,%s integer,%s text,%s text);";
        sql = String.format(sql, TABLE_NAME, ADD_TIME, TYPE, MOBILE, HAS_UP, CAR_ID, ADVISER_ID);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops every stored record before the table is recreated.
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }


    public Cursor select() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectItems[] = {ADD_TIME, MOBILE, TYPE, CAR_ID, ADVISER_ID};
        String where = HAS_UP + "=1";
        // Ordering compares text, so times with different digit counts sort by character, e.g.
        // "999" after "1000"; the caller owns the cursor and must close it.
        return db.query(TABLE_NAME, selectItems, where, null, null, null, ADD_TIME);
    }


    public long insert(long time, String mobile, int type, String carId, String adviserId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        MyLog.out("save  time = " + time);
        cv.put(HAS_UP, 1);
        cv.put(ADD_TIME, time);
        cv.put(MOBILE, mobile);
        cv.put(TYPE, type);
        cv.put(CAR_ID, carId);
        cv.put(ADVISER_ID, adviserId);
        // Returns the new row id, or -1 when the insert fails, for example on a duplicate
        // add_time.
        return db.insert(TABLE_NAME, null, cv);
    }

    public void deleteAll() {
        String where = null;
        String[] selectionArgs = null;
        this.getWritableDatabase().delete(TABLE_NAME, where, selectionArgs);
    }

    /**
     * The argument is matched against add_time, not a separate id column; Long.toString yields the
     * same text that insert stored.
     */
    public void delete(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = ADD_TIME + "= ?";
        String[] wherevalue = {Long.toString(id)};
        db.delete(TABLE_NAME, where, wherevalue);
    }

    /**
     * Sets has_up on the row with exactly that time; an unknown time changes nothing.
     */
    public void update(long time, int hasUp) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = ADD_TIME + "= ?";
        String[] wherevalue = {String.valueOf(time)};
        ContentValues cv = new ContentValues();
        cv.put(HAS_UP, hasUp);
        db.update(TABLE_NAME, cv, where, wherevalue);
    }


}
