/*
 * Closes the save question dialog and keeps editing, leaving exitMode and the track unchanged.
 */
package com.branovan.gde;

import android.view.View;

final class SaveQuestionCancelListener implements View.OnClickListener {
	final TrackEditorView editor;

	SaveQuestionCancelListener(final TrackEditorView editor_) {
		editor = editor_;
	}

	@Override
	public final void onClick(final View v) {
		editor.saveQuestionDialog.dismiss();
	}
}
