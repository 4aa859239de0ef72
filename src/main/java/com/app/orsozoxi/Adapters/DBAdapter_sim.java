/*
 * Keeps strings in table login2 of database dbex2 and supports inserting, wiping and listing them.
 * As with the other adapters, open() returns itself and each method opens the database through the
 * helper.
 */
package com.app.orsozoxi.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter_sim {
	

	/**
	 * Each row has an autoincrement id in column 0 and the stored string in column 1.
	 */
	private static final String create="create table login2(id integer primary key autoincrement ,message Text);";
	
	private static final int dbversion=1;
	private final Context context;
	public static final String databasename="dbex2";
	public static final String tablename="login2";
	public static final String id="id";
	public static final String message ="message";
	
	
	private SQLiteDatabase db;
	private DbHelper helper;
	
	public DBAdapter_sim(Context ctx)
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
			
			if(oldversion==1)
			{
				// SQLite table names are case-insensitive, so LOGIN2 here refers to the login2
				// table created above.
				db.execSQL("DROP TABLE IF EXISTS LOGIN2 ");
			}
			
			onCreate(db);
			
		}
	}
	
	public DBAdapter_sim open() throws SQLException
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
	public long insert(String  mssidn)
	{
		db=helper.getWritableDatabase();

		ContentValues cvalues=new ContentValues();
		cvalues.put(DBAdapter_sim.message, mssidn);

		
		// Returns the new row id, or -1 on failure.
		return db.insert(tablename, null, cvalues);
	}
	

	


	
	//delete or reset table
	public void deleteall()
	{
		db=helper.getWritableDatabase();

		// Null where-arguments delete every row, leaving an empty table that keeps its schema.
		db.delete("login2", null, null);
	}


	
	
	public Cursor fetchAll()
	{
		db=helper.getWritableDatabase();

		// The caller owns this cursor and must close it.
		String SELECT_QUERY = "SELECT * FROM LOGIN2";
		Cursor c=db.rawQuery(SELECT_QUERY,null);
		return c;
	}


}
