/*
 * Starts the given intent and then dismisses the dialog.
 */
package com.branovan.gde;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class StartActivityListener implements View.OnClickListener {

	private final Context context;

	private final Dialog dialog;

	private final Intent intent;

	/**
	 * The context must be an Activity, because onClick casts it to start the intent.
	 */
	StartActivityListener(final Context context_, final Intent intent_, final Dialog dialog_) {
		context = context_;
		intent = intent_;
		dialog = dialog_;
	}

	@Override
	public final void onClick(final View v) {
		((Activity) context).startActivity(intent);

		dialog.dismiss();
	}
}
