/*
 * Wraps report.db, whose one table keeps each draft's finished and unfinished text, receiver,
 * image path and time, keyed by type, cname and operate_phone. query reads the rows for a key,
 * insert adds a row with its type stamped in, and update rewrites the rows that match the caller's
 * clause, narrowed to one type.
 */
package com.renmetra.cwzx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Drafts of daily and weekly work logs, one row per type, company and account. */
public class ReportDbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "report";

    public ReportDbHelper(Context context) {
        super(context, "report.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, type text, cname text,"
                + " operate_phone text, finish text, unfinish text, receiver text, receiverid text,"
                + " imgPath text, time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns all columns. The caller owns the Cursor and must close it. The account argument is
     * matched against operate_phone.
     */
    public Cursor query(String type, String cname, String account) {
        return getReadableDatabase().query(TABLE, null, "type = ? and cname = ? and operate_phone = ?",
                new String[]{type, cname, account}, null, null, null);
    }

    public void insert(String type, ContentValues values) {
        // Writes type into the caller's ContentValues, so that object is changed. The row is added
        // whatever rows already exist for the key.
        values.put("type", type);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void update(String type, ContentValues values, String where, String[] args) {
        // Appends type as the last argument, to match the final "?" of the clause. For example,
        // where "cname = ?" with {"A"} becomes "(cname = ?) and type = ?" with {"A", type}.
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = type;
        // The parentheses stop an OR in the caller's clause from escaping the type filter.
        getWritableDatabase().update(TABLE, values, "(" + where + ") and type = ?", all);
    }
}
