/*
 * Handles a push deep link. It reads the message text and link from the launching intent and drops
 * the message if the same text is already stored. Otherwise it stores the message and opens
 * MainActivityGCM in a fresh task carrying it. The activity has no layout and finishes in both
 * branches.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.app.orsozoxi.Adapters.DBAdapter;

import java.util.ArrayList;
import java.util.List;

public class HMSPushDeepLink extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();


        if (intent != null) {
            String name = intent.getStringExtra("message");
            String imgurl = intent.getStringExtra("link");

            if (!isRepeated(name)) {
                insertnewmessage(name, imgurl);

                Intent newintent = new Intent(HMSPushDeepLink.this, MainActivityGCM.class);
                // NEW_TASK together with CLEAR_TASK removes any existing activities in the task,
                // so MainActivityGCM becomes its only screen.
                newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                newintent.putExtra("name", name);
                newintent.putExtra("email", "22");
                newintent.putExtra("image", imgurl);

                startActivity(newintent);
                finish();
            }else
            {
                finish();
            }
        }
    }

    public void insertnewmessage(String msg , String link){
        DBAdapter myDb = new DBAdapter(getApplicationContext());
        myDb.open();
        myDb.insert(msg, link);

        myDb.close();
    }

    /**
     * Reads every stored row, taking column 1 as the message and column 2 as the link, then
     * compares each message with msg; an empty table returns false without looping.
     */
    public boolean isRepeated(String msg){
        DBAdapter myDb = new DBAdapter(getApplicationContext());
        myDb.open();
        Cursor cursor = myDb.fetchAll();
        if(cursor.getCount()>0) {

            List<String> nameList = new ArrayList<String>();
            List<String> imageList = new ArrayList<String>();


            if (cursor.moveToFirst()) {

                do {
                    nameList.add(cursor.getString(1));
                    imageList.add(cursor.getString(2));

                } while (cursor.moveToNext());
            }

            cursor.close();
            myDb.close();


            for (int i = nameList.size()-1; i>=0; i--) {

                // The match is exact and case-sensitive, and only the message text is compared,
                // not the link.
                if(nameList.get(i).toString().equals(msg)){
                    return true;
                }

            }
        } else {
            cursor.close();
            myDb.close();
        }
        return false;
    }
}
