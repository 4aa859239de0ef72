package com.app.orsozoxi;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.app.orsozoxi.KholgayBeans.CopticDate;
import com.ibm.icu.util.CopticCalendar;

import java.util.Calendar;

/**
 * Lets the user pick a Coptic day, month and year, starting at today's Coptic date. OK stores the
 * choice with app.setCopticDate (month 1-based) and closes; the calling screen reads it in onResume.
 */
public class SanksarCopticDataPickerActivity extends BaseActivity {

	private NumberPicker dayPicker, monthPicker, yearPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coptic_date_picker);

		CopticCalendar today = new CopticCalendar();
		dayPicker = findViewById(R.id.np_coptic_day);
		monthPicker = findViewById(R.id.np_coptic_month);
		yearPicker = findViewById(R.id.np_coptic_year);

		int[] names = {R.string.c_1, R.string.c_2, R.string.c_3, R.string.c_4, R.string.c_5, R.string.c_6,
				R.string.c_7, R.string.c_8, R.string.c_9, R.string.c_10, R.string.c_11, R.string.c_12, R.string.c_13};
		String[] months = new String[13];
		for (int i = 0; i < 13; i++) {
			months[i] = getString(names[i]);
		}
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(13);
		monthPicker.setDisplayedValues(months);
		monthPicker.setValue(today.get(Calendar.MONTH) + 1);

		int year = today.get(Calendar.YEAR);
		yearPicker.setMinValue(year - 100);
		yearPicker.setMaxValue(year + 100);
		yearPicker.setValue(year);

		dayPicker.setMinValue(1);
		updateDayRange();
		dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));

		NumberPicker.OnValueChangeListener rangeListener = (picker, oldVal, newVal) -> updateDayRange();
		monthPicker.setOnValueChangedListener(rangeListener);
		yearPicker.setOnValueChangedListener(rangeListener);

		findViewById(R.id.btn_coptic_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				app.setCopticDate(new CopticDate(dayPicker.getValue(), monthPicker.getValue(), yearPicker.getValue()));
				finish();
			}
		});
	}

	/**
	 * Months 1 to 12 have 30 days; Nasie has 5, or 6 in a Coptic leap year.
	 */
	private void updateDayRange() {
		CopticCalendar c = new CopticCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
