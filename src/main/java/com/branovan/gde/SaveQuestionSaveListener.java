package com.branovan.gde;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Save choice in the question dialog: opens the save dialog if the current track is valid.
 */
final class SaveQuestionSaveListener implements View.OnClickListener {
	final TrackEditorView editor;

	SaveQuestionSaveListener(final TrackEditorView editor_) {
		editor = editor_;
	}

	@Override
	public final void onClick(final View v) {
		editor.savedTrack = new Level((Piece) editor.elements.get(2),
				(Piece) editor.elements.get(3), (Brush) editor.elements.get(0));

		// With an invalid track both dialogs stay as they are.
		if (editor.savedTrack.isValid(editor.getContext())) {
			final Object selected = editor.packageSpinner.getSelectedItem();
			final LevelFileUtils levelFileUtils = new LevelFileUtils();
			final ArrayList packages = levelFileUtils.listPackages();

			// The package list is reloaded each time so newly created packages appear; the chosen
			// package stays chosen.
			final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter(editor
					.getContext(), android.R.layout.simple_spinner_item, packages);
			spinnerArrayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			editor.packageSpinner.setAdapter(spinnerArrayAdapter);
			if (packages.contains(selected)) {
				editor.packageSpinner.setSelection(packages.indexOf(selected));
			}
			editor.saveDialog.show();

			editor.saveQuestionDialog.dismiss();
		}
	}
}
