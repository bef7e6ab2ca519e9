/*
 * Stores upload records for each account in SQLite across three tables: failed zip uploads (a path
 * and a blob), successful zip uploads (name, size, two date strings and a serialized object), and
 * the ids of read system messages. A single lazily created instance wraps a private
 * SQLiteOpenHelper. Callers must call useDB() before any other method, because it loads the
 * current account from SpUtil and opens the writable handle mSqLiteDatabase that every query,
 * insert and delete uses. Most reads filter by account, while the clear and delete methods act on
 * whole tables or keys regardless of account.
 */
package com.renmetra.cwzx.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renmetra.cwzx.util.SpUtil;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBHelper {
	private static final String DATABASE_NAME = "uploadinfo.db";
	private static final int DATABASE_VERSION = 2;
	private static DBHelper dbHelper=null;
	private final Context mContext;

	private static String TAG = "DBHelper";

	// 名称
	private static final String TABLE_ZIPFAIL = "zipfail";
	// ZipFail
	public static final String ZIPFAIL_ID = "_id";
	public static final String ZIPFAIL_PATH = "_path";
	public static final String ZIPFAIL_DATA = "_data";
	// 建表语句
	private static final String CREATE_TABLE_ZIPFAIL = "create table "
			+ TABLE_ZIPFAIL + "" + "(" + ZIPFAIL_ID + " INTEGER primary key autoincrement," + ZIPFAIL_PATH
			+ " TEXT not null," + ZIPFAIL_DATA + " BLOB not null"+")";

	// 名称
	private static final String TABLE_ZIPSUCCESS = "zipsuccess";
	// ZipSucccess
	public static final String ZIPSUCCESS_ID = "_id";
	public static final String ZIPSUCCESS_NAME = "_name";
	public static final String ZIPSUCCESS_SIZE = "_size";
	public static final String ZIPSUCCESS_DATE_FINISHED = "_date_finished";
	public static final String ZIPSUCCESS_DATE_HISTORY = "_date_history";
	public static final String ZIPSUCCESS_DATA = "_data";
	//建表语句
	private static final String CREATE_TABLE_ZIPSUCCESS = "create table "
			+ TABLE_ZIPSUCCESS + "" + "(" + ZIPSUCCESS_ID + " INTEGER primary key autoincrement,"
			+ ZIPSUCCESS_NAME + " TEXT not null," + ZIPSUCCESS_SIZE + " TEXT not null,"
			+ ZIPSUCCESS_DATE_FINISHED + " TEXT not null," + ZIPSUCCESS_DATE_HISTORY + " TEXT not null,"
			+ ZIPSUCCESS_DATA + " BLOB not null"+ ")";

	// 名称
	private static final String TABLE_INFOSYS = "infosys";
	// Infosys
	public static final String INFOSYS_ID = "_id";
	public static final String INFOSYS_INFOID = "_infoid";
	//建表语句
	private static final String CREATE_TABLE_INFOSYS = "create table "
	+ TABLE_INFOSYS + "" + "(" + INFOSYS_ID + " INTEGER primary key autoincrement,"
	+ INFOSYS_INFOID+ " TEXT not null"+")";
	
	

	//数据库帮助类
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// The schema version is the literal 4 passed here, not DATABASE_VERSION, so onUpgrade
			// runs for any existing database below 4 and onDowngrade for any above it.
			super(context, DATABASE_NAME, null, 4);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Each table also has a not-null _account column that the CREATE_TABLE_* constants
			// lack, so every insert must supply it or SQLiteDatabase.insert returns -1.
			db.execSQL("create table zipfail(_id INTEGER primary key autoincrement,_path TEXT not null,_data BLOB not null,_account TEXT not null)");
			db.execSQL("create table zipsuccess(_id INTEGER primary key autoincrement,_name TEXT not null,_size TEXT not null,_date_finished TEXT not null,_date_history TEXT not null,_data BLOB not null,_account TEXT not null)");
			db.execSQL("create table infosys(_id INTEGER primary key autoincrement,_infoid TEXT not null,_account TEXT not null)");
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops and recreates all three tables, so every stored row, for every
			// account, is lost.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_ZIPFAIL);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_ZIPSUCCESS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_INFOSYS);
			onCreate(db);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i(TAG,"数据库降级了。。。");
			// The default SQLiteOpenHelper.onDowngrade throws an SQLiteException, so opening a
			// newer database still fails after this log line.
			super.onDowngrade(db, oldVersion, newVersion);
		}
	}
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase mSqLiteDatabase;
	/**
	 * Builds a fresh helper on each call; if getWritableDatabase throws, the stack trace is
	 * printed and mSqLiteDatabase keeps its previous value, which is null before the first
	 * successful open.
	 */
	private DBHelper open(){
		try {
			databaseHelper = new DatabaseHelper(mContext);
			mSqLiteDatabase = databaseHelper.getWritableDatabase();		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * The context from the first call is kept for the life of the process; contexts passed on
	 * later calls are ignored.
	 */
	public static DBHelper getIntance(Context context){
		if(dbHelper==null){
			synchronized (DBHelper.class) {
				if(dbHelper==null){
					dbHelper=new DBHelper(context);
				}
			}
		}
		return dbHelper;
	}

	private DBHelper(Context context){
		mContext=context;
	}

	private String account;
	private SharedPreferences sharedPreferences;

	/**
	 * False before the first successful open and after close(), which is how useDB knows to
	 * reopen.
	 */
	private boolean isOpen(){
		boolean result =false;
		if(mSqLiteDatabase!=null){
			result =mSqLiteDatabase.isOpen();
		}
		return result;
	}
	
	public void useDB(){
		// The rows of the signed-in account; an empty account matches no row.
		account = SpUtil.getAccount();
		// The account is refreshed on every call even when the handle is already open, so
		// switching users only needs another useDB().
		if(!isOpen())
			open();
	}
	
	/**
	 * Closing the helper closes its database, so isOpen() turns false and the next useDB() opens a
	 * new one.
	 */
	public void close(){
		if(databaseHelper!=null){
			databaseHelper.close();
		}
	}
	
	/**
	 * 插入zipfaildata
	 * @param path
	 * @param data
	 * @param account 账户
	 * @return
	 */
	public long zipfail_insert(String path, byte[] data,String account) {
		ContentValues map = new ContentValues();
		map.put(ZIPFAIL_PATH, path);
		map.put(ZIPFAIL_DATA, data);
		map.put("_account", account);
		// Returns the new row id, or -1 when the insert fails, for example when path, data or
		// account is null.
		long zipfail_insert = mSqLiteDatabase.insert(TABLE_ZIPFAIL, null, map);
		return zipfail_insert;
	}
	/**
	 * 清除所有的failzip
	 */
	public void zipfail_clear(){
		// Deletes rows of every account, not only the current one; deleteAllFailPath does the
		// same.
		mSqLiteDatabase.execSQL("delete from "+TABLE_ZIPFAIL);
	}
	/**
	 * 清除所有的successzip
	 */
	public void zipsuccess_clear(){
		mSqLiteDatabase.execSQL("delete from "+TABLE_ZIPSUCCESS);
	}
	/**
	 * 清除所有的infosys
	 */
	public void infosys_clear(){
		mSqLiteDatabase.execSQL("delete from "+TABLE_INFOSYS);
	}
	/**
	 * 根据图片在文件中的路径将图片从zipfail中删除
	 */
	public void zipfail_deleteByPath(String path) {
		// Matches on path alone, so rows with that path are deleted for all accounts.
		mSqLiteDatabase.execSQL("delete from " + TABLE_ZIPFAIL+ " where "+ZIPFAIL_PATH +" = ?", new Object[]{path});
	}

	/**
	 * 根据路径取出一个图片（byte[]）失败的ZIP上传容器 图片要删除最好判断下
	 */
	public byte[] getImageDataWithPathFromZipFail(String path) {
		Cursor cursor = mSqLiteDatabase.query(TABLE_ZIPFAIL, new String[] { ZIPFAIL_DATA }, ZIPFAIL_PATH + "=?", new String[] { path }, null,
				null, null);
		// Data is returned only when exactly one row has the path; no match or a duplicate path,
		// even under another account, gives null.
		if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
			byte[] data = cursor.getBlob(cursor.getColumnIndex(ZIPFAIL_DATA));
			return data;
		}
		return null;
	}
	
	/**
	 * 取出所有的ZIP失败容器的图片路径
	 * @return
	 */
	public List<String> getAllZipFailPath(String account ) {
		List<String> stringList = new ArrayList<String>();
		// Uses the argument, not the field; account+"" turns null into the text "null", and LIKE
		// compares ASCII letters case-insensitively and treats % and _ in the account as
		// wildcards.
		Cursor cursor = mSqLiteDatabase.query(TABLE_ZIPFAIL, new String[] { ZIPFAIL_PATH ,"_account"} , "_account like ?"
				, new String[]{account+""} , null, null, null);
		while(cursor.moveToNext()){
			String path = cursor.getString(cursor.getColumnIndex(ZIPFAIL_PATH));
			stringList.add(path);
		}
		return stringList;
	}
	
	/**
	 * 删除ZipFail所有失败的路径
	 */
	public void deleteAllFailPath(){
		mSqLiteDatabase.execSQL("delete from "+TABLE_ZIPFAIL);
	}
	
	/**
	 * 取出所有的zip上传成功的容器
	 */
	public List<Map<String, Object>> getAllImagesList() {
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		// Rows are sorted by _date_finished as TEXT, so order is by string comparison, newest
		// first only if the dates sort that way as text.
		Cursor cursor = mSqLiteDatabase.rawQuery("select "+ ZIPSUCCESS_DATE_HISTORY + ", " + ZIPSUCCESS_DATA
				+" from "+ TABLE_ZIPSUCCESS +" where _account = ?"
				+" order by "+ ZIPSUCCESS_DATE_FINISHED +" desc", new String[]{account});
		while(cursor.moveToNext()){
			Map<String,Object> mapX = new HashMap<String, Object>();
			byte[] byteArray = cursor.getBlob(cursor.getColumnIndex(ZIPSUCCESS_DATA));
			// A blob that cannot be deserialized becomes a null "data" entry; the row is still
			// added to the list.
			Object object = byteArrayToObject(byteArray);
			mapX.put("data", object);
			mapX.put("date", cursor.getString(cursor.getColumnIndex(ZIPSUCCESS_DATE_HISTORY)));
			list.add(mapX);
		}
		return list;
	}
	
	/**
	 * 插入zipsuccessdata
	 * @param name
	 * @param size
	 * @param date_finished
	 * @param date_history
	 * @param data
	 * @param account 账户
	 * @return
	 */
	public long zipsuccess_insert(String name, String size,String date_finished,String date_history,byte[] data,String account) {
		ContentValues map = new ContentValues();
		map.put(ZIPSUCCESS_NAME, name);
		map.put(ZIPSUCCESS_SIZE, size);
		map.put(ZIPSUCCESS_DATE_FINISHED, date_finished);
		map.put(ZIPSUCCESS_DATE_HISTORY, date_history);
		map.put(ZIPSUCCESS_DATA, data);
		map.put("_account",account);
		long zipsuccess_insert = mSqLiteDatabase.insert(TABLE_ZIPSUCCESS, null, map);
		return zipsuccess_insert;
	}

	/**
	 * 取出所有的zip容器
	 */
	public List<Map<String, Object>> getAllZipSuccess() {
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		// Returns metadata without the blob; the "id" value is the key deleteZipSuccessById
		// expects.
		Cursor cursor = mSqLiteDatabase.rawQuery("select "+ ZIPSUCCESS_ID + "," + ZIPSUCCESS_NAME + "," + ZIPSUCCESS_SIZE
				 + "," + ZIPSUCCESS_DATE_FINISHED+",_account from "+ TABLE_ZIPSUCCESS +" where _account = ?"
				 +" order by "+ ZIPSUCCESS_DATE_FINISHED +" desc", new String[]{account});
		while(cursor.moveToNext()){
			Map<String,Object> map = new HashMap<String, Object>();
			map.put("id", cursor.getInt(cursor.getColumnIndex(ZIPSUCCESS_ID)));
			map.put("filename", cursor.getString(cursor.getColumnIndex(ZIPSUCCESS_NAME)));
			map.put("filesize", cursor.getString(cursor.getColumnIndex(ZIPSUCCESS_SIZE)));
			map.put("date", cursor.getString(cursor.getColumnIndex(ZIPSUCCESS_DATE_FINISHED)));
			list.add(map);
		}
		return list;
	}

	/**
	 * infosys
	 */
	public long infosys_insert(String infoid) {
		ContentValues map = new ContentValues();
		map.put(INFOSYS_INFOID, infoid);
		// Unlike the other inserts, the account comes from the field set by useDB(), not from a
		// parameter.
		map.put("_account", account);
		long infosys = mSqLiteDatabase.insert(TABLE_INFOSYS, null, map);
		return infosys;
	}
	
	/**
	 * 取出所有已经读过的消息
	 */
	public List<String> getAllReadedInfoSys() {
		List<String> mList = new ArrayList<>();
		// Read message ids of the current account, matched with LIKE as in getAllZipFailPath.
		Cursor cursor = mSqLiteDatabase.query(TABLE_INFOSYS, new String[] { INFOSYS_INFOID ,"_account"} , "_account like ?", new String[]{account} , null, null, null);
		while(cursor.moveToNext()){
			int columnIndex = cursor.getColumnIndex(INFOSYS_INFOID);
			String string = cursor.getString(columnIndex);
			mList.add(string);
		}
		return mList ;
	}

	/**
	 * 根据ID删除一个ZipSuccess
	 * @param zipId ZipSuccess 数据库id
	 */
	public void deleteZipSuccessById(int zipId) {
		// Deletes by primary key only, whichever account owns the row.
		mSqLiteDatabase.execSQL("delete from "+TABLE_ZIPSUCCESS+" where "+ ZIPSUCCESS_ID + " = ?", new Object[]{zipId});
	}
	
	/**
	 *  byte[]转Object对象
	 */
	public static Object byteArrayToObject(byte[] byteArray){
		Object object = null;
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(new ByteArrayInputStream(byteArray));
			object = ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
}
