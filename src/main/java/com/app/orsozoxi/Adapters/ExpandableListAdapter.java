/*
 * Backs a two-level expandable menu in which group titles come from a list and each group's child
 * titles come from a map keyed by that title. Group and child rows are inflated from two layouts
 * and reused when the list hands back an existing view. Tapping a child runs a listener that
 * switches on the fixed group index (0 to 6) and child index, then starts a screen through the
 * stored activity, sometimes only after a connectivity check and otherwise showing an alert.
 * Settings entries go through getUrl, which maps a numeric state to a screen, a share chooser or a
 * font-size dialog that saves the chosen size through SavePrefs. What each row does therefore
 * depends on the header list and every child list keeping the order that these indexes expect.
 */
package com.app.orsozoxi.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.orsozoxi.AgpyaActivity;
import com.app.orsozoxi.AkwalActivity;
import com.app.orsozoxi.Alarm.AlarmActivity;
import com.app.orsozoxi.AppLeftSlider;
import com.app.orsozoxi.Atraf;
import com.app.orsozoxi.BackgroundActivationActivity;
import com.app.orsozoxi.Beans.FontPrefs;
import com.app.orsozoxi.Daily_bible;
import com.app.orsozoxi.Daily_bible_twoyears;
import com.app.orsozoxi.Games;
import com.app.orsozoxi.Katamaras;
import com.app.orsozoxi.MainActivityCards;
import com.app.orsozoxi.MainActivity_Bible;
import com.app.orsozoxi.MainActivity_PsalList;
import com.app.orsozoxi.MainActivity_dallal;
import com.app.orsozoxi.MainActivity_kholagy_menu;
import com.app.orsozoxi.MainActivity_mdaya7;
import com.app.orsozoxi.MainActivity_psalmody_sanawy_menu;
import com.app.orsozoxi.MainActivity_sanksar;
import com.app.orsozoxi.MainActivitysite_aya3t;
import com.app.orsozoxi.NewRadioActivity;
import com.app.orsozoxi.NewsActivationActivity;
import com.app.orsozoxi.Orsozoxi;
import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.R;
import com.app.orsozoxi.SendEmailActivityOptions;
import com.app.orsozoxi.TipInWordActivity;
import com.app.orsozoxi.Youtube.MainActivityYoutube;
import com.app.orsozoxi.zweilawebsite;

