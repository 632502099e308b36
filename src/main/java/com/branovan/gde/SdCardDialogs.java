/*
 * Shows a dark-themed dialog telling the user the SD card is not available. The dialog uses the
 * game_not_found layout, with its text replaced and its button wired to dismiss the dialog.
 */
package com.branovan.gde;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class SdCardDialogs {

	static ProgressDialog progressDialog;

	public static void showSdCardError(final Context context) {
		final ContextThemeWrapper themedContext = new ContextThemeWrapper(context,
				R.style.CustomDialogThemeDark);
		final LayoutInflater li = LayoutInflater.from(themedContext);
		final View view = li.inflate(R.layout.game_not_found, null);
		final Dialog dialog = new AlertDialog.Builder(themedContext).setTitle("SD-card Error")
				.setView(view).create();

		final TextView tv = (TextView) view.findViewById(R.id.gameErrorDialogText);
		tv.setText("SD-card is not available");
		final Button btn = (Button) view.findViewById(R.id.gameFailureDialogBtn);
		// The dialog must be created before the listener is attached, because the listener holds
		// this instance in order to dismiss it.
		btn.setOnClickListener(new SdCardErrorDismissListener(dialog));

		dialog.show();
	}
}
