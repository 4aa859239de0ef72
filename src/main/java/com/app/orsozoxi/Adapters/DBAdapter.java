/*
 * Stores messages with an image link in SQLite table logingcm inside database dbexgcm. Each
 * operation gets the writable database from the helper itself. That makes open() a no-op; close()
 * closes the helper. fetchAll hands back an open cursor that the caller must close, while fetchOne
 * closes its own cursor.
 */
package com.app.orsozoxi.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {


	/**
	 * Column order is id, message, imagelink. fetchOne reads column 0 as the id and column 1 as
	 * the message.
	 */
	private static final String create = "create table logingcm(id integer primary key autoincrement ,message Text,imagelink Text);";

	private static final int dbversion = 1;
	private final Context context;
	public static final String databasename = "dbexgcm";
	public static final String tablename = "logingcm";
	public static final String id = "id";

    public static final String message = "message";
	public static final String imagelink = "imagelink";



	private SQLiteDatabase db;
	private DbHelper helper;

	public DBAdapter(Context ctx) {
		this.context = ctx;
		helper = new DbHelper(context);
	}

	public class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context) {

			super(context, databasename, null, dbversion);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(create);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
			Log.w("Login DB", "upgrading database from" + oldversion + "to"
					+ newversion + "which destroy all data");

			// Upgrading from version 1 drops the table and recreates it through onCreate, so every
			// stored message is lost.
			if (oldversion == 1) {
				db.execSQL("DROP TABLE IF EXISTS " + tablename);
			}

			onCreate(db);

		}
	}

	/**
	 * Returns the adapter unchanged so calls can be chained. The database itself opens lazily
	 * inside each method.
	 */
	public DBAdapter open() throws SQLException {
		return this;
	}

	// close database
	public void close() {
		helper.close();
	}

	/**
	 * Lists only id and message; imagelink is not included.
	 */
	public static final String[] PROJECTION_ALL = {
			id,message
	};



	public long insert(String message, String imageLink) {
		db=helper.getWritableDatabase();

		ContentValues cvalues = new ContentValues();
		cvalues.put(DBAdapter.message, message);
		cvalues.put(DBAdapter.imagelink, imageLink);

		// Returns the new row id, or -1 when the insert fails.
		return db.insert(tablename, null, cvalues);
	}

	public void deleteall() {
		db=helper.getWritableDatabase();

		db.delete("logingcm", null, null);
	}

	public String fetchOne(String a) {
		db=helper.getWritableDatabase();

			// Scans rows in query order and returns the id, as text, of the first row whose
			// message equals a. It returns "" when nothing matches or the table is empty.
			Cursor c = db.rawQuery("SELECT * FROM logingcm", null);

			try {
			if (c.moveToFirst()) {
				do {
					if(c.getString(1).equals(a))
					return c.getString(0);
				} while (c.moveToNext());

			}
			} finally {
				c.close();
			}

		return "";
	}

	public void deleteone(int row) {
				db=helper.getWritableDatabase();

				// The int is concatenated into the where clause; for example, row 5 gives "id=5".
				db.delete("logingcm", "id=" + row, null);
				// After this close, the next method call reopens the database through the helper.
				db.close();
	}

	public void deleteone(String message) {
		db=helper.getWritableDatabase();

		// The message is bound as a parameter, and every row with that exact message is deleted,
		// duplicates included.
		db.delete("logingcm", "message=?", new String[]{String.valueOf(message)});
		db.close();
	}



	public Cursor fetchAll() {
		db=helper.getWritableDatabase();

		String SELECT_QUERY = "SELECT * FROM logingcm";
		Cursor c = db.rawQuery(SELECT_QUERY, null);
		// The caller owns this cursor and must close it.
		return c;
	}



}
