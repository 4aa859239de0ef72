/*
 * Keeps bookmark texts in table loginbookold of database dbexloginold, each row with an
 * autoincrement id. The helper opens the writable database inside every method, so open() only
 * returns the adapter. Rows are added with insert and removed by id or all at once. They are read
 * back as the first text, a row count, or a full cursor the caller closes.
 */
package com.app.orsozoxi.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter_bookmarkBibleOld {
	

	/**
	 * The text sits in column 1, which fetchfirst returns.
	 */
	private static final String create="create table loginbookold(id integer primary key autoincrement ,message text);";
	
	private static final int dbversion=1;
	private final Context context;
	public static final String databasename="dbexloginold";
	public static final String tablename="loginbookold";
	public static final String id="id";
	public static final String message="message";

	
	private SQLiteDatabase db;
	private DbHelper helper;
	
	public DBAdapter_bookmarkBibleOld(Context ctx)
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
			
			// An upgrade from version 1 drops the table before onCreate rebuilds it, so every
			// bookmark is cleared.
			if(oldversion==1)
			{
				db.execSQL("DROP TABLE IF EXISTS loginbookold ");
			}
			
			onCreate(db);
			
		}
	}
	
	public DBAdapter_bookmarkBibleOld open() throws SQLException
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
		cvalues.put(DBAdapter_bookmarkBibleOld.message, message);

		
		// The result is the new row id, or -1 when SQLite rejects the insert.
		return db.insert(tablename, null, cvalues);
	}
	

	


	
	//delete or reset table
	public void deleteall()
	{
		this.db=helper.getWritableDatabase();

		db.delete("loginbookold", null, null);
	}


	//fetch row
	public String fetchfirst()
	{
		this.db=helper.getWritableDatabase();

		Cursor ca=db.rawQuery("SELECT * FROM loginbookold",null);
		if(ca.moveToFirst())
		{
			do{

			// Only the first row is read: its text is taken and the cursor is closed before
			// returning. With an empty table the code falls through and returns "".
			String s=ca.getString(1);
			ca.close();
			return s;
			}while(ca.moveToNext());

		}
		ca.close();
		return "";
	}

	public int fetchcount()
	{
		this.db=helper.getWritableDatabase();

		int a=0;
		// Each step through the cursor adds one, so the result equals the number of rows, 0 for an
		// empty table.
		Cursor ca=db.rawQuery("SELECT * FROM loginbookold",null);
		if(ca.moveToFirst())
		{
			do{

				a++;
			}while(ca.moveToNext());

		}
		ca.close();
		return a;
	}
	public void deleteone(String message)
	{
		this.db=helper.getWritableDatabase();

		// Integer.valueOf turns the argument into the id, for example "12" deletes row 12. A
		// string that is not an integer throws before the delete runs.
		db.delete("loginbookold", "id="+Integer.valueOf(message), null);
		// The database is closed here; the next call opens it again through the helper.
		db.close();
	}

	
	public Cursor fetchAll()
	{
		this.db=helper.getWritableDatabase();

		String SELECT_QUERY = "SELECT * FROM loginbookold";
		Cursor c=db.rawQuery(SELECT_QUERY,null);
		// The returned cursor stays open until the caller closes it.
		return c;
	}


}
