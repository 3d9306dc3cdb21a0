/*
 * Local SQLite store for collected records, reached through one lazily created singleton. On first
 * creation it builds a table for each of the three entity types from the SQL those entities
 * supply. It also offers insert, delete and a reflective query that fills instances of a class
 * from result rows.
 */
package com.symetor.dataCollection.entity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.symetor.dataCollection.entity.ErrorEntity;
import com.symetor.dataCollection.entity.Login;
import com.symetor.dataCollection.entity.Startup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 采集数据的本地数据库, 每个实体类一张表(表名为类名)
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "dataCollection.db";
	private static final int DB_VERSION = 1;

	private static DataBaseHelper instance;

	/**
	 * The application context is kept so the singleton does not hold on to an Activity.
	 */
	private DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized DataBaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not yet exist; each entity builds its own CREATE
		// statement.
		db.execSQL(new Login().createTableSql());
		db.execSQL(new Startup().createTableSql());
		db.execSQL(new ErrorEntity().createTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the row.
	 */
	public long insert(String table, String nullColumnHack, ContentValues values) {
		return getWritableDatabase().insert(table, nullColumnHack, values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(table, whereClause, whereArgs);
	}

	/**
	 * 查询并把每一行转成实体对象, 按 EADBField 的 fieldName 取列
	 */
	public <T> List<T> getMoldel(Class<T> c, String sql, String[] selectionArgs) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
		try {
			while (cursor.moveToNext()) {
				// c needs an accessible no-argument constructor, and getFields visits only public
				// fields.
				T model = c.newInstance();
				for (Field field : c.getFields()) {
					EADBField dbField = field.getAnnotation(EADBField.class);
					int index = dbField == null ? -1 : cursor.getColumnIndex(dbField.fieldName());
					if (index < 0) {
						continue;
					}
					if (field.getType() == long.class) {
						field.setLong(model, cursor.getLong(index));
					} else {
						// A field that is neither long nor String makes set throw; the catch below
						// then ends the whole query and returns only the rows built so far.
						field.set(model, cursor.getString(index));
					}
				}
				list.add(model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return list;
	}
}
