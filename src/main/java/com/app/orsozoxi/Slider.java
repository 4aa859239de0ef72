/*
 * Builds the group titles and item labels for the expandable side menu that the activities here
 * pass to ExpandableListAdapter. The state lives in public static fields, so each call to
 * prepareListData replaces the header list and the header-to-children map for every screen that
 * reads them afterwards. All labels come from the passed activity's string resources.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Slider {

    public static ExpandableListView expListView;
    public static ExpandableListAdapter listAdapter;
    /**
     * Group titles in display order. Positions 0 to 6 are used at the end of prepareListData as
     * keys into listDataChild.
     */
    public static List<String> listDataHeader;
    /**
     * Maps each group title string to its item labels. Because it is keyed by text, two headers
     * that resolve to the same string would collide, and the later put would replace the earlier
     * list.
     */
    public static HashMap<String, List<String>> listDataChild;
    public static ArrayList<Integer> shareListDrawable;
    public static ArrayList<String> shareListTitle;



    /**
     * The startVar argument is ignored; this overload just delegates to prepareListData(Activity).
     */
    public static void prepareListData(Activity ctx, int startVar) {
        prepareListData(ctx);
    }

    public static void prepareListData(Activity ctx) {
        // New instances are created on each call rather than clearing the old ones, so a list
        // handed to an earlier adapter is not altered by this call.
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        // Adding header data
        listDataHeader.add(ctx.getString(R.string.m_bible));
        listDataHeader.add(ctx.getString(R.string.m_mangalya));
        listDataHeader.add(ctx.getString(R.string.m_konoz));
        listDataHeader.add(ctx.getString(R.string.m_media));
        listDataHeader.add(ctx.getString(R.string.m_follow_us));
        listDataHeader.add(ctx.getString(R.string.notes_book));
        listDataHeader.add(ctx.getString(R.string.m_settings));

        // Adding child data
        List<String> bible = new ArrayList<>();
        bible.add(ctx.getString(R.string.t_old_bible));
        bible.add(ctx.getString(R.string.t_new_bible));
        bible.add(ctx.getString(R.string.t_bible_one_year));
        bible.add(ctx.getString(R.string.t_bible_two_years));


        // Adding child data
        List<String> mangalya = new ArrayList<>();
        mangalya.add(ctx.getString(R.string.t_kholagy));
        mangalya.add(ctx.getString(R.string.title_activity_agbya));
        mangalya.add(ctx.getString(R.string.t_katamars));
        mangalya.add(ctx.getString(R.string.t_sanksar));
        mangalya.add(ctx.getString(R.string.t_apsalomdy_sanawy));
        mangalya.add(ctx.getString(R.string.t_apsalomdy_kiahk));
        mangalya.add(ctx.getString(R.string.t_week_alam));
        mangalya.add(ctx.getString(R.string.kandil_prays));
        mangalya.add(ctx.getString(R.string.lakan_prays));
        mangalya.add(ctx.getString(R.string.sagda_prays));
        mangalya.add(ctx.getString(R.string.kism_prays));

        // Adding child data
        List<String> feast = new ArrayList<>();
        feast.add(ctx.getString(R.string.t_church_history));
        feast.add(ctx.getString(R.string.taks_church));
        feast.add(ctx.getString(R.string.akwal_title));
        feast.add(ctx.getString(R.string.tip_in_word));
        feast.add(ctx.getString(R.string.t_true_ayah));
        feast.add(ctx.getString(R.string.t_mdayh));

        // Adding child data
        List<String> media = new ArrayList<>();
        media.add(ctx.getString(R.string.eids_cards));
        media.add(ctx.getString(R.string.t_radio));
        media.add(ctx.getString(R.string.t_youtube));
        media.add(ctx.getString(R.string.t_games));

        List<String> community = new ArrayList<>();
        community.add(ctx.getString(R.string.t_facebook));
        community.add(ctx.getString(R.string.t_twitter));
        community.add(ctx.getString(R.string.t_website));
        community.add(ctx.getString(R.string.t_raslna));

        List<String> noteBook = new ArrayList<>();
        // The notes_book string serves both as header 5 and as that group's only item.
        noteBook.add(ctx.getString(R.string.notes_book));

        List<String> settings = new ArrayList<>();
        settings.add(ctx.getString(R.string.s_font));
        settings.add(ctx.getString(R.string.s_etraf));
        settings.add(ctx.getString(R.string.s_daily_msg));
        settings.add(ctx.getString(R.string.s_receive_news));
        settings.add(ctx.getString(R.string.s_background));
        settings.add(ctx.getString(R.string.s_agenda));
        settings.add(ctx.getString(R.string.s_share));

        // Header order and these indices must stay aligned. A header added without a matching put
        // here would have no child list in the map.
        listDataChild.put(listDataHeader.get(0), bible);
        listDataChild.put(listDataHeader.get(1), mangalya);
        listDataChild.put(listDataHeader.get(2), feast);
        listDataChild.put(listDataHeader.get(3), media);
        listDataChild.put(listDataHeader.get(4), community);
        listDataChild.put(listDataHeader.get(5), noteBook);
        listDataChild.put(listDataHeader.get(6), settings);

    }

}
