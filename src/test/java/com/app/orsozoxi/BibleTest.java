/*
 * Exercises the Bible reader and the screens it opens under Robolectric: books and chapters, verse
 * selection with copy, share and highlight, cross-references, audio, English text, introductions,
 * questions, commentary files and search. The reader is reached through the menu activity's
 * buttons. Each later screen is started from the intent Robolectric records for a click, so the
 * extras checked are the ones the app builds. setUp clears the database singleton and makes
 * spinners report selections at layout, so pick idles after each setSelection. Background work is
 * awaited by polling the main looper within a ten-second wall-clock limit.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.highlightAyat;
import com.app.orsozoxi.BibleDataBase.UseDatabaseHandler;
import com.app.orsozoxi.Others.SavePrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Bible reader (MainActivity_Bible), its verse tools, cross-references, commentary and search. */
@RunWith(RobolectricTestRunner.class)
public class BibleTest {

    /**
     * Known verse texts that several tests use as anchors for Genesis 1:1 and Psalm 2:12.
     */
    static final String GEN_1_1 = "في البدء خلق الله السماوات والأرض.";
    static final String PS_2_12 = "قبلوا الابن لئلا يغضب فتبيدوا من الطريق. لأنه عن قليل يتقد غضبه. طوبى لجميع المتكلين عليه.";

