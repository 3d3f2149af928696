/*
 * Wraps one shared SQLiteDatabase in static helpers that build SQL from table and column names,
 * run it, and return results as lists of strings. Each public method first checks its arguments,
 * then calls openDatabase to get a writable database from a cached UserDatabaseHelper, and ends
 * with endSession. Writes go through execute, which compiles a statement, binds string arguments
 * by position and chooses how to run it from OperationType. Batch operations wrap their per-row
 * execute calls in a single transaction when there is more than one row. Table names, column names
 * and custom clauses are joined into the SQL text, while values are passed as bound parameters.
 */
package com.brarano.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ULog;
import com.brarano.app.util.DeviceInfo;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtils {
	/**
	 * Chooses how execute runs a compiled statement: plain execute, executeInsert (whose returned
	 * row id shows failure), or executeUpdateDelete.
	 */
	enum OperationType {
		CREATE_OR_DELETE_TABLE, INSERT, UPDATE_OR_DELETE_DATA
	}

	/**
	 * getHelper creates this on first need and closeDatabase clears it, so the next getHelper
	 * builds a new one.
	 */
	private static UserDatabaseHelper dbHelper;

	/**
	 * Shared by every method; openDatabase reopens it whenever it is null or closed, so any call
	 * made after closeDatabase reconnects.
	 */
	private static SQLiteDatabase database;

	private static void endSession() {

	}

	// ////////////////////----------封装private方法----------//////////////////////

	/**
	 * 
	 * Description: 执行sql
	 * 
	 * @param sql
	 *            需要执行的sql 语句
	 */
	private static boolean execute(String sql, OperationType operationType,
			String[] bindArgs) {
		boolean result = false;
		SQLiteStatement stat = null;

		try {
			stat = database.compileStatement(sql);
			// Falls back to execSQL when no statement was compiled, or for updates and deletes
			// below SDK 11, where SQLiteStatement.executeUpdateDelete does not exist; this path
			// reports success whenever execSQL does not throw.
			if (stat == null|| (OperationType.UPDATE_OR_DELETE_DATA == operationType&&DeviceInfo.getSdkVersion()<11) ) {
				
				if (null != bindArgs && bindArgs.length > 0) {
					database.execSQL(sql, bindArgs);
				} else {
					database.execSQL(sql);
				}

				result = true;
			} else {

				if (null != bindArgs && bindArgs.length > 0) {
					for (int i = 0; i < bindArgs.length; i++) {
						// A null argument is skipped rather than bound, so its placeholder keeps
						// SQLite's default of NULL; bind positions are 1-based, hence i + 1.
						if (null == bindArgs[i]) {
							continue;
						}
						stat.bindString(i + 1, bindArgs[i]);
					}
				}
				switch (operationType) {
				case CREATE_OR_DELETE_TABLE:
					stat.execute();
					result = true;
					break;
				case INSERT:
					// 插入失败时返回-1
					result = stat.executeInsert() != -1;
					break;
				case UPDATE_OR_DELETE_DATA:
					// The row count from executeUpdateDelete is not checked, so an update that
					// matches no rows still counts as success.
					stat.executeUpdateDelete();
					result = true;
					break;
				default:
					result = true;
					break;
				}
			}
		} catch (Exception ex) {
		} finally {
			// Any exception leaves result false; the statement is closed on every path so it does
			// not leak across the many calls of a batch.
			if (stat != null) {
				stat.close();
				stat = null;
			}
		}
		return result;
	}

	private static void openDatabase() {
		// Reconnects only when there is no open database; if getHelper returns null or
		// getWritableDatabase throws, database keeps its previous value.
		if (null == database ||database.isOpen() == false ){
			
			try {
				
				UserDatabaseHelper helper = getHelper();
				if (null != helper) {
					database = helper.getWritableDatabase();
				}	
				}
				
				catch (Exception e) {
				}
			
		}

	}

	private static UserDatabaseHelper getHelper() {
		// No helper is created while the login uid is empty or "0"; callers then use whatever
		// database was already set.
		if (StringUtils.isEmpty(MeowApp.getInstance().getLoginUid())
				|| MeowApp.getInstance().getLoginUid().equalsIgnoreCase("0")) {
			return null;
		}
		if (dbHelper != null) {
			return dbHelper;
		}
		// If the constructor throws, any helper is closed and the field is cleared, so the next
		// call tries again.
		try {
			if (null != MeowApp.getAppContext()) {
				dbHelper = new UserDatabaseHelper(
						MeowApp.getAppContext());
			}
		
		} catch (Exception ex) {
			try {
				if (null != dbHelper)
					dbHelper.close();
			} catch (Exception e) {
			}
			dbHelper = null;
		}

		return dbHelper;
	}

	/**
	 * 判断数据表是否存在
	 * 
	 * @param table
	 *            表名
	 * @return 存在返回true;不存在返回false;
	 */
	public static boolean tableExists(String table) {

		boolean isTableExist = false;
		// A null or empty name returns false without touching the database.
		if (null == table || 0 == table.length()) {
			return isTableExist;
		}

		openDatabase();

		try {

			// The name is bound as a parameter and matched against sqlite_master rows of type
			// table; any query error leaves the result false.
			Cursor c = database
					.rawQuery(
							"select * from sqlite_master where type='table' and name = ?",
							new String[] { table });

			isTableExist = (null != c && c.getCount() > 0);

			if (null != c) {

				c.close();
			}

		} catch (Exception ex) {

		}

		endSession();

		return isTableExist;
	}

	/**
	 * 删除表，如果表存在的话，则直接删除，如果不存在，则直接返回
	 * 
	 * @param table
	 *            表名
	 */
	public static void dropTable(String table) {

		if (null == table || table.length() == 0) {
			return;
		}

		openDatabase();

		// IF EXISTS makes dropping a missing table a no-op; the name is not quoted, so it must be
		// a plain identifier.
		String sql = "drop table IF EXISTS " + table;

		execute(sql, OperationType.CREATE_OR_DELETE_TABLE, null);

		endSession();

	}

	/**
	 * 关闭连接
	 */
	public static void closeDatabase() {

		try {

			// The field is cleared only after a successful close; the helper is then closed as
			// well, so the next openDatabase builds a fresh helper and connection.
			if (database != null && database.isOpen()) {
				database.close();
				database = null;
			}

		} catch (Exception ex) {
			ULog.log("db close err: ", ex);
		}
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}

	}

	/**
	 * 
	 * @param table
	 *            要查询的 表
	 * @param columns
	 *            查询条件字段
	 * @param values
	 *            查询条件，都是equel 的
	 */
	public static List<List<String>> selectWhere(String table, String[] columns,
			String[] values) {

		if (null == table || 0 == table.length()) {
			return null;
		}

		// tableExists runs before the column and value checks, so a missing table returns null
		// even when the conditions are valid.
		if (!tableExists(table)) {
			return null;
		}

		if (null == columns || 0 == columns.length) {
			return null;
		}

		if (null == values || 0 == values.length) {
			return null;
		}

		openDatabase();

		String sql = "select * from " + table;
		// columns is non-null at this point, so every query gets a where clause.
		if (null != columns) {
			sql += " where ";
		}

		for (String s : columns) {
			sql += s + "=? and  ";
		}
		// Each column adds "=? and  " with two trailing spaces, and cutting five characters
		// removes the last "and  ". For example, {uid, type} gives "select * from t where uid=?
		// and type=? ", and the values are bound in the same order as the columns.
		sql = sql.substring(0, sql.length() - 5);

		List<List<String>> datas = null;
		try {

			Cursor cursor = database.rawQuery(sql, values);
			if (cursor != null) {
				cursor.moveToFirst();

				// Each row comes back as a list of column strings in table column order; when no
				// rows match, the result is null rather than an empty list.
				if (cursor.getCount() > 0) {
					datas = new ArrayList<List<String>>();

					while (!cursor.isAfterLast()) {
						int count = cursor.getColumnCount();
						List<String> values1 = new ArrayList<String>(count);
						for (int i = 0; i < count; i++) {
							values1.add(cursor.getString(i));
						}
						datas.add(values1);
						cursor.moveToNext();
					}
				}

				cursor.close();

			}

		} catch (Exception ex) {
			ULog.log("db get fail: ", ex);
		}

		endSession();

		return datas;
	}

	/**
	 * 删除表名以 tablePrefix开头的所有表
	 * 
	 * @param tablePrefix
	 *            表名 前缀
	 */
	public static void dropTablesWithPrefix(String tablePrefix) {

		if (null == tablePrefix || tablePrefix.length() == 0) {
			return;
		}

		openDatabase();

		try {
			Cursor c = database
					.rawQuery(
							" SELECT name FROM sqlite_master WHERE type='table' ",
							null);

			// Names are collected and the cursor closed before any drop, so the sqlite_master
			// cursor is not read while tables are changing.
			ArrayList<String> tableList = new ArrayList<String>();
			if (null != c) {
				c.moveToFirst();
				if (c.getCount() > 0) {
					while (!c.isAfterLast()) {
						if (null != c.getString(0)
								&& c.getString(0).startsWith(tablePrefix)) {
							tableList.add(c.getString(0));
						}
						c.moveToNext();
					}
				}

				c.close();
			}

			int tableCount = tableList.size();

			// endSession is called here too because this early return skips the call at the end.
			if (0 == tableCount) {
				endSession();
				return;
			}
			// A transaction is opened only for two or more tables; a single drop runs on its own.
			if (tableList.size() > 1) {
				database.beginTransaction();
			}
			for (String temp : tableList) {
				String sql = "drop table IF EXISTS " + temp;
				execute(sql, OperationType.CREATE_OR_DELETE_TABLE, null);
			}
			if (tableList.size() > 1) {
				database.setTransactionSuccessful();
				database.endTransaction();
			}
		} catch (Exception e) {
			ULog.log("deleteTableNameStartWith fail: ", e);

		}
		endSession();

	}

	/**
	 * Description:创建表
	 * 
	 * @param table
	 *            表名称
	 * @param columns
	 *            字段数组
	 */
	public static void createTable(String table, String[] columns) {

		if (null == table || table.length() == 0) {
			return;
		}

		if (null == columns || columns.length == 0) {
			return;
		}

		openDatabase();

		String sql = "create table IF NOT EXISTS " + table + "(";

		for (String temp : columns) {
			sql += (temp + " text, ");
		}

		// Every column is declared text, and the final ", " is cut off: {a, b} yields "create
		// table IF NOT EXISTS t(a text, b text)".
		String newsql = sql.substring(0, sql.length() - 2);
		newsql += ")";
		execute(newsql, OperationType.CREATE_OR_DELETE_TABLE, null);

		endSession();

	}

	/**
	 * Description:创建表
	 * 
	 * @param table
	 *            表名称
	 * @param columns
	 *            字段数组
	 * @param unColumn
	 *            唯一字段名称
	 */
	public static void createTableWithUnique(String table, String[] columns,
			String unColumn) {

		if (null == table || table.length() == 0) {
			return;
		}

		if (null == columns || columns.length == 0) {
			return;
		}

		openDatabase();

		String sql = "create table IF NOT EXISTS " + table + "(";

		for (String temp : columns) {
			// Only the column equal to unColumn gets the unique constraint; with a null unColumn
			// the result is the same as createTable.
			if (null != unColumn && unColumn.equals(temp)) {
				sql += (temp + " text unique, ");
			} else {
				sql += (temp + " text, ");
			}
		}

		String newsql = sql.substring(0, sql.length() - 2);
		newsql += ")";
		execute(newsql, OperationType.CREATE_OR_DELETE_TABLE, null);

		endSession();

	}

	/**
	 * Description:update数据
	 * 
	 * @param table
	 *            表名称
	 * @param wColumns
	 *            约束字段数组
	 * @param wValues
	 *            约束字段数组对应的值
	 * @param newColumns
	 *            更新的字段
	 * @param newValues
	 *            更新的值
	 */
	public static void updateRows(String table, String[] wColumns,
			String[] wValues, String[] newColumns, String[] newValues) {

		if (null == table || table.length() == 0) {
			return;
		}

		if (!tableExists(table)) {
			return;
		}

		if (null == wColumns || 0 == wColumns.length) {
			return;
		}

		if (null == wValues || 0 == wValues.length) {
			return;
		}

		if (null == newColumns || 0 == newColumns.length) {
			return;
		}
		if (null == newValues || 0 == newValues.length) {
			return;
		}

		openDatabase();

		String sql = "update " + table + " set ";

		for (String temp : newColumns) {
			sql += (temp + " =?, ");
		}

		// Trimming two characters drops the last ", ". For example, newColumns {name} and wColumns
		// {uid} give "update t set name =? where uid=?".
		sql = sql.substring(0, sql.length() - 2);

		sql += " where ";

		for (String w : wColumns) {
			sql += (w + "=? and ");
		}

		sql = sql.substring(0, sql.length() - 5);

		// Arguments follow placeholder order, with all new values first and then the where values,
		// e.g. {"Ann", "42"} for the example above.
		String[] avrs = new String[newValues.length + wColumns.length];
		int index = 0;

		while (index < newValues.length) {
			avrs[index] = newValues[index];
			index++;
		}

		while (index < newValues.length + wValues.length) {
			avrs[index] = wValues[index - newValues.length];
			index++;
		}

		ULog.logLine("DBIO update==" + sql);
		execute(sql, OperationType.UPDATE_OR_DELETE_DATA, avrs);
		endSession();
	}

	/**
	 * Description:update数据
	 * 
	 * @param table
	 *            表名称
	 * @param field
	 *            字段
	 * @param sql
	 *            新值表达式
	 */
	public static void updateField(String table, String field, String sql) {

		if (null == table || table.length() == 0) {
			return;
		}

		if (!tableExists(table)) {
			return;
		}

		if (null == field || field.length() == 0) {
			return;
		}

		if (null == sql || sql.length() == 0) {
			return;
		}
		openDatabase();

		// The new-value expression is inserted as raw SQL with no where clause, so it applies to
		// every row: field "count" with sql "count + 1" gives "update t set count = count + 1".
		sql = "update " + table + " set " + field + " = " + sql;

		execute(sql, OperationType.UPDATE_OR_DELETE_DATA, null);

		endSession();
	}

	/**
	 * Description:插入数据
	 * 
	 * @param table
	 *            表名称
	 * @param columns
	 *            字段数组
	 * @param lists
	 *            插入的值的数组
	 */
	public static List<String[]> insertRows(String table, String[] columns,
			List<String[]> lists) {

		if (null == table || table.length() == 0) {
			return null;
		}

		if (null == columns || 0 == columns.length) {
			return null;
		}
		if (null == lists || 0 == lists.size()) {
			return null;
		}

		// Creating the table first (text columns, IF NOT EXISTS) lets inserts into a new table
		// succeed; an existing table is left as it is.
		createTable(table, columns);
		openDatabase();

		String sql = "insert into " + table + "(";

		for (String temp : columns) {
			sql += (temp + ",");
		}

		sql = sql.substring(0, sql.length() - 1);

		sql += ") values(?";

		// One placeholder per column: columns {a, b, c} give "insert into t(a,b,c) values(?,?,?)".
		for (int i = 1; i < columns.length; i++) {
			sql += ",?";
		}

		sql += ")";
		ULog.logLine("DBIO insert==" + sql);
		List<String[]> failedDatas = new ArrayList<String[]>();

		// Several rows share one transaction, and setTransactionSuccessful is still called when
		// some rows fail, so the successful rows are kept.
		if (lists.size() > 1) {
			try {
				database.beginTransaction();
			} catch (Exception e) {
				ULog.log("beginTransaction fail: ", e);
			}
		}

		for (String[] values : lists) {
			ULog.logLine("DBIO insert values=" + values+"\r\n");
			// Each rejected row array is collected and returned, so an empty list means every row
			// was inserted; invalid arguments return null instead.
			if (!execute(sql, OperationType.INSERT, values)) {
				failedDatas.add(values);
			}
		}

		if (lists.size() > 1) {
			try {
				database.setTransactionSuccessful();
				database.endTransaction();
			} catch (Exception e) {
				ULog.log("endTransaction fail: ", e);
			}
		}
		endSession();

		return failedDatas;

	}

	/**
	 * Description: 删除数据
	 * 
	 * @param table
	 *            表名称
	 * @param columns
	 *            字段数组
	 * @param values
	 *            值的数组
	 */
	public static void deleteWhere(String table, String[] columns,
			String[] values) {

		if (null == table || table.length() == 0) {
			return;
		}

		if (!tableExists(table)) {
			return;
		}

		if (null == columns || 0 == columns.length) {
			return;
		}

		if (null == values || 0 == values.length) {
			return;
		}
		openDatabase();

		String sql = "delete from " + table + " where ";

		for (String temp : columns) {
			sql += (temp + "=? and ");
		}

		// Conditions are joined with and, and values are bound in column order, e.g. {uid} gives
		// "delete from t where uid=?".
		sql = sql.substring(0, sql.length() - 5);

		execute(sql, OperationType.UPDATE_OR_DELETE_DATA, values);

		endSession();

	}

	/**
	 * Description: 按字段值批量删除
	 * 
	 * @param table
	 *            表名称
	 * @param field
	 *            字段
	 * @param fieldValues
	 *            值的数组
	 */
	public static void deleteByField(String table, String field,
			String[] fieldValues) {

		if (null == table || table.length() == 0) {
			return;
		}

		if (!tableExists(table)) {
			return;
		}

		if (null == field || field.length() == 0) {
			return;
		}
		if (null == fieldValues || fieldValues.length == 0) {
			return;
		}

		String sql = "delete from " + table + " where " + field + " = ?";
		openDatabase();
		if (fieldValues.length > 1) {
			try {
				database.beginTransaction();
			} catch (Exception e) {
				ULog.log("deleteMuilt beginTransaction fail: ", e);
			}
		}
		// Each value runs its own delete, so fieldValues {"1", "2"} deletes the rows whose field
		// is "1" and then those whose field is "2", inside one transaction when there are several
		// values.
		for (String value : fieldValues) {
			execute(sql, OperationType.UPDATE_OR_DELETE_DATA,
					new String[] { value });
		}
		if (fieldValues.length > 1) {
			try {
				database.setTransactionSuccessful();
				database.endTransaction();
			} catch (Exception e) {
				ULog.log("deleteMuilt endTransaction fail: ", e);
			}
		}
		endSession();

	}

	/**
	 * Description:删除本地保存的数据
	 * 
	 * @param table
	 *            表名称
	 */
	public static void deleteAll(String table) {

		if (null == table || table.length() == 0) {
			return;
		}

		if (!tableExists(table)) {
			return;
		}

		openDatabase();

		// A delete with no where clause empties the table but keeps its schema.
		String sql = "delete from " + table;
		execute(sql, OperationType.UPDATE_OR_DELETE_DATA, null);
		endSession();

	}

	public static List<List<String>> selectByOrderWithLimit(String table,
			String orderBy, int skip, int take, String ascOrDesc, String custom) {
		ULog.logLine("selectByOrderWithLimit start. table="
				+ table);

		if (null == table || 0 == table.length()) {
			return null;
		}

		if (!tableExists(table)) {
			return null;
		}

		if (null == orderBy || 0 == orderBy.length()) {
			return null;
		}

		ULog.logLine("selectByOrderWithLimit getDB.");

		openDatabase();
		ULog.logLine("selectByOrderWithLimit start select.");
		String sql = "select * from " + table;
		if (null != custom)

		{
			// custom is appended as a raw where clause without bound parameters.
			sql += " where " + custom;
		}
		if (orderBy != null) {
			// ascOrDesc is appended after orderBy as given, e.g. "time desc".
			sql += " order by " + orderBy + " " + ascOrDesc;
		}
		if (skip >= 0) {

			// Uses SQLite's "limit offset,count" form: skip 20 with take 10 returns rows 21 to 30.
			// A negative skip omits the limit and returns every matching row.
			sql += " limit ?,?";
		}

		List<String> values1 = new ArrayList<String>();
		if (skip >= 0) {
			values1.add(String.valueOf(skip));
			values1.add(String.valueOf(take));
		}

		String[] values = null;

		if (values1.size() > 0) {
			values = new String[values1.size()];
			values1.toArray(values);
		}

		List<List<String>> datas = null;
		try {

			Cursor cursor = database.rawQuery(sql, values==null?null:values);

			// Unlike selectWhere, no rows gives an empty list; null comes back only for invalid
			// arguments or when rawQuery throws before this line.
			datas = new ArrayList<List<String>>();
			if (cursor != null) {

				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					while (!cursor.isAfterLast()) {
						List<String> values2 =new ArrayList<String>();
						int count=cursor.getColumnCount();
						for(int i=0;i<count;i++)
						{
							values2.add(cursor.getString(i));
						}
						datas.add(values2);
						cursor.moveToNext();
					}
				}
				cursor.close();
				cursor = null;
			}
			ULog.logLine("selectByOrderWithLimit datas.size="
					+ datas.size());
		} catch (Exception ex) {
			ULog.log("selectByOrderWithLimit fail: ", ex);

		}
		endSession();

		return datas;
	}

	/**
	 * Same query as selectByOrderWithLimit except that no direction is appended, so orderBy must
	 * carry it itself, e.g. "time desc".
	 */
	public static List<List<String>> selectByOrderWithLimitCustom(String table,
			String orderBy, int skip, int take, String custom) {
		ULog.logLine("selectByOrderWithLimitCustom start. table="
				+ table);

		if (null == table || 0 == table.length()) {
			return null;
		}

		if (!tableExists(table)) {
			return null;
		}

		if (null == orderBy || 0 == orderBy.length()) {
			return null;
		}

		ULog.logLine("selectByOrderWithLimitCustom getDB.");

		openDatabase();
		ULog.logLine("selectByOrderWithLimitCustom start select.");
		String sql = "select * from " + table;
		if (null != custom)

		{
			sql += " where " + custom;
		}
		// The order by clause is always added, after any where clause.
		sql += " order by " + orderBy;
		
		if (skip >= 0) {

			sql += " limit ?,?";
		}

		List<String> values1 = new ArrayList<String>();
		if (skip >= 0) {
			values1.add(String.valueOf(skip));
			values1.add(String.valueOf(take));
		}

		String[] values = null;

		if (values1.size() > 0) {
			values = new String[values1.size()];
			values1.toArray(values);
		}

		List<List<String>> datas = null;
		try {

			Cursor cursor = database.rawQuery(sql , values==null?null:values
					);

			datas = new ArrayList<List<String>>();
			if (cursor != null) {

				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					while (!cursor.isAfterLast()) {
						List<String> values2 =new ArrayList<String>();
						int count=cursor.getColumnCount();
						for(int i=0;i<count;i++)
						{
							values2.add(cursor.getString(i));
						}
						datas.add(values2);
						cursor.moveToNext();
					}
				}
				cursor.close();
				cursor = null;
			}
			ULog.logLine("selectByOrderWithLimitCustom datas.size="
					+ datas.size());
		} catch (Exception ex) {
			ULog.log("selectByOrderWithLimitCustom fail: ", ex);

		}
		endSession();

		return datas;
	}

	/**
	 * Returns only the first column of the first row: "" when no row matches, null when the table
	 * is missing, and possibly null for a SQL NULL value. field and custom are inserted as raw
	 * SQL.
	 */
	public static String selectValue(String table, String field, String custom) {
		ULog.logLine("selectMessage start. table=" + table);

		if (null == table || 0 == table.length()) {
			return null;
		}

		if (!tableExists(table)) {
			return null;
		}

		ULog.logLine("selectMessage getDB.");

		openDatabase();
		ULog.logLine("selectMessage start select.");
		String sql = "select " + field + " from " + table;
		if (null != custom)

		{
			sql += " where " + custom;
		}

		String value = "";
		try {

			Cursor cursor = database.rawQuery(sql, null);

			if (cursor != null) {

				cursor.moveToFirst();
				if (cursor.getCount() != 0) {

					value = cursor.getString(0);
				}
				cursor.close();
				cursor = null;
			}
			ULog.logLine("selectMessage value=" + value);
		} catch (Exception ex) {
			ULog.log("selectMessage fail: ", ex);

		}
		endSession();

		return value;
	}

	/***
	 * @param table
	 *            表名
	 * @param orderBy
	 *            数据库列名
	 * @param skip
	 *            偏移量
	 * @param take
	 *            取多少条数据
	 * @param ascOrDesc
	 *            asc 或 desc
	 */
	public static List<List<String>> selectOrdered(String table, String orderBy,
			int skip, int take, String ascOrDesc) {
		// Runs selectByOrderWithLimit with no where clause.
		return selectByOrderWithLimit(table, orderBy, skip, take, ascOrDesc,
				null);
	}

}
