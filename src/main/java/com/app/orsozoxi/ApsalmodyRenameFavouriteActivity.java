/*
 * Names a new favourite list and then opens the arrange screen for it. The intent extra "id", 0 if
 * absent, is kept and passed on unchanged to ApsalmodyArrangeFavouriteActivity. The save button
 * appends the typed name, or a numbered default when the field is empty, to the stored
 * FavouriteNames. Cancel, and leaving the screen without either button, append the numbered
 * default instead. The saved flag stops onPause from adding a second name after a button has
 * already done so.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.orsozoxi.ApsalmodyBeans.FavouriteNames;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;

import java.util.ArrayList;

public class ApsalmodyRenameFavouriteActivity extends BaseActivity
	{
	/**
	 * Index of the favourite list, read from the intent and handed to the arrange screen.
	 */
	private int		id			= 0;
	boolean		saved	= false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rename_favourite);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		id = getIntent().getIntExtra("id", 0);
		checksim	chk	= new checksim();
		TextView	tvt	= (TextView) findViewById(R.id.textView1);
		float		ft	= Float.valueOf(chk.checkfontsize(this));
		tvt.setTextSize(ft);
		}

	public void saveButtonAction(View v)
		{
		saved = true;
		EditText	editText	= (EditText) findViewById(R.id.et_name);
		FavouriteNames names = (FavouriteNames) new SavePrefs<FavouriteNames>(this, FavouriteNames.class).load();

		// A stored object with an empty name list falls to the else branch, which replaces it with
		// a new one-name list.
		if ( names != null && names.getFavouriteListsNames().size() > 0 )
			{

			// An empty entry is numbered after the stored names: with 2 names stored, the new
			// name ends in " 3".
			String name = editText.getText().toString().equals("") ? "إبصلمودية " + (names.getFavouriteListsNames().size() + 1) : editText.getText().toString();
			names.getFavouriteListsNames().add(name);
			new SavePrefs<FavouriteNames>(this, FavouriteNames.class).save(names);
			}
		else
			{
			String name = editText.getText().toString().equals("") ? "إبصلمودية 1" : editText.getText().toString();
			ArrayList<String> favouriteNames1 = new ArrayList<String>();
			favouriteNames1.add(name);
			FavouriteNames names1 = new FavouriteNames();
			names1.setFavouriteListsNames(favouriteNames1);
			new SavePrefs<FavouriteNames>(this, FavouriteNames.class).save(names1);
			}
		Intent i = new Intent(ApsalmodyRenameFavouriteActivity.this, ApsalmodyArrangeFavouriteActivity.class);
		i.putExtra("id", id);
		startActivity(i);
		finish();

		}


	/**
	 * Sets saved before save() so the onPause that follows finish does not add another name.
	 */
	public void cancelButtonAction(View v)
		{
		saved = true;
		save();
		}

	private void save()
		{
		FavouriteNames names = (FavouriteNames) new SavePrefs<FavouriteNames>(this, FavouriteNames.class).load();
		// Unlike the save button, a stored but empty list lands here and gets a default numbered 1
		// more than its size, that is 1.
		if ( names != null )
			{
			// Same numbering rule as the save button: 3 stored names give a new name ending in "
			// 4".
			String name = "إبصلمودية " + (names.getFavouriteListsNames().size() + 1);
			names.getFavouriteListsNames().add(name);
			new SavePrefs<FavouriteNames>(this, FavouriteNames.class).save(names);
			}
		else
			{
			ArrayList<String> favouriteNames1 = new ArrayList<String>();
			favouriteNames1.add("إبصلمودية 1");
			FavouriteNames names1 = new FavouriteNames();
			names1.setFavouriteListsNames(favouriteNames1);
			new SavePrefs<FavouriteNames>(this, FavouriteNames.class).save(names1);
			}
		Intent i = new Intent(ApsalmodyRenameFavouriteActivity.this, ApsalmodyArrangeFavouriteActivity.class);
		i.putExtra("id", id);
		startActivity(i);
		finish();
		}

	@Override
	protected void onPause()
		{
		// Pausing without a button press, such as pressing back, still adds a default name and
		// opens the arrange screen.
		if ( ! saved )
			{
			save();
			}
		super.onPause();
		}

	}