import it.orsozoxi.android.orsonotes.NotesMainActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter whose child rows act as navigation entries, so the position of each title in the
 * supplied data decides what a tap does.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to get the layout inflater for group and child rows.
     */
    private Context _context;
    /**
     * Used to start every screen, build dialogs and reach the application context for connectivity
     * checks and preferences.
     */
    private Activity activity;
    /**
     * The index of each title here is the group position that getChildView switches on, so
     * reordering this list changes which action a group runs.
     */
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    /**
     * Rebuilt by each font dialog and resized by that dialog's SeekBar listener.
     */
    private TextView preview;
    /**
     * Shared between getUrl and the dialog's anonymous listeners: the bar listener writes it and
     * the Ok handler reads it after the dialog closes.
     */
    private int fontSize;

    /**
     * Stores the lists and map by reference, so later changes to them show up on the next getView
     * calls.
     */
    public ExpandableListAdapter(Activity act,Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.activity =act;
    }

    /**
     * Looks up the group's title, then that title's child list in the map; a title with no map
     * entry makes get return null and the second get throws a NullPointerException.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    /**
     * Child ids are plain positions; hasStableIds returns false to match this.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one child title and attaches the click action for its group and child position.
     */
    @Override
    public View getChildView(final int groupPosition,final  int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // Cast is safe only because the map holds String lists.
        final String childText = (String) getChild(groupPosition, childPosition);

        // A null convertView means nothing can be reused, so a new row is inflated; otherwise the
        // recycled row's text and listener are overwritten below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, layout parameters declared on the XML root element are not applied
            // against the parent.
            convertView = infalInflater.inflate(R.layout.expandable_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childText);

        // A new dialog manager is created per bind and captured by the click listener below.
        final AlertDialogManager  alert = new AlertDialogManager();
        // A fresh listener is set on every bind, so a recycled row drops the action of its
        // previous position and uses the final groupPosition and childPosition captured here.
        convertView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {


                // Group index selects the section; inside each case, child positions that match no
                // branch fall through to break, except where a final else shows the offline alert.
                switch (groupPosition){
                    case 0:
                        // Bible
                    {
                        // Both Bible entries open the same screen and differ only in the boolean
                        // isOld extra.
                        if (childPosition == 0){ // Old
                            closeMenu();
                            Intent intent = new Intent(activity,MainActivity_Bible.class);
                            intent.putExtra("isOld",true);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 1){ // New
                            closeMenu();
                            Intent intent = new Intent(activity,MainActivity_Bible.class);
                            intent.putExtra("isOld",false);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 2){ // Daily
                            closeMenu();
                            Intent intent = new Intent(activity,Daily_bible.class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 3){ // 2 Years
                            closeMenu();
                            Intent intent = new Intent(activity, Daily_bible_twoyears.class);
                            activity.startActivity(intent);
                        }
                        break;
                    }

                    case 1:
                        // Daily hour
                    {
                        // Groups 0 and 1 call closeMenu before starting any screen and do not
                        // check connectivity.
                        if (childPosition == 0 ){ // Kholagy
                            closeMenu();
                            Intent intent = new Intent(activity,MainActivity_kholagy_menu.class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 1){ // Agpya
                            closeMenu();
                            Intent intent = new Intent(activity,AgpyaActivity.class);
                            // AgpyaActivity is reused for several entries in this group and the
                            // next; only the type extra (agypa, kandil, lakan, sagda, kism, and
                            // taks in the library group) tells them apart.
                            intent.putExtra("type","agypa");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 2){ // Katamaras
                            closeMenu();
                            Intent intent = new Intent(activity,Katamaras.class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 3){ // sanksar
                            closeMenu();
                            Intent intent = new Intent(activity,MainActivity_sanksar.class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 4){ // sanawy
                            closeMenu();
                            Intent intent = new Intent(activity,MainActivity_psalmody_sanawy_menu
                                    .class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 5){ // Psalm list
                            closeMenu();
                            Intent intent = new Intent(activity,MainActivity_PsalList.class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 6){ // Dallal
                            closeMenu();
                            Intent intent = new Intent(activity,MainActivity_dallal.class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 7){ // kandil
                            closeMenu();
                            Intent intent = new Intent(activity,AgpyaActivity.class);
                            intent.putExtra("type","kandil");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 8){ // Lakan
                            closeMenu();
                            Intent intent = new Intent(activity,AgpyaActivity.class);
                            intent.putExtra("type","lakan");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 9){ // sagda
                            closeMenu();
                            Intent intent = new Intent(activity,AgpyaActivity.class);
                            intent.putExtra("type","sagda");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 10){ // kism
                            closeMenu();
                            Intent intent = new Intent(activity,AgpyaActivity.class);
                            intent.putExtra("type","kism");
                            activity.startActivity(intent);
                        }
                        break;
                    }

                    case 2:
                        //Library
                    {
                        // Position 0 needs both its index and a live connection; offline, none of
                        // the later index checks match 0, so it ends at the final offline branch.
                        // Example: tapping Video with no connection skips positions 1 to 5 and
                        // shows the alert.
                        if (childPosition == 0 && checkinternet()){ // Video
                            closeMenu();
                            // When Orsozoxi.isPlay_Store() returns true, the in-app YouTube screen
                            // opens with isHistory set; otherwise zweilawebsite receives a channel
                            // url, a preact title and type new.
                            if (Orsozoxi.isPlay_Store()){
                                Intent intent = new Intent(activity,MainActivityYoutube.class);
                                intent.putExtra("isHistory",true);
                                activity.startActivity(intent);
                            }
                            else{

                                Intent intent = new Intent(activity, zweilawebsite.class);
                                intent.putExtra("url","https://www.youtube.com/channel/PROGRAM_CHANNEL_ID");
                                intent.putExtra("preact","برنامج H120");
                                intent.putExtra("type","new");
                                activity.startActivity(intent);
                            }
                        }
                        else if (childPosition == 1){ // taks
                            closeMenu();
                            Intent intent = new Intent(activity,AgpyaActivity.class);
                            intent.putExtra("type","taks");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 2){ // akwal
                            closeMenu();
                            Intent intent = new Intent(activity,AkwalActivity.class);
                            intent.putExtra("url","https://www.app-site.example/archives/category/konuz/akwaal/feed");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 3){ // Words
                            closeMenu();
                            Intent intent = new Intent(activity, TipInWordActivity.class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 4){ // site contents
                            closeMenu();
                            Intent intent = new Intent(activity, MainActivitysite_aya3t.class);
                            intent.putExtra("url","https://app-site.example/archives/category/trueaya/feed");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 5){ // mdaya7
                            closeMenu();
                            Intent intent = new Intent(activity,MainActivity_mdaya7.class);
                            activity.startActivity(intent);
                        }
                        else if (!checkinternet()){
                            alert.showAlertDialog(activity, "No Internet Connection",
                                    "يجب الإتصال بالإنترنت لمشاهدة هذا المحتوى", false);
                        }
                        break;
                    }
                    case 3:
                        // others
                    {
                        // Groups 3 to 6 start screens without calling closeMenu; cards opens
                        // without a connectivity check.
                        if (childPosition == 0){ // cards
                            Intent intent = new Intent(activity,MainActivityCards.class);
                            intent.putExtra("url","https://www.app-site.example/archives/category/cards/feed");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 1 && checkinternet()){ // Radio
                            Intent intent = new Intent(activity, NewRadioActivity.class);
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 2 && checkinternet()){ // Youtube
                            if (Orsozoxi.isPlay_Store()){
                                Intent intent = new Intent(activity,MainActivityYoutube.class);
                                activity.startActivity(intent);
                            }
                            else{
                                Intent intent = new Intent(activity, zweilawebsite.class);
                                intent.putExtra("url","https://www.youtube.com/channel/APP_CHANNEL_ID");
                                intent.putExtra("preact","قناة اليوتيوب");
                                intent.putExtra("type","new");
                                activity.startActivity(intent);
                            }
                        }
                        else if (childPosition == 3){ // Games
                            Intent intent = new Intent(activity, Games.class);
                            activity.startActivity(intent);
                        }
                        else{
                            alert.showAlertDialog(activity, "No Internet Connection",
                                    "يجب الإتصال بالإنترنت لمشاهدة هذا المحتوى", false);
                        }
                        break;
                    }
                    case 4:
                        // More
                    {
                        // All four entries here require a connection, and the first three send a
                        // url, a preact title and type new to zweilawebsite. Any offline tap, or
                        // any position above 3, reaches the alert branch.
                        if (childPosition == 0 && checkinternet()){ //facebook
                            Intent intent = new Intent(activity, zweilawebsite.class);
                            intent.putExtra("url","https://www.facebook.com/example");
                            intent.putExtra("preact","فيسبوك");
                            intent.putExtra("type","new");
                            activity.startActivity(intent);

                        }
                        else if (childPosition == 1 && checkinternet()){ //twitter

                            Intent intent = new Intent(activity, zweilawebsite.class);
                            intent.putExtra("url","https://mobile.twitter.com/example");
                            intent.putExtra("preact","تويتر");
                            intent.putExtra("type","new");
                            activity.startActivity(intent);

                        }
                        else if (childPosition == 2 && checkinternet()){ //website

                            Intent intent = new Intent(activity, zweilawebsite.class);
                            intent.putExtra("url","https://app-site.example/");
                            intent.putExtra("preact","موقعنا");
                            intent.putExtra("type","new");
                            activity.startActivity(intent);
                        }
                        else if (childPosition == 3 && checkinternet()){ //Send email
                            Intent intent = new Intent(activity, SendEmailActivityOptions.class);
                            intent.putExtra("email", "app@app-site.example");
                            intent.putExtra("preact","راسلنا");
                            activity.startActivity(intent);
                        }
                        else{
                            alert.showAlertDialog(activity, "No Internet Connection",
                                    "يجب الإتصال بالإنترنت لمشاهدة هذا المحتوى", false);
                        }
                        break;
                    }
                    case 5:
                        // Ada7a
                    {
                        // Only position 0 has an action in this group; other positions do nothing.
                        if (childPosition == 0){ // Notes
                            Intent intent = new Intent(activity, NotesMainActivity.class);
                            activity.startActivity(intent);
                        }
                        break;
                    }
                    case 6:
                        // Settings
                    {
                        // Child positions map to getUrl states out of order: 0→0 (font dialog),
                        // 1→2, 2→10, 3→7, 4→9, 5→6, 6→8.
                        if (childPosition == 0 ){ // change fontsize
                            getUrl(0);
                        }
                        else if (childPosition == 1){ //attraf
                            getUrl(2);
                        }
                        else if (childPosition == 2){ // alarm
                            getUrl(10);
                        }
                        else if (childPosition == 3){ // news
                            getUrl(7);
                        }
                        else if (childPosition == 4){ // background
                            getUrl(9);
                        }
                        else if (childPosition == 5){ // agenda
                            getUrl(6);
                        }
                        else if (childPosition == 6){ // share
                            getUrl(8);
                        }
                        break;
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Builds a new ConnectionDetector on each call and returns true only when
     * isConnectingToInternet reports true; the library group may call it twice for one tap.
     */
    public boolean checkinternet(){
        boolean connect = false;

        // creating connection detector class instance
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        // get Internet status
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            connect = true;
        }
        return connect;
    }
    /**
     * Dispatches on a state code: 0 opens the font dialog, 2, 6, 7, 9 and 10 start screens, and 8
     * shares the app; every other value, including 1, 3, 4 and 5, does nothing. fontSize is reset
     * on every call, whatever the state.
     */
    public void getUrl(int state){
        DBAdapter_sim db = new DBAdapter_sim(activity.getApplicationContext());
        // Starting value. The font dialog replaces it with the bar's value, which Ok saves if the
        // bar is not moved.
        fontSize = 25;
        switch (state){

            // font size
            case  0:

                AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                alert.setTitle("تغيير الخط");
                LinearLayout lay = new LinearLayout(activity);

                String theSize = "";
                // A null load is treated as "no saved prefs": the default size 20 is written at
                // once, so the next dialog finds a saved value.
                FontPrefs fonts=(FontPrefs) new SavePrefs(activity, FontPrefs.class).load();
                if (fonts != null)
                    theSize = ""+ fonts.getFontSize();
                else {
                    fonts = new FontPrefs();
                    fonts.setFontSize(20);
                    new SavePrefs(activity, FontPrefs.class).save(fonts);
                    theSize="20";
                }

                lay.setOrientation(LinearLayout.VERTICAL);
                preview = new TextView(activity);
                preview.setText("أرثوذكسى");
                preview.setPadding(10, 10, 10, 10);
                preview.setTextColor(Color.RED);


                // The bar keeps the SeekBar default maximum of 100, so setProgress clamps the
                // saved size into 0 to 100. Example: a saved 120 shows as 100, and fontSize
                // becomes 100.
                SeekBar bar = new SeekBar(activity);
                if (!theSize.equals(""))
                    bar.setProgress(Integer.valueOf(theSize));
                // Reading progress back gives the clamped value, so pressing Ok without moving the
                // bar saves what the bar shows, not the raw saved number.
                fontSize = bar.getProgress();
                // The listener is attached after setProgress, so the initial value does not resize
                // the preview; it keeps its default text size until the user moves the bar.
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // The float overload of setTextSize uses scaled pixels, so the preview
                        // shows the size as sp.
                        preview.setTextSize(progress);
                        fontSize = progress;
                    }
                });

                lay.addView(bar);
                lay.addView(preview);
                alert.setView(lay);

                alert.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Sizes below 8 are replaced with 20 before saving. Example:
                                // progress 3 saves 20, while 8 saves 8 and 30 saves 30.
                                if (fontSize < 8)
                                    fontSize = 20;
                                // A new FontPrefs holding only the chosen size is saved through
                                // SavePrefs.
                                FontPrefs fonts = new FontPrefs();
                                fonts.setFontSize(fontSize);
                                new SavePrefs(activity, FontPrefs.class).save(fonts);
                            }
                        });

                // Cancel saves nothing, so the stored size stays as it was, including the default
                // 20 written above when no prefs existed.
                alert.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                // show does not block; the Ok handler runs later and reads whatever value the bar
                // listener last left in fontSize.
                alert.show();
                break;

            case 6: // agenda
                Intent intent3 = new Intent(activity, zweilawebsite.class);
                // Loads a page from the app's assets folder and passes type agenda, not new, to
                // zweilawebsite.
                intent3.putExtra("url","file:///android_asset/Agenda/2014.htm");
                intent3.putExtra("type","agenda");
                intent3.putExtra("preact","أجندة الأعياد");
                activity.startActivity(intent3);
                break;
            case 7:
                Intent intent4 = new Intent(activity, NewsActivationActivity.class);
                activity.startActivity(intent4);
                break;
            case 8:
                // share app
                Intent intent5 = new Intent();
                intent5.setAction(Intent.ACTION_SEND);
                intent5.putExtra(Intent.EXTRA_TEXT,
                        "حمل تطبيق أرثوذكسى+القطمارس على أجهزة الأندرويد وقريبا على أجهزة الأيفون" +
                                " وتابع معنا الإبصلمودية الكيهكية (قبطى - عربى - قبطى معرب )،وأيضا" +
                                "  ويحتوى على الكتاب المقدس كامل، الأجبية، السنكسار، قطمارس أسبوع الإلام" +
                                " (قبطى - عربى - قبطى معرب )، معلومات طقسية وأقوال آباء إلى جانب أخبار الكنيسة" +
                                " ورسائل الأنبا رافائيل اليومية" +
                                "\nhttps://play.google.com/store/apps/details?id=com.app.orsozoxi&hl=en");
                intent5.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent5,"أرثوذكسى+القطمارس"));
                break;
            case 9:
                Intent intent6 = new Intent(activity, BackgroundActivationActivity.class);
                activity.startActivity(intent6);
                break;

            case 10:
                Intent intent7 = new Intent(activity, AlarmActivity.class);
                activity.startActivity(intent7);
                break;
            case 2:
                // atraf
                Intent intent2 = new Intent(activity, Atraf.class);
                activity.startActivity(intent2);
                break;
            // Unhandled state codes end here with no effect.
            default:
                break;
        }
    }

    /**
     * Uses the same title-then-map lookup as getChild, so a title missing from the map throws here
     * too.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    /**
     * Returns the header title string that getGroupView casts back to String.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    /**
     * Group ids are positions, and they change if the header list is reordered.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Reuses or inflates a group row and shows its title in bold.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // A null typeface with the BOLD style gives the default font family in bold.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    /**
     * False because ids are derived from positions, not from the items themselves.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child reports itself selectable to the list, while the actual tap handling comes from
     * the per-row listener set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Calls openOptionsMenu on the activity returned by AppLeftSlider.getCurrentActivity() when
     * that is non-null; groups 0 to 2 call it before starting a screen.
     */
    private void closeMenu(){
        if (AppLeftSlider.getCurrentActivity() != null)
            AppLeftSlider.getCurrentActivity().openOptionsMenu();
    }
}
