/*
 * Works out which daily reading to load for the current Coptic date and parses it into titles and
 * text blocks. The constructor compares today against Orthodox Easter, Easter plus 39 and Easter
 * plus 49 days. A match loads a fixed special file; otherwise copticToString picks the file from
 * the Coptic day and month. ReadData decodes the chosen asset through app.decodeFile2, splits it
 * into lines and fills the public sayerTitle and sayer lists, which callers read once construction
 * has finished.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.util.Log;

import com.app.orsozoxi.Beans.Bible;
import com.ibm.icu.util.CopticCalendar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class SanksarReaders {
	private Activity activity;
	CopticCalendar copticCalendar;
	private String sanksarDayTitle;
	private ArrayList<Bible> legendList;
	/**
	 * These flags are set while the constructor matches feast days, and loadData clears them again
	 * at the end of the constructor.
	 */
	private boolean isEaster = false, isSood = false, isKamasen = false;
	/**
	 * ReadData fills these lists: sayer holds one text block per entry, and sayerTitle holds the
	 * lines before the first separator. Both are cleared at the start of each read, so they
	 * reflect only the last file.
	 */
	public  ArrayList<String> sayer = new ArrayList<String>();
	public  ArrayList<String> sayerTitle = new ArrayList<String>();
	public SanksarReaders(Activity activity,boolean now) {
		this.activity = activity;
		copticCalendar = new CopticCalendar();
		Calendar calendar = Calendar.getInstance();
        if(now){

		if(calendar.get(Calendar.HOUR_OF_DAY) >= 17){

			   Log.d("orso","now"+calendar.getTime());

		}
       }
		
		// compare is shifted in place between the checks rather than recomputed, so each offset
		// adds to the previous one.
		Calendar compare = getOrthodoxEaster(calendar.get(Calendar.YEAR));
        if(now) {
			// after 17:00 the next day's reading is used
			if (calendar.get(Calendar.HOUR_OF_DAY) >= 17) {
				// Only the Coptic date advances while calendar keeps today, which is why compare
				// is pulled back a day instead; the lenient Calendar rolls a day past the year end
				// into the next year.
				copticCalendar.set(Calendar.DAY_OF_YEAR, (copticCalendar.get(Calendar.DAY_OF_YEAR) + 1));
				// Easter moves one day back, so that tomorrow is what is compared with it.
				compare.set(Calendar.DAY_OF_YEAR, (compare.get(Calendar.DAY_OF_YEAR) - 1));
			}
		}
		// The dates match only when year, month and day of month all agree, and the time of day is
		// ignored. For 2024, compare is 5 May, so only that date, or 4 May after 17:00, sets
		// isEaster.
		if(compare.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && compare.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
				&& compare.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)){
			
			isEaster = true;
			// Day code 0 loads the fixed Easter file, and the returned Coptic date becomes the
			// title.
			sanksarDayTitle = copticToString(0);
		}
		// Easter plus 39 days is the 40th day when Easter counts as day one, which matches
		// special/40.orso for day code 1.
		compare.set(Calendar.DAY_OF_YEAR, (compare.get(Calendar.DAY_OF_YEAR)+39));
		if(compare.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && compare.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
				&& compare.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)){
			
			isSood = true;
			sanksarDayTitle = copticToString(1);
		}

		// Ten more days give +49, with the same after-17:00 shift.
		compare.set(Calendar.DAY_OF_YEAR, (compare.get(Calendar.DAY_OF_YEAR)+10));

		if(compare.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && compare.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
				&& compare.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)){
			
			isKamasen = true;
			sanksarDayTitle = copticToString(2);
		}
		
		if(isEaster || isKamasen || isSood)
			;
		else{
			// With no feast matched, day code -1 reads the regular file for the Coptic day and
			// month.
			sanksarDayTitle = copticToString(-1);
		}
		
		loadData();
	}
	protected void loadData(){
		isEaster = false;
		isKamasen = false;
		isSood = false;
	}
	/**
	 * The day argument is a code: -1 for the regular reading, and 0, 1 or 2 for the feast files.
	 * The method calls ReadData as a side effect and returns year, month name and day, for example
	 * "1740 <c_4 text> 28"; the log prints the same parts in day-month-year order.
	 */
	public String copticToString(int day){
         String  day1 = String.valueOf(copticCalendar.get(Calendar.DAY_OF_MONTH));
		String year1 = String.valueOf(copticCalendar.get(Calendar.YEAR));

		int month1 = (copticCalendar.get(Calendar.MONTH)+1);

			if(day == -1) {


				// When the last two digits of the Coptic year divide by 4 and the month is 4, day
				// 27 reads the file for 28, and days 28 and 29 both read the file for 29. For
				// example, year 1740, month 4, day 28 loads "04 (29)".
				if(Integer.valueOf(year1.substring(2, 4)).intValue() % 4 == 0){

					if(month1 == 4){

						if(copticCalendar.get(Calendar.DAY_OF_MONTH)==27){

							ReadData(28, month1 , copticCalendar.get(Calendar.YEAR),day);
						}else if(copticCalendar.get(Calendar.DAY_OF_MONTH)==29 || copticCalendar.get(Calendar.DAY_OF_MONTH)==28){
							ReadData(29, month1, copticCalendar.get(Calendar.YEAR), day);
						}else{
							ReadData(copticCalendar.get(Calendar.DAY_OF_MONTH), month1, copticCalendar.get(Calendar.YEAR), day);

						}

					}else{
						ReadData(copticCalendar.get(Calendar.DAY_OF_MONTH), month1, copticCalendar.get(Calendar.YEAR), day);

					}



				}else{

					ReadData(copticCalendar.get(Calendar.DAY_OF_MONTH), month1, copticCalendar.get(Calendar.YEAR), day);

				}



			}else{

				ReadData(copticCalendar.get(Calendar.DAY_OF_MONTH), month1, copticCalendar.get(Calendar.YEAR), day);
			}

		Log.d("sanksar",day1+" "+copticMonth(month1)+" "+year1);
		return year1+" "+copticMonth(month1)+" "+day1;
		

	}
	/**
	 * Maps a 1-based Coptic month (1 to 13) to its string resource; any other value yields an
	 * empty string.
	 */
	public String copticMonth(int month){
		String monthString ="";
				 if(month==1){monthString=activity.getString(R.string.c_1);} else if(month==2){monthString=activity.getString(R.string.c_2);}
	             else if(month==3){monthString=activity.getString(R.string.c_3);} else if(month==4){monthString=activity.getString(R.string.c_4);}
	             else if(month==5){monthString=activity.getString(R.string.c_5);}else if(month==6){monthString=activity.getString(R.string.c_6);}
	             else if(month==7){monthString=activity.getString(R.string.c_7);}else if(month==8){monthString=activity.getString(R.string.c_8);}
	             else if(month==9){monthString=activity.getString(R.string.c_9);}else if(month==10){monthString=activity.getString(R.string.c_10);}
	             else if(month==11){monthString=activity.getString(R.string.c_11);}else if(month==12){monthString=activity.getString(R.string.c_12);}
	             else if(month==13){monthString=activity.getString(R.string.c_13);}
		return monthString;
	}
	
	/**
	 * Maps a case-sensitive English three-letter abbreviation to the 0-based Calendar month; "Jan"
	 * and any unknown text both return 0.
	 */
	public int getmonthInt(String month){
		int monthInt = 0;
		
		if(month.equals("Jan")){monthInt = 0;}
		else if (month.equals("Feb")){monthInt = 1;}
		else if (month.equals("Mar")){monthInt = 2;}
		else if (month.equals("Apr")){monthInt = 3;}
		else if (month.equals("May")){monthInt = 4;}
		else if (month.equals("Jun")){monthInt = 5;}
		else if (month.equals("Jul")){monthInt = 6;}
		else if (month.equals("Aug")){monthInt = 7;}
		else if (month.equals("Sep")){monthInt = 8;}
		else if (month.equals("Oct")){monthInt = 9;}
		else if (month.equals("Nov")){monthInt = 10;}
		else if (month.equals("Dec")){monthInt = 11;}
		
		return monthInt;
	}


	public void ReadData(int date,int month,int year, int day){
    	// Load the decoded reading file
    	try {
    		String json = null;
    		String fileName = "";
    		sayer.clear();
    		sayerTitle.clear();

   			// Regular files are read from sanksar2/<month>/<MM (date)>.orso, with the month
   			// zero-padded only in the file name, so month 4, date 29 gives sanksar2/4/04
   			// (29).orso. A day code outside -1 to 2 leaves json null; the split then throws, and
   			// the catch leaves both lists empty.
   			if(day == -1){
				if(month < 10)
					fileName = "0"+month+" ("+date+")";
				else
					fileName = month+" ("+date+")";
				// The decoded bytes are turned into text with the platform default charset.
				json = new String(app.decodeFile2(activity,"YOUR_FILE_KEY",
						"sanksar2/" + month + "/" + fileName + ".orso"));
   			}else if(day == 0){   	// Fasika
   				json = new String(app.decodeFile2(activity,"YOUR_FILE_KEY","sanksar2/special/1.orso"));
   			}else if(day == 1){		// Sood
   				json = new String(app.decodeFile2(activity,"YOUR_FILE_KEY","sanksar2/special/40.orso"));
   			}else if(day == 2){		// Kasamin
   				json = new String(app.decodeFile2(activity,"YOUR_FILE_KEY","sanksar2/special/50.orso"));
   			}

    		// Split the text into titles and entries
			String [] rows = json.split("\n");
			boolean isTitle = false;
			String data_plus = "";
			int counter_sayer =0;
			

			for (int i = 0; i < rows.length; i++) {

				System.out.println(rows[i]+"=size"+rows[i].length());

				if(i==0){
					data_plus += (rows[i])+"\n";

				}else{

					if(rows[i]==null || rows[i].equals("") || rows[i].length()<3 || rows[i].equals("\r")){
						// store the collected entry in the list
						if(counter_sayer != 0)
						{
							sayer.add(data_plus);
							data_plus="";
						}

						counter_sayer++;
						isTitle= true;
					}else{
						if(isTitle == false){
							sayerTitle.add(rows[i]);
						}
						else{

							// The final line is flushed right away, because no later separator
							// would store it.
							if(i==rows.length-1){
								data_plus += (rows[i])+"\n";
								sayer.add(data_plus);
								data_plus = "";
							}
							else if(counter_sayer>0){
								data_plus += (rows[i])+"\n";
							}
						}
					}
				}
			}
			
			
			String[] combosleWithTitle = new String[sayerTitle.size()];
			for(int i=0; i<sayerTitle.size(); i++){
				combosleWithTitle[i] = sayerTitle.get(i);
			}
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}

	}

   /**
    * Computes Orthodox Easter as a Gregorian date; the added 13 is the Julian-Gregorian gap, which
    * holds for 1900 to 2099. The value a is mapped to March, April or May (Calendar months 2, 3
    * and 4). For 2024: golden 10, epact 25, weekday term 6, a = 44, which gives 5 May.
    */
   public Calendar getOrthodoxEaster( int year ) {

        int golden = year % 19;
        int epact = ((golden*19) + 15)%30;
        int a = (((2 * (year%4)) + (4 * (year%7)) + (6 * epact) + 6)%7) + epact + 13;

        Calendar result = Calendar.getInstance();
        if (a > 39)
			result.set(year, 4, a - 39);
        else if (a > 9)
			result.set(year, 3, a - 9);
        else
			result.set(year, 2, 22 + a);

        return result;
    }





}
