/*
 * Reads the save form that TrackEditorView inflated, builds a Level from it and from the editor's
 * elements, and writes it with the editor's zoom and level size. The dialog is then dismissed, and
 * the editor's exitMode decides whether it resets for a new track or finishes the activity.
 * Finally the saved level's name becomes the editor's on-screen message.
 */
package com.branovan.gde;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

final class SaveButtonListener implements android.view.View.OnClickListener {
	final TrackEditorView editor;

	SaveButtonListener(final TrackEditorView editor_) {
		editor = editor_;
	}

	@Override
	public final void onClick(final View v) {
		String levelName = ((EditText) editor.saveView.findViewById(R.id.nameEdit)).getText()
				.toString();
		// Blank fields get fixed defaults, so a level is always saved with a non-empty name and
		// author.
		if (levelName.equals("")) {
			levelName = "DefaultName";
		}

		String author = ((EditText) editor.saveView.findViewById(R.id.authorEdit)).getText()
				.toString();
		if (author.equals("")) {
			author = "DefaultAuthor";
		}

		final String scheme = ((Spinner) editor.saveView.findViewById(R.id.schemeEdit))
				.getSelectedItem().toString();
		final String packageName = ((Spinner) editor.saveView.findViewById(R.id.packageEdit))
				.getSelectedItem().toString();

		// Each time is built as hours:minutes:seconds from three fields, e.g. 01, 02 and 30 give
		// "01:02:30". This is the form that showSaveDialog later cuts apart by position when it
		// loads a track.
		String time1 = ((EditText) editor.saveView.findViewById(R.id.HH_1)).getText().toString();
		time1 += ":" + ((EditText) editor.saveView.findViewById(R.id.mm_1)).getText().toString();
		time1 += ":" + ((EditText) editor.saveView.findViewById(R.id.ss_1)).getText().toString();

		String time2 = ((EditText) editor.saveView.findViewById(R.id.HH_2)).getText().toString();
		time2 += ":" + ((EditText) editor.saveView.findViewById(R.id.mm_2)).getText().toString();
		time2 += ":" + ((EditText) editor.saveView.findViewById(R.id.ss_2)).getText().toString();

		String time3 = ((EditText) editor.saveView.findViewById(R.id.HH_3)).getText().toString();
		time3 += ":" + ((EditText) editor.saveView.findViewById(R.id.mm_3)).getText().toString();
		time3 += ":" + ((EditText) editor.saveView.findViewById(R.id.ss_3)).getText().toString();

		// The casts rely on TrackEditorView's element order: index 0 is the Brush, 2 the rider
		// Piece and 3 the flag Piece.
		editor.track = new Level(levelName, author, scheme, packageName, time1, time2, time3,
				(Piece) editor.elements.get(2), (Piece) editor.elements.get(3),
				(Brush) editor.elements.get(0));

		editor.track.save(editor.getContext(), editor.zoom, editor.levelHeight, editor.levelWidth);

		// The dialog is dismissed before any reset or finish, so it is not left open over an
		// activity that is finishing.
		editor.saveDialog.dismiss();

		if (editor.exitMode.equals("reset")) {
			editor.reset();
		}

		if (editor.exitMode.equals("exit")) {
			((Activity) editor.getContext()).finish();
		}

		// The message is set last, so after a "reset" save the new track's name replaces the blank
		// message that reset() leaves.
		editor.message = editor.track.getName();
	}
}
