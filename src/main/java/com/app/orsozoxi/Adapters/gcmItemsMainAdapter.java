/*
 * Lists received push messages, each shown as plain text stripped of HTML. Each row gets a logo
 * chosen by an exact match of its image link against three fixed URLs. Rows with an image link
 * also get a delete button that asks for confirmation. On confirmation, getallmsgsAnddeleteold
 * finds the message text in the DBAdapter store, deletes that stored row, removes the item from
 * comments and refreshes the list.
 */
package com.app.orsozoxi.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.orsozoxi.Beans.gcm_msgs;
import com.app.orsozoxi.R;

import java.util.ArrayList;

import org.jsoup.Jsoup;

public class gcmItemsMainAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<gcm_msgs> comments;
	/**
	 * Reassigned on every getView call, so it holds the most recently rendered row's item, not
	 * necessarily the clicked one.
	 */
	private gcm_msgs comment;

	public gcmItemsMainAdapter(Activity activity,
			ArrayList<gcm_msgs> comments) {
		this.comments = comments;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}
	/**
	 * Parses the string as an HTML document with Jsoup and returns its combined visible text,
	 * without tags.
	 */
	public static String html2text(String html) {
		return Jsoup.parse(html).text();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = LayoutInflater.from(activity).inflate(
				R.layout.gcmmsgs, parent, false);

		comment = comments.get(position);
		TextView gcm_msg = (TextView) vi.findViewById(R.id.gcm_msg);
		ImageView gcmimg = (ImageView) vi.findViewById(R.id.gcmimg);

		gcm_msg.setText(html2text(comment.getMsg()));
		System.out.println("comment:-"+gcm_msg.getText());
		// Without an image link, the row keeps the layout's default image and gets no delete
		// listener.
		if(comment.getImagelink()!=null) {

			if (comment.getImagelink().equals("https://www.church-app.example/bprsms/images/bpr.jpg")) {
				gcmimg.setImageResource(R.drawable.saydnalogo);
			}
			if (comment.getImagelink().equals("https://www.church-app.example/gcmsms/images/familysms.jpg")) {
				gcmimg.setImageResource(R.drawable.orsologo);
			}
			if (comment.getImagelink().equals("https://www.church-app.example/gcmnews/images/news.jpg")) {
				gcmimg.setImageResource(R.drawable.newsslogo);
			}

            vi.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("هل تريد حذف الرسالة ؟");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reloaded from the captured final position, because the shared field
                            // may now hold another row's item.
                            comment = comments.get(position);
                            getallmsgsAnddeleteold(comment.getMsg(), position);

                        }
                    });
                    builder.setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            });
		}

		return vi;
	}

    public void getallmsgsAnddeleteold(String msg,int position) {
        DBAdapter db = new DBAdapter(activity);
        db.open();
        Cursor cu = db.fetchAll();

        String simfound="";
        int index=-1;

        if (cu.moveToFirst()) {
            int i=0;
            do {
                String aya = cu.getString(1);
                // The loop continues after a match, so index ends at the last matching row. Here
                // index only signals whether any match occurred.
                if(aya.equals(msg)){
                    simfound=cu.getString(1);
                    index=i;
                }
                i++;
            } while (cu.moveToNext());
        }
        cu.close();
        db.close();
        if(index!=-1) {
            DBAdapter db2 = new DBAdapter(activity);
            db2.open();
            // fetchOne's result is parsed as an Integer id for deleteone. An empty result skips
            // the database delete, but the item is still removed from comments.
            if (!db2.fetchOne(simfound).equals("")) {
                db2.deleteone(Integer.valueOf(db2.fetchOne(simfound)));
            }
            Log.d("app2", "delete=" + simfound);
            db2.close();
            // Removes by adapter position, not by index, then notifyDataSetChanged redraws the
            // list.
            comments.remove(position);
            notifyDataSetChanged();
        }
    }



}
