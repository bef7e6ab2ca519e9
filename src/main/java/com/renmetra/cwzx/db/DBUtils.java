/*
 * Wraps one writable SQLite connection for the "message" table. The constructor opens it at once
 * through the helper, insert, query, update and delete all act on that table, and closeDB ends the
 * connection, after which this instance cannot run further statements.
 */
package com.renmetra.cwzx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtils {
	private SQLiteDatabase db;
	private MySQLiteOpenHelper helper;
	private Context context;

	public DBUtils(Context context) {
		this.context = context;
		helper = new MySQLiteOpenHelper(context);
		// 实例化数据库对象
		db = helper.getWritableDatabase();
	}

	/*
	 * 往消息表插入数据
	 */
	public boolean insert(ContentValues values) {
		// SQLiteDatabase.insert returns the new row id, or -1 on error, so only a positive id
		// counts as success.
		long num = db.insert("message", null, values);
		return num > 0;
	}

	/**
	 * 查询消息
	 * 
	 * @param account
	 * @param corp
	 * @return
	 */
	public Cursor query(String account, String corp) {
		// 按用户名和公司查询message表
		Cursor cursor = db.query("message", null, "username=? and corp=?",
				new String[] { account, corp }, null, null, null);
		// The caller owns the returned cursor and must close it.
		return cursor;
	}

	/*
	 * 删除消息
	 */
	public boolean delete(String mesKey) {
		// 执行删除操作,返回值为删除的条数
		int num = db.delete("message", "mesKey = ?", new String[] { mesKey });
		// True when at least one row had the given mesKey; an unknown key deletes nothing and
		// gives false.
		return num > 0;
	}

	/**
	 * 消息更新
	 * 
	 * @param values
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public boolean update(ContentValues values, String whereClause,
			String[] whereArgs) {
		// 更新数据库
		// 第三个和第四个参数时查询的条件,第二个为更改的值
		int num = db.update("message", values, whereClause, whereArgs);
		return num > 0;
	}

	/**
	 * 修改数据库添加tcorp栏位
	 */
	public void alter() {
		// SQLite rejects adding a column that already exists, so running this twice on the same
		// database makes execSQL throw.
		db.execSQL("alter table message add column tcorp text");
	}

	/**
	 * 关闭与数据库的链接
	 */
	public void closeDB() {
		db.close();
	}
}
