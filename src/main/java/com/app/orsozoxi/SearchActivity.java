/*
 * Builds a Bible search form with a keyword field, a radio group choosing the scope and a spinner
 * of book names read from the biblenames.xml asset. The radio listener stores the scope in id.
 * Picking a book after the spinner's first callback checks rb_private, which sets id to 3 through
 * that listener. The search button checks the keyword and starts SearchResultActivity with the
 * keyword, a category and, for a single book, its spinner position.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class SearchActivity extends BaseActivity {
	private Spinner spinner;
	private ArrayAdapter<String> adapter;
	private String[] books;
	private Button searchButton;
	private Button searchButton2;
	private EditText searchEditText;
	/**
	 * Scope code: 0 for rb_all, 1 for rb_old, 2 for rb_new and 3 for rb_private; it stays 0 until
	 * the group reports a change.
	 */
	private int id=0;
	/**
	 * A Spinner reports an initial selection once its adapter is set, and this flag lets that
	 * first callback pass without switching the scope.
	 */
	private boolean firstTime = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bible_search);
		
		searchButton = (Button) findViewById(R.id.btn_search);
		searchEditText = (EditText)findViewById(R.id.et_search);
		

		
		RadioGroup rg = (RadioGroup)findViewById(R.id.radioGroup1);
		spinner = (Spinner) findViewById(R.id.spinner11);
		spinner.setPrompt(getString(R.string.bible_content));

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			 
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id not listed here leaves the previous scope in place.
                switch(checkedId){
                    case R.id.rb_all:
                    	id = 0;
                        break;
                    case R.id.rb_old:
                    	id = 1;
                        break;
                    case R.id.rb_new:
                    	id = 2;
                        break;
                    case R.id.rb_private:
                    	id = 3;
                        break;
                }
            }
        });
		
		// Reads the whole asset into a buffer sized by available() and splits it on newlines. Only
		// the first 73 lines become entries, and with fewer lines the rest of the array stays
		// null. On IOException the spinner is left without an adapter.
		try {
	        InputStream istr = getAssets().open("biblenames.xml");
	        int size = istr.available();
	        byte[] buffer = new byte[size];
	        istr.read(buffer);
	        istr.close();
	        String json = new String(buffer);
	        String[] rows = json.split("\n");
	        books = new String[73];
	        for (int i = 0; i < rows.length; i++) {
	        	if(i<73) 
	        		books[i] = rows[i];
			}
	        adapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item_white, books);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
	    } catch (IOException ex) {

	    }
		spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            	if(firstTime)
            		firstTime = false;
            	else{
            		// Checking this button fires the group listener above, so choosing a book also
            		// switches id to 3.
            		RadioButton rbPrivate = (RadioButton)findViewById(R.id.rb_private);
                    rbPrivate.setChecked(true); 
            	}
            		
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a completely empty keyword is rejected with a toast; text made only of
				// whitespace passes.
				if(searchEditText.getText().toString().equals(""))
					Toast.makeText(getApplicationContext(), R.string.search_keyword, Toast.LENGTH_LONG).show();
				else{
					// For the single-book scope the category is -1, and bible_id carries the
					// 0-based spinner position in biblenames.xml order. Other scopes send id as
					// the category and no bible_id.
					if(id == 3){
						Intent intent = new Intent(SearchActivity.this,SearchResultActivity.class);
						intent.putExtra("search",searchEditText.getText().toString());
						intent.putExtra("category",-1);
						intent.putExtra("bible_id",spinner.getSelectedItemPosition());
						startActivity(intent);
					}else{
						Intent intent = new Intent(SearchActivity.this,SearchResultActivity.class);
						intent.putExtra("search",searchEditText.getText().toString());
						intent.putExtra("category",id);
						startActivity(intent);
					}
				}
				
			}
		});
	}
}
