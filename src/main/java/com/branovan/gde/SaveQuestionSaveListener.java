/*
 * Checks the current rider, flag and brush as a Level and, when it is valid, opens the save dialog
 * through saveAs. An invalid level leaves the question dialog open.
 */
package com.branovan.gde;

import android.view.View;

final class SaveQuestionSaveListener implements View.OnClickListener {
	final TrackEditorView editor;

	SaveQuestionSaveListener(final TrackEditorView editor_) {
		editor = editor_;
	}

	@Override
	public final void onClick(final View v) {
		// Uses the same element indices as SaveButtonListener: 0 for the Brush, 2 for the rider
		// and 3 for the flag.
		editor.savedTrack = new Level((Piece) editor.elements.get(2),
				(Piece) editor.elements.get(3), (Brush) editor.elements.get(0));

		if (editor.savedTrack.isValid(editor.getContext())) {
			editor.saveAs();

			editor.saveQuestionDialog.dismiss();
		}
	}
}
