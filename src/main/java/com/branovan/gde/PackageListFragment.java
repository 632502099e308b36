/*
 * Browses the gd folder on external storage two levels deep. With folder null it lists the
 * packages; otherwise it lists the files of one package behind a ".." row. Each refresh rebuilds
 * the shown names and the parallel files list, so a row's index finds its File, and pushes a title
 * and count to BrowserActivity. A long press records the row in pressed and shows an options
 * dialog. Its onClick builds the Rename, Move or Delete dialog, whose listeners get this fragment
 * as FileListCallback to rebuild the list after the change.
 */
package com.branovan.gde;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the packages, or the levels of the open package with ".." first; a long press offers
 * Rename, Move (levels only) and Delete.
 */
public final class PackageListFragment extends ListFragment implements FileListCallback,
		AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {

	/** The open package, or null while the packages are listed. */
	private File folder;

	/** The file behind each row. */
	private final ArrayList<File> files = new ArrayList<File>();

	/** The row of the last long press. */
	private int pressed;

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The long-press listener needs the list view, which exists by now; the first refresh then
		// fills it.
		getListView().setOnItemLongClickListener(this);
		refresh();
	}

	@Override
	public final void refresh() {
		final File gdDir = new File(Environment.getExternalStorageDirectory() + "/gd");
		final ArrayList<String> names = new ArrayList<String>();
		// Names and files grow in step, so names.get(i) is always the label of files.get(i).
		files.clear();
		if (folder == null) {
			for (final Object name : LevelFileUtils.listPackages()) {
				names.add((String) name);
				files.add(new File(gdDir, (String) name));
			}
			((BrowserActivity) getActivity()).setTitles("Packages", names.size() + " packages");
		} else {
			// The ".." row maps to the gd folder itself, and clicks and long presses on position 0
			// are handled apart. The count in the title leaves it out: a package holding a.gdlvl
			// gives two names and "1 levels".
			names.add("..");
			files.add(gdDir);
			// listFiles gives null when the folder cannot be listed, which leaves just "..". Only
			// plain files become rows, so subfolders are not shown.
			final File[] levels = folder.listFiles();
			if (levels != null) {
				for (final File level : levels) {
					if (level.isFile()) {
						names.add(LevelFileUtils.fileNameOf(level.getAbsolutePath()));
						files.add(level);
					}
				}
			}
			((BrowserActivity) getActivity()).setTitles(folder.getName(), (names.size() - 1)
					+ " levels");
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, names));
	}

	@Override
	public final void onFileRenamed(final String newName) {
		refresh();
	}

	@Override
	public final void onListItemClick(final ListView l, final View v, final int position,
			final long id) {
		// In the package list any row opens that package. In a level list, row 0 goes back and any
		// other row opens its level in EditorActivity by absolute path under the "level" extra.
		if (folder == null) {
			folder = files.get(position);
			refresh();
		} else if (position == 0) {
			folder = null;
			refresh();
		} else {
			final Intent intent = new Intent(getActivity(), EditorActivity.class);
			intent.putExtra("level", files.get(position).getAbsolutePath());
			startActivity(intent);
		}
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (folder != null && position == 0) {
			// Returning false for ".." leaves the press unconsumed and shows no options.
			return false;
		}
		// The options dialog's onClick receives only the chosen index, so the row is kept here.
		pressed = position;
		final String[] options = folder == null ? new String[] { "Rename", "Delete" }
				: new String[] { "Rename", "Move", "Delete" };
		show(new AlertDialog.Builder(themed()).setTitle(files.get(position).getName())
				.setItems(options, this).create());
		return true;
	}

	/** Rename, Move or Delete chosen for the pressed row. */
	@Override
	public final void onClick(final DialogInterface optionsDialog, final int which) {
		final File file = files.get(pressed);
		final String path = file.getAbsolutePath();
		// A package offers no Move, so its Delete comes one place earlier.
		final int option = folder == null && which == 1 ? 2 : which;
		// For example, in the package list which 1 is Delete and becomes option 2, while in a
		// level list which 1 stays Move.
		if (option == 0) {
			final View layout = LayoutInflater.from(themed()).inflate(R.layout.rename, null);
			final Dialog dialog = dialog("Rename", layout);
			final EditText text = (EditText) layout.findViewById(R.id.renameDialogText);
			text.setText(file.getName());
			// The listener gets the entered name, the old path, a warning view for a taken name,
			// and this fragment to refresh the list.
			layout.findViewById(R.id.renameDialogRename).setOnClickListener(
					new RenameFileListener(text, path, layout.findViewById(R.id.levelExistsView),
							this, dialog, getActivity()));
			layout.findViewById(R.id.renameDialogCancel).setOnClickListener(
					new DismissDialogListener(dialog));
		} else if (option == 1) {
			final View layout = LayoutInflater.from(themed()).inflate(R.layout.move, null);
			final Dialog dialog = dialog("Move", layout);
			final Spinner spinner = (Spinner) layout.findViewById(R.id.moveSpinner);
			spinner.setAdapter(new ArrayAdapter<String>(themed(),
					android.R.layout.simple_spinner_item, LevelFileUtils.listPackages()));
			layout.findViewById(R.id.moveDialogMove).setOnClickListener(
					new MoveFileListener(pressed, dialog, spinner, path, layout
							.findViewById(R.id.moveExists), this, getActivity()));
			layout.findViewById(R.id.moveDialogCancel).setOnClickListener(
					new DismissDialogListener(dialog));
		} else {
			// The preview layout is reused: its text asks, e.g., "Delete Sea and its levels?" for
			// a package or "Delete a.gdlvl?" for a level, and its two buttons are relabelled
			// Delete and Cancel.
			final View layout = LayoutInflater.from(themed()).inflate(R.layout.preview, null);
			final Dialog dialog = dialog("Delete", layout);
			((TextView) layout.findViewById(R.id.previewDialogText)).setText("Delete "
					+ file.getName() + (folder == null ? " and its levels?" : "?"));
			final Button delete = (Button) layout.findViewById(R.id.previewDialogContinue);
			delete.setText("Delete");
			delete.setOnClickListener(new DeleteFileListener(path, this, dialog, getActivity()));
			final Button cancel = (Button) layout.findViewById(R.id.previewDialogBack);
			cancel.setText("Cancel");
			cancel.setOnClickListener(new DismissDialogListener(dialog));
		}
	}

	private ContextThemeWrapper themed() {
		// A fresh wrapper on each call gives the dialogs and the inflated layouts the dark dialog
		// theme.
		return new ContextThemeWrapper(getActivity(), R.style.CustomDialogThemeDark);
	}

	/** Builds a dialog around the layout and shows it. */
	private Dialog dialog(final String title, final View layout) {
		final Dialog dialog = new AlertDialog.Builder(themed()).setTitle(title).setView(layout)
				.create();
		// The dialog is shown before the caller wires its buttons, which is why each branch of
		// onClick attaches its listeners after calling this.
		show(dialog);
		return dialog;
	}

	private void show(final Dialog dialog) {
		new GenericDialogFragment(dialog).show(getFragmentManager(), "fileDialog");
	}
}
