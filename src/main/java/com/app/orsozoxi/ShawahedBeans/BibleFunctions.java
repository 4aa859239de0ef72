/*
 * Loads the lines of one (safr, as7a7) pair, either from a SQLCipher database through
 * UseDatabaseHandler or from one UTF-8 text asset per pair under mybible/old and mybible/new. It
 * also turns a list of Shahed references into clickable spans appended after a line of text.
 * setAyahWithShawahedText writes "text (ref1) (ref2) " into a TextView. A click on a reference
 * loads its lines through getAs7a7AyatAllSequenceDifferentOld, which reads the asset with
 * loadTextFile and splits it into lines, then shows the chosen lines in a dialog that can start
 * MainActivity_Bible. fillSpecialSafrs builds a fixed table pairing ids 1..73 with short Arabic
 * abbreviations. The class keeps no fields, and each call opens and closes its own database handle
 * or stream.
 */
package com.app.orsozoxi.ShawahedBeans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.orsozoxi.BibleDataBase.BibleDataBase;
import com.app.orsozoxi.BibleDataBase.UseDatabaseHandler;
import com.app.orsozoxi.MainActivity_Bible;
import com.app.orsozoxi.Views.NoUnderlineClickableSpan;
import com.app.orsozoxi.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Only static helpers; nothing here is instantiated or cached, so callers may use any method in
 * any order.
 */
public class BibleFunctions {

