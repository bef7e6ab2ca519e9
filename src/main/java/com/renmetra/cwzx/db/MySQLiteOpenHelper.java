/*
 * Opens or creates message.db at schema version 1. onCreate makes the single table when the file
 * is first created.
 */
package com.renmetra.cwzx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The old version's local database: the "message" table of pushed messages, one row a message,
 * kept per user (username) and company (corp); "message" holds the push's JSON and "bread" Y or N.
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {

	public MySQLiteOpenHelper(Context context) {
		super(context, "message.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table message (_id integer primary key autoincrement, mesKey text, username text, corp text, message text, bread text)");
	}

	/**
	 * Empty. While the version stays 1 this is not called, and a version bump would leave the old
	 * table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
