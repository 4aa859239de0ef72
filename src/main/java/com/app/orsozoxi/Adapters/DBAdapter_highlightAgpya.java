/*
 * Holds highlighted Agpya texts in table loginAgpya of database dbexhighagpya.
 * AgpyaRecyclerAdapter reads all rows through fetchAll on each bind and matches column 1 against
 * the row text. fetchOne maps a text to its id string, and deleteone then removes that highlight
 * by id. Each method gets the writable database itself, so open() has no effect.
 */
package com.app.orsozoxi.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter_highlightAgpya {
	

	/**
	 * Column 1 holds the highlighted text that fetchOne and the recycler adapter compare against.
	 */
	private static final String create="create table loginAgpya(id integer primary key autoincrement ,message text);";
	
	private static final int dbversion=1;
	private final Context context;
	public static final String databasename="dbexhighagpya";
	public static final String tablename="loginAgpya";
	public static final String id="id";
	public static final String message="message";

	
	
	private SQLiteDatabase db;
	private DbHelper helper;
	
	public DBAdapter_highlightAgpya(Context ctx)
	{
		this.context=ctx;
		helper=new DbHelper(context);
	}
	
	public class DbHelper extends SQLiteOpenHelper
	{

		public DbHelper(Context context) {
			
			super(context, databasename, null, dbversion);
			
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(create);
			
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
			Log.w("Login DB", "upgrading database from"+ oldversion+"to"+newversion+"which destroy all data");
			
			// An upgrade from version 1 drops the table before rebuilding it, losing every
			// highlight.
			if(oldversion==1)
			{
				db.execSQL("DROP TABLE IF EXISTS loginAgpya ");
			}
			
			onCreate(db);
			
		}
	}
	
	public DBAdapter_highlightAgpya open() throws SQLException
	{
		return this;	
	}
	
	//close database
	public void close()
	{
		helper.close();
	}
	
	public static final String[] PROJECTION_ALL = {
		id,message
	    };
	
	//inserting row
	public long insert(String message)
	{
		this.db=helper.getWritableDatabase();
		
		ContentValues cvalues=new ContentValues();
		cvalues.put(DBAdapter_highlightAgpya.message, message);

		
		// Returns the new row id, or -1 when the insert fails.
		return db.insert(tablename, null, cvalues);
	}
	

	


	
	//delete or reset table
	public void deleteall()
	{
		this.db=helper.getWritableDatabase();

		db.delete("loginAgpya", null, null);
	}


	
	//fetch row
	public String fetchOne(String a)
	{
		this.db=helper.getWritableDatabase();

		// Scans every row in query order and returns the id of the first one whose text equals a.
		// The finally block closes the cursor even on the early return.
		Cursor c = db.rawQuery("SELECT * FROM loginAgpya", null);
		try {


		if (c.moveToFirst()) {
			do {
				if(c.getString(1).equals(a)) {
					return c.getString(0);//return id
				}
			} while (c.moveToNext());

		}
		} finally {
			c.close();
		}
// Returns "" when no row matches or the table is empty.
return "";
	}

	public void deleteone(String idd)
	{
		this.db=helper.getWritableDatabase();

		// The id string is parsed with Integer.valueOf, so the "" returned by fetchOne for a
		// missing text throws NumberFormatException here.
		db.delete("loginAgpya", "id="+Integer.valueOf(idd), null);
		db.close();
	}

	
	public Cursor fetchAll()
	{
		this.db=helper.getWritableDatabase();

		String SELECT_QUERY = "SELECT * FROM loginAgpya";
		Cursor c=db.rawQuery(SELECT_QUERY,null);
		// The caller must close this cursor, as AgpyaRecyclerAdapter does after scanning it.
		return c;
	}


}
