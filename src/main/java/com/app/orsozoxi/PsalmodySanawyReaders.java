/*
 * Works out which liturgical reading key applies to today's date, or to tomorrow's after 5 pm, and
 * stores it in the public eidName field. The constructor reads the current Gregorian date and the
 * current ICU CopticCalendar date and passes both to calculateEvents. That method first sets a
 * weekday default, then works through fixed feasts and periods measured from the Orthodox Easter
 * date that getOrthodoxEaster computes. Each later match overwrites eidName or returns early. The
 * String that calculateEvents returns is only a description; callers read eidName.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.util.Log;

import com.app.orsozoxi.Beans.Bible;
import com.ibm.icu.util.CopticCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;

public class PsalmodySanawyReaders {

	/**
	 * The result of the last calculateEvents run, such as "sanwy_mon" or "kyama_sun". It is built
	 * by joining a prefix with a lowercase weekday suffix in eitAppendDayName.
	 */
	public String eidName = "";
	/**
	 * Set to true only when the constructor has swapped to the next day's calendars, so callers
	 * can tell which day eidName belongs to.
	 */
	public boolean after5 = false;
	/**
	 * This field and levelsMap are created again before the next-day recalculation, so nothing
	 * left from the first pass carries over.
	 */
	ArrayList<String> levels;
	HashMap<String, ArrayList<String>> levelsMap;
	String[] books;
	private Activity activity;
	List<Bible> legendList = new ArrayList<Bible>();
	/**
	 * Always holds the real weekday of the current date, even when eidName was recomputed for the
	 * following day.
	 */
	private String realDayName = "";
	Dictionary<Integer, String> d;

	/**
	 * Runs calculateEvents once for today. If nextDayAfter5pm is set and the local hour is 17 or
	 * later, it clears the result state and runs calculateEvents again with both calendars moved
	 * forward one day.
	 */
	public PsalmodySanawyReaders(Activity activity, boolean nextDayAfter5pm) {
		this.activity = activity;

		levelsMap = new HashMap<String, ArrayList<String>>();
		levels = new ArrayList<String>();

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
		// greg is the same object as cal, not a copy, so later reads through greg see any change
		// made to cal.
		Calendar greg = cal;
		CopticCalendar cal2 = new CopticCalendar();

		// Both calendars use zero-based MONTH values. For the Gregorian one, 4 is May, which
		// matches the month that getOrthodoxEaster sets. For ICU's CopticCalendar, 3 is KIAHK and
		// 4 is TOBA.
		calculateEvents(cal2.get(Calendar.DATE), cal2.get(Calendar.MONTH),
				cal2.get(Calendar.YEAR), cal.get(Calendar.DATE),
				cal.get(greg.MONTH), cal.get(greg.YEAR), dayOfWeek(cal.get(Calendar.DAY_OF_WEEK)));
		// Captured after the first calculateEvents call and before any next-day shift, so it
		// always names today.
		realDayName= dayOfWeek(cal.get(Calendar.DAY_OF_WEEK));
		// The hour is read from the same Calendar that supplied today's date, so the 17:00 cutoff
		// uses local device time.
		if (nextDayAfter5pm && cal.get(Calendar.HOUR_OF_DAY) >= 17) {
			after5 = true;
			eidName = "";
			legendList = new ArrayList<Bible>();

			levelsMap = new HashMap<String, ArrayList<String>>();
			levels = new ArrayList<String>();

			// after 5 pm the readings of the next day are used
			cal = Calendar.getInstance();
			cal.set(Calendar.HOUR_OF_DAY, greg.get(Calendar.HOUR_OF_DAY));
			cal2 = new CopticCalendar();

			// The Gregorian and Coptic calendars are each moved forward one day. Calendar's
			// lenient default rolls over a month or year end, so for example Dec 31 becomes Jan 1
			// of the next year.
			cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);
			cal2.set(cal2.DAY_OF_YEAR, cal2.get(cal2.DAY_OF_YEAR) + 1);
			calculateEvents(cal2.get(Calendar.DATE), cal2.get(Calendar.MONTH),
					cal2.get(Calendar.YEAR), cal.get(Calendar.DATE),
					cal.get(Calendar.MONTH), cal.get(Calendar.YEAR),
					dayOfWeek(cal.get(Calendar.DAY_OF_WEEK)));

		}
	}

	/**
	 * Returns a Calendar for Y with a zero-based month and the current time of day, because only
	 * year, month and date are set on getInstance(). Worked example for Y=2024: a=0, b=1, c=10,
	 * m=205%30=25, then d=(160%7)+25+13=44. Since 44 > 39, the result is May (month 4) day 5.
	 */
	public Calendar getOrthodoxEaster(int Y) {
		// Julian Easter (Meeus), shifted 13 days to the Gregorian calendar
		int a, b, c, m, d;
		a = (Y % 4);
		b = (Y % 7);
		c = (Y % 19);
		d = (19 * c + 15);
		m = (d % 30);
		d = ((2 * a) + (4 * b) + (6 * m) + 6);
		// d = (x%7) + m + 13 with m in 0..29, so d lies in 13..48. The result therefore falls
		// between April 4 (d=13) and May 9 (d=48).
		d = ((d % 7) + m + 13);
		Calendar date = Calendar.getInstance();
		// Each branch turns d into a calendar day by subtracting that month's offset: d-39 gives a
		// May day and d-9 gives an April day.
		if (d > 39) {
			date.set(Y, 4, d - 39);
		} else if (d > 9) {
			date.set(Y, 3, d - 9);
		} else {
			date.set(Y, 2, d + 22);
		}
		return date;
	}

	/**
	 * The day, month and year parameters are Coptic; the greg_ parameters are Gregorian. DayName
	 * is one of the three-letter strings from dayOfWeek. The branch order matters: an earlier
	 * return or a later overwrite decides the final eidName. Checks on Easter-relative periods
	 * come first, then fixed Coptic dates.
	 */
	public String calculateEvents(int day, int month, int year, int greg_day,
			int greg_month, int greg_year, String DayName) {
		int leap1 = 0;
		int leap2 = 0;
		// This is the default before any feast check: sanwy_ plus the weekday suffix, or
		// sanwy_sun on Sunday.
		if(DayName.equals("Sun")){
		eidName = "sanwy_sun";
		}else{
			eidName = eitAppendDayName("sanwy_", DayName);
		}
		// cal1 keeps the current clock time and takes the Gregorian date from the parameters. Each
		// Easter-based calendar below also carries the current time, read a little later. For that
		// reason, same-date comparisons use isCalendarsEqual instead of relying on compareTo
		// alone.
		Calendar cal1 = Calendar.getInstance();
		cal1.set(cal1.YEAR, greg_year);
		cal1.set(cal1.MONTH, greg_month);
		cal1.set(cal1.DATE, greg_day);
		Log.d("cal", "cal " + cal1.getTime().toString());
		Log.d("cal", "cal gmt " + cal1.getTime().toGMTString());
		// Only the date fields of Easter are compared, so the time-of-day difference between the
		// two calendars does not matter for this equality test.
		Calendar EasterDate = getOrthodoxEaster(greg_year);
		int d = EasterDate.get(EasterDate.DATE);
		int m = EasterDate.get(EasterDate.MONTH);
		if (greg_year == EasterDate.get(EasterDate.YEAR)
				&& greg_month == m && greg_day == d) {
			eidName = "kyama_sun";
			return "read eid kyama";
		} else {

			// Easter always falls in April or May of greg_year, so subtracting 69 or 66 days stays
			// in the same year. That keeps the DAY_OF_YEAR arithmetic used here and in day3
			// consistent.
			Calendar jonaStart = getOrthodoxEaster(greg_year);
			jonaStart.set(jonaStart.DAY_OF_YEAR,
					jonaStart.get(jonaStart.DAY_OF_YEAR) - 69);
			Log.d("cal", "" + jonaStart.getTime().toString());
			Calendar jonaEnd = getOrthodoxEaster(greg_year);
			jonaEnd.set(jonaEnd.DAY_OF_YEAR,
					jonaEnd.get(jonaEnd.DAY_OF_YEAR) - 66);

			// && binds tighter than ||. The test reads as: on or after jonaStart and before
			// jonaEnd, or exactly equal to jonaEnd according to compareTo.
			if (((isCalendarsEqual(cal1, jonaStart) == 0) || (cal1
					.compareTo(jonaStart) == 1))
					&& (cal1.compareTo(jonaEnd) == -1)
					|| cal1.compareTo(jonaEnd) == 0) {

				// Returns before eidName changes, which leaves the weekday default set at the top
				// of the method.
				if (month == 5 && day == 8) {
					return "read d7'ol jesus el hykal from ayam katamars";
				}
				// Day 1 is jonaStart itself (Easter-69). For example, Easter-67 gives day3 = 3.
				int day3 = cal1.get(Calendar.DAY_OF_YEAR)
						- jonaStart.get(jonaStart.DAY_OF_YEAR) + 1;
				eidName = eitAppendDayName("soom_Younah_", DayName);
				return "read yunan we are in day=" + day3;
			}

			// Start of the soom kber window, 57 days before Easter. It is counted as daySoom 1
			// below.
			Calendar soombegin = getOrthodoxEaster(greg_year);
			soombegin.set(soombegin.DAY_OF_YEAR,
					soombegin.get(soombegin.DAY_OF_YEAR) - 57);

			Calendar rosol = getOrthodoxEaster(greg_year);
			rosol.set(rosol.DAY_OF_YEAR, rosol.get(rosol.DAY_OF_YEAR) - 9);
			String yearS = "" + year;
			// Takes characters 2 and 3 of the Coptic year, so the year must have at least four
			// digits. For example, "1741" gives "41", and 41 % 4 is 1, so the day-29 threshold
			// applies.
			String year2Last = yearS.substring(2, 4);
			// leap1 becomes 1 once the date is past the given day of month 3, or in any later
			// month. Which threshold applies depends on the year's last two digits.
			if (Integer.valueOf(year2Last) % 4 == 0) {
				if ((month == 3 && day > 28) || month > 3) {
					leap1 = 1;
				}// end if leap of kiahk 1
			} else {
				if ((month == 3 && day > 29) || month > 3) {
					leap1 = 1;
				}// end if leap of kiahk 2

			}

			// leap2 marks dates before the soom kber window. Together with leap1, it selects the
			// _1 or _2 variant of the Sunday keys below.
			if (((cal1.compareTo(soombegin) == -1))
					&& (cal1.compareTo(getOrthodoxEaster(greg_year))) == -1) {
				leap2 = 1;
			}

			if (day == 29 && month == 6) {
				eidName = eitAppendDayName("eid_beshara_", DayName);
			}
			// Example: a Sunday with leap1 = 1 and leap2 = 1 becomes "sanwy_sun_1". Any other
			// combination becomes "sanwy_sun_2".
			if(eidName.equals("sanwy_sun")){
				if (leap1 == 1 && leap2 == 1) {
					eidName = "sanwy_sun_1";
				} else {
					eidName = "sanwy_sun_2";
				}
			}
			if (day == 29 && DayName.equals("Sun")) {
				if (leap1 == 1 && leap2 == 1) {
					eidName = "29_sun_1";

				} else {
					eidName = "29_sun_2";
				}
			} else if (day == 29 && (!DayName.equals("Sun"))) {
				eidName = eitAppendDayName("29_", DayName);
			}

			// Covers every date from Easter-57 up to the day before Easter. All paths in this
			// branch return, so the fixed-date checks further down never run for these dates.
			if (((isCalendarsEqual(cal1, soombegin) == 0) || (cal1.compareTo(soombegin) == 1))
					&& (cal1.compareTo(getOrthodoxEaster(greg_year)) == -1)) {// soom el kbeer
				// daySoom counts from 1 at soombegin. For example, Easter-49 gives -49 + 57 + 1 =
				// 9, and Easter-7 gives 51.
				int daySoom = cal1.get(Calendar.DAY_OF_YEAR)
						- soombegin.get(Calendar.DAY_OF_YEAR) + 1;
				if (daySoom < 49) {

					// Before daySoom 49, a month 6 day 29 date returns early, but only if it is
					// also before rosol (Easter-9).
					if (day == 29 && month == 6 && cal1.compareTo(rosol) == -1) {

						eidName = eitAppendDayName("eid_beshara_", DayName);
						return "read eid el beshara from katamars el ayam";
					}
					if (daySoom < 49) {

						if (day == 10 && month == 6) {

							eidName = eitAppendDayName("elSaleb_", DayName);
							return "read eid el saleb";

						}
					}

				}
				// The numbered cases 9, 16, 23, 30, 37 and 44 are seven days apart, at Easter-49
				// through Easter-14. Days 50 and 51 are Easter-8 and Easter-7. Every other day
				// gets the soom_kber_ prefix with a weekday suffix.
				if (daySoom == 1) {

				} else if (daySoom == 2) {

					if (month == 5 && day == 8) {

						eidName = eitAppendDayName("jesus_hakal_", DayName);
						return "read d7'ol jesus el hykal from ayam katamars";
					}

				} else if (daySoom == 9) {

					eidName = "soom_kber_week1_sun";
				} else if (daySoom == 16) {

					eidName = "soom_kber_week2_sun";
				} else if (daySoom == 23) {

					eidName = "soom_kber_week3_sun";
				} else if (daySoom == 30) {

					eidName = "soom_kber_week4_sun";
				} else if (daySoom == 37) {

					eidName = "soom_kber_week5_sun";
				} else if (daySoom == 44) {

					eidName = "soom_kber_week6_sun";
				} else if (daySoom == 50) {

					eidName = "Sabt_azzr";
				} else if (daySoom == 51) {

					eidName = "a7d_shaaneen";
				} else {

					eidName = eitAppendDayName("soom_kber_", DayName);
				}
				return "read soom kyama we are in day=" + daySoom;
			} else {
				// This window runs from Easter+1 to Easter+49. Here day2 is numbered so that
				// Easter+1 is 2 and Easter+49 is 50.
				Calendar dayAfterKyama = getOrthodoxEaster(greg_year);
				dayAfterKyama.set(dayAfterKyama.DAY_OF_YEAR,
						dayAfterKyama.get(dayAfterKyama.DAY_OF_YEAR) + 1);
				Calendar dayAfter50 = getOrthodoxEaster(greg_year);
				dayAfter50.set(dayAfter50.DAY_OF_YEAR,
						dayAfter50.get(dayAfter50.DAY_OF_YEAR) + 49);
				if (((isCalendarsEqual(cal1, dayAfterKyama) == 0) || (cal1
						.compareTo(dayAfterKyama) == 1))
						&& cal1.compareTo(dayAfter50) == -1 || isCalendarsEqual(cal1, dayAfter50) == 0) {
					int day2 = cal1.get(Calendar.DAY_OF_YEAR)
							- dayAfterKyama.get(dayAfterKyama.DAY_OF_YEAR)
							+ 2;
					// The exact matches are tested before the range check. Day 43 is caught before
					// "> 40", so the soud_ weekday form covers only 41, 42 and 44 through 49.
					if (day2 == 2) {
						eidName = "sham_nessim";
					} else if (day2 == 8) {
						eidName = "sun_toma";
					} else if (day2 == 15) {
						eidName = "kyama_sun_2"; // mothsq el 50 youm
					} else if (day2 == 22) {
						eidName = "kyama_sun_3"; // mothsq el 50 youm
					} else if (day2 == 29) {
						eidName = "kyama_sun_4";// mothsq el 50 youm
					} else if (day2 == 36) {
						eidName = "kyama_sun_5";
					} else if (day2 == 43) {
						eidName = "kyama_sun_6";
					} else if (day2 == 40) {
						eidName = "soud";
					} else if (day2 == 50) {
						eidName = "helol";
					} else if (day2 > 40) {
						eidName = eitAppendDayName("soud_", DayName);
					} else {
						eidName = eitAppendDayName("kyama_", DayName);
					}

					// Inside this window, month 8 day 24 replaces the key with masr_50_ and a
					// weekday suffix. The method then returns for every day2 value reachable here.
					if (day2 != 51) {
						if(day==24 && month==8){
							eidName = eitAppendDayName("masr_50_", DayName);
						}
						return "read from katmars el kamaseen we are in day="
								+ day2;
					}

				}
				// This is reached only after the fifty-day window. Month 8 day 24 outside that
				// window takes the jesus_inside_egypt_ key and returns at once.
				if(day==24 && month==8 && !eidName.equals("soud") && !eidName.equals("helol")){
					eidName = eitAppendDayName("jesus_inside_egypt_", DayName);
					return "";
				}
				// Extends to Easter+99. Dates still inside this range and before month 10 day 5
				// get rosol_soom_. Month 10 day 5 itself gets rosol_. Later dates keep whatever
				// eidName already held.
				Calendar dayAfter50_helol = getOrthodoxEaster(greg_year);
				dayAfter50_helol.set(dayAfter50_helol.DAY_OF_YEAR,
						dayAfter50_helol.get(dayAfter50_helol.DAY_OF_YEAR) + 49+50);

				if (((isCalendarsEqual(cal1, dayAfterKyama) == 0) || (cal1
						.compareTo(dayAfterKyama) == 1))
						&& cal1.compareTo(dayAfter50_helol) == -1 || isCalendarsEqual(cal1, dayAfter50_helol) == 0) {
					if(month>=10 && (day>=5 || month!=10)){
						if(month==10 && day==5){
							eidName = eitAppendDayName("rosol_", DayName);
						}
					}else{
						eidName = eitAppendDayName("rosol_soom_", DayName);
					}
				}

			}// end (else) check if it is kyama week ,soom kber

			String yearS2 = "" + year;
			String year2Last2 = yearS2.substring(2, 4);
			
			int tagaliDay = 28;
		
			// In years whose last two digits divide by 4, the month 3 cutoff drops from 28 to 27.
			// That shortens the fourth week in the range checks below.
			if (Integer.valueOf(year2Last2) % 4 == 0 && month==3) {
				tagaliDay = 27;
				
				
				// Day 27 returns here, so of the weekday tests that follow, only the day 25 and
				// day 26 cases can still match.
				if (day == 27) {

					eidName = eitAppendDayName("barmoon_melad_", DayName);
					return "read barmoon 28 kiahk instead of 27kiahk";

				} else if (day == 28 || day == 29) {

					eidName = eitAppendDayName("eid_melad_", DayName);
					return "read 29 kiahk";
				}
				if(day ==27 && DayName.equals("Fri")){
					eidName = eitAppendDayName("barmoon_melad_", DayName);
					return "read barmon melad 28 kiahk";

				}else if(day ==26 && DayName.equals("Fri")){
					eidName = eitAppendDayName("barmoon_melad_", DayName);
					return "read barmon melad 28 kiahk";

				}else if(day ==27 && DayName.equals("Sat")){
					eidName = eitAppendDayName("barmoon_melad_", DayName);
					return "read barmon melad 28 kiahk";

				}

				else if(day ==25 && DayName.equals("Fri")){
					eidName = eitAppendDayName("barmoon_melad_", DayName);
					return "read barmon melad 28 kiahk";

				}else if(day ==26 && DayName.equals("Sat")){
					eidName = eitAppendDayName("barmoon_melad_", DayName);
					return "read barmon melad 28 kiahk";

				}
				else if(day ==27 && DayName.equals("Sun")){
					eidName = eitAppendDayName("barmoon_melad_", DayName);
					return "read barmon melad 28 kiahk";

				}
				
			}// end leap year(kiahk 29 not 28)

		
			// These checks apply in every year. A Friday on days 26, 27 or 28, a Saturday on 27 or
			// 28, or a Sunday on 28 of month 3 all use the barmoon_melad_ key. A Sunday on 29 uses
			// eid_melad_.
			if (month == 3 && day == 28 && DayName.equals("Fri")) {
				eidName = eitAppendDayName("barmoon_melad_", DayName);
				return "read barmon melad 28 kiahk";

			}else if (month == 3 && day == 27 && DayName.equals("Fri")) {
				eidName = eitAppendDayName("barmoon_melad_", DayName);
				return "read barmon melad 28 kiahk";

			}else if (month == 3 && day == 28 && DayName.equals("Sat")) {
				eidName = eitAppendDayName("barmoon_melad_", DayName);
				return "read barmon melad 28 kiahk";

			}else if (month == 3 && day == 29 && DayName.equals("Sun")) {
				eidName = eitAppendDayName("eid_melad_", DayName);
				return "read melad 29 kiahk";

			}else if (month == 3 && day == 26 && DayName.equals("Fri")) {
				eidName = eitAppendDayName("barmoon_melad_", DayName);
				return "read barmon melad 28 kiahk";

			}else if (month == 3 && day == 27 && DayName.equals("Sat")) {
				eidName = eitAppendDayName("barmoon_melad_", DayName);
				return "read barmon melad 28 kiahk";

			}else if (month == 3 && day == 28 && DayName.equals("Sun")) {
				eidName = eitAppendDayName("barmoon_melad_", DayName);
				return "read barmon melad 28 kiahk";

			}
			
			 // These flags record whether month 3 day 1 is a Monday or a Tuesday. The Sunday
			 // section later uses them to decide which dates count as Sundays of month 3.
			 boolean monTagali = false;
			 boolean tueTagali = false;
			if (month == 2
					|| month == 3) {
				// Builds day 1 of month 3 in Coptic year `year` to find the weekday on which that
				// month begins.
				CopticCalendar c = new CopticCalendar();
				c.set(c.DAY_OF_MONTH, 1);
				c.set(c.MONTH, 3);
				c.set(c.YEAR, year);
				// The == string comparison works only because dayOfWeek returns string literals,
				// which Java interns. If dayOfWeek ever built its strings another way, every
				// branch here would fail.
				if (dayOfWeek(c.get(Calendar.DAY_OF_WEEK)) == "Sun") {
					if (month == 3) {
						// The weeks split month 3 into 7-day blocks after day 1. When day 1 is a
						// Sunday, the blocks are days 1–7, 8–14, 15–21, and 22 up to tagaliDay-1.
						if (day >= 1 && day < 8) {
							tagaliDay = 1;
							namekiahEidName(tagaliDay, DayName);
						} else if (day >= 8 && day < 15) {
							tagaliDay = 2;
							namekiahEidName(tagaliDay, DayName);
						}

						else if (day >= 15 && day < 22) {
							tagaliDay = 3;
							namekiahEidName(tagaliDay, DayName);
						} else if (day >= 22 && day < tagaliDay) {
							tagaliDay = 4;
							namekiahEidName(tagaliDay, DayName);
						}

					}
				} else if (dayOfWeek(c.get(Calendar.DAY_OF_WEEK)) == "Mon") {
					monTagali = true;
					 // When month 3 starts on a Monday, day 30 of month 2 is the Sunday just
					 // before it, so that day counts toward week 1. The week blocks then begin on
					 // days 7, 14 and 21.
					 if (month==2) {
						 if(day==30){
							 tagaliDay = 1;
								namekiahEidName(tagaliDay, DayName);
						 }
							
						}
						if (month==3) {
							if(day>=1 && day<7){
								namekiahEidName(1, DayName);
							}else if(day>=7 && day<14){
								namekiahEidName(2, DayName);
							}else if(day>=14 && day<21){
								namekiahEidName(3, DayName);
							}else if(day>=21 && day<tagaliDay){
								namekiahEidName(4, DayName);
							}
							
						}

				} else if (dayOfWeek(c.get(Calendar.DAY_OF_WEEK)) == "Tue") {
					
					tueTagali = true;
					
					

					// When month 3 starts on a Tuesday, days 29 and 30 of month 2 both count
					// toward week 1. The week blocks then begin on days 6, 13 and 20.
					if (month==2) {
						
						if(day==30){
							tagaliDay = 1;
							namekiahEidName(tagaliDay, DayName);
						}else if(day==29){
							tagaliDay = 1;
							namekiahEidName(tagaliDay, DayName);
						}
					}
					
					if (month==3) {
					
						if(day>=1 && day<6){
							namekiahEidName(1, DayName);
						}else if(day>=6 && day<13){
							namekiahEidName(2, DayName);
						}else if(day>=13 && day<20){
							namekiahEidName(3, DayName);
						}else if(day>=20 && day<tagaliDay){
							namekiahEidName(4, DayName);
						}
						
					}// end in kiahk and tuesday

				} else if (dayOfWeek(c.get(Calendar.DAY_OF_WEEK)) == "Wed") {
					if (month == 3) {
						if(day>=1 && day<12){
							namekiahEidName(1, DayName);
						}else if(day>=12 && day<19){
							namekiahEidName(2, DayName);
						}else if(day>=19 && day<26){
							namekiahEidName(3, DayName);
						}else if(day>=26 && day<tagaliDay){
							namekiahEidName(4, DayName);
						}

					}

				} else if (dayOfWeek(c.get(Calendar.DAY_OF_WEEK)) == "Thu") {
					if (month == 3) {
						if(day>=1 && day<11){
							namekiahEidName(1, DayName);
						}else if(day>=11 && day<18){
							namekiahEidName(2, DayName);
						}else if(day>=18 && day<25){
							namekiahEidName(3, DayName);
						}else if(day>=25 && day<tagaliDay){
							namekiahEidName(4, DayName);
						}

					}

				} else if (dayOfWeek(c.get(Calendar.DAY_OF_WEEK)) == "Fri") {
					if (month == 3) {
						if(day>=1 && day<10){
							namekiahEidName(1, DayName);
						}else if(day>=10 && day<17){
							namekiahEidName(2, DayName);
						}else if(day>=17 && day<24){
							namekiahEidName(3, DayName);
						}else if(day>=24 && day<tagaliDay){
							namekiahEidName(4, DayName);
						}

					}

				} else if (dayOfWeek(c.get(Calendar.DAY_OF_WEEK)) == "Sat") {
					if (month == 3) {
						if(day>=1 && day<9){
							namekiahEidName(1, DayName);
						}else if(day>=9 && day<16){
							namekiahEidName(2, DayName);
						}else if(day>=16 && day<23){
							namekiahEidName(3, DayName);
						}else if(day>=23 && day<tagaliDay){
							namekiahEidName(4, DayName);
						}

					}

				}

			}

			// In month 4, a Friday on day 8, 9 or 10, a Saturday on 9 or 10, or a Sunday on 10 all
			// return the barmoon_gotas_ key.
			if (month == 4 && day == 10 && DayName.equals("Fri")) {
				eidName = eitAppendDayName("barmoon_gotas_", DayName);

				return "read barmon eid 7'otas 10 tobak";
			}else if(month == 4 && day == 9 && DayName.equals("Fri")){
				eidName = eitAppendDayName("barmoon_gotas_", DayName);

				return "read barmon eid 7'otas 10 toba";
			}

			else if (month == 4 && day == 10 && DayName.equals("Sat")) {
				eidName = eitAppendDayName("barmoon_gotas_", DayName);

				return "read barmon eid 7'otas 10 toba";
			}

			
			else if (month == 4 && day == 8 && DayName.equals("Fri")) {
				eidName = eitAppendDayName("barmoon_gotas_", DayName);

				return "read barmon eid 7'otas 10 toba";
			}

			else if (month == 4 && day == 9 && DayName.equals("Sat")) {
				eidName = eitAppendDayName("barmoon_gotas_", DayName);

				return "read barmon eid 7'otas 10 toba";
			}
			
			else if (month == 4 && day == 10 && DayName.equals("Sun")) {
				eidName = eitAppendDayName("barmoon_gotas_", DayName);

				return "read barmon eid 7'otas 10 toba";
			}

			// Days 1 to 16 of month 0 take nayrooz_, and days 17 to 19 take elSaleb_. Both return
			// at once, so the Sunday rules below never run for those dates.
			if ((month == 0 && day <= 16)) {
				eidName = eitAppendDayName("nayrooz_", DayName);
				return "";

			} else if ((month == 0 && day > 16) && (day < 20)) {
				eidName = eitAppendDayName("elSaleb_",DayName);
				return "";

			} else {
				// Sunday-only fixed feasts come first. Then the sanwy_sun and day-29 variants are
				// chosen again, because the default may have been reset on the way here.
				if (DayName.equals("Sun")) {

					if (day == 6 && month == 4) {
						eidName = eitAppendDayName("eid_7etan_", DayName);
						return "read 7'tan";
					}

					else if (day == 11 && month == 4) {

						eidName = eitAppendDayName("eid_gotas_", DayName);

						return "read 3id gohats";

					}

					else if (day == 13 && month == 4) {
						eidName = eitAppendDayName("ors_kana_elgalel_", DayName);
						return "";

					}

					else if (day == 13 && month == 11) {
						eidName = eitAppendDayName("tagali_", DayName);
					}

					else if (day == 8 && month == 5) {

						eidName = eitAppendDayName("jesus_hakal_", DayName);

						loadingAyam(day, month);
						return "read 3id";

					}

					else if (day == 10 && month == 6) {

						eidName = eitAppendDayName("elSaleb_", DayName);
						return "read 3id ";

					}

					else if (day == 29 && month == 6) {
						loadingAyam(day - 1, month);
						eidName = eitAppendDayName("eid_beshara_", DayName);
						return "read 3id ";

					}

					else if (day == 24 && month == 8) {
						eidName = eitAppendDayName("jesus_inside_egypt_", DayName);
						loadingAyam(day, month);
						return "read 3id ";

					}

					else if (day == 17 && month == 0) {
						eidName = eitAppendDayName("elSaleb_", DayName);
						return "read 3id ";

					}

					if (day == 29 && month == 6) {
						eidName = eitAppendDayName("eid_beshara_", DayName);
					}
					// This repeats the leap1/leap2 choice made earlier. It applies to a Sunday
					// that reached this point still carrying the plain "sanwy_sun" default.
					if (eidName.equals("sanwy_sun")) {

						if (leap1 == 1 && leap2 == 1) {

							eidName = "sanwy_sun_1";

						} else {
							eidName = "sanwy_sun_2";
						}
					}
					if (day == 29 && DayName.equals("Sun")) {
						if (leap1 == 1 && leap2 == 1) {

							eidName = "29_sun_1";

						} else {
							eidName = "29_sun_2";
						}
					} else if (day == 29 && (!DayName.equals("Sun"))) {
						eidName = eitAppendDayName("29_", DayName);
					}

					// load kiahk sundays
					if (monTagali == true) {

						// With a Monday start, the Sundays of month 3 are month 2 day 30 and month
						// 3 days 7, 14 and 21. They are numbered 1 to 4 for loadingA7ad.
						if (day == 30 && month == 2) {
							loadingA7ad(1, 3);
							return "";
						}else

						 if (day == 7 && month == 3) {
							loadingA7ad(2, 3);
							return "";
						} else

						 if (day == 14 && month == 3) {
							loadingA7ad(3, 3);
							return "";
						} else

						 if (day == 21 && month == 3) {
							loadingA7ad(4, 3);
							return "";
						} else if (month == 0 && day == 1 && DayName.equals("Sun")) {
							loadingAyam(1, 0);
							return "";
						} else

						 if (month == 0 && day == 8 && DayName.equals("Sun")) {
							loadingA7ad(1, 0);
							return "";
						} else

						 if (month == 0 && day == 15 && DayName.equals("Sun")) {
							loadingA7ad(2, 0);
							return "";
						} else

						 if (month == 0 && day == 22 && DayName.equals("Sun")) {
							loadingA7ad(3, 0);
							return "";
						} else

						 if (month == 0 && day == 29 && DayName.equals("Sun")) {
							// The fourth Sunday of month 0 always ends as "sanwy_sun_2" here. This
							// overrides the leap-based choice above, since leap1 cannot be 1 in
							// month 0.
							eidName = "sanwy_sun_2";
							loadingA7ad(4, 0);
							return "";
						}

					}
					else if (tueTagali == true) {

						if (day == 29 && month == 2) {
							loadingA7ad(1, 3);
							return "";
						} else

						 if (day == 6 && month == 3) {
							loadingA7ad(2, 3);
							return "";
						} else

						 if (day == 13 && month == 3) {
							loadingA7ad(3, 3);
							return "";
						} else

						 if (day == 20 && month == 3) {
							loadingA7ad(4, 3);
							return "";
						} else if (month == 0 && day == 1 && DayName.equals("Sun")) {
							loadingAyam(1, 0);
							return "";
						}

						else

						 if (month == 0 && day == 8 && DayName.equals("Sun")) {
							loadingA7ad(1, 0);
							return "";
						} else

						 if (month == 0 && day == 15 && DayName.equals("Sun")) {
							loadingA7ad(2, 0);
							return "";
						} else

						 if (month == 0 && day == 22 && DayName.equals("Sun")) {
							loadingA7ad(3, 0);
							return "";
						} else

						 if (month == 0 && day == 29 && DayName.equals("Sun")) {
							eidName = "sanwy_sun_2";
							loadingA7ad(4, 0);
							return "";
						}

					}
					else {
						// When month 3 starts on another weekday, only the month 0 Sundays (days
						// 1, 8, 15, 22, 29) are handled in this section.
						if (month == 0 && day == 1 && DayName.equals("Sun")) {
							loadingAyam(1, 0);
							return "";
						} else

						 if (month == 0 && day == 8 && DayName.equals("Sun")) {
							loadingA7ad(1, 0);
							return "";
						} else

						 if (month == 0 && day == 15 && DayName.equals("Sun")) {
							loadingA7ad(2, 0);
							return "";
						} else

						 if (month == 0 && day == 22 && DayName.equals("Sun")) {
							loadingA7ad(3, 0);
							return "";
						} else

						 if (month == 0 && day == 29 && DayName.equals("Sun")) {
							eidName = "sanwy_sun_2";
							loadingA7ad(4, 0);
							return "";
						}
					}

				}// end Sun

				// These fixed dates are checked for every weekday, including Sundays that did not
				// return above. Month 6 day 29 sets the key without returning, so it falls through
				// to the final default load.
				if (day == 29 && month == 3) {
					eidName = eitAppendDayName("eid_melad_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";
				} else if (day == 30 && month == 3) {
					eidName = eitAppendDayName("eid_melad_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				} else if ((day < 6) && (month == 4)) {
					eidName = eitAppendDayName("eid_melad_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				} else if (day == 6 && month == 4) {
					eidName = eitAppendDayName("eid_7etan_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				} else if (day == 11 && month == 4) {
					eidName = eitAppendDayName("eid_gotas_", DayName);

					loadingAyam(day, month);
					return "read from katamars ayam";

				}
				else if (day == 12 && month == 4) {
					eidName = eitAppendDayName("eid_gotas_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				} else

				if (day == 10 && month == 4) {
					eidName = eitAppendDayName("barmoon_gotas_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				} else if (day == 13 && month == 4) {
					eidName = eitAppendDayName("ors_kana_elgalel_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				} else if (day == 8 && month == 5) {

					eidName = eitAppendDayName("jesus_hakal_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				} else if (day == 10 && month == 6) {

					eidName = eitAppendDayName("elSaleb_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				} else if (day == 29 && month == 6) {

					eidName = eitAppendDayName("eid_beshara_", DayName);

				} else if (day == 13 && month == 11) {
					eidName = eitAppendDayName("tagali_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";
				}

				else if (day == 17 && month == 0) {
					eidName = eitAppendDayName("elSaleb_", DayName);
					loadingAyam(day, month);
					return "read from katamars ayam";

				}

			}

			// Any non-Sunday that reaches here on day 29 ends with the 29_ weekday key.
			if (day == 29 && (!DayName.equals("Sun"))) {
				eidName = eitAppendDayName("29_", DayName);

			}

		} // end (else) not eid el kyama.

		// This is the fallback for every path that did not return earlier. eidName keeps whichever
		// value was assigned last.
		loadingAyam(day, month);
		return "read from katamars ayam";
	}

	/**
	 * Returns the sign of the whole-day difference between cal1 and cal2. Integer division
	 * truncates toward zero, so any gap under 24 hours counts as 0 (same day). For example, -23
	 * hours gives 0 and +25 hours gives 1.
	 */
	private int isCalendarsEqual(Calendar cal1, Calendar cal2) {
		long difference = cal1.getTimeInMillis() - cal2.getTimeInMillis();
		// The long quotient is converted through a String. This works while the day difference
		// fits in an int.
		int t = Integer.valueOf("" + (difference / (1000 * 60 * 60 * 24)));
		if (t == 0) {
			return 0;
		} else if (t > 0) {
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Appends the lowercase three-letter day to the prefix. For example, ("soom_kber_", "Wed")
	 * gives "soom_kber_wed". Any DayName not in the list returns the prefix unchanged.
	 */
	private String eitAppendDayName(String eid, String DayName) {
		if (DayName.equals("Sat")) {
			eid += "sat";
		} else if (DayName.equals("Sun")) {
			eid += "sun";
		} else if (DayName.equals("Mon")) {
			eid += "mon";
		} else if (DayName.equals("Tue")) {
			eid += "tue";
		} else if (DayName.equals("Wed")) {
			eid += "wed";
		} else if (DayName.equals("Thu")) {
			eid += "thu";
		} else if (DayName.equals("Fri")) {
			eid += "fri";
		}
		return eid;
	}

	private void namekiahEidName(int day, String DayName) {
	}

	private void loadingA7ad(int day, int month) {
	}

	private void loadingAyam(int day, int month) {

	}

	/**
	 * Maps Calendar.DAY_OF_WEEK values 1 (SUNDAY) to 7 (SATURDAY) onto three-letter names. Any
	 * value outside 1 to 6 also yields "Sat".
	 */
	private String dayOfWeek(int dayOfWeek2) {

		if (dayOfWeek2 == 1) {
			return "Sun";
		} else if (dayOfWeek2 == 2) {
			return "Mon";
		} else if (dayOfWeek2 == 3) {
			return "Tue";
		} else if (dayOfWeek2 == 4) {
			return "Wed";
		} else if (dayOfWeek2 == 5) {
			return "Thu";
		} else if (dayOfWeek2 == 6) {
			return "Fri";
		} else {
			return "Sat";
		}
	}

}
