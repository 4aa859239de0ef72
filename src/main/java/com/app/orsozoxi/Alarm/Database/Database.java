/*
 * Keeps one static open helper and one static database handle, shared by every caller in the
 * process. init must run before create, update, deleteAll or getAll, and again after deactivate.
 * Each alarm is one row: active flag, hour, minute, days as comma-joined Day names, tone path,
 * vibrate flag and name. values flattens an Alarm into that form, and getAll rebuilds Alarm
 * objects from the rows, sorted by time of day and then by id. Only the hour and minute of the
 * time are stored, never a date.
 */
package com.app.orsozoxi.Alarm.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.orsozoxi.Alarm.Alarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The saved alarms, one row each, in the SQLite database "alarms.db". init opens it and
 * deactivate closes it; the other calls need init first.
 */
public class Database extends SQLiteOpenHelper {
    private static final String TABLE = "alarm";
    private static Database instance;
    /**
     * Static, so each init reuses the same helper and handle.
     */
    private static SQLiteDatabase db;

    private Database(Context context) {
        super(context, "alarms.db", null, 1);
    }

    public static synchronized void init(Context context) {
        // The application context is kept, so the helper does not hold on to an activity.
        if (instance == null)
            instance = new Database(context.getApplicationContext());
        // A handle closed by deactivate is opened again here.
        if (db == null || !db.isOpen())
            db = instance.getWritableDatabase();
    }

    /** Closes the database; init opens it again. */
    public static synchronized void deactivate() {
        if (db != null && db.isOpen())
            db.close();
        db = null;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only when the file has no table yet. With AUTOINCREMENT, SQLite does not reuse ids
        // of deleted rows.
        database.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, active INTEGER NOT NULL,"
                + " hour INTEGER NOT NULL, minute INTEGER NOT NULL, days TEXT NOT NULL, tone TEXT NOT NULL,"
                + " vibrate INTEGER NOT NULL, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    private static ContentValues values(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("active", alarm.getAlarmActive() ? 1 : 0);
        // getAlarmTime returns the next occurrence, which carries the set hour and minute, so
        // these are the stored pair.
        values.put("hour", alarm.getAlarmTime().get(Calendar.HOUR_OF_DAY));
        values.put("minute", alarm.getAlarmTime().get(Calendar.MINUTE));
        StringBuilder days = new StringBuilder();
        // Example: SUNDAY and FRIDAY give "SUNDAY,FRIDAY"; no days give an empty string.
        for (Alarm.Day day : alarm.getDays())
            days.append(days.length() == 0 ? "" : ",").append(day.name());
        values.put("days", days.toString());
        values.put("tone", alarm.getAlarmTonePath());
        values.put("vibrate", alarm.getVibrate() ? 1 : 0);
        values.put("name", alarm.getAlarmName());
        return values;
    }

    /** Stores a new alarm and gives it its row id. */
    public static long create(Alarm alarm) {
        long id = db.insert(TABLE, null, values(alarm));
        // The row id becomes the alarm's id, which update matches against _id.
        alarm.setId((int) id);
        return id;
    }

    public static int update(Alarm alarm) {
        // Returns the number of rows changed; an alarm whose id matches no row changes nothing.
        return db.update(TABLE, values(alarm), "_id = ?", new String[]{String.valueOf(alarm.getId())});
    }

    public static int deleteAll() {
        return db.delete(TABLE, null, null);
    }

    public static List<Alarm> getAll() {
        List<Alarm> alarms = new ArrayList<>();
        Cursor c = db.query(TABLE, new String[]{"_id", "active", "hour", "minute", "days", "tone", "vibrate", "name"},
                null, null, null, null, "hour, minute, _id");
        while (c.moveToNext()) {
            Alarm alarm = new Alarm();
            alarm.setId(c.getInt(0));
            alarm.setAlarmActive(c.getInt(1) == 1);
            // getInstance supplies today's date and the current seconds, but Alarm reads back only
            // hour and minute.
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, c.getInt(2));
            time.set(Calendar.MINUTE, c.getInt(3));
            alarm.setAlarmTime(time);
            // An empty string maps to an empty array, because splitting it would give one empty
            // name, which valueOf rejects.
            String[] names = c.getString(4).isEmpty() ? new String[0] : c.getString(4).split(",");
            Alarm.Day[] days = new Alarm.Day[names.length];
            for (int i = 0; i < names.length; i++)
                days[i] = Alarm.Day.valueOf(names[i]);
            alarm.setDays(days);
            alarm.setAlarmTonePath(c.getString(5));
            alarm.setVibrate(c.getInt(6) == 1);
            alarm.setAlarmName(c.getString(7));
            alarms.add(alarm);
        }
        c.close();
        return alarms;
    }
}
