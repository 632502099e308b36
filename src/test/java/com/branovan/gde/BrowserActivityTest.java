/*
 * Drives BrowserActivity under Robolectric over empty files laid out below gd on the emulated
 * card. open creates the files, then starts the activity and finds its ListFragment. The tests act
 * through rows, click, choose, move, newPackage and type. Each of these ends with idle, so queued
 * dialogs and fragment work have run before the assertions read the list, the action-bar titles,
 * the files on disk or the latest AlertDialog.
 */
package com.branovan.gde;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The level browser over files that each test lays out under gd/. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
	private BrowserActivity activity;

	private ListFragment list;

	/**
	 * This is the same folder the package list reads, so files created here show up as rows.
	 */
	private final File gd = new File(Environment.getExternalStorageDirectory(), "gd");

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void open(final String... levels) throws Exception {
		// The card must read as mounted before the activity starts. The files stay empty, since
		// only their names are listed.
		ShadowEnvironment.setExternalStorageState("mounted");
		for (final String level : levels) {
			final File file = new File(gd, level);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
		idle();
		list = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
	}

	private List<String> rows() {
		final List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getListAdapter().getCount(); i++) {
			rows.add((String) list.getListAdapter().getItem(i));
		}
		return rows;
	}

	private String title(final int id) {
		return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(id)).getText()
				.toString();
	}

	private void click(final String row) {
		// The row's index comes from its label; the clicked view is null.
		list.getListView().performItemClick(null, rows().indexOf(row), 0);
		idle();
	}

	/** Long-presses the row and picks the option; gives the option's dialog. */
	private AlertDialog choose(final String row, final String option) {
		final ListView view = list.getListView();
		// The listener is called directly. True means the options dialog was shown, which the ".."
		// row would refuse.
		assertTrue(view.getOnItemLongClickListener().onItemLongClick(view, null, rows().indexOf(row), 0));
		idle();
		final AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		// The option is found by its label, so these tests do not depend on how the fragment maps
		// a position to Rename, Move or Delete.
		shadowOf(options).clickOnItem(Arrays.asList(shadowOf(options).getItems()).indexOf(option));
		idle();
		// After the click, the newest dialog is the chosen option's own dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private AlertDialog move(final String level, final String packageName) {
		final AlertDialog dialog = choose(level, "Move");
		final Spinner spinner = (Spinner) dialog.findViewById(R.id.moveSpinner);
		// If no item matches, the spinner keeps whatever it had selected.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (packageName.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
			}
		}
		dialog.findViewById(R.id.moveDialogMove).performClick();
		idle();
		return dialog;
	}

	/** The action bar's menu as the window builds it, and its New package item chosen. */
	private AlertDialog newPackage() {
		final RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The new-package dialog uses the same text and button ids as the rename dialog, so this one
	 * helper fills both.
	 */
	private static void type(final Dialog dialog, final String text) {
		((EditText) dialog.findViewById(R.id.renameDialogText)).setText(text);
		dialog.findViewById(R.id.renameDialogRename).performClick();
		idle();
	}

	@Test
	public void listsThePackagesWithDefaultPackageInAnEmptyFolder() throws Exception {
		open();
		// Even with no files laid out, DefaultPackage is listed.
		assertEquals(Collections.singletonList("DefaultPackage"), rows());
		assertEquals("Packages", title(R.id.textView1));
		assertEquals("1 packages", title(R.id.textView2));
	}

	@Test
	public void newPackageIsCreatedOnceOnly() throws Exception {
		open("Hills/a.gdlvl");
		final AlertDialog dialog = newPackage();
		type(dialog, "Sea");
		assertTrue(new File(gd, "Sea").isDirectory());
		assertTrue(rows().contains("Sea"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aTakenPackageNameWarnsAndKeepsTheDialog() throws Exception {
		// Hills already exists, so the typed name is taken.
		open("Hills/a.gdlvl");
		final AlertDialog dialog = newPackage();
		type(dialog, "Hills");
		// A taken name shows the warning and leaves the dialog open for another try.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.levelExistsView).getVisibility());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void aPackageOpensAndItsLevelOpensInTheEditor() throws Exception {
		open("Hills/a.gdlvl");
		click("Hills");
		// ".." comes first, and the level count leaves it out.
		assertEquals(Arrays.asList("..", "a.gdlvl"), rows());
		assertEquals("Hills", title(R.id.textView1));
		assertEquals("1 levels", title(R.id.textView2));

		click("a.gdlvl");
		// Robolectric records the intent instead of starting the editor.
		final android.content.Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(new File(gd, "Hills/a.gdlvl").getAbsolutePath(), started.getStringExtra("level"));

		click("..");
		assertEquals(Collections.singletonList("Hills"), rows());
	}

	@Test
	public void renameWarnsOfATakenName() throws Exception {
		open("Hills/a.gdlvl", "Hills/b.gdlvl");
		click("Hills");
		final AlertDialog dialog = choose("a.gdlvl", "Rename");
		assertEquals("a.gdlvl", ((EditText) dialog.findViewById(R.id.renameDialogText)).getText()
				.toString());
		// The first try hits b.gdlvl and keeps the dialog open; the second try, in the same
		// dialog, renames the file.
		type(dialog, "b.gdlvl");
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.levelExistsView).getVisibility());
		type(dialog, "c.gdlvl");
		assertFalse(dialog.isShowing());
		assertTrue(new File(gd, "Hills/c.gdlvl").exists());
		// The rows are compared as a set, since the order of listFiles is not fixed.
		assertEquals(new HashSet<String>(Arrays.asList("..", "b.gdlvl", "c.gdlvl")),
				new HashSet<String>(rows()));
	}

	@Test
	public void moveWarnsWhenTheOtherPackageHoldsTheName() throws Exception {
		open("Hills/a.gdlvl", "Hills/b.gdlvl", "Sea/b.gdlvl");
		click("Hills");
		// Sea already holds b.gdlvl, so this move warns and the dialog stays open.
		final AlertDialog taken = move("b.gdlvl", "Sea");
		assertEquals(View.VISIBLE, taken.findViewById(R.id.moveExists).getVisibility());
		assertTrue(taken.isShowing());
		assertFalse(move("a.gdlvl", "Sea").isShowing());
		assertTrue(new File(gd, "Sea/a.gdlvl").exists());
		// The refused move left b.gdlvl in Hills, and the list shows it alone after a.gdlvl went
		// to Sea.
		assertTrue(new File(gd, "Hills/b.gdlvl").exists());
		assertEquals(Arrays.asList("..", "b.gdlvl"), rows());
	}

	@Test
	public void deleteRemovesALevelOrAPackageWithItsLevels() throws Exception {
		open("Hills/a.gdlvl", "Hills/b.gdlvl", "Sea/c.gdlvl");
		click("Hills");
		// previewDialogContinue is the button relabelled Delete.
		choose("a.gdlvl", "Delete").findViewById(R.id.previewDialogContinue).performClick();
		idle();
		assertEquals(Arrays.asList("..", "b.gdlvl"), rows());

		click("..");
		choose("Sea", "Delete").findViewById(R.id.previewDialogContinue).performClick();
		idle();
		// Deleting a package removes its folder, with c.gdlvl in it.
		assertFalse(new File(gd, "Sea").exists());
		assertEquals(Collections.singletonList("Hills"), rows());
	}

	@Test
	public void withoutACardTheBrowserCloses() {
		// With the card removed, the activity shows an error dialog, and that dialog's button
		// closes the activity.
		ShadowEnvironment.setExternalStorageState("removed");
		activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
		idle();
		final AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("SD-card Error", shadowOf(error).getTitle());
		error.findViewById(R.id.gameFailureDialogBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPackageCanBeCreatedOnceTheCardIsBack() {
		ShadowEnvironment.setExternalStorageState("removed");
		activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
		idle();
		// Cancelling the error dialog, rather than pressing its button, keeps the activity open
		// for the rest of the test.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		// Mounting the card later is enough for New package to create the folder.
		ShadowEnvironment.setExternalStorageState("mounted");
		final AlertDialog dialog = newPackage();
		type(dialog, "Sea");
		assertTrue(new File(gd, "Sea").isDirectory());
		assertFalse(dialog.isShowing());
	}
}
