/*
 * Lists the psalmody titles in a ListView: eight built-in entries first, then one row for each
 * user favourite list. Row position p above 7 maps to favourite index p - 8 in both
 * FavouritListEntity and FavouriteNames, which SavePrefs loads and saves. Favourite rows get edit,
 * delete and share buttons. Edit opens the multi-select activity for that index. Delete removes
 * that index from both stored lists and from this adapter's title list. Share builds a text
 * message from the list's item names and hands it to the system share chooser.
 */
package com.app.orsozoxi.ApsalmodyBeans;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.orsozoxi.ApsalmodyMultiSelectListFavouriteActivity;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.ArrayList;

public class PsalmodyListAdapter extends BaseAdapter {
    private Context activity;
    private ArrayList<String> daysList;
    private ArrayList<int[]> favouriteList;

    /**
     * The adapter keeps the given title list itself rather than a copy, so a delete here also
     * shrinks the caller's list.
     */
    public PsalmodyListAdapter(Context activity, ArrayList<String> repositories
            , ArrayList<int[]> favouriteList) {
        this.daysList = repositories;
        this.activity = activity;
        this.favouriteList = favouriteList;
    }

    public int getCount() {
        return daysList.size();
    }

    @Override
    public Object getItem(int position) {
        return daysList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "NewApi"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Rows are inflated fresh on every call, so each favourite row gets its own listeners
        // bound to its own position.
        View v = mInflater.inflate(R.layout.psaltem, parent, false);
        TextView dayTitle;
        dayTitle = (TextView) v.findViewById(R.id.tv_title);

        dayTitle.setText(daysList.get(position));
        dayTitle.setTextSize(Float.valueOf(new checksim().checkfontsize(activity)));
        // The first eight entries are the built-in psalmodies; the rest are user favourite lists
        if (position > 7) {
            final ImageView edit = v.findViewById(R.id.btn_edit), share = v.findViewById(R.id.btn_share)
                    , delete = v.findViewById(R.id.btn_delete);
            edit.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ApsalmodyMultiSelectListFavouriteActivity.class);
                    intent.putExtra("isAdd", false);
                    // Row 10, for example, edits favourite index 2.
                    intent.putExtra("id", position - 8);
                    activity.startActivity(intent);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder pdialog = new AlertDialog.Builder(activity);
                    pdialog.setTitle("هل تريد حذف القائمة ؟");
                    pdialog.setIcon(android.R.drawable.ic_dialog_alert);
                    pdialog.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            FavouritListEntity psalmodyListAdapters = new SavePrefs<FavouritListEntity>((Context) activity,
                                    FavouritListEntity.class).load();
                            if (psalmodyListAdapters != null) {
                                // position - 8 is an int, so this is ArrayList.remove(int index),
                                // which removes by index and not by value. The same index is
                                // removed from the names list below to keep both lists aligned.
                                psalmodyListAdapters.getFavouriteList().remove(position - 8);
                            }
                            FavouriteNames favouriteNamesLoad = new SavePrefs<FavouriteNames>((Context) activity,
                                    FavouriteNames.class).load();
                            if (favouriteNamesLoad != null) {
                                favouriteNamesLoad.getFavouriteListsNames().remove(position - 8);
                            }
                            // Both objects are written back after the removal so the deletion
                            // persists.
                            new SavePrefs<FavouritListEntity>(activity, FavouritListEntity.class).save(psalmodyListAdapters);
                            new SavePrefs<FavouriteNames>(activity, FavouriteNames.class).save(favouriteNamesLoad);

                            ArrayList<String> daysList = new ArrayList<>();
                            daysList.add("إبصلمودية الأحد");
                            daysList.add("إبصلمودية الأثنين");
                            daysList.add("إبصلمودية الثلاثاء");
                            daysList.add("إبصلمودية الأربعاء");
                            daysList.add("إبصلمودية الخميس");
                            daysList.add("إبصلمودية الجمعة");
                            daysList.add("إبصلمودية السبت");
                            daysList.add("الإبصلمودية الكيهكية");

                            FavouritListEntity psalmodyListAdaptersNew = new SavePrefs<>(activity,
                                    FavouritListEntity.class).load();
                            FavouriteNames getFavouriteNames = new SavePrefs<FavouriteNames>((Context) activity,
                                    FavouriteNames.class).load();

                            if (psalmodyListAdaptersNew != null && psalmodyListAdaptersNew.getFavouriteList().size() > 0) {
                                int count = psalmodyListAdaptersNew.getFavouriteList().size();
                                for (int index = 0; index < count; index++) {
                                    if (getFavouriteNames != null) {
                                        daysList.add(getFavouriteNames.getFavouriteListsNames().get(index));
                                    } else {
                                        daysList.add("إبصلمودية " + (index + 1));
                                    }
                                }
                            }
                            // Removing the same row from the shown list shifts later favourite
                            // rows down by one, which matches the stored lists after their
                            // removal. notifyDataSetChanged then redraws the rows with the new
                            // positions.
                            PsalmodyListAdapter.this.daysList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    pdialog.setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    pdialog.show();
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Called before any read of Apsalmody.allNames in the loop below.
                    Apsalmody.readsheetAll(activity);
                    FavouritListEntity psalmodyListAdapters = new SavePrefs<FavouritListEntity>((Context) activity,
                            FavouritListEntity.class).load();
                    String Shared = "قائمتى المفضلة للإبصلمودية الكيهكية هى\n";
                    // If nothing is stored, the message has only the header and footer lines.
                    if (psalmodyListAdapters != null) {
                        // Each stored number is 1-based, so the value 1 picks allNames[0] and the
                        // value 5 picks allNames[4]; each name goes on its own line.
                        for (int i = 0; i < psalmodyListAdapters.getFavouriteList().get(position - 8).length; i++) {
                            Shared = Shared + Apsalmody.allNames[psalmodyListAdapters.getFavouriteList().get(position - 8)[i] - 1] + "\n";
                        }
                    }

                    Shared = Shared + "الأن حمل تطبيق أرثوذكسى+القطمارس و تابع معنا الإبصلمودية الكيهكية\n";
                    Shared = Shared + "www.psalmody-app.example";

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, Shared);
                    // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
                    activity.startActivity(Intent.createChooser(intent, "نشر القائمة المفضلة"));
                }
            });
        }
        return v;
    }
}
