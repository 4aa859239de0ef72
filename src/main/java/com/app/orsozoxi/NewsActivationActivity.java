/*
 * Shows a settings screen where a yes/no radio group turns news reception on or off and stores the
 * choice as a NewsActivition object through SavePrefs. It also sets up a slide-out left menu whose
 * expandable list is built from Slider's shared header and child data. On start, the saved value
 * selects the matching button. If nothing is stored, the screen checks "no" and saves a disabled
 * record.
 */
package com.app.orsozoxi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.AlamSettings;
import com.app.orsozoxi.Beans.NewsActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.navdrawer.SimpleSideDrawer;

public class NewsActivationActivity extends BaseActivity {

    private AlamSettings alamSettings;
    private NewsActivition news;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_service);
        TextView tv = (TextView)findViewById(R.id.tv_header_title);
        tv.setText(R.string.receive_news);
        final Button btn = (Button)findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btn.setVisibility(View.VISIBLE);

        // This fills Slider's shared lists, so it must run before the adapter below reads
        // Slider.listDataHeader and Slider.listDataChild.
        Slider.prepareListData(this);

        ExpandableListView lvExp = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(this,this, Slider.listDataHeader, Slider.listDataChild);
        lvExp.setAdapter(listAdapter);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });

        news = new NewsActivition();

        RadioGroup rg = (RadioGroup) findViewById(R.id.radat);

        final SavePrefs terms = new SavePrefs<NewsActivition>(this, NewsActivition.class);

        // The listener is registered before the saved state is restored, so the rg.check calls
        // below fire it and save the same value again.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than yes, including the cleared state, is saved as news disabled.
                if(checkedId == R.id.yes) {
                    news.setNewsActivated(true);
                    terms.save(news);
                }else{
                    news.setNewsActivated(false);
                    terms.save(news);
                }
            }
        });

        NewsActivition nwLoad = (NewsActivition)terms.load();

        if(nwLoad != null ){
            if(nwLoad.isNewsActivated()){
                rg.check(R.id.yes);
            }else{
                rg.check(R.id.no);
            }

        }else{
            // Nothing saved yet: default to news disabled and store it
            rg.check(R.id.no);
            NewsActivition nwSave = new NewsActivition();
            nwSave.setNewsActivated(false);
            terms.save(nwSave );
        }


    }

    /**
     * Only closes the screen, since every change was already saved when the radio selection
     * changed.
     */
    public void cancelButtonAction(View view) {
        finish();
    }
}