    @Before
    public void setUp() {
        // Every media source reports 60000 ms and no preparation delay, so players prepare with no
        // network.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the database helper is a process-wide singleton; each test has its own data folder
        ReflectionHelpers.setStaticField(UseDatabaseHandler.class, "instance", null);
        // a spinner reports a selection at its next layout, as on a device, not inside setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        // Clears the property so later test classes get default spinner behavior back.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until an io-thread job has handed its result back. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is real time, not looper time. Each pass asserts ten seconds have not run
        // out, idles 10 ms so posted results land, then sleeps 20 ms so worker threads progress. A
        // condition already true returns at once.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(10);
        }
    }

    static <T extends Activity> T start(Intent in) {
        // The class comes from the intent's component name, so any intent captured with
        // getNextStartedActivity can be started; an intent without a component throws here.
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) ReflectionHelpers.loadClass(BibleTest.class.getClassLoader(), in.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, in).setup().get();
        idle(300);
        return a;
    }

    /** Bible home menu button, as MainActivity's "Bible" entry leads there. */
    static MainActivity_Bible openTestament(int button) {
        // The menu's button decides the testament through the intent it starts; that intent is
        // then started as the reader.
        Bible_options menu = Robolectric.buildActivity(Bible_options.class).setup().get();
        menu.findViewById(button).performClick();
        return start(shadowOf(menu).getNextStartedActivity());
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.liss1);
    }

    static String verse(Activity a, int i) {
        return ((Bible) list(a).getAdapter().getItem(i)).getNick();
    }

    static void tap(Activity a, int verse) {
        // Verses are 1-based here, and the child index and position are verse-1. getChildAt only
        // returns laid-out rows, so only verses on screen can be tapped.
        ListView l = list(a);
        l.performItemClick(l.getChildAt(verse - 1), verse - 1, verse - 1);
        idle(10);
    }

    static void pick(Activity a, int spinner, int pos) {
        ((Spinner) a.findViewById(spinner)).setSelection(pos);
        // 50 ms lets the selection, reported at the next layout, reload the dependent spinner and
        // list.
        idle(50);
    }

    static void fling(Activity a, float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 300, 0));
        // The same 40 ms gesture as AgpyaBooksTest, with 50 ms for the chapter reload.
        idle(50);
    }

    static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if nothing was ever copied, since the primary clip is then absent.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void readsBooksChaptersAndSwipes() {
        MainActivity_Bible nt = openTestament(R.id.bible_new);
        assertEquals("إنجيل متى", ((Spinner) nt.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals(28, ((Spinner) nt.findViewById(R.id.spinner2)).getCount());
        assertEquals(25, list(nt).getAdapter().getCount());
        assertEquals("كتاب ميلاد يسوع المسيح ابن داود ابن إبراهيم:", verse(nt, 0));

        MainActivity_Bible ot = openTestament(R.id.bible_old);
        assertEquals(str(R.string.t_old_bible), ((TextView) ot.findViewById(R.id.tv_header_title)).getText());
        assertEquals(GEN_1_1, verse(ot, 0));
        // Position 20 is the Psalms, with 151 chapters; its first chapter has 6 verses.
        pick(ot, R.id.spinner1, 20);
        assertEquals(151, ((Spinner) ot.findViewById(R.id.spinner2)).getCount());
        assertEquals(6, list(ot).getAdapter().getCount());
        fling(ot, 100, 500);   // left to right: next chapter
        assertEquals(1, ((Spinner) ot.findViewById(R.id.spinner2)).getSelectedItemPosition());
        // Index 11 is verse 12 of the second chapter, reached by the fling.
        assertEquals(PS_2_12, verse(ot, 11));
        fling(ot, 500, 100);   // right to left: previous chapter
        assertEquals(6, list(ot).getAdapter().getCount());
        fling(ot, 500, 100);   // already on the first chapter
        assertEquals(0, ((Spinner) ot.findViewById(R.id.spinner2)).getSelectedItemPosition());
        pick(ot, R.id.spinner2, 22);
        // Position 22 is chapter 23, whose first row is a heading reference rather than verse
        // text.
        assertEquals("مز 23 : 1 بداية الأصحاح.", verse(ot, 0));

        ot.findViewById(R.id.btn_goto).performClick();
        // The default of true means this passes only when isOld is present and false.
        assertFalse(shadowOf(ot).getNextStartedActivity().getBooleanExtra("isOld", true));
    }

    @Test
    public void copiesAndSharesSelectedVerses() {
        MainActivity_Bible a = openTestament(R.id.bible_new);
        pick(a, R.id.spinner1, 3);   // John 1
        a.findViewById(R.id.fb_copy).performClick();
        // With no verse selected, copy only shows the hint toast.
        assertEquals(str(R.string.long_press), toast());

        tap(a, 1);
        a.findViewById(R.id.fb_copy).performClick();
        // One verse copies its text, a space, then the book name with chapter:verse, here 1:1.
        assertEquals(verse(a, 0) + " إنجيل يوحنا1:1", clip());

        tap(a, 2);
        tap(a, 3);
        a.findViewById(R.id.fb_copy).performClick();
        // A run of consecutive verses is joined by single spaces, then two spaces and the
        // reference as last-first:chapter, here 3-1:1.
        assertEquals(verse(a, 0) + " " + verse(a, 1) + " " + verse(a, 2) + "  إنجيل يوحنا3-1:1", clip());

        tap(a, 2);   // untapping leaves 1 and 3: not a run
        a.findViewById(R.id.fb_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Verses that are not a run are written with a comma, 3,1:1; the share text ends the
        // reference with a newline.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(verse(a, 0) + " " + verse(a, 2) + "  إنجيل يوحنا3,1:1\n"));

        // Copy all ignores the selection: one verse per line, then the book and chapter heading;
        // this chapter's last row is index 50.
        a.findViewById(R.id.fb_copy_all).performClick();
        String all = clip();
        assertTrue(all.startsWith(verse(a, 0) + "\n" + verse(a, 1) + "\n"));
        assertTrue(all.endsWith(verse(a, 50) + "\nإنجيل يوحنا الإصحاح 1"));
    }

    @Test
    public void highlightsAreKeptAndListed() throws Exception {
        MainActivity_Bible a = openTestament(R.id.bible_old);
        // With nothing highlighted, the list screen shows the no-content toast and finishes; await
        // waits because it loads off the main thread.
        a.findViewById(R.id.fb_show_colored).performClick();
        Activity empty = start(shadowOf(a).getNextStartedActivity());
        await(() -> empty.isFinishing());
        assertEquals(str(R.string.no_content), toast());

        tap(a, 1);
        tap(a, 3);
        a.findViewById(R.id.fb_highlight).performClick();
        // Highlights are kept as verse texts in a highlightAyat object saved through SavePrefs.
        highlightAyat saved = new SavePrefs<>(a, highlightAyat.class).load();
        assertEquals(2, saved.getAyat().size());
        assertEquals(GEN_1_1, saved.getAyat().get(0));
        // Lets the list redraw before the first row's color is read.
        idle(50);
        assertEquals(Color.RED, ((TextView) list(a).getChildAt(0).findViewById(R.id.gcm_msg)).getCurrentTextColor());

        a.findViewById(R.id.fb_show_colored).performClick();
        Activity shown = start(shadowOf(a).getNextStartedActivity());
        ListView l = shown.findViewById(R.id.liss);
        // The highlight list's adapter is set only after its background load.
        await(() -> l.getAdapter() != null);
        assertEquals(2, l.getAdapter().getCount());
        assertEquals(GEN_1_1, l.getAdapter().getItem(0));

        // a second highlight of the same verse removes it again
        tap(a, 3);
        a.findViewById(R.id.fb_highlight).performClick();
        // Verse 3 was highlighted, so highlighting it again leaves only verse 1.
        assertEquals(1, new SavePrefs<>(a, highlightAyat.class).load().getAyat().size());
    }

    @Test
    public void lastReadPlaceIsRestored() {
        // Each testament keeps its own last-read place: the Old Testament one is not overwritten
        // by saving John in the New.
        MainActivity_Bible a = openTestament(R.id.bible_old);
        pick(a, R.id.spinner1, 20);
        pick(a, R.id.spinner2, 1);
        a.findViewById(R.id.fb_save_last_read).performClick();
        MainActivity_Bible nt = openTestament(R.id.bible_new);
        pick(nt, R.id.spinner1, 3);
        nt.findViewById(R.id.fb_save_last_read).performClick();

        MainActivity_Bible again = openTestament(R.id.bible_old);
        assertEquals(20, ((Spinner) again.findViewById(R.id.spinner1)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner2)).getSelectedItemPosition());
        assertEquals(PS_2_12, verse(again, 11));
        assertEquals("في البدء كان الكلمة، والكلمة كان عند الله، وكان الكلمة الله.", verse(openTestament(R.id.bible_new), 0));
    }

    /** The row's text and the cross-reference spans after it. */
    static ClickableSpan[] refs(Activity a, int verse) {
        // The row must be on screen for getChildAt. Plain text, with cross-references off or not
        // yet loaded, gives an empty array.
        CharSequence t = ((TextView) list(a).getChildAt(verse - 1).findViewById(R.id.gcm_msg)).getText();
        return t instanceof Spanned ? ((Spanned) t).getSpans(0, t.length(), ClickableSpan.class) : new ClickableSpan[0];
    }

    static AlertDialog openRef(Activity a, int verse, int i) {
        // Clicks the i-th span as a tap would; the returned dialog is the most recent one shown.
        refs(a, verse)[i].onClick(list(a).getChildAt(verse - 1));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void crossReferencesOpenTheirVersesAndJump() throws Exception {
        MainActivity_Bible a = openTestament(R.id.bible_old);
        pick(a, R.id.spinner1, 20);   // Psalms: shawahed/21.xls
        ((CheckBox) a.findViewById(R.id.radio_shawahed)).setChecked(true);
        // References load in the background after the box is checked, so the test waits for row
        // 1's span.
        await(() -> refs(a, 1).length == 1);
        TextView row = list(a).getChildAt(0).findViewById(R.id.gcm_msg);
        // The reference is appended after the verse, in parentheses with a trailing space.
        assertEquals(verse(a, 0) + " (مز2:12) ", row.getText().toString());

        AlertDialog d = openRef(a, 1, 0);
        // The dialog lists each referenced verse followed by a newline.
        assertEquals(PS_2_12 + "\n", message(d));
        // The positive button starts the reader at the reference. safr 21 lands on spinner
        // position 20 and as7a7 1 on the second chapter, so the book number counts from 1 and the
        // chapter from 0.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent jump = shadowOf(a).getNextStartedActivity();
        assertEquals(21, jump.getIntExtra("safr", 0));
        assertEquals(1, jump.getIntExtra("as7a7", 0));
        MainActivity_Bible target = start(jump);
        assertEquals(20, ((Spinner) target.findViewById(R.id.spinner1)).getSelectedItemPosition());
        assertEquals(PS_2_12, verse(target, 11));

        // chapter 2: a list written with the Arabic comma, and a reference into the other testament
        pick(a, R.id.spinner2, 1);
        // Row 7 carries two spans, one per reference.
        await(() -> refs(a, 7).length == 2);
        String john34 = "وأنا قد رأيت وشهدت أن هذا هو ابن الله».";
        assertEquals(john34 + "\n" + "أجاب نثنائيل وقال له: «يا معلم، أنت ابن الله! أنت ملك إسرائيل!»" + "\n", message(openRef(a, 7, 0)));
        openRef(a, 7, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // The second reference points into the New Testament, so the jump's isOld is false.
        assertFalse(shadowOf(a).getNextStartedActivity().getBooleanExtra("isOld", true));

        // unchecking leaves plain verses
        ((CheckBox) a.findViewById(R.id.radio_shawahed)).setChecked(false);
        idle(50);
        // After unchecking, row 7 is plain text again, with no spans.
        assertEquals(0, refs(a, 7).length);
    }

    @Test
    public void crossReferenceRangesListsAndOtherTestament() throws Exception {
        MainActivity_Bible a = openTestament(R.id.bible_old);   // Genesis: shawahed/1.xls
        ((CheckBox) a.findViewById(R.id.radio_shawahed)).setChecked(true);
        // Genesis 1:1 refers to a range of John 1, verses 1 to 3, and its dialog lists those three
        // verses.
        await(() -> refs(a, 1).length == 1);
        TextView row = list(a).getChildAt(0).findViewById(R.id.gcm_msg);
        assertEquals(verse(a, 0) + " (يو1 :1 - 3) ", row.getText().toString());
        String john = "";
        // Book 50, chapter 0 is read as the dialog reads it; each of the first three verses ends
        // in a newline.
        for (String v : BibleFunctionsAccess.chapter(a, 50, 0).subList(0, 3)) john += v + "\n";
        assertEquals(john, message(openRef(a, 1, 0)));

        // "يو1:4و5و9": three separate verses
        String three = message(openRef(a, 3, 0));
        assertEquals(3, three.split("\n").length);
        assertTrue(three.startsWith("فيه كانت الحياة"));

        // from the New Testament into an Old Testament chapter
        MainActivity_Bible nt = openTestament(R.id.bible_new);
        pick(nt, R.id.spinner1, 3);
        ((CheckBox) nt.findViewById(R.id.radio_shawahed)).setChecked(true);
        // Row 49 of John 1 refers into the Old Testament, while row 2 has no reference.
        await(() -> refs(nt, 49).length == 1);
        assertEquals("«أما أنا فقد مسحت ملكي على صهيون جبل قدسي».\n", message(openRef(nt, 49, 0)));
        assertEquals(0, refs(nt, 2).length);
    }

    /** Reads a chapter the way the cross-reference dialog does. */
    static final class BibleFunctionsAccess {
        static java.util.List<String> chapter(Activity a, int book, int chapter) {
            return com.app.orsozoxi.ShawahedBeans.BibleFunctions.getAs7a7AyatAllSequenceDifferentOld(a, book, chapter);
        }
    }

    @Test
    public void listensToTheChapterAndPlaysMusic() {
        MainActivity_Bible a = openTestament(R.id.bible_old);
        pick(a, R.id.spinner1, 20);
        // The data source is compared as the exact URL built for the book and chapter, so any
        // change to that URL scheme fails here.
        a.findViewById(R.id.btn_listen).performClick();
        MediaPlayer mp = ReflectionHelpers.getField(a, "mediaPlayer");
        assertEquals(DataSource.toDataSource("https://www.bible-media.example/bible_voice/21_psalms/psalms01.mp3"),
                shadowOf(mp).getDataSource());
        // Lets the prepared player start and hide the progress bar.
        idle(50);
        assertTrue(mp.isPlaying());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        // A second click on listen stops playback.
        a.findViewById(R.id.btn_listen).performClick();
        assertFalse(mp.isPlaying());

        a.findViewById(R.id.btn_play_music).performClick();
        // Background music uses a separate player field, "mp", so it is independent of the chapter
        // recording.
        MediaPlayer music = ReflectionHelpers.getField(a, "mp");
        assertTrue(music.isPlaying());

        pick(a, R.id.spinner1, 29);   // Baruch has no recording
        a.findViewById(R.id.btn_listen).performClick();
        assertEquals(str(R.string.asfar_second_not_available), toast());
    }

    @Test
    public void opensEnglishIntroAndQuestions() {
        MainActivity_Bible a = openTestament(R.id.bible_old);
        a.findViewById(R.id.fb_english).performClick();
        Activity en = start(shadowOf(a).getNextStartedActivity());
        // The English text opens in its own activity with an English heading and numbered lines.
        assertEquals("Genesis chapter 1", ((TextView) en.findViewById(R.id.tv_header_title)).getText());
        String text = ((TextView) en.findViewById(R.id.tv_tafser)).getText().toString();
        assertTrue(text.startsWith("1 In the beginning God created the heaven and the earth.\n"));
        assertTrue(text.endsWith("the sixth day.\n"));

        pick(a, R.id.spinner1, 20);
        pick(a, R.id.spinner2, 1);
        a.findViewById(R.id.fb_english).performClick();
        // The text travels in the "tafser" extra, so it can be checked without starting the
        // screen.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("tafser").startsWith("1 Why do the heathen rage"));
        pick(a, R.id.spinner2, 22);
        a.findViewById(R.id.fb_english).performClick();
        assertEquals("1 Chapter 23: sample text.\n", shadowOf(a).getNextStartedActivity().getStringExtra("tafser"));
        pick(a, R.id.spinner1, 16);   // Tobit: no English text
        a.findViewById(R.id.fb_english).performClick();
        assertEquals(str(R.string.asfar_second_not_available_eng), toast());

        // The intro button reveals a book spinner; picking position 49, John, starts the intro
        // screen.
        a.findViewById(R.id.fb_intro).performClick();
        pick(a, R.id.sp_intro, 49);
        Activity intro = start(shadowOf(a).getNextStartedActivity());
        assertEquals(str(R.string.intro) + " إنجيل يوحنا", ((TextView) intro.findViewById(R.id.tv_header_title)).getText());
        assertTrue(((TextView) intro.findViewById(R.id.tv_tafser)).getText().toString().startsWith("كتب القديس يوحنا"));

        a.findViewById(R.id.fb_ask).performClick();
        pick(a, R.id.sp_asks, 20);
        // Position 20 has no questions: only a toast, and no activity is started.
        assertEquals(str(R.string.no_questions), toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        pick(a, R.id.sp_asks, 46);
        Intent asks = shadowOf(a).getNextStartedActivity();
        assertEquals(str(R.string.questions_about) + " إنجيل متى", asks.getStringExtra("title"));
        // The "+++" separators are removed, leaving two lines once trimmed.
        assertFalse(asks.getStringExtra("tafser").contains("+++"));
        assertEquals(2, asks.getStringExtra("tafser").trim().split("\n").length);
    }

    static File tafserFile(Activity a, String path) {
        // Commentary files live under the app's external files folder; New Testament chapters sit
        // at book/chapter.xml and Old Testament ones under old/.
        return new File(a.getExternalFilesDir(null), "Orsozoxi/tafser/" + path);
    }

    @Test
    public void showsStoredCommentaryOfSelectedVerses() throws Exception {
        MainActivity_Bible a = openTestament(R.id.bible_new);
        a.findViewById(R.id.fb_tafser).performClick();
        // With no verse selected, the commentary button only shows a hint toast.
        assertEquals(str(R.string.long_press_tafser), toast());

        File f = tafserFile(a, "47/1.xml");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // One entry per verse, each followed by a "+" line; verses 3 and 4 share a text.
            out.write("نسب المسيح\n+\nإبراهيم أب المؤمنين\n+\nنفس الشرح\n+\nنفس الشرح\n+\n".getBytes(StandardCharsets.UTF_8));
        }
        tap(a, 4);
        tap(a, 1);
        tap(a, 3);
        a.findViewById(R.id.fb_tafser).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        // Tapping 4, 1, 3 gives the shared text once, then verse 1's, each followed by a blank
        // line. Entries follow the order of the taps, and a repeated text appears once.
        assertEquals("نفس الشرح\n\nنسب المسيح\n\n", in.getStringExtra("tafser"));
        Activity t = start(in);
        assertEquals(str(R.string.tafser) + " إنجيل متى 1", ((TextView) t.findViewById(R.id.tv_header_title)).getText());

        // a chapter with no stored commentary offers the download
        MainActivity_Bible ot = openTestament(R.id.bible_old);
        // Genesis 1 has no stored file, so the reader asks to download instead of opening the
        // viewer.
        tap(ot, 1);
        ot.findViewById(R.id.fb_tafser).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(str(R.string.download_tafser_question), message(ask));
    }

    @Test
    public void downloadsMissingCommentaryThenShowsIt() throws Exception {
        StubServer server = StubServer.start();
        // The server is stopped in finally, so a failed assert does not leave it running.
        try {
            MainActivity_Bible a = openTestament(R.id.bible_old);   // Genesis 1
            tap(a, 3);
            a.findViewById(R.id.fb_tafser).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(10);
            Intent[] shown = new Intent[1];
            await(() -> (shown[0] = shadowOf(a).getNextStartedActivity()) != null);
            assertEquals("Let there be light: on verse 3.\n\n", shown[0].getStringExtra("tafser"));
            assertTrue(tafserFile(a, "old/1/2.xml").length() > 0);
            // length() is also 0 for a file that does not exist, so this holds either way.
            assertEquals(0, tafserFile(a, "old/1/50.xml").length());   // the server has none for it

            // stored now: the next request reads the file without asking
            tap(a, 3);
            tap(a, 1);
            // No dialog this time: the stored file is read directly.
            a.findViewById(R.id.fb_tafser).performClick();
            assertEquals("In the beginning: the commentary on verse 1.\n\n",
                    shadowOf(a).getNextStartedActivity().getStringExtra("tafser"));
        } finally {
            server.stop();
        }
    }

    /** Search as SearchActivity sends it, over the database MainActivity copies on start. */
    static SearchResultActivity search(Activity from) throws Exception {
        // Starts the result screen from the intent the search screen recorded.
        SearchResultActivity r = start(shadowOf(from).getNextStartedActivity());
        TextView num = r.findViewById(R.id.tv_result_num);
        // The count label starts as the bare prefix; the search is done once anything follows it.
        await(() -> !num.getText().toString().equals(str(R.string.search_result) + " : "));
        return r;
    }

    static int found(SearchResultActivity r) {
        ListView l = r.findViewById(R.id.liss);
        // 0 when the adapter was never set, as with no results.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
    }

    @Test
    public void searchesTheBible() throws Exception {
        MainActivity_Bible reader = openTestament(R.id.bible_new);
        UseDatabaseHandler.getInstance(reader).CopyDataBaseFromAsset("");   // as MainActivity does on start
        reader.findViewById(R.id.fb_search).performClick();
        SearchActivity s = start(shadowOf(reader).getNextStartedActivity());
        EditText et = s.findViewById(R.id.et_search);
        // An empty field gives the keyword toast and starts no search.
        s.findViewById(R.id.btn_search).performClick();
        assertEquals(str(R.string.search_keyword), toast());

        et.setText("الأرض");   // hamza and ta marbuta are normalized away
        s.findViewById(R.id.btn_search).performClick();
        SearchResultActivity all = search(s);
        assertEquals(17, found(all));
        assertEquals(str(R.string.search_result) + " : 17", ((TextView) all.findViewById(R.id.tv_result_num)).getText());

        ((RadioButton) s.findViewById(R.id.rb_new)).setChecked(true);
        // rb_new sends category 2; this word then has no results.
        s.findViewById(R.id.btn_search).performClick();
        Intent in = shadowOf(s).getNextStartedActivity();
        assertEquals(2, in.getIntExtra("category", 0));
        SearchResultActivity none = start(in);
        TextView num = none.findViewById(R.id.tv_result_num);
        await(() -> num.getText().toString().equals(str(R.string.no_search_result)));
        assertEquals(0, found(none));

        // two words: the phrase, or both words anywhere in the verse
        et.setText("حمل الله");
        pick(s, R.id.spinner11, 49);
        // Choosing a book in spinner11, 49 being John, checks the single-book option by itself.
        assertTrue(((RadioButton) s.findViewById(R.id.rb_private)).isChecked());
        s.findViewById(R.id.btn_search).performClick();
        SearchResultActivity john = search(s);
        assertEquals(2, found(john));
        ListView l = john.findViewById(R.id.liss);
        // Tapping a result opens a dialog; confirming it starts the reader with book number 50,
        // chapter index 0 and verse index 28, in the New Testament.
        l.performItemClick(l.getChildAt(0), 0, 0);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent go = shadowOf(john).getNextStartedActivity();
        assertEquals(50, go.getIntExtra("safr", 0));
        assertEquals(0, go.getIntExtra("as7a7", -1));
        assertEquals(28, go.getIntExtra("ayah", 0));
        assertFalse(go.getBooleanExtra("isOld", true));
    }

    @Test
    public void searchWithoutTheDatabaseSaysNoResult() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("search", "نور").putExtra("category", 1);
        // Without the copied database, the result screen reports no result.
        SearchResultActivity r = start(in);
        TextView num = r.findViewById(R.id.tv_result_num);
        await(() -> num.getText().toString().equals(str(R.string.no_search_result)));
    }

    @Test
    public void showsTrueVerseArticle() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AyatDetailsActivity.class)
                .putExtra("title", "آية اليوم").putExtra("pubDate", "Mon, 05 Jan 2026 08:00:00 +0000")
                .putExtra("feedburner", GEN_1_1).putExtra("linkk", "https://www.feeds.example/a/1");
        Activity a = start(in);
        // The pubDate is shown without its time and zone part.
        assertEquals("Mon, 05 Jan 2026", ((TextView) a.findViewById(R.id.daterow2)).getText());
        assertEquals(GEN_1_1, ((TextView) a.findViewById(R.id.contentrow2)).getText());
        a.findViewById(R.id.fb_copy).performClick();
        // Copy puts the title, a newline, then the feed text.
        assertEquals("آية اليوم\n" + GEN_1_1, clip());
        // The link view opens the "linkk" extra as the started intent's data.
        a.findViewById(R.id.TextView01).performClick();
        assertEquals("https://www.feeds.example/a/1", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
