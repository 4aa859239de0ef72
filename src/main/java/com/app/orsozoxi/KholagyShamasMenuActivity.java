/*
 * Lists a fixed set of named entries, each tied to an .xls file name. setList fills
 * mKholagyShamasList with display names from string resources, a custom ArrayAdapter shows each
 * name in a row with its checkbox hidden, and tapping row n opens MainActivity_kholagy with the
 * file name of entry n. The click handler indexes the same list the adapter wraps, so row order
 * and list order stay in step.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Beans.KholagyShamas;
import com.app.orsozoxi.Others.checksim;

import java.util.ArrayList;

public class KholagyShamasMenuActivity extends BaseActivity {
private ArrayAdapter<KholagyShamas> listAdapter;
    /**
     * Shared by setList, the adapter and the click handler; the adapter wraps this list itself, so
     * entries added here appear as rows in the same order.
     */
    ArrayList<KholagyShamas> mKholagyShamasList = new ArrayList<KholagyShamas>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kholagy_shamas_menu);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Find the ListView resource.
		 mainListView = (ListView) findViewById( R.id.mainListView );
		checksim ch1 = new checksim();
		TextView tv_title=(TextView) findViewById(R.id.textView1);
		// Only the heading follows the saved font size; row text keeps the size set in the layout.
		tv_title.setTextSize(Float.valueOf(ch1.checkfontsize(this)).floatValue());

		// position is used directly as an index into mKholagyShamasList, which works because the
		// adapter shows that list unfiltered.
		mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

				Intent intent = new Intent(KholagyShamasMenuActivity.this,MainActivity_kholagy.class);
				// Every row sends type "all"; only the file name differs from row to row.
				intent.putExtra("type", "all");
				intent.putExtra("eid_index_file_name",mKholagyShamasList.get(position).getFileName());
				startActivity(intent);
			}
		});
        // setList must run before the adapter is built so that the list view shows all 25 entries
        // from its first layout.
        setList();

        listAdapter = new SelectArralAdapter(this, mKholagyShamasList);
		 mainListView.setAdapter( listAdapter );

	}

	private ListView mainListView ;
	/**
	 * Static, so it keeps no reference to the activity beyond the context passed in, and it reuses
	 * one LayoutInflater for every row.
	 */
	private static class SelectArralAdapter extends ArrayAdapter<KholagyShamas>
    {
        private LayoutInflater inflater;
        public SelectArralAdapter(Context context, ArrayList<KholagyShamas> mKholagyShamasList)
        {
            // R.id.rowTextView is given to the superclass, but getView below sets the text itself
            // from getDisplayName rather than from toString.
            super(context, R.layout.simplerow, R.id.rowTextView, mKholagyShamasList);
            // Cache the LayoutInflate to avoid asking for a new one each time.
            inflater = LayoutInflater.from(context);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Item to display
        	KholagyShamas book = this.getItem(position);

            // The child views in each row.
            CheckBox checkBox ;
            TextView textView ;

            // Create a new row view
            convertView = inflater.inflate(R.layout.simplerow, null);

            // Find the child views.
            textView = (TextView) convertView .findViewById( R.id.rowTextView );
            checkBox = (CheckBox) convertView .findViewById( R.id.CheckBox01 );
            // The shared simplerow layout carries a checkbox that this menu does not use, and GONE
            // removes it from the layout so it takes no space.
            checkBox.setVisibility(View.GONE);
            // Set the text in the TextView
            textView.setText(book.getDisplayName());
            
           
            return convertView;
        }
    }
	
	/**
	 * Adds 25 entries in a fixed order, each pairing a localised display name with the file name
	 * passed on as eid_index_file_name; nothing clears the list first, so a second call would add
	 * every entry again.
	 */
	public void setList(){
		 KholagyShamas item1=new KholagyShamas();
		item1.setDisplayName(getString(R.string.e_sanway));
		// File names are passed on exactly as written, with their mixed case kept, as in
		// mon_Kiak.xls.
		item1.setFileName("mon_sanawy.xls");
		mKholagyShamasList.add(item1);
		
		 KholagyShamas item2=new KholagyShamas();
		item2.setDisplayName(getString(R.string.e_nayroom_mon));
		item2.setFileName("mon_nayrouz.xls");
		mKholagyShamasList.add(item2);
		
		 KholagyShamas item3=new KholagyShamas();
		item3.setDisplayName(getString(R.string.e_saleb_mon));
		item3.setFileName("mon_salib.xls");		
		mKholagyShamasList.add(item3);
		
		 KholagyShamas item4=new KholagyShamas();
		item4.setDisplayName(getString(R.string.e_kiahk_mon));
		item4.setFileName("mon_Kiak.xls");		
		mKholagyShamasList.add(item4);
		
		 KholagyShamas item5=new KholagyShamas();
		item5.setDisplayName(getString(R.string.e_barmoon_melad_mon));
		item5.setFileName("mon_baramon_milad.xls");		
		mKholagyShamasList.add(item5);
		
		 KholagyShamas item6=new KholagyShamas();
		item6.setDisplayName(getString(R.string.e_melad_mon));
		item6.setFileName("mon_basic_milad.xls");		
		mKholagyShamasList.add(item6);
		
		 KholagyShamas item7=new KholagyShamas();
		item7.setDisplayName(getString(R.string.e_7etan_mon));
		item7.setFileName("mon_5etan.xls");		
		mKholagyShamasList.add(item7);
		
		 KholagyShamas item8=new KholagyShamas();
		item8.setDisplayName(getString(R.string.e_barmoon_gotas));
		item8.setFileName("mon_baramon_ghetas.xls");		
		mKholagyShamasList.add(item8);
		
		 KholagyShamas item9=new KholagyShamas();
		item9.setDisplayName(getString(R.string.e_gotas));
		item9.setFileName("mon_ghetas.xls");		
		mKholagyShamasList.add(item9);
		
		 KholagyShamas item10=new KholagyShamas();
		item10.setDisplayName(getString(R.string.e_ors_kana_mon));
		item10.setFileName("mon_kana_elgalil.xls");		
		mKholagyShamasList.add(item10);
		
		 KholagyShamas item11=new KholagyShamas();
		item11.setDisplayName(getString(R.string.e_jesus_inside_hekal_mon));
		item11.setFileName("mon_basic_Hakal.xls");		
		mKholagyShamasList.add(item11);
		
		 KholagyShamas item12=new KholagyShamas();
		item12.setDisplayName(getString(R.string.e_younan_mon));
		item12.setFileName("mon_Younah.xls");		
		mKholagyShamasList.add(item12);
		
		 KholagyShamas item13=new KholagyShamas();
		item13.setDisplayName(getString(R.string.e_soom_kbier_mon));
		// The list index is one less than the item number, so item13 sits at position 12 and a tap
		// there opens mon_Kabir.xls.
		item13.setFileName("mon_Kabir.xls");		
		mKholagyShamasList.add(item13);
		
		 KholagyShamas item14=new KholagyShamas();
		item14.setDisplayName(getString(R.string.e_sabt_laazer));
		item14.setFileName("mon_laazer.xls");		
		mKholagyShamasList.add(item14);
		
		
		 KholagyShamas item15=new KholagyShamas();
		item15.setDisplayName(getString(R.string.e_a7ad_shaneen_mon));
		item15.setFileName("mon_shaaneen.xls");		
		mKholagyShamasList.add(item15);
		
		 KholagyShamas item16=new KholagyShamas();
		item16.setDisplayName(getString(R.string.e_khames_ahd));
		item16.setFileName("mon_el_aahd.xls");		
		mKholagyShamasList.add(item16);
		
		 KholagyShamas item17=new KholagyShamas();
		item17.setDisplayName(getString(R.string.e_sabt_farah));
		item17.setFileName("mon_sabt_el_farah.xls");		
		mKholagyShamasList.add(item17);
		
		 KholagyShamas item18=new KholagyShamas();
		item18.setDisplayName(getString(R.string.e_kyama_sood_ansara_mon));
		item18.setFileName("mon_kyama.xls");		
		mKholagyShamasList.add(item18);
		
		 KholagyShamas item19=new KholagyShamas();
		item19.setDisplayName(getString(R.string.e_jesus_inside_masr_mon));
		item19.setFileName("mon_Masr.xls");		
		mKholagyShamasList.add(item19);
		
		 KholagyShamas item20=new KholagyShamas();
		item20.setDisplayName(getString(R.string.e_soom_rosol_mon));
		item20.setFileName("mon_rosol.xls");		
		mKholagyShamasList.add(item20);
		
		 KholagyShamas item21=new KholagyShamas();
		item21.setDisplayName(getString(R.string.e_rosol_mon));
		item21.setFileName("mon_3id_rosol.xls");		
		mKholagyShamasList.add(item21);
		
		 KholagyShamas item22=new KholagyShamas();
		item22.setDisplayName(getString(R.string.e_beshara_mon));
		item22.setFileName("mon_bashara.xls");		
		mKholagyShamasList.add(item22);
		
		 KholagyShamas item23=new KholagyShamas();
		item23.setDisplayName(getString(R.string.e_mary_mon));
		item23.setFileName("mon_Mary.xls");		
		mKholagyShamasList.add(item23);
		
		 KholagyShamas item24=new KholagyShamas();
		item24.setDisplayName(getString(R.string.e_29));
		item24.setFileName("mon_29.xls");		
		mKholagyShamasList.add(item24);

          // The last entry, at position 24; an entry added after it becomes row 25 with no other
          // change, since the adapter and the click handler both read this list.
          KholagyShamas item25=new KholagyShamas();
        item25.setDisplayName(getString(R.string.e_tagaly));
        item25.setFileName("mon_tagali.xls");
        mKholagyShamasList.add(item25);


	}
}
