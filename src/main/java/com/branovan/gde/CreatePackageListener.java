/*
 * Creates a new package folder under the gd directory on external storage, named from the text
 * field. An existing name makes the hint view visible and keeps the dialog open. A new folder
 * hides the hint, refreshes the package list and dismisses the dialog. An unmounted card or a
 * failed mkdirs shows an error toast instead.
 */
package com.branovan.gde;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

final class CreatePackageListener implements View.OnClickListener {
	private final Activity activity;

	private final Dialog dialog;

	private final PackageListFragment callback;

	private final EditText text;

	private final View view;

	CreatePackageListener(final EditText text_, final View view_,
			final PackageListFragment callback_, final Dialog dialog_, final Activity activity_) {
		text = text_;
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
			// An unmounted card is turned into an IOException so it reaches the same toast as a
			// failed mkdirs.
			if (!LevelFileUtils.isStorageMounted()) {
				throw new IOException();
			}

			final File input = new File(Environment.getExternalStorageDirectory() + "/gd");
			final File file = new File(input, name);
			// An existing folder is not an error: successful stays false and the hint view is
			// shown, so the user can pick another name.
			if (!file.exists()) {
				if (file.mkdirs()) {
					successful = true;
				} else {
					throw new IOException();
				}
			} else {
				successful = false;
			}
			if (successful == false) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
				// callback is null when the browser opened without storage and shows no list.
				if (callback != null) {
					callback.refresh();
				}

				dialog.dismiss();
			}
		} catch (final IOException e) {
			e.printStackTrace();
			Toast.makeText(activity, "Error. Package can not be created", Toast.LENGTH_LONG).show();
		}
	}
}
