/*
 * Closes the editor's save dialog when the Back button is pressed, leaving the track unsaved.
 */
package com.branovan.gde;

import android.view.View;

final class BackButtonListener implements android.view.View.OnClickListener {
	final TrackEditorView editor;

	BackButtonListener(final TrackEditorView editor_) {
		editor = editor_;
	}

	@Override
	public final void onClick(final View v) {
		editor.saveDialog.dismiss();
	}
}
