package com.app.orsozoxi.Others;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

public final class CommonUtilities {
	// give your server registration url here
	public static final String SERVER_URL = "https://www.push-server.example/gcmsms/register.php";
	// Google project id
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	public static final String TAG = "AndroidHive GCM";

	public static final String DISPLAY_MESSAGE_ACTION =
			"com.androidhive.pushnotifications.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";

	public static String getStoragePath(Context _context) {
		// From API 30 the app-specific external directory is used instead of the shared storage
		// root. getExternalFilesDir returns null when storage is unavailable, and the getPath call
		// then throws.
		return (Build.VERSION.SDK_INT>=30)?_context.getExternalFilesDir(null).getPath(): Environment.getExternalStorageDirectory().getPath();
	}
	/**
	 * Notifies UI to display a message.
	 * <p>
	 * This method is defined in the common helper because it's used both by
	 * the UI and the background service.
	 *
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		// Receivers must register for DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
