/*
 * Handles push token refreshes and incoming data messages. A new token is sent as a form POST, and
 * the HTTP status decides whether a verified or unverified marker string is saved through
 * SavePrefs. A data message whose "price" text is non-empty is stored with its "link" value in the
 * DBAdapter table and shown as a notification, unless the same text is already stored. Links
 * tagged news@@ are handled only while the saved NewsActivition flag is on, and the tag is
 * stripped first. Notification ids come from a counter kept in SharedPreferences.
 */
package com.app.orsozoxi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.orsozoxi.Adapters.DBAdapter;
import com.app.orsozoxi.Beans.NewsActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

public class MyGcmListenerService extends FirebaseMessagingService{


	private static final String TAG = "MyGcmListenerService";


	/** Name of the SharedPreferences file that holds the notification counter. */
	private static String MyPREFERENCES = "Notification" ;


	@Override
	public void onNewToken(String S) {
		super.onNewToken(S);
		// Failures are only printed, so registration is not retried from here.
		try {
			Log.d("NEW_TOKEN", "token received");

			Map<String, String> params = new HashMap<>();
			params.put("regId", S);
			params.put("name","ChurchApp");
			params.put("email","ChurchApp");

			String serverUrl = "https://www.church-app.example/gcmsms/register.php";

			post(serverUrl, params);

		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (NullPointerException a)
		{
			a.printStackTrace();
		}

	}

	/**
	 * Builds the body from key=value pairs joined by '&' in the map's iteration order, appending
	 * values exactly as given; for example, two entries give "k1=v1&k2=v2". A malformed endpoint
	 * becomes IllegalArgumentException, I/O errors propagate as IOException, and the connection is
	 * disconnected in every case.
	 */
	public void post(String endpoint, Map<String, String> params) throws IOException {
		URL url;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

		// constructs the POST body using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			bodyBuilder.append(param.getKey()).append('=')
					.append(param.getValue());
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();
		Log.v("ChurchApp post to server", "Posting to " + url);
		// The byte length computed here is the length declared for fixed-length streaming, so
		// exactly these bytes must be written.
		byte[] bytes = body.getBytes();
		HttpURLConnection conn = null;
		try {
			Log.e("URL", "> " + url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// handle the response
			int status = conn.getResponseCode();
			Log.e("URL", "status= " + status);
			// Any status other than 200, including other 2xx codes, saves the unverified marker.
			if (status != 200) {
				SavePrefs savePrefs = new SavePrefs(this, String.class);
				savePrefs.save("UNVERFIED");
			} else {
				SavePrefs savePrefs = new SavePrefs(this, String.class);
				savePrefs.save("VERFIED");
			}
		}
		finally{
			if (conn != null) {
				conn.disconnect();
			}
		}
	}


	@Override
	public void onMessageReceived(RemoteMessage message){
		String from = message.getFrom();
		Map<String, String> m = message.getData();
		String msg = m.get("price");
		String imgurl = m.get("link");


		Log.d("gcm", "gcm= " + msg + imgurl);


		// Data messages with no "price" entry are ignored, and the empty branch below ignores an
		// empty text as well.
		if (msg== null)
			return;

		if (msg.isEmpty() || msg.equals("")) {
		}
		else {

			// a missing link shows up as "null" in the concatenation
			if ((msg + imgurl).contains("null")) {
				// The concatenation also matches when the text itself contains "null"; for
				// example, text "abc" with no link gives "abcnull", so the link becomes the plain
				// fallback, which matches none of the three category links.
				imgurl = "churchapp";
			}

			if (imgurl.contains("news@@")) {

				SavePrefs saveNewsActivationSession = new SavePrefs(this, NewsActivition.class);

				NewsActivition object = (NewsActivition) saveNewsActivationSession.load();

				// When no activation object has been saved yet, one with news off is saved and
				// this message is dropped, so news stays off until an activated object is saved.
				if (object != null) {
					if (object.isNewsActivated() && !isRepeated(msg)) {

						// The link is stored without its tag so that Messages can compare it with
						// the category links.
						insertnewmessage(msg, (imgurl.replace("news@@", "")));
						generateNotification(this, msg, imgurl.replace("news@@", ""));
					}
				} else {

					NewsActivition deactivater = new NewsActivition();
					deactivater.setNewsActivated(false);

					saveNewsActivationSession.save(deactivater);

				}

			}else {

				// Duplicate checks look only at the text, so the same text with a different link
				// is still dropped.
				if (!isRepeated(msg)) {

					insertnewmessage(msg, imgurl);

					generateNotification(this, msg, imgurl);
				}

			}
		}

	}

	public void insertnewmessage(String msg,String imgurl) {
		DBAdapter database= new DBAdapter(getApplicationContext());
		database.open();

		database.insert(msg,imgurl );

		database.close();

	}

	/**
	 * Copies every row's text and link into lists, then scans the texts from the last row
	 * backwards and stops at the first exact match; each call reads the whole table.
	 */
	public boolean isRepeated(String msg) {
		boolean repeated=false;
		DBAdapter database= new DBAdapter(getApplicationContext());
		database.open();

		Cursor c = database.fetchAll();

		if(c.getCount()>0)
		{
			List<String>dis = new ArrayList<String>();
			List<String>display = new ArrayList<String>();

			if (c.moveToFirst())
			{
				do {

					dis.add ( c.getString(1));
					display.add(c.getString(2) );

				} while (c.moveToNext());
			}

			for(int k=dis.size()-1;k>=0;k--)
			{
				if((dis.get(k)).toString().equals(msg))
				{
					repeated=true;
					break;
				}
			}
		}
		c.close();
		database.close();
		return repeated;

	}



	/**
	 * Produces the plain text used as the notification's content line.
	 */
	public static String html2text(String html) {
		return Jsoup.parse(html).text();
	}

	/**
	 * The title defaults to the app label and is switched, by exact link match, to one of three
	 * category titles. The id is the stored counter plus 200, and counter + 1 is saved afterwards,
	 * so ids step by 201: starting from 0 they are 200, 401, 602. The same number is the
	 * PendingIntent request code, so each notification keeps its own extras under
	 * FLAG_UPDATE_CURRENT.
	 */
	private static void generateNotification(Context context, String p, String im) {

		Intent intent;
		PendingIntent pendingIntent;
		NotificationManager noti = (NotificationManager) context
				.getSystemService(NOTIFICATION_SERVICE);
		String CHANNEL_ID = getAppName(context);
		long when = System.currentTimeMillis();

		intent = new Intent(context, MainActivityGCM.class);


		// Tapping the notification starts MainActivityGCM in a fresh task and clears any existing
		// one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("name", p);
		intent.putExtra("email", "22");
		intent.putExtra("image", im);

		String CONTENT_TITLE =
				context.getString(R.string.app_name);



		if(im.equals("https://www.church-app.example/bprsms/images/bpr.jpg"))
		{
			CONTENT_TITLE=context.getString(R.string.bishop_rafail);
		}

		if(im.equals("https://www.church-app.example/gcmsms/images/familysms.jpg"))
		{
			CONTENT_TITLE=context.getString(R.string.orsozoxi_family);
		}
		if(im.equals("https://www.church-app.example/gcmnews/images/news.jpg"))
		{
			CONTENT_TITLE=context.getString(R.string.church_news);
		}
		SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		int count = sharedpreferences.getInt("counter",0);
		count = count + 200;

		SharedPreferences.Editor editor = sharedpreferences.edit();

		Notification notifyNewMessage = null;
		NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from Android 8, where posting requires one; creating the channel
		// again with the same id leaves settings the user has changed untouched.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel notificationChannel = new NotificationChannel("orso_id_01", "My Notifications", importance);
			notificationChannel.setDescription("Channel");
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(Color.RED);
			notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
			notificationChannel.enableVibration(true);
			notifManager.createNotificationChannel(notificationChannel);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"orso_id_01");

		// intent triggered when the notification is selected
		PendingIntent pIntent = PendingIntent.getActivity(context, count, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		String MESSAGE_CATEGORY="msg";

		builder

				.setCategory(MESSAGE_CATEGORY)
				.setContentTitle(CONTENT_TITLE)
				.setContentText(html2text(p))
				.setSmallIcon(R.mipmap.ic_launcher)
				.setAutoCancel(true)
				.setVisibility(Notification.VISIBILITY_PUBLIC)
				.setContentIntent(pIntent)
				.setPriority(Notification.PRIORITY_DEFAULT)
				.setDefaults(Notification.DEFAULT_ALL)
				.build();

		notifyNewMessage = builder.build();

		notifyNewMessage.defaults = notifyNewMessage.defaults | Notification.DEFAULT_VIBRATE;
		notifyNewMessage.defaults = notifyNewMessage.defaults | Notification.DEFAULT_SOUND;

		// The app label is the tag and the counter is the id, so a notification replaces an
		// earlier one only when both are equal.
		noti.notify(CHANNEL_ID, count, notifyNewMessage);

		editor.putInt("counter", count+1);
		editor.apply();


	}
	/**
	 * Returns the app label shown to the user, which is used as both the notification tag and the
	 * channel name variable.
	 */
	private static String getAppName(Context context)
	{
		CharSequence appName = context
				.getPackageManager()
				.getApplicationLabel(context.getApplicationInfo());
		return (String)appName;
	}


}
