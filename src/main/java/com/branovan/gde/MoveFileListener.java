/*
 * Moves a level file into another package folder under gd on external storage, with the target
 * package taken from the spinner. If the target already holds a file of that name, the hint view
 * is shown and the dialog stays open. A successful rename hides the hint, refreshes the list and
 * dismisses the dialog. An unmounted card or a failed rename shows a toast.
 */
package com.branovan.gde;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

final class MoveFileListener implements View.OnClickListener {
	private final Activity activity;

	private final FileListCallback callback;

	private final Dialog dialog;

	private final String path;

	/**
	 * Fixed when the listener is built; when it is 0, a click only dismisses the dialog.
	 */
	private final int position;

	private final Spinner spinner;

	private final View view;

	MoveFileListener(final int position_, final Dialog dialog_, final Spinner spinner_,
			final String path_, final View view_, final FileListCallback callback_,
			final Activity activity_) {
		position = position_;
		dialog = dialog_;
		spinner = spinner_;
		path = path_;
		view = view_;
		callback = callback_;
		activity = activity_;
	}

	@Override
	public final void onClick(final View view_) {
		if (position == 0) {
			dialog.dismiss();
		} else {
			// The spinner is read only on the move path, so a position of 0 never touches it.
			final String newPackage = spinner.getSelectedItem().toString();
			boolean successful = false;
			try {
				if (!LevelFileUtils.isStorageMounted()) {
					throw new IOException();
				}
				final File file = new File(path);
				final String name = file.getName();
				// The target is gd/<package> under external storage, so a file /sdcard/gd/a/x
				// moved to package b is renamed to /sdcard/gd/b/x when external storage is
				// /sdcard.
				final String pathToMove = Environment.getExternalStorageDirectory() + "/gd/"
						+ newPackage;
				final File checkFile = new File(pathToMove, name);
				// A name clash is checked before renaming, so an existing file in the target
				// package is never replaced.
				if (!checkFile.exists()) {
					// A failed rename is reported like an unmounted card.
					if (!file.renameTo(new File(pathToMove + "/" + name))) {
						throw new IOException();
					}
					successful = true;
				} else {
					successful = false;
				}
				if (successful == false) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
					callback.refresh();

					dialog.dismiss();
				}
			} catch (final IOException e) {
				// Reached when storage is not mounted or the rename fails; no stack trace is printed
				// here.
				Toast.makeText(activity, "Error. Can`t move the file", Toast.LENGTH_LONG).show();
			}
		}
	}
}
