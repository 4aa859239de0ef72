package com.app.orsozoxi.Others;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.app.orsozoxi.R;

public class AlertDialogManager {
	/**
	 * Function to display simple Alert Dialog
	 * @param context - application context
	 * @param title - alert dialog title
	 * @param message - alert message
	 * @param status - success/failure (used to set icon)
	 *               */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// A null status shows no icon. True picks the success drawable and false picks the fail
		// drawable.
		if(status != null)
			// Setting alert dialog icon
			alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			// The button only dismisses the dialog.
			public void onClick(DialogInterface dialog, int which) {
				// nothing
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
}
