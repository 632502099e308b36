/*
 * Renames a file inside its own folder to the name typed in the text field. Keeping the same name
 * counts as success without touching the disk. A name already taken shows the hint view. On
 * success the callback gets the new name and the dialog closes. An unmounted card or a failed
 * rename shows a toast.
 */
package com.branovan.gde;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

final class RenameFileListener implements View.OnClickListener {
	private final Activity activity;

	private final FileListCallback callback;

	private final Dialog dialog;

	private final String path;

	private final EditText text;

	private final View view;

	RenameFileListener(final EditText text_, final String path_, final View view_,
			final FileListCallback callback_, final Dialog dialog_, final Activity activity_) {
		text = text_;
		path = path_;
		view = view_;
		callback = callback_;
		dialog = dialog_;
		activity = activity_;
	}

	@Override
	public final void onClick(final View v) {
		boolean successful = false;
		try {
			final String name = text.getText().toString();
			if (!LevelFileUtils.isStorageMounted()) {
				throw new IOException();
			}
			final File file = new File(path);
			// The new path is the old parent plus the typed name, so renaming gd/a/x to y gives
			// gd/a/y.
			final File rename = new File(file.getParent() + "/" + name);
			// The unchanged name must be checked first, because the file itself exists and would
			// otherwise be reported as a clash.
			if (file.equals(rename)) {
				successful = true;
			} else {
				if (!rename.exists()) {
					if (!file.renameTo(rename)) {
						throw new IOException();
					}
					successful = true;
				} else {
					successful = false;
				}
			}
			if (successful == false) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
				// onFileRenamed is passed the bare name, not the full path.
				callback.onFileRenamed(name);

				dialog.dismiss();
			}
		} catch (final IOException e) {
			e.printStackTrace();
			Toast.makeText(activity, "Error. Can`t rename the file", Toast.LENGTH_LONG).show();
		}
	}
}
