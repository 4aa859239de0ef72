/*
 * Static helpers an Activity calls for feedback and device state: alert, toast and progress
 * dialogs, soft-keyboard control, and checks for an active network and GPS. Each method gets what
 * it needs from the Activity passed in and keeps no state. Both showLoadingDialog variants return
 * a dialog the user cannot cancel, so the caller keeps it and later passes it to
 * dismissLoadingDialog.
 */
package com.app.orsozoxi.KholgayBeans;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public class ApplicationDialogs {

	public static final String NO_CONNECTION = "NO_CONNECTION";

	/**
	 * The single button closes the dialog. When finish is true, the click also finishes the
	 * activity that was passed in.
	 */
	public static void alertDialog(final Activity activity, String message, String title, String buttonName,
								   final boolean finish) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(buttonName, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if (finish) {
					activity.finish();
				}
			}
		});

		alertDialog.show();
	}

	public static boolean isConnectionOn(Activity activity) {

		ConnectivityManager cm =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// True whenever any active network exists, even one still connecting. It does not test
		// whether traffic gets through.
		boolean isConnected = activeNetwork != null;
		return isConnected;
	}

	public static void hideKeyboard(Activity activity, EditText etInput) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
	}

	public static void showKeyboard(Activity activity, EditText etInput) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(etInput, 0);
	}

	public static void showToast(final Activity activity, String message) {
		final String text = message;
		try {

			// Posting through runOnUiThread lets background threads call this. On the UI thread it
			// runs at once.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ProgressDialog showLoadingDialog(Activity activity, String msg) {

		ProgressDialog dialog = new ProgressDialog(activity) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				findViewById(android.R.id.message);

			}
		};

		// Because it is not cancelable, back presses and outside taps leave it open until
		// dismissLoadingDialog runs.
		dialog.setCancelable(false);
		dialog.setMessage(msg);
		if (!dialog.isShowing())
			dialog.show();
		return dialog;
	}

	public static ProgressDialog showLoadingDialog(Activity activity, String msg, boolean isHorizontal) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setCancelable(false);
		dialog.setMessage(msg);

		if (isHorizontal) {
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		}

		if (!dialog.isShowing()) {
			// An exception from show is swallowed, so a dialog is returned even if it never
			// appeared. dismissLoadingDialog copes because it checks isShowing.
			try {
				dialog.show();
			}catch (Exception e){
			}
		}
		return dialog;
	}

	public static void dismissLoadingDialog(ProgressDialog dialog) {
		// With null or a dialog that is not showing, this does nothing.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public static boolean isGPSAvailable(Activity activity) {
		final LocationManager manager =
				(LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}



}
