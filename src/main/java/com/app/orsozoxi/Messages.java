/*
 * Lists stored messages for one category. It reads every row from the DBAdapter table and skips a
 * row when its message text has already been seen. It then walks the remaining rows from last to
 * first, keeping only those whose image link equals the fixed link for the "type" extra (0, 1 or
 * 2). An empty result shows the tv_messages placeholder. Tapping a row opens Message_details with
 * that row's text, its link and the same type, which selects the matching background there.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.orsozoxi.Adapters.DBAdapter;
import com.app.orsozoxi.Adapters.gcmItemsMainAdapter;
import com.app.orsozoxi.Beans.gcm_msgs;
import com.app.orsozoxi.Others.checksim;

import java.util.ArrayList;
import java.util.List;

public class Messages extends BaseActivity{

	private gcmItemsMainAdapter CommemtsAdapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_messages);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		checksim check = new checksim();

		getWindow().setBackgroundDrawableResource(R.drawable.background);
		DBAdapter database= new DBAdapter(getApplicationContext());
		
		database.open();
		
		ArrayList<gcm_msgs> msgs = new ArrayList<gcm_msgs>();
		gcm_msgs gg;
		Cursor c = database.fetchAll();
		List<String>vav = new ArrayList<String>();
		Intent i = getIntent();
		
		// Defaults to 0; any other value keeps the general background and, because no link test
		// below matches, leads to an empty list.
		int type = i.getIntExtra("type", 0);

		if (type == 0)
			getWindow().setBackgroundDrawableResource(R.drawable.saydna);
		else if (type == 1)
			getWindow().setBackgroundDrawableResource(R.drawable.orso);
		else if (type == 2)
			getWindow().setBackgroundDrawableResource(R.drawable.newsss);

		// Column 1 holds the message text and column 2 the image link.
		if (c.moveToFirst())
		{
			do {
				boolean exist=false;
				// A linear scan over the texts kept so far means the first row with a given text
				// wins; for example, rows A, B, A give A, B.
				for(int k=0;k<vav.size();k++)
				{
					if(vav.get(k).equals(c.getString(1)))
						exist=true;
				}

				gg = new gcm_msgs();
				gg.setMsg(c.getString(1));
				gg.setImagelink(c.getString(2));
				if(!exist)
				{
					vav.add(c.getString(1));
					msgs.add(gg);
				}
				System.out.println("dis"+ c.getString(1));
				System.out.println("display"+ c.getString(2));

			} while (c.moveToNext());
		}
		// The cursor and database are closed here because the rows have already been copied into
		// the lists.
		c.close();
		database.close();


		ListView listView = findViewById(R.id.dailylist);
		listView.setCacheColorHint(0);
		listView.setDivider(null);

		listView.setTextFilterEnabled(true);
		
		
		final List<gcm_msgs>comments =msgs;
		final ArrayList<gcm_msgs>commentsListInc = new ArrayList<gcm_msgs>(); 
		
		// Walking backwards puts the last fetched row first; for example, kept rows [A, B, C] that
		// all match the link are shown as C, B, A.
		for(int l=comments.size()-1;l>=0;l--)
		{
			if(type==0)
			{
				if(comments.get(l).getImagelink().equals("https://www.church-app.example/bprsms/images/bpr.jpg"))
					commentsListInc.add(comments.get(l));
			}
			else if(type==1)
			{
				if(comments.get(l).getImagelink().equals("https://www.church-app.example/gcmsms/images/familysms.jpg"))

					commentsListInc.add(comments.get(l));
			}
			else if(type==2)
			{
				if(comments.get(l).getImagelink().equals("https://www.church-app.example/gcmnews/images/news.jpg"))

					commentsListInc.add(comments.get(l));
			}
			
		}
		
		
		// An empty filtered list shows the placeholder view and a non-empty one hides it.
		if(commentsListInc.size()==0)
		{
			findViewById(R.id.tv_messages).setVisibility(View.VISIBLE);
		}
		else
			findViewById(R.id.tv_messages).setVisibility(View.GONE);
		
		CommemtsAdapter = new gcmItemsMainAdapter(this,commentsListInc);
		 
		listView.setAdapter(CommemtsAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> adapterView, View paramView, int position, long id) 
			{  
				
				Intent	intent = new Intent();
				intent.setClass( Messages.this,  Message_details.class);
				// position indexes commentsListInc, the same list that was given to the adapter.
				intent.putExtra("msg", commentsListInc.get(position).getMsg());
				intent.putExtra("url", commentsListInc.get(position).getImagelink());
				intent.putExtra("type", type);
				
				startActivity(intent);
			} 
		});
		
		
		CommemtsAdapter.notifyDataSetChanged();
		
	}
	
	
}
