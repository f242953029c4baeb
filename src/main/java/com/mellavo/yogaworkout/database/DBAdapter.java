/*
 * Wraps a SQLiteOpenHelper around one table that holds a text date per row with an autoincrement
 * id. open must be called before insertDate, because db is only assigned there, and close releases
 * the helper afterwards.
 */
package com.mellavo.yogaworkout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the dates of finished workouts in the table dates of the calendar database.
 */
public class DBAdapter {

	static final String DATABASE_NAME = "calendar";
	static final String DATABASE_TABLE = "dates";
	static final String KEY_DATE = "date";
	static final int DATABASE_VERSION = 1;

	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	public DBAdapter(Context context)
	{
		dbHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Runs only when the database file does not exist yet, during the first
			// getWritableDatabase.
			db.execSQL("create table " + DATABASE_TABLE + " (_id integer primary key autoincrement, "
					+ KEY_DATE + " text not null);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Only version 1 exists.
		}
	}

	public DBAdapter open()
	{
		// Creates or opens the file; on the first run this triggers onCreate.
		db = dbHelper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		dbHelper.close();
	}

	public long insertDate(String date)
	{
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, date);
		// Returns the new row id, or -1 if SQLite rejects the row, as SQLiteDatabase.insert does.
		return db.insert(DATABASE_TABLE, null, values);
	}
}
