/*
 * Settings form with four spinners, two for colour and two for size, whose listeners write each
 * chosen value together with its spinner position into one AlamSettings object. onCreate then sets
 * the spinners to the stored positions, or to defaults, and those selections pass through the same
 * listeners. saveButtonAction stores the object through SavePrefs and closes the screen;
 * cancelButtonAction closes it without storing anything.
 */
package com.app.orsozoxi;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.app.orsozoxi.Beans.AlamSettings;
import com.app.orsozoxi.Others.SavePrefs;

import java.util.ArrayList;
import java.util.List;

public class DallalSettingsActivity extends BaseActivity {
	/**
	 * Starts as a fresh object rather than the stored one, so a save writes only what the
	 * listeners filled in.
	 */
	private AlamSettings alamSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_dallal_settings);
		alamSettings = new AlamSettings();

		// Colour labels in this order. Each colour listener maps a position to the hex string at
		// the same index, e.g. position 0, the c_red label, sets #FF0033.
		List<String> list = new ArrayList<String>();

		list.add(getString(R.string.c_red));
		list.add(getString(R.string.c_gray));
		list.add(getString(R.string.c_white));
		list.add(getString(R.string.c_yellow));
		list.add(getString(R.string.c_green));
		list.add(getString(R.string.c_blue));
		list.add(getString(R.string.c_orange));

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.big_spinner_item_white, list);
		List<String> list2 = new ArrayList<String>();

		// Size labels: position p stores the float 15 + 5p, e.g. position 3, "30px", stores 30f.
		list2.add("15px");
		list2.add("20px");
		list2.add("25px");
		list2.add("30px");
		list2.add("35px");
		list2.add("40px");
		list2.add("45px");
		list2.add("50px");

		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, R.layout.big_spinner_item_white, list2);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		final Spinner copcol = findViewById(R.id.sp_coptic_font_color);
		final Spinner copfon = findViewById(R.id.sp_coptic_font_size);
		final Spinner araCol = findViewById(R.id.sp_arabic_font_color);
		final Spinner araFon = findViewById(R.id.sp_arabic_font_size);
		// The two colour spinners share one adapter and the two size spinners share the other, so
		// each pair offers the same choices.
		copcol.setAdapter(dataAdapter);
		araCol.setAdapter(dataAdapter);
		copfon.setAdapter(dataAdapter2);
		araFon.setAdapter(dataAdapter2);

		copcol.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
				// The position is saved next to the colour so the spinner can be restored to it
				// later. Positions outside 0 to 6 change nothing, and the seven-item list never
				// produces them.
				if (position == 0) {
					alamSettings.setCopColor("#FF0033");
					alamSettings.setSpcopcol(position);

				} else if (position == 1) {
					alamSettings.setCopColor("#949494");
					alamSettings.setSpcopcol(position);

				} else if (position == 2) {
					alamSettings.setCopColor("#FFFFFF");
					alamSettings.setSpcopcol(position);

				} else if (position == 3) {
					alamSettings.setCopColor("#EEEE00");
					alamSettings.setSpcopcol(position);

				} else if (position == 4) {
					alamSettings.setCopColor("#61B329");
					alamSettings.setSpcopcol(position);

				} else if (position == 5) {
					alamSettings.setCopColor("#6600FF");
					alamSettings.setSpcopcol(position);

				} else if (position == 6) {
					alamSettings.setCopColor("#FCB514");
					alamSettings.setSpcopcol(position);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		copfon.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
				// Positions 0 to 7 match the eight size labels; size and position are always
				// stored as a pair.
				if (position == 0) {
					alamSettings.setCopSize(15f);
					alamSettings.setSpcopfon(position);

				} else if (position == 1) {
					alamSettings.setCopSize(20f);
					alamSettings.setSpcopfon(position);

				} else if (position == 2) {
					alamSettings.setCopSize(25f);
					alamSettings.setSpcopfon(position);

				} else if (position == 3) {
					alamSettings.setCopSize(30f);
					alamSettings.setSpcopfon(position);

				} else if (position == 4) {
					alamSettings.setCopSize(35f);
					alamSettings.setSpcopfon(position);

				} else if (position == 5) {
					alamSettings.setCopSize(40f);
					alamSettings.setSpcopfon(position);

				} else if (position == 6) {
					alamSettings.setCopSize(45f);
					alamSettings.setSpcopfon(position);

				} else if (position == 7) {
					alamSettings.setCopSize(50f);
					alamSettings.setSpcopfon(position);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		araFon.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
				// Same mapping as the other size spinner, stored through setAraSize and
				// setSparafon, so the two sizes are kept independently.
				if (position == 0) {
					alamSettings.setAraSize(15f);
					alamSettings.setSparafon(position);

				} else if (position == 1) {
					alamSettings.setAraSize(20f);
					alamSettings.setSparafon(position);

				} else if (position == 2) {
					alamSettings.setAraSize(25f);
					alamSettings.setSparafon(position);

				} else if (position == 3) {
					alamSettings.setAraSize(30f);
					alamSettings.setSparafon(position);

				} else if (position == 4) {
					alamSettings.setAraSize(35f);
					alamSettings.setSparafon(position);

				} else if (position == 5) {
					alamSettings.setAraSize(40f);
					alamSettings.setSparafon(position);

				} else if (position == 6) {
					alamSettings.setAraSize(45f);
					alamSettings.setSparafon(position);

				} else if (position == 7) {
					alamSettings.setAraSize(50f);
					alamSettings.setSparafon(position);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		araCol.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
				// Same hex strings in the same order as the other colour spinner, stored through
				// setAraColor and setSparacol.
				if (position == 0) {
					alamSettings.setAraColor("#FF0033");
					alamSettings.setSparacol(position);

				} else if (position == 1) {
					alamSettings.setAraColor("#949494");
					alamSettings.setSparacol(position);

				} else if (position == 2) {
					alamSettings.setAraColor("#FFFFFF");
					alamSettings.setSparacol(position);

				} else if (position == 3) {
					alamSettings.setAraColor("#EEEE00");
					alamSettings.setSparacol(position);

				} else if (position == 4) {
					alamSettings.setAraColor("#61B329");
					alamSettings.setSparacol(position);

				} else if (position == 5) {
					alamSettings.setAraColor("#6600FF");
					alamSettings.setSparacol(position);

				} else if (position == 6) {
					alamSettings.setAraColor("#FCB514");
					alamSettings.setSparacol(position);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// The listeners are attached before these setSelection calls, so the restored positions
		// reach alamSettings through the branches above.
		AlamSettings aas = new SavePrefs<AlamSettings>(DallalSettingsActivity.this, AlamSettings.class).load();
		if (aas != null) {
			copcol.setSelection(aas.getSpcopcol());
			copfon.setSelection(aas.getSpcopfon());
			araCol.setSelection(aas.getSparacol());
			araFon.setSelection(aas.getSparafon());
		} else {
			// Defaults when nothing is stored: position 6 (c_orange) for one colour, position 2
			// (c_white) for the other, and position 2, "25px", for both sizes, which stores 25f.
			copcol.setSelection(6);
			copfon.setSelection(2);
			araCol.setSelection(2);
			araFon.setSelection(2);
		}

	}

	public void saveButtonAction(View view) {
		// Writes the object the listeners built, replacing whatever was stored before, then
		// closes.
		new SavePrefs<AlamSettings>(DallalSettingsActivity.this, AlamSettings.class).save(alamSettings);
		finish();

	}

	public void cancelButtonAction(View view) {
		// Closes without saving, so the changes made by the listeners are lost with this
		// instance's alamSettings.
		finish();
	}
}
