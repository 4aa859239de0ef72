package com.app.orsozoxi;

import android.app.Activity;

import com.app.orsozoxi.ShawahedBeans.BibleFunctions;
import com.ibm.icu.util.CopticCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The app's liturgical calendar. For a day it works out eidName (the occasion name the Kholagy,
 * Synaxarium, Katamaras and Holy Week screens compare), splashEid (the splash picture) and, with
 * flag true, the day's katamaras readings split into the eight lists the Kholagy screen shows.
 * The decision order is that of Katamaras.calculateEvents: Easter, Jonah's fast, Great Lent, the
 * fifty days, the Kiahk and Toba paramoun shifts, Tout 17 to 19, Sundays, then the other days.
 * With flag true, from 17:00 the next day is used, as in SanksarReaders and PsalmodySanawyReaders;
 * when that next day is the Saturday of Joy, eidName is "sabt_farah_" plus today's weekday.
 */
public class katamarsReaders {

	public String eidName = "";
	public String splashEid = "";
	public ArrayList<String> abraksisData = new ArrayList<>();
	public ArrayList<String> ashyaData = new ArrayList<>();
	public ArrayList<String> bakrData = new ArrayList<>();
	public ArrayList<String> bolesData = new ArrayList<>();
	public ArrayList<String> mzmorKodas = new ArrayList<>();
	public ArrayList<String> engelKodaswithoutMzmor = new ArrayList<>();
	public ArrayList<String> kaselikonData = new ArrayList<>();
	public ArrayList<String> nabwoatData = new ArrayList<>();

	private final Activity activity;
	/** Asset of the day's readings, as Katamaras would open it. */
	private String readingFile = "";
	/** Day block inside a season file (yunan, soomkyber, 7maseen); 0 for a KatamarsAyam/A7ad file. */
	private int readingDay = 0;
	/** Psalm file for psalm-type lines: 0 mzamerSoom, 1 mzamer7maseen, -1 none. */
	private int psalmFile = -1;
	private String lastType = "";
	private String[] books;

	public katamarsReaders(Activity activity, boolean flag) {
		this.activity = activity;
		Calendar day = Calendar.getInstance();
		String today = dayOfWeek(day.get(Calendar.DAY_OF_WEEK));
		if (flag && day.get(Calendar.HOUR_OF_DAY) >= 17) {
			day.add(Calendar.DAY_OF_YEAR, 1);
			calculate(day);
			if (eidName.equals("sabt_farah")) {
				eidName = "sabt_farah_" + today;
			}
		} else {
			calculate(day);
		}
		if (flag) {
			loadReadings();
		}
	}

	/**
	 * Sets eidName, splashEid and the reading source for the Gregorian day of greg.
	 */
	void calculate(Calendar greg) {
		CopticCalendar coptic = new CopticCalendar();
		coptic.setTime(greg.getTime());
		splashEid = "";
		eidName = calculateEvents(coptic.get(Calendar.DAY_OF_MONTH), coptic.get(Calendar.MONTH),
				coptic.get(Calendar.YEAR), greg.get(Calendar.DAY_OF_MONTH), greg.get(Calendar.MONTH),
				greg.get(Calendar.YEAR), dayOfWeek(greg.get(Calendar.DAY_OF_WEEK)));
	}