    /**
     * Both arguments are 1-based and are turned into 0-based indexes for getChapter, so safr=1 and
     * as7a7=3 asks for getChapter(0, 2). Each row's ayah text is trimmed into a new list. The
     * method returns null when getChapter returns null or an android.database.SQLException is
     * thrown; other runtime exceptions are not caught here.
     */
    public static ArrayList<String> getAs7a7AyatAllSequenceDifferent(Activity con, int safr, int as7a7) {
        try {
            safr--;
            // SQLCipher's native libraries must be loaded before any encrypted database is opened
            // in this process.
            SQLiteDatabase.loadLibs(con);
            new UseDatabaseHandler(con);
            UseDatabaseHandler db = UseDatabaseHandler.getInstance(con);
            // The database is opened with the key from app.getSqKey, so a wrong key shows up here
            // or in the query below.
            db.open(app.getSqKey(con));
            List<BibleDataBase> as7a7Ayat = db.getChapter(safr, as7a7-1);
            // The handle is closed before the loop; the loop only reads the BibleDataBase objects
            // already returned.
            db.close();
            // A null chapter falls through to the final return null, and an empty chapter gives an
            // empty list.
            if (as7a7Ayat != null) {
                ArrayList<String> ayat = new ArrayList<>();
                for (int i = 0; i < as7a7Ayat.size(); i++) {
                    ayat.add(as7a7Ayat.get(i).getAyah().trim());
                }
                return ayat;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * safr is 1-based and is decremented to a 0-based index, while as7a7 comes in 0-based and is
     * incremented to form a 1-based file name. For example, safr=47 and as7a7=0 open
     * mybible/new/47-Matta/1.txt. The method returns the trimmed lines of the file, or null if any
     * open or read throws IOException.
     */
    public static ArrayList<String> getAs7a7AyatAllSequenceDifferentOld(Activity con, int safr, int as7a7) {
        ArrayList<String> ayat;
        InputStream is = null;
        safr--;
        boolean old = false;
        // After the decrement, indexes 0..45 are read from the old folder and 46 and above from
        // the new folder. A negative index takes the old branch but matches no folder.
        if (safr > 45) {
            old = false;
        } else {
            old = true;
        }
        try {
            AssetManager assetManager = con.getAssets();
            // Asset file names count from 1, so the 0-based chapter index is raised by one before
            // any path is built.
            as7a7++;
            if (old) {
                // Each branch maps one 0-based index to one folder whose numeric prefix is
                // index+1, zero-padded to two digits. For example, index 20 opens
                // mybible/old/21-Psalms/ and index 45 opens 46-Makabyeen2/.
                if (safr == 0) {
                    is = assetManager.open("mybible/old/01-Takwen/" + as7a7 + ".txt");
                } else if (safr == 1) {
                    is = assetManager.open("mybible/old/02-Khrog/" + as7a7 + ".txt");
                } else if (safr == 2) {
                    is = assetManager.open("mybible/old/03-Laween/" + as7a7 + ".txt");
                } else if (safr == 3) {
                    is = assetManager.open("mybible/old/04-Addad/" + as7a7 + ".txt");
                } else if (safr == 4) {
                    is = assetManager.open("mybible/old/05-Tasnya/" + as7a7 + ".txt");
                } else if (safr == 5) {
                    is = assetManager.open("mybible/old/06-Yasho3/" + as7a7 + ".txt");
                } else if (safr == 6) {
                    is = assetManager.open("mybible/old/07-Kodah/" + as7a7 + ".txt");
                } else if (safr == 7) {
                    is = assetManager.open("mybible/old/08-Ra3os/" + as7a7 + ".txt");
                } else if (safr == 8) {
                    is = assetManager.open("mybible/old/09-Samuel1/" + as7a7 + ".txt");
                } else if (safr == 9) {
                    is = assetManager.open("mybible/old/10-Samuel2/" + as7a7 + ".txt");
                } else if (safr == 10) {
                    is = assetManager.open("mybible/old/11-Mlokk1/" + as7a7 + ".txt");
                } else if (safr == 11) {
                    is = assetManager.open("mybible/old/12-Mlokk2/" + as7a7 + ".txt");
                } else if (safr == 12) {
                    is = assetManager.open("mybible/old/13-AkhbarAyam1/" + as7a7 + ".txt");
                } else if (safr == 13) {
                    is = assetManager.open("mybible/old/14-AkhbarAyam2/" + as7a7 + ".txt");
                } else if (safr == 14) {
                    is = assetManager.open("mybible/old/15-Ezra/" + as7a7 + ".txt");
                } else if (safr == 15) {
                    is = assetManager.open("mybible/old/16-Na7amya/" + as7a7 + ".txt");
                } else if (safr == 16) {
                    is = assetManager.open("mybible/old/17-Tobya/" + as7a7 + ".txt");
                } else if (safr == 17) {
                    is = assetManager.open("mybible/old/18-Yahodet/" + as7a7 + ".txt");
                } else if (safr == 18) {
                    is = assetManager.open("mybible/old/19-Aster/" + as7a7 + ".txt");
                } else if (safr == 19) {
                    is = assetManager.open("mybible/old/20-Ayob/" + as7a7 + ".txt");
                } else if (safr == 20) {
                    is = assetManager.open("mybible/old/21-Psalms/" + as7a7 + ".txt");
                } else if (safr == 21) {
                    is = assetManager.open("mybible/old/22-Amsal/" + as7a7 + ".txt");
                } else if (safr == 22) {
                    is = assetManager.open("mybible/old/23-Gam3a/" + as7a7 + ".txt");
                } else if (safr == 23) {
                    is = assetManager.open("mybible/old/24-NashedElAnshad/" + as7a7 + ".txt");
                } else if (safr == 24) {
                    is = assetManager.open("mybible/old/25-7ekma/" + as7a7 + ".txt");
                } else if (safr == 25) {
                    is = assetManager.open("mybible/old/26-Yasho3EbnSira5/" + as7a7 + ".txt");
                } else if (safr == 26) {
                    is = assetManager.open("mybible/old/27-Ash3ya/" + as7a7 + ".txt");
                } else if (safr == 27) {
                    is = assetManager.open("mybible/old/28-Armya/" + as7a7 + ".txt");
                } else if (safr == 28) {
                    is = assetManager.open("mybible/old/29-MarasyArmya/" + as7a7 + ".txt");
                } else if (safr == 29) {
                    is = assetManager.open("mybible/old/30-Baroo5/" + as7a7 + ".txt");
                } else if (safr == 30) {
                    is = assetManager.open("mybible/old/31-Ezkial/" + as7a7 + ".txt");
                } else if (safr == 31) {
                    is = assetManager.open("mybible/old/32-Daniel/" + as7a7 + ".txt");
                } else if (safr == 32) {
                    is = assetManager.open("mybible/old/33-Hosa3/" + as7a7 + ".txt");
                } else if (safr == 33) {
                    is = assetManager.open("mybible/old/34-Uoyel/" + as7a7 + ".txt");
                } else if (safr == 34) {
                    is = assetManager.open("mybible/old/35-Amous/" + as7a7 + ".txt");
                } else if (safr == 35) {
                    is = assetManager.open("mybible/old/36-Obadiah/" + as7a7 + ".txt");
                } else if (safr == 36) {
                    is = assetManager.open("mybible/old/37-Younan/" + as7a7 + ".txt");
                } else if (safr == 37) {
                    is = assetManager.open("mybible/old/38-Mikha/" + as7a7 + ".txt");
                } else if (safr == 38) {
                    is = assetManager.open("mybible/old/39-Na7oum/" + as7a7 + ".txt");
                } else if (safr == 39) {
                    is = assetManager.open("mybible/old/40-Habakouk/" + as7a7 + ".txt");
                } else if (safr == 40) {
                    is = assetManager.open("mybible/old/41-Saphnia/" + as7a7 + ".txt");
                } else if (safr == 41) {
                    is = assetManager.open("mybible/old/42-Heggi/" + as7a7 + ".txt");
                } else if (safr == 42) {
                    is = assetManager.open("mybible/old/43-Zakaria/" + as7a7 + ".txt");
                } else if (safr == 43) {
                    is = assetManager.open("mybible/old/44-Malakhy/" + as7a7 + ".txt");
                } else if (safr == 44) {
                    is = assetManager.open("mybible/old/45-Makabyeen1/" + as7a7 + ".txt");
                } else if (safr == 45) {
                    is = assetManager.open("mybible/old/46-Makabyeen2/" + as7a7 + ".txt");
                }
            } else {
                // Debug trace of the index that reached the new branch.
                Log.d("bookind=", "boo=" + safr);
                // Indexes 46..72 are covered here; 73 or above leaves is null and falls into the
                // check below.
                if (safr == 46) {
                    is = assetManager.open("mybible/new/47-Matta/" + as7a7 + ".txt");
                } else if (safr == 47) {
                    is = assetManager.open("mybible/new/48-Morkos/" + as7a7 + ".txt");
                } else if (safr == 48) {
                    is = assetManager.open("mybible/new/49-Loka/" + as7a7 + ".txt");
                } else if (safr == 49) {
                    is = assetManager.open("mybible/new/50-Yo7ana/" + as7a7 + ".txt");
                } else if (safr == 50) {
                    is = assetManager.open("mybible/new/51-A3mal/" + as7a7 + ".txt");
                } else if (safr == 51) {
                    is = assetManager.open("mybible/new/52-Romia/" + as7a7 + ".txt");
                } else if (safr == 52) {
                    is = assetManager.open("mybible/new/53-Koronsos1/" + as7a7 + ".txt");
                } else if (safr == 53) {
                    is = assetManager.open("mybible/new/54-Koronsos2/" + as7a7 + ".txt");
                } else if (safr == 54) {
                    is = assetManager.open("mybible/new/55-Ghalatia/" + as7a7 + ".txt");
                } else if (safr == 55) {
                    is = assetManager.open("mybible/new/56-Afasos/" + as7a7 + ".txt");
                } else if (safr == 56) {
                    is = assetManager.open("mybible/new/57-Philipy/" + as7a7 + ".txt");
                } else if (safr == 57) {
                    is = assetManager.open("mybible/new/58-Kolosy/" + as7a7 + ".txt");
                } else if (safr == 58) {
                    is = assetManager.open("mybible/new/59-Tsaloneky1/" + as7a7 + ".txt");
                } else if (safr == 59) {
                    is = assetManager.open("mybible/new/60-Tsaloneky2/" + as7a7 + ".txt");
                } else if (safr == 60) {
                    is = assetManager.open("mybible/new/61-Timosawes1/" + as7a7 + ".txt");
                } else if (safr == 61) {
                    is = assetManager.open("mybible/new/62-Timosawes2/" + as7a7 + ".txt");
                } else if (safr == 62) {
                    is = assetManager.open("mybible/new/63-Titues/" + as7a7 + ".txt");
                } else if (safr == 63) {
                    is = assetManager.open("mybible/new/64-Philimon/" + as7a7 + ".txt");
                } else if (safr == 64) {
                    is = assetManager.open("mybible/new/65-Abranyen/" + as7a7 + ".txt");
                } else if (safr == 65) {
                    is = assetManager.open("mybible/new/66-Yaquob/" + as7a7 + ".txt");
                } else if (safr == 66) {
                    is = assetManager.open("mybible/new/67-Botros1/" + as7a7 + ".txt");
                } else if (safr == 67) {
                    is = assetManager.open("mybible/new/68-Botros2/" + as7a7 + ".txt");
                } else if (safr == 68) {
                    is = assetManager.open("mybible/new/69-You7ana1/" + as7a7 + ".txt");
                } else if (safr == 69) {
                    is = assetManager.open("mybible/new/70-You7ana2/" + as7a7 + ".txt");
                } else if (safr == 70) {
                    is = assetManager.open("mybible/new/71-You7ana3/" + as7a7 + ".txt");
                } else if (safr == 71) {
                    is = assetManager.open("mybible/new/72-Yahouza/" + as7a7 + ".txt");
                } else if (safr == 72) {
                    is = assetManager.open("mybible/new/73-RoyaYou7ana/" + as7a7 + ".txt");
                }
            }
            // If opening this path throws IOException, the catch below turns it into a null result
            // instead of a crash.
            if (is == null) {
                // No book matched the index: open the empty path
                is = assetManager.open("");
            }
            // The whole file is read into memory and decoded as UTF-8 before it is split.
            String res = loadTextFile(is);
            ayat = new ArrayList<>();
            // String.split drops trailing empty strings, so a final newline adds no blank entry.
            // An empty file still yields one empty string, so the list has size 1.
            String[] result = res.split("\n");
            for (int x = 0; x < result.length; x++) {

                // Logs every line read, which can be verbose for long chapters.
                Log.d("orso", "ayah=" + result[x]);
                // trim also strips any '\r' left over from CRLF line endings, along with
                // surrounding spaces.
                ayat.add(result[x].trim());
            }
        } catch (IOException e) {
            // The null return tells callers such as the span click handler to show nothing.
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both the success path and the IOException path; loadTextFile
            // itself never closes it.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        // ayat is always assigned here, because the only catch path has already returned.
        return ayat;
    }

    /**
     * txtv_orsoText must be a TextView or the casts throw ClassCastException; previewTxtV may be
     * null. The text is written twice: first as plain text, then as a SpannableString with one
     * clickable span per Shahed. With ayahText "abc" and references "X1" and "Y22", the text is
     * "abc (X1) (Y22) ". The spans cover [4,8) for "(X1)" and [9,14) for "(Y22)".
     */
    public static void setAyahWithShawahedText(final Activity con, final ArrayList<Shahed> shawahed, View txtv_orsoText, String ayahText, final TextView previewTxtV) {
        // The trailing space separates the text from the first "(" and is counted in base below.
        String finalMsgToShow = ayahText + " ";
        String msgAfter = "";
        // Each reference adds "(" + text + ") ", that is its length plus 3 characters, which the
        // base arithmetic below depends on. An empty list leaves only ayahText followed by one
        // space.
        for (int i = 0; i < shawahed.size(); i++) {
            msgAfter += "(" + shawahed.get(i).getFillShahed() + ") ";
        }
        String msgShown = finalMsgToShow + msgAfter;
        ((TextView) txtv_orsoText).setText(msgShown);
        final SpannableString ss = new SpannableString(msgShown);
        // base is the offset of the first "(" and moves forward one reference at a time, in the
        // same order used to build msgAfter.
        int base = finalMsgToShow.length();

        for (final Shahed x : shawahed) {
            // Logs the whole span text on every pass of the loop.
            Log.d("orso", "span=" + ss.toString());
            ss.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    // getSafrId is passed as the 1-based value the loader decrements, and
                    // getAs7a7Id()-1 is raised back by one inside the loader. So the asset file
                    // number equals getAs7a7Id; for example, safr 47 and as7a7 5 read
                    // mybible/new/47-Matta/5.txt.
                    final ArrayList<String> ayat = getAs7a7AyatAllSequenceDifferentOld(con, x.getSafrId(), x.getAs7a7Id() - 1);
                    // A null or empty load makes the click do nothing: no preview and no dialog.
                    if (ayat != null && ayat.size() > 0) {
                        String txt = "";
                        // Status 1 treats getAyat() as an inclusive 1-based range [first, second].
                        // For example, [3,5] on a 10-line chapter shows list entries 2, 3 and 4. A
                        // list with fewer than two entries, or an end beyond the chapter, shows a
                        // fixed Arabic message instead.
                        if (x.getStatus() == 1) {
                            if (x.getAyat().size() >= 2) {
                                // Only the end of the range is checked against the chapter length;
                                // the start is used as given.
                                if (x.getAyat().get(1) <= ayat.size()) {
                                    for (int i = x.getAyat().get(0); i <= x.getAyat().get(1); i++) {
                                        txt += ayat.get(i - 1) + "\n";
                                    }
                                } else {
                                    txt += "" + "هذا الشاهد غير صحيح";
                                }
                            } else {
                                txt += "" + "هذا الشاهد غير صحيح";
                            }

                        } else if (x.getStatus() == 3) {
                            for (int i = 0; i <= ayat.size() - 1; i++) {
                                txt += ayat.get(i) + "\n";
                            }
                        } else {
                            // Any other status treats getAyat() as individual 1-based line
                            // numbers, shown in list order. A number past the end appends the
                            // fixed message without a newline, so the next entry follows on the
                            // same line.
                            for (int i = 0; i < x.getAyat().size(); i++) {
                                if (x.getAyat().get(i) - 1 < ayat.size()) {
                                    txt += ayat.get(x.getAyat().get(i) - 1) + "\n";
                                } else {
                                    txt += "هذا الشاهد غير صحيح";
                                }
                            }
                        }
                        // The preview view, when given, gets the same text the dialog shows.
                        if (previewTxtV != null) {
                            previewTxtV.setText(txt);
                        }
                        final String shownTxt = txt;
                        // The dialog title combines the reference text and getWord(), and the body
                        // is the text gathered above.
                        new AlertDialog.Builder(con)
                                .setTitle("الشاهد (" + x.getFillShahed() + ")" + "\n" + "الرابط: " + x.getWord())
                                .setMessage(shownTxt)
                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton("اذهب للشاهد", new DialogInterface.OnClickListener() {
                                    // Opens the reader at the reference. isOld is true for safr
                                    // ids below 47, the same split the asset loader uses (id-1 >
                                    // 45 means new). safr is passed 1-based, while as7a7 and ayah
                                    // are converted to 0-based. This reads the first entry of
                                    // getAyat(), so that list must be non-empty when the button is
                                    // pressed.
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(con, MainActivity_Bible.class);
                                        if (x.getSafrId() >= 47) {
                                            intent.putExtra("isOld", false);
                                        } else {
                                            intent.putExtra("isOld", true);
                                        }
                                        intent.putExtra("safr", x.getSafrId());
                                        intent.putExtra("as7a7", x.getAs7a7Id() - 1);
                                        intent.putExtra("ayah", x.getAyat().get(0) - 1);
                                        con.startActivity(intent);

                                    }
                                })
                                .setNegativeButton("خروج", new DialogInterface.OnClickListener() {
                                    // The listener has no body; pressing this button only closes
                                    // the dialog.
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }
                }
            }, base, base + x.getFillShahed().length() + 2, 0);
            // The span above ends at base+length+2, just after ")", and this jump of length+3 also
            // skips the separating space. Both must change together if the "(x) " format changes.
            base += x.getFillShahed().length() + 3;
        }
        ((TextView) txtv_orsoText).setText(ss);
    }

    /**
     * Reads the stream until read returns 0 or -1 and decodes all bytes as UTF-8. The whole
     * content is held in memory, and the stream is not closed here; the caller owns it.
     */
    public static String loadTextFile(InputStream inputStream) throws IOException {
        //Create a new outputstream to be written too
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        //Create a new buffer
        byte[] buf = new byte[4096];

        //Initialise Integer to know how many bytes we have read
        int len;

        //Loop through the buffer, writing the bytes to the output stream.
        while ((len = inputStream.read(buf)) > 0)
            outputStream.write(buf, 0, len);

        //Convert the stored bytes in our OutputStream to a string, using UTF8.
        return new String(outputStream.toByteArray(), "UTF8");
    }

    /**
     * Builds a new list on each call, with ids 1..73 added in ascending order, so index i holds id
     * i+1. Ids follow the same 1-based numbering as the safr argument of the loaders above.
     */
    public static ArrayList<SafrSpecial> fillSpecialSafrs() {
        ArrayList<SafrSpecial> mSpecialSafr = new ArrayList<>();
        // الاسفار الخاصة
        SafrSpecial specialBook1 = new SafrSpecial();
        // Each entry repeats one pattern: a new SafrSpecial, its numeric id, then its abbreviation
        // string.
        specialBook1.setSafrId(1);
        specialBook1.setSpecial("تك");
        mSpecialSafr.add(specialBook1);

        SafrSpecial specialBook2 = new SafrSpecial();
        specialBook2.setSafrId(2);
        specialBook2.setSpecial("خر");
        mSpecialSafr.add(specialBook2);

        SafrSpecial specialBook3 = new SafrSpecial();
        specialBook3.setSafrId(3);
        specialBook3.setSpecial("لا");
        mSpecialSafr.add(specialBook3);

        SafrSpecial specialBook4 = new SafrSpecial();
        specialBook4.setSafrId(4);
        specialBook4.setSpecial("عد");
        mSpecialSafr.add(specialBook4);

        SafrSpecial specialBook5 = new SafrSpecial();
        specialBook5.setSafrId(5);
        specialBook5.setSpecial("تث");
        mSpecialSafr.add(specialBook5);

        SafrSpecial specialBook6 = new SafrSpecial();
        specialBook6.setSafrId(6);
        specialBook6.setSpecial("يش");
        mSpecialSafr.add(specialBook6);

        SafrSpecial specialBook7 = new SafrSpecial();
        specialBook7.setSafrId(7);
        specialBook7.setSpecial("قض");
        mSpecialSafr.add(specialBook7);

        SafrSpecial specialBook8 = new SafrSpecial();
        specialBook8.setSafrId(8);
        specialBook8.setSpecial("را");
        mSpecialSafr.add(specialBook8);

        SafrSpecial specialBook9 = new SafrSpecial();
        specialBook9.setSafrId(9);
        // The numeric prefix in abbreviations such as this one tells apart entries that share the
        // same letters, for example ids 9 and 10.
        specialBook9.setSpecial("1صم");
        mSpecialSafr.add(specialBook9);

        SafrSpecial specialBook10 = new SafrSpecial();
        specialBook10.setSafrId(10);
        specialBook10.setSpecial("2صم");
        mSpecialSafr.add(specialBook10);

        SafrSpecial specialBook11 = new SafrSpecial();
        specialBook11.setSafrId(11);
        // "1مل" and "2مل" (ids 11 and 12) both contain "مل", which is id 44's abbreviation, so
        // code matching by containment can pick up either.
        specialBook11.setSpecial("1مل");
        mSpecialSafr.add(specialBook11);

        SafrSpecial specialBook12 = new SafrSpecial();
        specialBook12.setSafrId(12);
        specialBook12.setSpecial("2مل");
        mSpecialSafr.add(specialBook12);

        SafrSpecial specialBook13 = new SafrSpecial();
        specialBook13.setSafrId(13);
        // "1أي" and "2أي" (ids 13 and 14) contain "أي", the abbreviation of id 20.
        specialBook13.setSpecial("1أي");
        mSpecialSafr.add(specialBook13);

        SafrSpecial specialBook14 = new SafrSpecial();
        specialBook14.setSafrId(14);
        specialBook14.setSpecial("2أي");
        mSpecialSafr.add(specialBook14);

        SafrSpecial specialBook15 = new SafrSpecial();
        specialBook15.setSafrId(15);
        specialBook15.setSpecial("عز");
        mSpecialSafr.add(specialBook15);

        SafrSpecial specialBook16 = new SafrSpecial();
        specialBook16.setSafrId(16);
        specialBook16.setSpecial("نح");
        mSpecialSafr.add(specialBook16);

        SafrSpecial specialBook17 = new SafrSpecial();
        specialBook17.setSafrId(17);
        specialBook17.setSpecial("طو");
        mSpecialSafr.add(specialBook17);

        SafrSpecial specialBook18 = new SafrSpecial();
        specialBook18.setSafrId(18);
        specialBook18.setSpecial("يهو");
        mSpecialSafr.add(specialBook18);

        SafrSpecial specialBook19 = new SafrSpecial();
        specialBook19.setSafrId(19);
        specialBook19.setSpecial("أس");
        mSpecialSafr.add(specialBook19);

        SafrSpecial specialBook20 = new SafrSpecial();
        specialBook20.setSafrId(20);
        specialBook20.setSpecial("أي");
        mSpecialSafr.add(specialBook20);

        SafrSpecial specialBook21 = new SafrSpecial();
        specialBook21.setSafrId(21);
        specialBook21.setSpecial("مز");
        mSpecialSafr.add(specialBook21);

        SafrSpecial specialBook22 = new SafrSpecial();
        specialBook22.setSafrId(22);
        specialBook22.setSpecial("أم");
        mSpecialSafr.add(specialBook22);

        SafrSpecial specialBook23 = new SafrSpecial();
        specialBook23.setSafrId(23);
        specialBook23.setSpecial("جا");
        mSpecialSafr.add(specialBook23);

        SafrSpecial specialBook24 = new SafrSpecial();
        specialBook24.setSafrId(24);
        specialBook24.setSpecial("نش");
        mSpecialSafr.add(specialBook24);

        SafrSpecial specialBook25 = new SafrSpecial();
        specialBook25.setSafrId(25);
        specialBook25.setSpecial("حك");
        mSpecialSafr.add(specialBook25);

        SafrSpecial specialBook26 = new SafrSpecial();
        specialBook26.setSafrId(26);
        specialBook26.setSpecial("سي");
        mSpecialSafr.add(specialBook26);


        SafrSpecial specialBook27 = new SafrSpecial();
        specialBook27.setSafrId(27);
        specialBook27.setSpecial("أش");
        mSpecialSafr.add(specialBook27);

        SafrSpecial specialBook28 = new SafrSpecial();
        specialBook28.setSafrId(28);
        specialBook28.setSpecial("أر");
        mSpecialSafr.add(specialBook28);

        SafrSpecial specialBook29 = new SafrSpecial();
        specialBook29.setSafrId(29);
        // "مرا" (id 29) starts with "مر", the abbreviation of id 48.
        specialBook29.setSpecial("مرا");
        mSpecialSafr.add(specialBook29);

        SafrSpecial specialBook30 = new SafrSpecial();
        specialBook30.setSafrId(30);
        specialBook30.setSpecial("با");
        mSpecialSafr.add(specialBook30);


        SafrSpecial specialBook31 = new SafrSpecial();
        specialBook31.setSafrId(31);
        specialBook31.setSpecial("حز");
        mSpecialSafr.add(specialBook31);

        SafrSpecial specialBook32 = new SafrSpecial();
        specialBook32.setSafrId(32);
        specialBook32.setSpecial("دا");
        mSpecialSafr.add(specialBook32);

        SafrSpecial specialBook33 = new SafrSpecial();
        specialBook33.setSafrId(33);
        specialBook33.setSpecial("هو");
        mSpecialSafr.add(specialBook33);

        SafrSpecial specialBook34 = new SafrSpecial();
        specialBook34.setSafrId(34);
        specialBook34.setSpecial("يؤ");
        // Id 34 is the only entry given a second string through setSpecial2, alongside its first
        // one.
        specialBook34.setSpecial2("يوء");
        mSpecialSafr.add(specialBook34);

        SafrSpecial specialBook35 = new SafrSpecial();
        specialBook35.setSafrId(35);
        specialBook35.setSpecial("عا");
        mSpecialSafr.add(specialBook35);

        SafrSpecial specialBook36 = new SafrSpecial();
        specialBook36.setSafrId(36);
        specialBook36.setSpecial("عو");
        mSpecialSafr.add(specialBook36);

        SafrSpecial specialBook37 = new SafrSpecial();
        specialBook37.setSafrId(37);
        specialBook37.setSpecial("يون");
        mSpecialSafr.add(specialBook37);

        SafrSpecial specialBook38 = new SafrSpecial();
        specialBook38.setSafrId(38);
        specialBook38.setSpecial("مي");
        mSpecialSafr.add(specialBook38);

        SafrSpecial specialBook39 = new SafrSpecial();
        specialBook39.setSafrId(39);
        specialBook39.setSpecial("نا");
        mSpecialSafr.add(specialBook39);

        SafrSpecial specialBook40 = new SafrSpecial();
        specialBook40.setSafrId(40);
        specialBook40.setSpecial("حب");
        mSpecialSafr.add(specialBook40);

        SafrSpecial specialBook41 = new SafrSpecial();
        specialBook41.setSafrId(41);
        specialBook41.setSpecial("صف");
        mSpecialSafr.add(specialBook41);

        SafrSpecial specialBook42 = new SafrSpecial();
        specialBook42.setSafrId(42);
        specialBook42.setSpecial("حج");
        mSpecialSafr.add(specialBook42);

        SafrSpecial specialBook43 = new SafrSpecial();
        specialBook43.setSafrId(43);
        specialBook43.setSpecial("زك");
        mSpecialSafr.add(specialBook43);

        SafrSpecial specialBook44 = new SafrSpecial();
        specialBook44.setSafrId(44);
        specialBook44.setSpecial("مل");
        mSpecialSafr.add(specialBook44);

        SafrSpecial specialBook45 = new SafrSpecial();
        specialBook45.setSafrId(45);
        specialBook45.setSpecial("1مك");
        mSpecialSafr.add(specialBook45);

        SafrSpecial specialBook46 = new SafrSpecial();
        specialBook46.setSafrId(46);
        specialBook46.setSpecial("2مك");
        mSpecialSafr.add(specialBook46);

        // Id 47 is the first entry the reader call above treats as not old (isOld false), matching
        // the first folder under mybible/new.
        SafrSpecial specialBook47 = new SafrSpecial();
        specialBook47.setSafrId(47);
        specialBook47.setSpecial("مت");
        mSpecialSafr.add(specialBook47);

        SafrSpecial specialBook48 = new SafrSpecial();
        specialBook48.setSafrId(48);
        specialBook48.setSpecial("مر");
        mSpecialSafr.add(specialBook48);

        SafrSpecial specialBook49 = new SafrSpecial();
        specialBook49.setSafrId(49);
        specialBook49.setSpecial("لو");
        mSpecialSafr.add(specialBook49);

        SafrSpecial specialBook50 = new SafrSpecial();
        specialBook50.setSafrId(50);
        // "يو" (id 50) is also contained in "1يو", "2يو" and "3يو" (ids 69 to 71), and in "يون"
        // (id 37).
        specialBook50.setSpecial("يو");
        mSpecialSafr.add(specialBook50);

        SafrSpecial specialBook51 = new SafrSpecial();
        specialBook51.setSafrId(51);
        specialBook51.setSpecial("أع");
        mSpecialSafr.add(specialBook51);

        SafrSpecial specialBook52 = new SafrSpecial();
        specialBook52.setSafrId(52);
        specialBook52.setSpecial("رو");
        mSpecialSafr.add(specialBook52);

        SafrSpecial specialBook53 = new SafrSpecial();
        specialBook53.setSafrId(53);
        // "1كو" and "2كو" (ids 53 and 54) contain "كو", the abbreviation of id 58.
        specialBook53.setSpecial("1كو");
        mSpecialSafr.add(specialBook53);

        SafrSpecial specialBook54 = new SafrSpecial();
        specialBook54.setSafrId(54);
        specialBook54.setSpecial("2كو");
        mSpecialSafr.add(specialBook54);

        SafrSpecial specialBook55 = new SafrSpecial();
        specialBook55.setSafrId(55);
        specialBook55.setSpecial("غل");
        mSpecialSafr.add(specialBook55);

        SafrSpecial specialBook56 = new SafrSpecial();
        specialBook56.setSafrId(56);
        specialBook56.setSpecial("أف");
        mSpecialSafr.add(specialBook56);

        SafrSpecial specialBook57 = new SafrSpecial();
        specialBook57.setSafrId(57);
        specialBook57.setSpecial("في");
        mSpecialSafr.add(specialBook57);

        SafrSpecial specialBook58 = new SafrSpecial();
        specialBook58.setSafrId(58);
        specialBook58.setSpecial("كو");
        mSpecialSafr.add(specialBook58);

        SafrSpecial specialBook59 = new SafrSpecial();
        specialBook59.setSafrId(59);
        specialBook59.setSpecial("1تس");
        mSpecialSafr.add(specialBook59);

        SafrSpecial specialBook60 = new SafrSpecial();
        specialBook60.setSafrId(60);
        specialBook60.setSpecial("2تس");
        mSpecialSafr.add(specialBook60);

        SafrSpecial specialBook61 = new SafrSpecial();
        specialBook61.setSafrId(61);
        specialBook61.setSpecial("1تى");
        mSpecialSafr.add(specialBook61);

        SafrSpecial specialBook62 = new SafrSpecial();
        specialBook62.setSafrId(62);
        // "2تي" (id 62) contains "تي", the abbreviation of id 63.
        specialBook62.setSpecial("2تي");
        mSpecialSafr.add(specialBook62);

        SafrSpecial specialBook63 = new SafrSpecial();
        specialBook63.setSafrId(63);
        specialBook63.setSpecial("تي");
        mSpecialSafr.add(specialBook63);

        SafrSpecial specialBook64 = new SafrSpecial();
        specialBook64.setSafrId(64);
        specialBook64.setSpecial("فل");
        mSpecialSafr.add(specialBook64);

        SafrSpecial specialBook65 = new SafrSpecial();
        specialBook65.setSafrId(65);
        specialBook65.setSpecial("عب");
        mSpecialSafr.add(specialBook65);

        SafrSpecial specialBook66 = new SafrSpecial();
        specialBook66.setSafrId(66);
        specialBook66.setSpecial("يع");
        mSpecialSafr.add(specialBook66);

        SafrSpecial specialBook67 = new SafrSpecial();
        specialBook67.setSafrId(67);
        specialBook67.setSpecial("1بط");
        mSpecialSafr.add(specialBook67);

        SafrSpecial specialBook68 = new SafrSpecial();
        specialBook68.setSafrId(68);
        specialBook68.setSpecial("2بط");
        mSpecialSafr.add(specialBook68);

        SafrSpecial specialBook69 = new SafrSpecial();
        specialBook69.setSafrId(69);
        specialBook69.setSpecial("1يو");
        mSpecialSafr.add(specialBook69);

        SafrSpecial specialBook70 = new SafrSpecial();
        specialBook70.setSafrId(70);
        specialBook70.setSpecial("2يو");
        mSpecialSafr.add(specialBook70);

        SafrSpecial specialBook71 = new SafrSpecial();
        specialBook71.setSafrId(71);
        specialBook71.setSpecial("3يو");
        mSpecialSafr.add(specialBook71);

        SafrSpecial specialBook72 = new SafrSpecial();
        specialBook72.setSafrId(72);
        specialBook72.setSpecial("يه");
        mSpecialSafr.add(specialBook72);

        SafrSpecial specialBook73 = new SafrSpecial();
        specialBook73.setSafrId(73);
        specialBook73.setSpecial("رؤ");
        mSpecialSafr.add(specialBook73);

        // The list holds 73 entries, and only the one with id 34 has a second string set.
        return mSpecialSafr;
    }
}
