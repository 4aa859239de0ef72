/*
 * Reads the hymn index through Apsalmody.readsheetAll, shows every name in a multiple-choice list,
 * and loads the stored favourite lists with SavePrefs. List position j is hymn number j + 1, so
 * checking items and reading them back convert between the two by one. The Add button runs save,
 * which builds the chosen numbers, writes all favourite lists back as one object, and passes the
 * list index to the next screen.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.ApsalmodyBeans.Apsalmody;
import com.app.orsozoxi.ApsalmodyBeans.FavouritListEntity;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;

import java.util.ArrayList;

/**
 * Checkable list of all Kiahk hymns. With "isAdd" true the checked hymns become a new favourite
 * list, which is then named in ApsalmodyRenameFavouriteActivity; with "isAdd" false the favourite
 * list at index "id" is shown checked, replaced by the new choice (kept hymns keep their order,
 * new ones follow) and opened in ApsalmodyArrangeFavouriteActivity. Nothing checked saves nothing.
 */
public class ApsalmodyMultiSelectListFavouriteActivity extends BaseActivity {
    private ListView mainListView;
    /**
     * Defaults to true, so a start without the extra creates a new list.
     */
    private boolean isAdd;
    /**
     * Index of the favourite list being edited; read only when isAdd is false.
     */
    private int id;
    /**
     * Null when no favourite lists have been stored yet.
     */
    private FavouritListEntity favourites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saints_select);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView title = (TextView) findViewById(R.id.textView1);
        title.setText(R.string.psalmody_choose_hymns);
        title.setTextSize(Float.valueOf(new checksim().checkfontsize(this)));
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        id = getIntent().getIntExtra("id", 0);

        // Fills allNames and allNumbers if they are not read yet; the adapter and save both rely
        // on them.
        Apsalmody.readsheetAll(this);
        mainListView = (ListView) findViewById(R.id.mainListView);
        mainListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mainListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, Apsalmody.allNames));
        favourites = new SavePrefs<FavouritListEntity>(this, FavouritListEntity.class).load();
        if (!isAdd && favourites != null) {
            // Hymn numbers are 1-based indexes into allNames.
            for (int number : favourites.getFavouriteList().get(id)) mainListView.setItemChecked(number - 1, true);
        }

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        ArrayList<Integer> chosen = new ArrayList<>();
        // First pass keeps the old order: each hymn of the stored list that is still checked.
        // Example: stored [5, 2, 9], with 2 unchecked and 7 newly checked, gives [5, 9] here.
        if (!isAdd && favourites != null) {
            for (int number : favourites.getFavouriteList().get(id)) {
                if (mainListView.isItemChecked(number - 1)) chosen.add(number);
            }
        }
        // Second pass adds the checked hymns not taken yet, in list order; the example ends as [5,
        // 9, 7].
        for (int j = 0; j < Apsalmody.allNumbers.length; j++) {
            if (mainListView.isItemChecked(j) && !chosen.contains(Apsalmody.allNumbers[j])) chosen.add(Apsalmody.allNumbers[j]);
        }
        // Finishing here leaves the stored lists unchanged, when editing too.
        if (chosen.isEmpty()) {
            finish();
            return;
        }
        int[] list = new int[chosen.size()];
        for (int i = 0; i < list.length; i++) list[i] = chosen.get(i);

        // No lists stored yet: an empty container is made so the add below works.
        if (favourites == null) {
            favourites = new FavouritListEntity();
            favourites.setFavouriteList(new ArrayList<int[]>());
        }
        Intent next;
        if (isAdd) {
            favourites.getFavouriteList().add(list);
            next = new Intent(this, ApsalmodyRenameFavouriteActivity.class);
            // The new list was added last, so its index is size - 1.
            next.putExtra("id", favourites.getFavouriteList().size() - 1);
        } else {
            favourites.getFavouriteList().set(id, list);
            next = new Intent(this, ApsalmodyArrangeFavouriteActivity.class);
            next.putExtra("id", id);
        }
        // Every list is saved before the next screen opens, because that screen loads them again.
        new SavePrefs<FavouritListEntity>(this, FavouritListEntity.class).save(favourites);
        startActivity(next);
        finish();
    }
}