	/**
	 * cd/cm/cy are the ICU Coptic fields (cm 0-based, 3 = Kiahk), gd/gm/gy the Gregorian ones (gm
	 * 0-based). Returns the eidName and sets splashEid and the reading source.
	 */
	private String calculateEvents(int cd, int cm, int cy, int gd, int gm, int gy, String dow) {
		boolean sun = dow.equals("Sun"), sat = dow.equals("Sat");
		long n = dayNumber(gy, gm, gd) - easterDayNumber(gy);

		if (n == 0) {
			season("katamars/7maseen.orso", 1, 1);
			splashEid = "kyama";
			return "kyama";
		}
		// Jonah's fast: Easter-69 (a Monday) to Easter-66
		if (n >= -69 && n <= -66) {
			if (cm == 5 && cd == 8) {
				ayam(8, 5);
				return "jesus_hakal";
			}
			season("katamars/yunan.orso", (int) n + 70, -1);
			return "soom_Younah_" + dow;
		}
		// Great Lent: day 1 is Easter-57 (a Saturday), day 57 the Saturday of Joy
		if (n >= -57 && n <= -1) {
			int d = (int) n + 58;
			if (d < 49 && cd == 29 && cm == 6) {
				ayam(29, 6);
				return sun ? "eid_beshara_sun" : "eid_beshara";
			}
			if (d < 49 && cd == 10 && cm == 6) {
				ayam(10, 6);
				return "elSaleb";
			}
			if (d == 2 && cd == 8 && cm == 5) {
				ayam(8, 5);
				return "jesus_hakal";
			}
			season("katamars/soomkyber.orso", d, 0);
			if (d == 51) {
				splashEid = "a7d_shaaneen";
			} else if (d > 51) {
				splashEid = "alam";
			}
			switch (d) {
				case 1:
					return "sanwy_sat";
				case 2:
					return "Kabir_Sun_refaa";
				case 49:
					return "gomaa_ketam";
				case 50:
					return "Sabt_azzr";
				case 51:
					return "a7d_shaaneen";
				case 52:
					return "mon_bas7a";
				case 53:
					return "tue_bas7a";
				case 54:
					return "wed_bas7a";
				case 55:
					return "7ames_el_ahd";
				case 56:
					return "gomaa_azema";
				case 57:
					return "sabt_farah";
			}
			// weeks run Monday to Sunday: days 3..9 are week 1, 45..48 week 7
			return "soom_kber_week" + ((d + 4) / 7) + (sat || sun ? "_sat_sun" : "");
		}
		// the fifty days: Easter+1 is day 2, Ascension day 40, Pentecost day 50
		if (n >= 1 && n <= 49) {
			int d = (int) n + 1;
			season("katamars/7maseen.orso", d, 1);
			if (d == 40) {
				return "soud";
			}
			if (d == 50) {
				return "helol";
			}
			return (cm == 8 && cd == 24 ? "masr_" : "") + (d < 40 ? "before_soud" : "before_helol");
		}

		// Nativity (Kiahk 29, or 28 when cy % 4 == 0) and Theophany (Toba 11) with their paramoun
		int melad = cy % 4 == 0 ? 28 : 29;
		if (cm == 3 && cd >= melad && cd <= 29) {
			ayam(29, 3);
			splashEid = "melad";
			return "eid_melad";
		}
		if (cm == 3 && paramoun(cd, melad, dow)) {
			ayam(28, 3);
			return "barmoon_melad" + (cd == melad - 1 ? "_lastday" : "") + (sun ? "_sun" : "");
		}
		if (cm == 4 && paramoun(cd, 11, dow)) {
			ayam(10, 4);
			return "barmoon_gotas" + (cd == 10 ? "_lastday" : "") + (sun ? "_sun" : "");
		}
		if (cm == 0 && cd > 16 && cd < 20) {
			ayam(cd, 0);
			return cd == 17 ? "elSaleb" : "elSaleb_after";
		}

		boolean firstKiahkSundayInHator = false;
		int firstKiahkSunday = 0;
		if (cm == 2 || cm == 3) {
			// Kiahk Sunday 1 is the first Sunday of Kiahk, moved back into Hator (29 or 30) when
			// 1 Kiahk is a Tuesday or a Monday
			int w = new CopticCalendar(cy, 3, 1).get(Calendar.DAY_OF_WEEK);
			firstKiahkSunday = 1 + (8 - w) % 7;
			if (w == Calendar.MONDAY || w == Calendar.TUESDAY) {
				firstKiahkSunday -= 7;
				firstKiahkSundayInHator = true;
			}
		}

		if (sun) {
			if (cd == 6 && cm == 4 || cd == 11 && cm == 4 || cd == 13 && cm == 4 || cd == 8 && cm == 5
					|| cd == 10 && cm == 6 || cd == 24 && cm == 8 || cd == 13 && cm == 11 || cd == 1 && cm == 0) {
				ayam(cd, cm);
			} else if (cd == 29 && cm != 0 && cm != 2 && cm != 3) {
				ayam(29, 6);
			} else if (cm == 0 && cd % 7 == 1) {
				a7ad(cd / 7, 0);
			} else if (firstKiahkSundayInHator && (cm == 2 && cd == 30 + firstKiahkSunday
					|| cm == 3 && cd < 22 && (cd - firstKiahkSunday) % 7 == 0)) {
				a7ad(cm == 2 ? 1 : 1 + (cd - firstKiahkSunday) / 7, 3);
			} else {
				a7ad(Math.min(5, (cd + 6) / 7), cm);
			}
		} else {
			ayam(cd, cm);
		}

		if (cm == 4 && cd == 6) {
			return "eid_7etan";
		}
		if (cm == 4 && cd == 11) {
			splashEid = "gotas";
			return "eid_gotas";
		}
		if (cm == 4 && cd == 12) {
			return "eid_gotas_second_day";
		}
		if (cm == 4 && cd == 13) {
			return "ors_kana_elgalel";
		}
		if (cm == 5 && cd == 8) {
			return "jesus_hakal";
		}
		if (cm == 6 && cd == 10) {
			return "elSaleb";
		}
		if (cm == 8 && cd == 24) {
			return sun ? "jesus_inside_egypt_sun" : "jesus_inside_egypt";
		}
		if (cm == 11 && cd == 13) {
			return "eid_tagali";
		}
		if (cm == 0 && cd == 1) {
			return sun ? "nayrooz_sun" : "nayrooz";
		}
		// from the Nativity to Great Lent the Sundays take the first set
		boolean firstSet = (cm > 3 || cm == 3 && cd > melad) && n < -57;
		if (cd == 29 && cm != 0 && cm != 2 && cm != 3) {
			return sun ? (firstSet ? "29_sun_1" : "29_sun_2") : "29";
		}
		if (cm == 0 && cd <= 16) {
			return sun ? "nayrooz_sun_after" : "nayrooz_after";
		}
		if (cm == 3 && cd == 30 || cm == 4 && cd <= 5) {
			return "eid_melad_after";
		}
		if (cm == 3 || cm == 2 && cd >= 30 + firstKiahkSunday) {
			int week = Math.max(1, Math.min(4, 1 + ((cm == 3 ? cd : cd - 30) - firstKiahkSunday) / 7));
			return (sun ? "kiak_sun_" : sat ? "kiak_sat_" : "kiak_ayam_") + week;
		}
		if (cm == 2 && cd >= 16) {
			return sun ? "hator_soom_melad_sun" : sat ? "hator_soom_melad_sat" : "hator_soom_melad_others";
		}
		if (cm == 11 && cd <= 15) {
			return sun ? "soom_stmary_sun" : sat ? "soom_stmary_sat" : "soom_stmary";
		}
		if (cm == 10 && cd == 5) {
			return sun ? "eid_rosol_sun" : "eid_rosol_days";
		}
		// the Apostles' fast: from the day after Pentecost to Abib 4
		if (n > 49 && (cm == 8 || cm == 9 || cm == 10 && cd < 5)) {
			return sun ? "rosol_sun" : sat ? "rosol_sat" : "rosol_days";
		}
		if (sun) {
			return firstSet ? "sanwy_sun_1" : "sanwy_sun_2";
		}
		if (sat) {
			return "sanwy_sat";
		}
		return dow.equals("Wed") || dow.equals("Fri") ? "sanwy_others" : "sanwy_days2_fetar";
	}

