/*
 * Deletes the file or package folder at the given path, then refreshes the list and dismisses the
 * dialog. If the path is still there afterwards, an error toast is shown and the dialog stays
 * open.
 */
package com.branovan.gde;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

final class DeleteFileListener implements View.OnClickListener {
	private final Activity activity;

	private final FileListCallback callback;

	private final Dialog dialog;

	private final String path;

	DeleteFileListener(final String path_, final FileListCallback callback_, final Dialog dialog_,
			final Activity activity_) {
		path = path_;
		callback = callback_;
		dialog = dialog_;
		activity = activity_;
	}

	@Override
	public final void onClick(final View v) {
		try {
			final File file = new File(path);

			// For a folder, only its direct entries are deleted before the folder itself, so a
			// folder holding a subfolder that is not empty stays and ends in the error toast.
			if (file.isDirectory()) {
				if (file.list().length != 0) {
					for (final String fileDelete : file.list()) {
						final File fileForDelete = new File(path, fileDelete);
						fileForDelete.delete();
					}
					file.delete();
				} else {
					file.delete();
				}
			} else {
				file.delete();
			}
			// A file that is still there shows the error toast; refresh and dismiss follow only a
			// delete that worked.
			if (file.exists()) {
				throw new IOException();
			}
			callback.refresh();
			dialog.dismiss();
		} catch (final IOException e) {
			e.printStackTrace();
			Toast.makeText(activity, "Error. Can`t delete the file", Toast.LENGTH_LONG).show();
		}
	}
}
