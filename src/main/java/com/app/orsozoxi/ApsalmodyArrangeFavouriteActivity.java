/*
 * Lets the user reorder the items of one saved favourite list and store the new order. onCreate
 * loads the saved FavouritListEntity and picks the list whose index comes in the intent extra
 * "id", 0 if absent. Each stored id in that list becomes a row holding the item's name and id in a
 * drag-and-drop list. The add button rebuilds the ids in the adapter's current order, reloads the
 * stored entity, replaces that list and saves it, then closes the screen.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.orsozoxi.ApsalmodyBeans.Apsalmody;
import com.app.orsozoxi.ApsalmodyBeans.FavouritListEntity;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.DropDown.DragNDropListView;
import com.app.orsozoxi.Views.DropDown.DragNDropSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApsalmodyArrangeFavouriteActivity extends BaseActivity
	{

	DragNDropSimpleAdapter dragDrop;
	ArrayList<Map<String, Object>> items;
	Intent	intent	= null;
	FavouritListEntity	favourite;

	private DragNDropListView	list;

	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main_activity__arrange_favourite);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		checksim	mcheck	= new checksim();
		TextView	title	= (TextView) findViewById(R.id.textView1);
		float		size	= Float.valueOf(mcheck.checkfontsize(this));
		title.setTextSize(size);
		// Null when nothing has been saved yet; the list is then left without an adapter.
		favourite = (FavouritListEntity) new SavePrefs<FavouritListEntity>(this, FavouritListEntity.class).load();
		if (favourite != null)
			{

			intent = getIntent();
			// Loads the name table that the stored ids index into.
			Apsalmody.readsheetAll(this);
			items = new ArrayList<Map<String, Object>>();
			Map<String, Object> item = null;
			for (int i = 0; i < favourite.getFavouriteList().get(intent.getIntExtra("id", 0)).length; i++)
				{
				item = new HashMap<String, Object>();

				final int databaseId = favourite.getFavouriteList().get(intent.getIntExtra("id", 0))[i];
				// Stored ids start at 1 while allNames starts at 0, so id 5 shows allNames[4].
				item.put("name", Apsalmody.allNames[databaseId - 1]);
				item.put("_id", favourite.getFavouriteList().get(intent.getIntExtra("id", 0))[i]);
				items.add(item);
				}

			list = (DragNDropListView) findViewById(R.id.mainListView);

			dragDrop = new DragNDropSimpleAdapter(this, items, R.layout.arrange_item, new String[] { "name" }, new int[] { R.id.text }, R.id.handler);

			list.setDragNDropAdapter(dragDrop);
			}
		findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
					{
					int[] idArray = new int[favourite.getFavouriteList().get(intent.getIntExtra("id", 0)).length];

					for (int i = 0; i < idArray.length; i++)
						{
						// Each entry of the adapter's position array is used as an index into
						// items, so idArray follows the order that array gives.
						idArray[i] = (Integer) items.get(dragDrop.getmPosition()[i]).get("_id");
						Log.d("txt", "id=" + idArray[i]);
						Log.d("txt", "name=" + items.get(dragDrop.getmPosition()[i]).get("name"));
						}
					// Reloaded from storage rather than reusing favourite; only the list at the
					// same index is replaced, so other lists keep their stored content.
					FavouritListEntity en = (FavouritListEntity) new SavePrefs<FavouritListEntity>(ApsalmodyArrangeFavouriteActivity.this, FavouritListEntity.class).load();
					if (en != null)
						{
						Log.d("txt", "index=" + intent.getIntExtra("id", 0));
						en.getFavouriteList().set(intent.getIntExtra("id", 0), idArray);
						new SavePrefs<FavouritListEntity>(ApsalmodyArrangeFavouriteActivity.this, FavouritListEntity.class).save(en);
						}
					finish();
					}
			});
		}

	}
