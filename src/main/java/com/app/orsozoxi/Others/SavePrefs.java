/*
 * Stores one object of type T as JSON under a single key, in a private SharedPreferences file
 * named after the class. Each class therefore has its own file, and every save replaces the
 * previous value.
 */
package com.app.orsozoxi.Others;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SavePrefs<T> {
	private final String DATA = "DATA";
	private SharedPreferences prefs;
	private String USER_PREFS_FILE_NAME;
	private Class<?> cls;
	public SavePrefs(Activity context, Class<T> cls) {
		this.cls = cls;
		this.USER_PREFS_FILE_NAME =  this.cls.getName();
		prefs = context.getSharedPreferences(USER_PREFS_FILE_NAME,
				Context.MODE_PRIVATE);
	}
	public SavePrefs(Context context, Class<T> cls) {
		this.cls = cls;
		this.USER_PREFS_FILE_NAME =  this.cls.getName();
		prefs = context.getSharedPreferences(USER_PREFS_FILE_NAME,
				Context.MODE_PRIVATE);
	}

	public void save(T obj) {
		SharedPreferences.Editor editor = prefs.edit();
		Gson gson = new Gson();
		editor.putString(DATA, gson.toJson(obj));
		// commit writes to disk synchronously on the calling thread.
		editor.commit();
	}

	public T load() {
		Gson gson = new Gson();
		// With nothing saved, getString returns "" and Gson returns null for empty input, so load
		// returns null.
		return (T) gson.fromJson(prefs.getString(DATA, ""), cls);
	}

	public void clear() {
		// Removes every key in this class's file, not just DATA.
		prefs.edit().clear().commit();
	}
}