	/**
	 * The eve of a feast on day feast of the same month, moved back to the Friday when the feast
	 * falls on a Sunday or a Monday.
	 */
	private static boolean paramoun(int cd, int feast, String dow) {
		int before = feast - cd;
		return before == 1 || before == 2 && (dow.equals("Fri") || dow.equals("Sat"))
				|| before == 3 && dow.equals("Fri");
	}

	private void ayam(int day, int month) {
		readingFile = "katamars/KatamarsAyam/" + (month + 1) + "/" + day + ".orso";
		readingDay = 0;
	}

	private void a7ad(int week, int month) {
		readingFile = "katamars/KatamarsA7ad/" + (month + 1) + "/" + week + ".orso";
		readingDay = 0;
	}

	private void season(String file, int day, int psalms) {
		readingFile = file;
		readingDay = day;
		psalmFile = psalms;
	}

	/** Days since 1970-01-01 of a Gregorian date (month 0-based). */
	private static long dayNumber(int year, int month, int day) {
		GregorianCalendar g = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		g.clear();
		g.set(year, month, day);
		return g.getTimeInMillis() / (24L * 60 * 60 * 1000);
	}

	/** Orthodox Easter: Julian Easter by Meeus, 13 days on to the Gregorian calendar (1900-2099). */
	private static long easterDayNumber(int year) {
		int d = (19 * (year % 19) + 15) % 30;
		int e = (2 * (year % 4) + 4 * (year % 7) + 6 * d + 6) % 7 + d + 13;
		return e > 39 ? dayNumber(year, 4, e - 39) : e > 9 ? dayNumber(year, 3, e - 9) : dayNumber(year, 2, e + 22);
	}

	private static String dayOfWeek(int day) {
		switch (day) {
			case Calendar.SUNDAY:
				return "Sun";
			case Calendar.MONDAY:
				return "Mon";
			case Calendar.TUESDAY:
				return "Tue";
			case Calendar.WEDNESDAY:
				return "Wed";
			case Calendar.THURSDAY:
				return "Thu";
			case Calendar.FRIDAY:
				return "Fri";
			default:
				return "Sat";
		}
	}

