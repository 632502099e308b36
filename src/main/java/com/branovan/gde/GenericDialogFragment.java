package com.branovan.gde;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows a dialog built elsewhere through the fragment manager.
 */
public final class GenericDialogFragment extends DialogFragment {
	private final Dialog dialog;

	public GenericDialogFragment(final Dialog dialog_) {
		dialog = dialog_;
	}

	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Hands back the same Dialog each time; savedInstanceState is not used.
		return dialog;
	}
}
