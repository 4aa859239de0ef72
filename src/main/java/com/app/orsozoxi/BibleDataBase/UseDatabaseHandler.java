/*
 * Opens a Bible database with SQLCipher and answers verse searches and chapter reads from its
 * bible table. CopyDataBaseFromAsset copies the bundled asset file into a database_ folder under
 * the app's data directory. open(key) then unlocks the helper's database with that key and stores
 * the handle in the static db field, which every query method reads, so open must run before any
 * query. The three getSearchResult overloads share getSearchPattern to turn the search text into
 * LIKE patterns and differ only in the book filter placed in front. Every query maps result
 * columns by position into BibleDataBase objects.
 */
package com.app.orsozoxi.BibleDataBase;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class UseDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Singleton created by getInstance, and by open if it is still null.
     */
    private static UseDatabaseHandler instance;
    /**
     * This handle is static, so every instance shares it. It stays null until open succeeds, and a
     * query called before then fails on it.
     */
    private static SQLiteDatabase db;
    /**
     * Used to reach the assets and the data directory, and to build the singleton from open.
     */
    private final Context ctx;

    private static final int DATABASE_VERSION = 1;
    /**
     * The same name is the last part of the helper's database path, the asset file name under
     * mybible, and the suffix of the copied file.
     */
    private static final String DATABASE_NAME = "Bible";
    private static final String TABLE_CONTACTS = "bible";
    private static final String KEY_ID = "id";
    private static final String KEY_BOOK_INDEX = "book_index";
    private static final String KEY_BOOK_NAME = "book_name";
    private static final String KEY_BOOK_CHAPTER_INDEX = "chapter_index";
    private static final String KEY_BOOK_CHAPTER_NAME = "chapter_name";
    private static final String KEY_BOOK_CHAPTER_AYAH_INDEX = "ayah_index";
    private static final String KEY_BOOK_CHAPTER_AYAH = "ayah_name";
    /**
     * Searches match only this column, while the ayah_name column is read back as stored.
     */
    private static final String KEY_BOOK_CHAPTER_AYAH_NORMALIZED = "ayah_name_normalized";

    /**
     * The helper is given dataDir + "/database_/Bible" as its name, with version 1.
     */
    public UseDatabaseHandler(Context ctx) {
        super(ctx, ctx.getApplicationInfo().dataDir
                + "/database_/"
                + DATABASE_NAME, null, DATABASE_VERSION);
        this.ctx = ctx;

    }

    /**
     * Synchronized so that two threads cannot create two instances. The first caller's context is
     * the one kept, and later contexts are ignored.
     */
    public static synchronized UseDatabaseHandler getInstance(Context ctx) {

        if (instance == null) {
            instance = new UseDatabaseHandler(ctx);

        }
        return instance;
    }

    /**
     * The key is the passphrase handed to SQLCipher. The database is opened through the singleton
     * rather than this object, so every caller shares one helper. If opening throws, the
     * SQLException propagates and db keeps its previous value.
     */
    public void open(String key) throws SQLException {
        if (instance == null)
            instance = new UseDatabaseHandler(ctx);
        try {
            db = instance.getWritableDatabase(key);

        } catch (SQLException e) {
            throw e;
        }
    }

    /**
     * Closes only the shared handle, and only when it is open. The singleton stays in place, so a
     * later open can reopen the database.
     */
    @Override
    public void close() {
        if (db != null && db.isOpen())
            db.close();
    }

    // The database is copied from assets, so no tables are created here
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Create tables again
        onCreate(db);
    }

    /**
     * Builds LIKE patterns from the text split on single spaces. The whole text always comes
     * first. With three or more words, each adjacent pair follows, so "a b c" gives %a b c%, %a
     * b%, %b c%. With exactly two words, each word follows, so "a b" gives %a b%, %a%, %b%. A
     * single word gives only its own pattern.
     */
    private String[] getSearchPattern(String key) {
        ArrayList<String> keys = new ArrayList<>();
        keys.add(key);
        String[] pattern = null;
        String[] ayahhkeyss = key.split(" ");
        // For n words this adds n-1 pairs, so the array ends up with n entries, one for each
        // placeholder the callers add.
        if (ayahhkeyss.length > 2) {
            for (int i = 0; i < ayahhkeyss.length - 1; i++) {
                keys.add(ayahhkeyss[i] + " " + ayahhkeyss[i + 1]);
            }
        } else if (ayahhkeyss.length == 2) {
            for (int i = 0; i < ayahhkeyss.length; i++) {
                keys.add(ayahhkeyss[i]);
            }
        }

        // The surrounding % signs let each pattern match anywhere inside the normalized text.
        pattern = new String[keys.size()];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = "%" + keys.get(i) + "%";
            Log.d("result", "key=" + pattern[i]);
        }

        return pattern;
    }

    /**
     * Searches every book. With two words, a row matches if it contains the whole phrase, or both
     * words anywhere. With three or more words, a row must contain the phrase and every adjacent
     * pair.
     */
    public List<BibleDataBase> getSearchResult(String key) {
        String[] ayahh = key.split(" ");

        List<BibleDataBase> bibleDataBaseList = new ArrayList<>();

        String[] pattern = getSearchPattern(key);

        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS
                + " WHERE " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
                + " LIKE ?";

        // The number of placeholders always equals pattern.length. The two-word case adds two
        // placeholders to make three. The other case adds one placeholder for each pattern after
        // the first.
        if (pattern.length > 1) {
            if (ayahh.length == 2) {
                selectQuery = selectQuery
                        + " OR ("
                        + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?"
                        + " AND "
                        + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ? )";
            } else {
                for (int i = 1; i < pattern.length; i++) {
                    selectQuery = selectQuery
                            + " AND "
                            + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?";
                }
            }

        }

        // The patterns bind to the ? placeholders in order, so their order must match the query
        // text.
        Cursor cursor = db.rawQuery(selectQuery, pattern);
        // looping through all ayas and adding to list
        if (cursor.moveToFirst()) {
            do {
                BibleDataBase bibleDataBase = new BibleDataBase();
                // Columns are read by position, 1 through 7 after the id, so the table's column
                // order must match. A non-numeric index would make parseInt throw
                // NumberFormatException.
                bibleDataBase.setBookIndex(Integer.parseInt(cursor.getString(1)));
                bibleDataBase.setBookName(cursor.getString(2));
                bibleDataBase.setChapterIndex(Integer.parseInt(cursor.getString(3)));
                bibleDataBase.setChapterName(cursor.getString(4));
                bibleDataBase.setAyahIndex(Integer.parseInt(cursor.getString(5)));
                bibleDataBase.setAyah(cursor.getString(6));
                bibleDataBase.setAyahNormalized(cursor.getString(7));
                bibleDataBaseList.add(bibleDataBase);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bibleDataBaseList;
    }

    /**
     * Same matching as the unfiltered search, limited to one book_index. The book index is an int,
     * so it is placed straight into the query text.
     */
    public List<BibleDataBase> getSearchResult(String key, int book_index) {
        String[] ayahh = key.split(" ");

        List<BibleDataBase> bibleDataBaseList = new ArrayList<>();

        String[] pattern = getSearchPattern(key);

        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS
                + " WHERE " + KEY_BOOK_INDEX + " = " + book_index
                + " AND ( " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
                + " LIKE ?";
        // The LIKE conditions sit inside parentheses, so the OR of the two-word case cannot escape
        // the book filter. AND binds tighter than OR in SQL.
        if (pattern.length > 1) {
            if (ayahh.length == 2) {
                selectQuery = selectQuery
                        + " OR ("
                        + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?"
                        + " AND "
                        + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ? )";
            } else {
                for (int i = 1; i < pattern.length; i++) {
                    selectQuery = selectQuery
                            + " AND "
                            + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?";
                }
            }
        }
        // Closes the parenthesis opened after the book filter; without it the query would not
        // parse.
        selectQuery = selectQuery + " )";

        Cursor cursor = db.rawQuery(selectQuery, pattern);
        // looping through all ayas and adding to list
        if (cursor.moveToFirst()) {
            do {
                BibleDataBase bibleDataBase = new BibleDataBase();
                bibleDataBase.setBookIndex(Integer.parseInt(cursor.getString(1)));
                bibleDataBase.setBookName(cursor.getString(2));
                bibleDataBase.setChapterIndex(Integer.parseInt(cursor.getString(3)));
                bibleDataBase.setChapterName(cursor.getString(4));
                bibleDataBase.setAyahIndex(Integer.parseInt(cursor.getString(5)));
                bibleDataBase.setAyah(cursor.getString(6));
                bibleDataBase.setAyahNormalized(cursor.getString(7));
                bibleDataBaseList.add(bibleDataBase);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bibleDataBaseList;
    }

    /**
     * Same matching as the other searches, with the books split into two ranges by the old flag.
     */
    public List<BibleDataBase> getSearchResult(String key, boolean old) {
        String[] ayahh = key.split(" ");
        List<BibleDataBase> bibleDataBaseList = new ArrayList<>();

        String[] pattern = getSearchPattern(key);

        String selectQuery;
        // old selects book_index below 46, and otherwise above 45. For integer indexes the two
        // ranges together cover every book exactly once.
        if (old) {
            selectQuery = "SELECT  * FROM " + TABLE_CONTACTS
                    + " WHERE " + KEY_BOOK_INDEX + " < " + 46
                    + " AND ( " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
                    + " LIKE ?";
        } else {
            selectQuery = "SELECT  * FROM " + TABLE_CONTACTS
                    + " WHERE " + KEY_BOOK_INDEX + " > " + 45
                    + " AND ( " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
                    + " LIKE ?";
        }
        if (pattern.length > 1) {
            if (ayahh.length == 2) {
                selectQuery = selectQuery
                        + " OR ("
                        + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?"
                        + " AND "
                        + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ? )";
            } else {
                for (int i = 1; i < pattern.length; i++) {
                    selectQuery = selectQuery
                            + " AND "
                            + KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ? ";
                }
            }
        }
        selectQuery = selectQuery + " )";

        Log.d("Orso", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, pattern);
        // looping through all ayas and adding to list
        if (cursor.moveToFirst()) {
            do {
                BibleDataBase bibleDataBase = new BibleDataBase();
                bibleDataBase.setBookIndex(Integer.parseInt(cursor.getString(1)));
                bibleDataBase.setBookName(cursor.getString(2));
                bibleDataBase.setChapterIndex(Integer.parseInt(cursor.getString(3)));
                bibleDataBase.setChapterName(cursor.getString(4));
                bibleDataBase.setAyahIndex(Integer.parseInt(cursor.getString(5)));
                bibleDataBase.setAyah(cursor.getString(6));
                bibleDataBase.setAyahNormalized(cursor.getString(7));
                bibleDataBaseList.add(bibleDataBase);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bibleDataBaseList;
    }

    /**
     * Returns every verse row of one chapter, in the order the database returns them. The indexes
     * are bound as strings, and the normalized text is not filled in for these rows.
     */
    public List<BibleDataBase> getChapter(int bookIndex, int chapterIndex) {

        List<BibleDataBase> chapterList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS
                + " WHERE " + KEY_BOOK_INDEX + " =?"
                + " AND " + KEY_BOOK_CHAPTER_INDEX + " =?";
        String[] args = {bookIndex + "", chapterIndex + ""};
        Cursor cursor = db.rawQuery(selectQuery, args);

        if (cursor.moveToFirst()) {
            do {

                BibleDataBase middayAlert = new BibleDataBase();
                middayAlert.setBookIndex(Integer.parseInt(cursor.getString(1)));
                middayAlert.setBookName(cursor.getString(2));
                middayAlert.setChapterIndex(Integer.parseInt(cursor.getString(3)));
                middayAlert.setChapterName(cursor.getString(4));
                middayAlert.setAyahIndex(Integer.parseInt(cursor.getString(5)));
                middayAlert.setAyah(cursor.getString(6));
                chapterList.add(middayAlert);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return chapterList;
    }


    /**
     * Copies the asset mybible/Bible into dataDir/database_/ under the name languase + "Bible".
     * The copy happens only when the database_ folder does not exist yet.
     */
    public void CopyDataBaseFromAsset(String languase) throws IOException {


        // The asset is opened before any check, so every exit path below closes it.
        InputStream myInput = ctx.getAssets().open("mybible" + "/"
                + DATABASE_NAME);

        // Copy only when the database folder does not exist yet
        String DataBasename = languase + DATABASE_NAME;
        File databaseFolder = new File(ctx.getApplicationInfo().dataDir
                + "/database_");
        // If the folder already exists, the method returns without copying, even if the target
        // file is missing.
        if (!databaseFolder.exists()) {
            databaseFolder.mkdir();
        } else {

            Log.e("sample", DATABASE_NAME + " " + "Already exist");
            myInput.close();
            return;
        }
        // check for Database path is exist or not
        String OuFile = databaseFolder.getAbsolutePath().toString()
                + "/" + DataBasename;
        File FileDB = new File(OuFile);
        // The copy is skipped if the file already exists inside a newly made folder.
        if (!FileDB.exists()) {
            //open Output Stream for output file, we want to copy data from database in assets store here
            try (OutputStream myOutput = new FileOutputStream(OuFile)) {
                // Copies in 1 KB chunks until read returns -1. An IOException during the copy is
                // printed, the partial file and folder are removed, and the exception is rethrown.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                Log.e("sample", DATABASE_NAME + "Completed");

                //Close the strems
                myOutput.flush();
                myOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Removing the partial file and the folder lets a later call start the copy again
                // from scratch.
                FileDB.delete();
                databaseFolder.delete();
                myInput.close();
                throw e;
            }
        }

        // Reached after a successful copy, or when the file already existed.
        myInput.close();

    }


}