	/**
	 * Fills the eight lists from the day's katamaras asset. A KatamarsAyam/A7ad file is shown text:
	 * a line equal to a reading heading (R.string.t_*) starts that reading. A season file is read
	 * like Katamaras reads it: a day-number line, then "type+book+chapter[+from[+to]]" lines each
	 * closed by a "+" line, the day ending at "+++"; psalm types come from the mzamer file.
	 */
	void loadReadings() {
		try {
			String[] lines = app.decodeFile2(activity, "orsozoxi", readingFile).split("\n");
			if (readingDay == 0) {
				ArrayList<String> target = null;
				for (String line : lines) {
					line = line.replace("+", "");
					String type = typeOfHeading(line.trim());
					if (type != null) {
						target = listFor(type);
					}
					if (target != null && !line.trim().isEmpty()) {
						target.add(line);
					}
				}
				return;
			}
			books = BibleFunctions.loadTextFile(activity.getAssets().open("biblenames.xml")).split("\n");
			int day = 0;
			String[] spec = null;
			for (String line : lines) {
				if (line.isEmpty()) {
					continue;
				}
				if (!line.contains("+")) {
					day = Integer.valueOf(line.trim());
				} else if (line.charAt(0) != '+' && !line.contains("+++")) {
					spec = line.contains("==") ? null : line.split("\\+");
					if (spec != null && day == readingDay && psalmFile >= 0 && isPsalm(spec[0])) {
						addPsalm(line, spec[0]);
						spec = null;
					}
				} else {
					if (spec != null && day == readingDay) {
						addReading(spec);
					}
					spec = null;
					if (line.contains("+++")) {
						day = 0;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean isPsalm(String type) {
		return type.equals("Mm") || type.equals("MM") || type.equals("mm") || type.equals("m") || type.equals("M")
				|| type.contains("Mb") || type.contains("mb") || type.contains("Ma") || type.contains("ma");
	}

	/** One reading: its heading when the type changes, the reference, then the verses. */
	private void addReading(String[] spec) {
		ArrayList<String> target = listFor(spec[0]);
		if (target == null) {
			return;
		}
		int book = Integer.valueOf(spec[1]);
		int chapter = Integer.valueOf(spec[2]);
		if (!spec[0].equals(lastType)) {
			target.add(heading(spec[0]));
			lastType = spec[0];
		}
		String name = books[book - 1].trim() + " " + chapter;
		int from = 1, to = Integer.MAX_VALUE;
		if (spec.length == 4) {
			from = to = Integer.valueOf(spec[3]);
			name += " : " + from;
		} else if (spec.length >= 5) {
			from = Integer.valueOf(spec[3]);
			to = Integer.valueOf(spec[4]);
			name += " : " + to + " - " + from;
		}
		target.add(name);
		ArrayList<String> verses = BibleFunctions.getAs7a7AyatAllSequenceDifferentOld(activity, book, chapter - 1);
		for (int v = from; verses != null && v <= Math.min(to, verses.size()); v++) {
			target.add(verses.get(v - 1));
		}
	}

	/** The psalm block whose header line equals specLine; "@" lines are headed, "@@" ends it. */
	private void addPsalm(String specLine, String type) throws Exception {
		ArrayList<String> target = listFor(type);
		if (target == null) {
			return;
		}
		String file = psalmFile == 0 ? "katamars/mzamerSoom.orso" : "katamars/mzamer7maseen.orso";
		boolean open = false;
		for (String line : app.decodeFile2(activity, "orsozoxi", file).split("\n")) {
			if (line.equalsIgnoreCase(specLine)) {
				open = true;
			} else if (open && line.contains("@") && !line.contains("@@")) {
				target.add(heading(type));
				target.add(line.replace("@", ""));
			} else if (line.contains("@@")) {
				open = false;
			} else if (open) {
				target.add(line);
			}
		}
		lastType = type;
	}

	private ArrayList<String> listFor(String type) {
		switch (type.toLowerCase()) {
			case "ab":
				return abraksisData;
			case "ma":
			case "ba":
				return ashyaData;
			case "mb":
			case "bb":
				return bakrData;
			case "bo":
				return bolesData;
			case "ka":
				return kaselikonData;
			case "m":
				return mzmorKodas;
			case "b":
				return engelKodaswithoutMzmor;
			case "n":
				return nabwoatData;
			default:
				return null;
		}
	}

	private static final String[] TYPES = {"ma", "ba", "mb", "bb", "bo", "ka", "ab", "m", "mm", "b", "n"};
	private static final int[] HEADINGS = {R.string.t_mzmor_ashya, R.string.t_engel_ashya, R.string.t_mzmor_baker,
			R.string.t_engel_baker, R.string.t_boules, R.string.t_kathlekon, R.string.t_apraksis,
			R.string.t_mzmor_engel, R.string.t_mzmor_night, R.string.t_the_bible, R.string.t_predictions};

	private String heading(String type) {
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i].equalsIgnoreCase(type)) {
				return activity.getString(HEADINGS[i]);
			}
		}
		return "";
	}

	/** The type code whose heading equals the line, or null. */
	private String typeOfHeading(String line) {
		for (int i = 0; i < TYPES.length; i++) {
			if (activity.getString(HEADINGS[i]).equals(line)) {
				return TYPES[i];
			}
		}
		return null;
	}
}
