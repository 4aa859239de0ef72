/*
 * Lets the user pick which saints appear, as a checkbox list built from the first sheet of a
 * bundled xls asset and saved as a SaintPrefs preference. onCreate loads the saved saint ids
 * first, then addSaints reads the sheet and uses those ids through isInPreference to pre-check
 * rows. Rows marked "all" in column D are checked and locked. Each mItems object is shared by the
 * adapter, the row click listener and the checkbox listener, so they all flip the same checked
 * flag. The add button stores the checked, unlocked ids through saveFavoriteSaintsList and closes
 * the screen.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Beans.SaintPrefs;
import com.app.orsozoxi.Beans.Saints;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;

public class ApsalmodySaintsSelectionActivity extends BaseActivity {

	ArrayList<String> checked = new ArrayList<String>();
	String allSelected = "";
	private int addedSelectId = 0;

	/**
	 * Builds each list row from R.layout.simplerow and binds an mItems to its text and checkbox.
	 * Rows are recycled by the ListView, so the item shown by a row can change between clicks.
	 */
	private static class SelectArralAdapter extends ArrayAdapter<mItems> {

		private LayoutInflater inflater;

		public SelectArralAdapter(Context context, List<mItems> planetList) {
			super(context, R.layout.simplerow, R.id.rowTextView, planetList);
			// Cache the LayoutInflater to avoid asking for a new one each time.
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Item to display
			mItems planet = (mItems) this.getItem(position);

			View view;
			CheckBox checkBox;
            TextView textView;

			// A new row is inflated only when there is no recycled view. Its views are cached in a
			// SelectViewHolder tag so later binds skip findViewById.
			if (convertView == null) {
				view = inflater.inflate(R.layout.simplerow, null);

				textView = (TextView) view.findViewById(R.id.rowTextView);
				checkBox = (CheckBox) view.findViewById(R.id.CheckBox01);
				// Cache the views
				view.setTag(new SelectViewHolder(textView, checkBox));

				// Attached once per inflated row, not on every bind. It finds its item through the
				// checkbox tag, which is reset on each bind, so it still targets the right item
				// after the row is recycled.
				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						mItems planet = (mItems) cb.getTag();
						// Locked (by-default) items cannot be unchecked. The click has already
						// flipped the checkbox, so both the model and the widget are forced back
						// to true.
						if(!planet.isByDefault()) {
							planet.setChecked(cb.isChecked());
						}else{
							planet.setChecked(true);
							cb.setChecked(true);
						}
					}
				});

			} else {
				view = convertView;
				SelectViewHolder viewHolder = (SelectViewHolder) view.getTag();
				checkBox = viewHolder.getCheckBox();
                textView = viewHolder.getTextView();
			}

			// Tag the CheckBox with the item it is displaying, so that we can
			// access the item in onClick() when the CheckBox is clicked.
			checkBox.setTag(planet);
			// Restores the recycled checkbox from the model. setChecked does not fire the
			// OnClickListener, so binding never changes an item.
			checkBox.setChecked(planet.isChecked());
			textView.setText(planet.getName());

			return view;

		}

	}

	private mItems[] itemss;

	private ListView mainListView;
	private ArrayAdapter<mItems> listAdapter ;
	private ArrayList<mItems> planetList;
	private boolean isAdd;
	private int id;


	private static class SelectViewHolder {
		private CheckBox checkBox;
		private TextView textView;

		public SelectViewHolder() {
		}

		public SelectViewHolder(TextView textView, CheckBox checkBox) {
			this.checkBox = checkBox;
			this.textView = textView;
		}

		public CheckBox getCheckBox() {
			return checkBox;
		}

		public void setCheckBox(CheckBox checkBox) {
			this.checkBox = checkBox;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setTextView(TextView textView) {
			this.textView = textView;
		}
	}

	/**
	 * Row model: name is the shown label, id is the saint id written to preferences, and
	 * isByDefault marks a row that stays checked and is skipped when saving.
	 */
	private static class mItems {
		private String name = "";
		private String id ;
		private boolean checked = false;
		private boolean isByDefault ;

		public mItems() {
		}

		public mItems(String name) {
			this.name = name;
		}

		public mItems(String name, boolean checked) {
			this.name = name;
			this.checked = checked;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		@Override
		public String toString() {
			return name;
		}

		public void toggleChecked() {
			checked = !checked;
		}


		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public boolean isByDefault() {
			return isByDefault;
		}

		public void setByDefault(boolean aByDefault) {
			isByDefault = aByDefault;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saints_select);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		mainListView = (ListView) findViewById(R.id.mainListView);


		checksim check = new checksim();
		TextView tv = (TextView) findViewById(R.id.textView1);
		String fontsizes = check.checkfontsize(this);
		// The font size string from checksim is parsed as a float and applied to the header in sp
		// units.
		float size3 = Float.valueOf(fontsizes);
		tv.setTextSize(size3);

        // The saved list has to be loaded before addSaints runs, because isInPreference reads
        // saintSavedList while the rows are built. If nothing is saved, the field stays null and
        // no row starts checked unless it is locked.
        SavePrefs<SaintPrefs> saintSavePrefs = new SavePrefs<>(this, SaintPrefs.class);
        SaintPrefs saints = saintSavePrefs.load();
        if (saints!=null && saints.getSaintsList()!=null) {
            saintSavedList = saints.getSaintsList();
        }

		// A tap anywhere on a row toggles unlocked items and mirrors the new state onto that row's
		// checkbox through its view holder. Taps on locked rows do nothing.
		mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item,
									int position, long id) {
				mItems planet = listAdapter.getItem(position);
				if(!planet.isByDefault())
				{
					planet.toggleChecked();
					SelectViewHolder viewHolder = (SelectViewHolder) item.getTag();
					viewHolder.getCheckBox().setChecked((planet.isChecked()));
				}
			}
		});


		
		
		itemss = (mItems[]) getLastCustomNonConfigurationInstance();

		planetList = new ArrayList<mItems>();

			addSaints();
			listAdapter = new SelectArralAdapter(this,planetList);
			mainListView.setAdapter(listAdapter);
		
		findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                saveFavoriteSaintsList();
				finish();


			}
		});

	}

    private ArrayList<Saints> saintSavedList;

    /**
     * Rebuilds the whole saved list from planetList and replaces the stored one, keeping only
     * checked rows that are not locked. For example, one "all" row plus two others with one
     * checked saves a list of one id. Locked rows come back checked from the sheet anyway.
     */
    private void saveFavoriteSaintsList() {
        SavePrefs<SaintPrefs> saintSavePrefs = new SavePrefs<>(this, SaintPrefs.class);
        ArrayList<Saints> savedSaints = new ArrayList<>();
        for (int i = 0; i < planetList.size(); i++) {
            if(!planetList.get(i).isByDefault()) {
                if (planetList.get(i).isChecked()) {
                    Saints saints = new Saints();
                    saints.setSaintId(planetList.get(i).getId());
                    savedSaints.add(saints);
                }
            }
        }
        SaintPrefs favouriteSaints = new SaintPrefs();
        favouriteSaints.setSaintsList(savedSaints);
        saintSavePrefs.save(favouriteSaints);
    }

    private void addSaints() {
		try {
			InputStream fStream = getAssets().open("psalmodySanawy/Saints_Doxology.xls");
			POIFSFileSystem fs = new POIFSFileSystem(fStream);
			HSSFWorkbook wb = new HSSFWorkbook(fs);

			HSSFSheet sheet = wb.getSheetAt(0);
			Iterator<Row> rowIterator = sheet.rowIterator();

			// The first two rows of the sheet are header rows. A sheet with fewer rows just ends
			// with an empty list.
			if (rowIterator.hasNext()) {
				rowIterator.next(); // skip first row
			}
			if (rowIterator.hasNext()) {
				rowIterator.next(); // skip second row
			}

			while (rowIterator.hasNext()) {
				HSSFRow row = (HSSFRow) rowIterator.next();
				HSSFCell cellC = row.getCell(3);
				// Only rows with a non-empty column D become items. Column A gives the id, column
				// B the name, and column D, after decoding, decides whether the row is locked. All
				// three go through app.decodeText with the same key bytes.
				if (!TextUtils.isEmpty(cellC.toString())) {
					String show = app.decodeText(this, "orsozoxi".getBytes(),
							cellC.toString());
                    String value =  getIdFromFloatCell(app.decodeText(this, "orsozoxi".getBytes(),
                            row.getCell(0).toString()));
					String name = app.decodeText(this, "orsozoxi".getBytes(),
							row.getCell(1).toString());

					mItems item = new mItems();
					item.setId(value);

					item.setName(name);
					// A case-insensitive "all" anywhere in the decoded column D locks the row as
					// checked. Any other value leaves the row unlocked, and it starts checked only
					// if its id was saved before.
					if (show.toLowerCase().contains("all")) {
						item.setChecked(true);
						item.setByDefault(true);
						planetList.add(item);
					} else {
						if(isInPreference(value)){
							item.setChecked(true);
							item.setByDefault(false);
							planetList.add(item);
						}else {
							item.setChecked(false);
							item.setByDefault(false);
							planetList.add(item);
						}
					}
				}

			}

		} catch (Exception e) {
			// Any exception while reading a row, such as a missing cell or a non-numeric id, ends
			// the loop. Rows added before it stay in planetList, so the list shows only the rows
			// read so far.
			e.printStackTrace();
		}
	}

    /**
     * Linear scan over the saved ids using String.equals. Matches work because both saved ids and
     * sheet ids pass through getIdFromFloatCell in the same format. A null saved list means
     * nothing was saved yet, so the answer is false.
     */
    private boolean isInPreference(String id) {
        if (saintSavedList == null) {
            return false;
        }else {
            for (int i = 0; i < saintSavedList.size(); i++) {
                if (saintSavedList.get(i).getSaintId().equals(id)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Sometimes a float value is returned from the xls file with an excess .0
     * */
    private String getIdFromFloatCell(String val) {
        String id = "";
        if (val != null && !TextUtils.isEmpty(val)){
            // The cell text is parsed as a float and truncated to an int. For example, "12.0"
            // becomes 12 and then "12". A null or empty value returns "", and non-numeric text
            // throws NumberFormatException to the caller.
            int x = (int) Float.valueOf(val).floatValue();
            id = id + x;
        }
        return id;
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Adds one menu entry with id 1. onOptionsItemSelected matches that id and logs each
		// string held in the checked list.
		menu.add(0, 1, 0, "Products");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case 1:
			for (int i = 0; i < checked.size(); i++) {
				Log.d("pos : ", "" + checked.get(i));

			}
		}
		return super.onOptionsItemSelected(item);
	}
}
