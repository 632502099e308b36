/*
 * Drops unsaved work: resets the editor or finishes the activity, depending on exitMode, then
 * closes the save question dialog.
 */
package com.branovan.gde;

import android.app.Activity;
import android.view.View;

final class SaveQuestionDiscardListener implements View.OnClickListener {
	final TrackEditorView editor;

	SaveQuestionDiscardListener(final TrackEditorView editor_) {
		editor = editor_;
	}

	@Override
	public final void onClick(final View v) {
		// With any other exitMode neither branch runs, and only the dialog is dismissed.
		if (editor.exitMode.equals("reset")) {
			editor.reset();
		}
		if (editor.exitMode.equals("exit")) {
			((Activity) editor.getContext()).finish();
		}

		editor.saveQuestionDialog.dismiss();
	}
}
