package com.branovan.gde;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog it was given.
 */
final class DismissDialogListenerF implements View.OnClickListener {
	private final Dialog dialog;

	DismissDialogListenerF(final Dialog dialog_) {
		dialog = dialog_;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
