/*
 * Dismisses the SD card error dialog it was built with.
 */
package com.branovan.gde;

import android.app.Dialog;
import android.view.View;

final class SdCardErrorDismissListener implements View.OnClickListener {
	private final Dialog dialog;

	SdCardErrorDismissListener(final Dialog dialog_) {
		dialog = dialog_;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
