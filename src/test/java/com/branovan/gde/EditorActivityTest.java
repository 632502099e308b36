/*
 * Drives EditorActivity under Robolectric with synthetic touches and reads the editor's
 * package-level fields. These are elements (index 0 the Brush, 2 the rider), zoom, deleteMode,
 * backgroundColor, message, arrows, and the save and save-question dialogs and views. open starts
 * the activity with a level path, or null for a blank track, starts the editor's surface by hand
 * and waits; @After ends the surface again. The tests cover drawing, dragging, pinch zoom and its
 * limits, delete mode, the tool bar arrow, Save, New, Back and Preview. They also cover loading a
 * file, a broken file, and a save-and-reopen round trip.
 */
package com.branovan.gde;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.Environment;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.branovan.gde.Gestures.drag;
import static com.branovan.gde.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor as a user drives it, on a 320x470 screen: the tool bar's buttons are centred at
 * y 446 and x 68 (Preview), 128 (Save), 188 (New) and 248 (Draw), its arrow at x 20; at the
 * starting zoom of 2 the rider stands at (80, 187).
 */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
	private EditorActivity activity;

	private TrackEditorView editor;

	private void open(final String level) {
		ShadowEnvironment.setExternalStorageState("mounted");
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
		intent.putExtra("level", level);
		activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
		editor = (TrackEditorView) ((ViewGroup) activity.findViewById(R.id.editorView)).getChildAt(0);
		// The surface callback is called directly, and Gestures.idle then gives the editor time
		// before the first touch.
		editor.surfaceCreated(editor.getHolder());
		Gestures.idle(2500);
	}

	@After
	public void stopDrawing() {
		if (editor != null) {
			// This undoes the surfaceCreated in open; editor stays null when a test fails before
			// open has run.
			editor.surfaceDestroyed(editor.getHolder());
		}
	}

	private List<Integer> points() {
		return ((Brush) editor.elements.get(0)).getCoordinates();
	}

	private Point rider() {
		return ((Piece) editor.elements.get(2)).getPosition();
	}

	private static File level(final String packageName, final String name) {
		// A level's file is gd/<package>/<name>.gdlvl; with an empty name, only its parent folder
		// is of use.
		return new File(Environment.getExternalStorageDirectory(), "gd/" + packageName + "/" + name
				+ ".gdlvl");
	}

	private void drawTwoPoints() {
		// Both taps miss the tool bar and the rider at (80, 187), so in draw mode each adds a
		// point.
		tap(editor, 160, 300);
		tap(editor, 200, 350);
	}

	private void saveAs(final String name, final String author) {
		((EditText) editor.saveView.findViewById(R.id.nameEdit)).setText(name);
		((EditText) editor.saveView.findViewById(R.id.authorEdit)).setText(author);
		editor.saveView.findViewById(R.id.saveBtn).performClick();
	}

	private void pinch(final float... spans) {
		final long time = SystemClock.uptimeMillis();
		touch(time, MotionEvent.ACTION_DOWN, 1, spans[0]);
		// The second finger's down carries pointer index 1 in the action's index bits.
		touch(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				2, spans[0]);
		// The first move holds the starting span; after that the span changes from move to move.
		for (final float span : spans) {
			touch(time, MotionEvent.ACTION_MOVE, 2, span);
		}
		// Pointer index 1 lifts first, then the last finger.
		touch(time, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
				spans[spans.length - 1]);
		touch(time, MotionEvent.ACTION_UP, 1, spans[spans.length - 1]);
		Gestures.idle(500);
	}

	/** Fingers on a line through the level centre (160, 235), span apart. */
	private void touch(final long time, final int action, final int fingers, final float span) {
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// Both fingers stay on y 235, mirrored about x 160. A span of 200 puts them at x 60
			// and 260, so the focus never leaves the level centre.
			coords[i].x = 160 + (i == 0 ? -span : span) / 2;
			coords[i].y = 235;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// Every event shares the gesture's down time, while eventTime is read afresh.
		editor.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action,
				fingers, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		Gestures.idle(20);
	}

	@Test
	public void tapsInDrawModeAddPoints() {
		open(null);
		drawTwoPoints();
		assertEquals(Arrays.asList(160, 300, 200, 350), points());
	}

	@Test
	public void dragsMoveAPointTheRiderOrEverything() {
		open(null);
		tap(editor, 160, 300);
		drag(editor, 160, 300, 180, 320);
		// The first tap added (160, 300), and the drag moved that point rather than adding one.
		assertEquals(Arrays.asList(180, 320), points());

		// Farther than the rider's own width in one drag
		drag(editor, 80, 187, 200, 207);
		assertEquals(new Point(200, 207), rider());

		// Where the rider stood nothing is left, so a drag from there pans everything.
		drag(editor, 80, 187, 60, 197);
		assertEquals(Arrays.asList(160, 330), points());
		// The pan of (-20, +10) carries the point from (180, 320) to (160, 330) and the rider from
		// (200, 207) to (180, 217).
		assertEquals(new Point(180, 217), rider());
	}

	@Test
	public void pinchZoomsAboutItsFocusWithinLimits() {
		open(null);
		pinch(200, 240, 360);
		assertEquals(3f, editor.zoom, 0.01f);
		// The rider, 80 px left of the focus, now stands 120 px left of it.
		assertEquals(40, rider().x, 1);

		// The spans would carry the zoom past both ends; the asserted 5 and 0.4 are where it
		// stops.
		pinch(200, 240, 480, 960);
		assertEquals(5f, editor.zoom, 0.001f);
		pinch(880, 840, 200, 180);
		pinch(880, 840, 200, 180);
		assertEquals(0.4f, editor.zoom, 0.001f);
	}

	@Test
	public void deleteModeErasesTappedPoints() {
		open(null);
		drawTwoPoints();
		// (248, 446) is the Draw button, which switches delete mode on.
		tap(editor, 248, 446);
		assertTrue(editor.deleteMode);
		assertEquals("Delete mode is ON", ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getResources().getColor(R.color.bg_color_dm), editor.backgroundColor);

		// The tap lands about 7 px from (160, 300) and erases that point only.
		tap(editor, 165, 295);
		assertEquals(Arrays.asList(200, 350), points());

		tap(editor, 248, 446);
		assertFalse(editor.deleteMode);
		assertEquals(activity.getResources().getColor(R.color.bg_color), editor.backgroundColor);
		// Back in draw mode, the same kind of tap appends a point again.
		tap(editor, 100, 380);
		assertEquals(Arrays.asList(200, 350, 100, 380), points());
	}

	@Test
	public void arrowClosesAndOpensTheBar() {
		open(null);
		tap(editor, 20, 446);
		// With the bar closed, getHitIndex answers -1 even over Save.
		assertEquals(-1, editor.arrows.getHitIndex(128, 446));
		// With the bar closed, a tap where Save stood draws.
		tap(editor, 128, 446);
		assertEquals(Arrays.asList(128, 446), points());
		assertFalse(editor.saveDialog.isShowing());

		tap(editor, 20, 446);
		// Once the bar is reopened, Save is button 1 again.
		assertEquals(1, editor.arrows.getHitIndex(128, 446));
	}

	@Test
	public void saveWritesTheLevelWithItsFields() throws Exception {
		open(null);
		// An empty track never opens the save dialog. The toast comes from Level.isValid, which
		// needs at least four coordinates.
		tap(editor, 128, 446);
		assertFalse(editor.saveDialog.isShowing());
		assertEquals("A track needs at least two points", ShadowToast.getTextOfLatestToast());

		drawTwoPoints();
		tap(editor, 128, 446);
		assertTrue(editor.saveDialog.isShowing());
		((EditText) editor.saveView.findViewById(R.id.mm_2)).setText("30");
		// The 30 typed into mm_2, the second star's minute field, is saved as "00:30:00".
		saveAs("Hill", "Ann");
		assertFalse(editor.saveDialog.isShowing());
		final String saved = new String(Files.readAllBytes(level("DefaultPackage", "Hill").toPath()));
		assertTrue(saved, saved.contains("\"author\":\"Ann\""));
		assertTrue(saved, saved.contains("\"2-star\":\"00:30:00\""));
		// After the save, the editor's message holds the level name.
		assertEquals("Hill", editor.message);

		tap(editor, 128, 446);
		// Empty fields save under DefaultName and DefaultAuthor.
		saveAs("", "");
		final String unnamed = new String(Files.readAllBytes(level("DefaultPackage", "DefaultName")
				.toPath()));
		assertTrue(unnamed, unnamed.contains("\"author\":\"DefaultAuthor\""));
	}

	@Test
	public void newAsksBeforeClearingTheTrack() {
		open(null);
		drawTwoPoints();
		tap(editor, 188, 446);
		assertTrue(editor.saveQuestionDialog.isShowing());
		editor.saveQuestionView.findViewById(R.id.saveQDialogCancel).performClick();
		assertFalse(editor.saveQuestionDialog.isShowing());
		// Cancel keeps the track: two points are four coordinates.
		assertEquals(4, points().size());

		tap(editor, 188, 446);
		// Save goes through the save dialog first, and the track is empty once the level is
		// written.
		editor.saveQuestionView.findViewById(R.id.saveQDialogSave).performClick();
		assertTrue(editor.saveDialog.isShowing());
		saveAs("Before", "Ann");
		assertTrue(level("DefaultPackage", "Before").exists());
		assertEquals(Collections.emptyList(), points());

		drawTwoPoints();
		tap(editor, 188, 446);
		editor.saveQuestionView.findViewById(R.id.saveQDialogDiscard).performClick();
		assertEquals(Collections.emptyList(), points());
		// Discard after New clears the track but, unlike Back, leaves the activity open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backAsksThenCloses() {
		open(null);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(editor.saveQuestionDialog.isShowing());
		editor.saveQuestionView.findViewById(R.id.saveQDialogDiscard).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void previewNeedsTheGame() {
		open(null);
		drawTwoPoints();
		tap(editor, 68, 446);
		// Without the game installed, Preview shows an error and writes no TestLevel file;
		// TestLevel is the name Level gives the current track.
		assertEquals("Preview Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(level("DefaultPackage", "TestLevel").exists());

		final ResolveInfo game = new ResolveInfo();
		game.activityInfo = new ActivityInfo();
		game.activityInfo.packageName = "se.codebrew.gdtr";
		game.activityInfo.name = "se.codebrew.gdtr.Game";
		// Registering a launcher activity for the game's package makes the game look installed to
		// the package manager.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("se.codebrew.gdtr"), game);
		tap(editor, 68, 446);
		// Now Preview saves the track as TestLevel first, then offers to start the game.
		assertTrue(level("DefaultPackage", "TestLevel").exists());
		final AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Preview", shadowOf(preview).getTitle());
		preview.findViewById(R.id.previewDialogContinue).performClick();
		assertEquals("se.codebrew.gdtr", shadowOf(activity).getNextStartedActivity().getComponent()
				.getPackageName());
	}

	@Test
	public void openingALevelBringsItBack() throws Exception {
		ShadowEnvironment.setExternalStorageState("mounted");
		// Aa and Pack both exist, so the listing holds at least two packages.
		level("Aa", "").getParentFile().mkdirs();
		level("Pack", "").getParentFile().mkdirs();
		// The track's package is the one listed last, so no spinner's first item stands for it.
		final List<String> packages = LevelFileUtils.listPackages();
		final String pack = packages.get(packages.size() - 1);
		final File file = level(pack, "Hill");
		try (FileWriter writer = new FileWriter(file)) {
			writer.write("{\"name\":\"Hill\",\"author\":\"Ann\",\"scheme\":\"Night\",\"1-star\":\"01:02:03\","
					+ "\"2-star\":\"00:00:10\",\"3-star\":\"00:00:05\",\"start\":[100,200],"
					+ "\"goal\":[220,200],\"points\":[100,250,220,260]}");
		}
		open(file.getAbsolutePath());
		// Level coordinates come back zoomed by 2 about the centre (160, 235).
		assertEquals(new Point(40, 165), rider());
		// At zoom 2 about (160, 235), each level coordinate p goes to c + 2(p - c). Start (100,
		// 200) becomes (40, 165), and points (100, 250) and (220, 260) become (40, 265) and (280,
		// 285).
		assertEquals(Arrays.asList(40, 265, 280, 285), points());
		assertEquals("Hill", editor.message);
		assertEquals("Ann", ((EditText) editor.saveView.findViewById(R.id.authorEdit)).getText()
				.toString());
		// The one-star time 01:02:03 puts 02 in the first minute field.
		assertEquals("02", ((EditText) editor.saveView.findViewById(R.id.mm_1)).getText().toString());
		assertEquals("Night", ((Spinner) editor.saveView.findViewById(R.id.schemeEdit))
				.getSelectedItem());
		// The package spinner selects the file's package and keeps it when the save dialog opens,
		// and again after Back then Save.
		assertEquals(pack, editor.packageSpinner.getSelectedItem());
		tap(editor, 128, 446);
		assertEquals(pack, editor.packageSpinner.getSelectedItem());
		editor.saveDialog.dismiss();

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		editor.saveQuestionView.findViewById(R.id.saveQDialogSave).performClick();
		assertEquals(pack, editor.packageSpinner.getSelectedItem());
	}

	@Test
	public void aBrokenLevelOpensABlankTrack() throws Exception {
		final File file = level("Pack", "Broken");
		file.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file)) {
			// The JSON breaks off after "points":, so the file cannot be parsed.
			writer.write("{\"name\":\"Broken\",\"points\":");
		}
		open(file.getAbsolutePath());
		assertEquals("Level contains error(s)", editor.message);
		assertEquals(Collections.emptyList(), points());
		// A broken level leaves the package spinner with nothing selected.
		assertNull(editor.packageSpinner.getSelectedItem());
	}

	@Test
	public void aTrackSavedAtZoomTwoReopensWhereItWas() {
		open(null);
		drawTwoPoints();
		tap(editor, 128, 446);
		saveAs("Round", "Ann");
		// The first editor's surface is ended here, because @After only sees the second.
		stopDrawing();

		open(level("DefaultPackage", "Round").getAbsolutePath());
		// A file holds whole level pixels, so an odd offset from the centre comes back 1 px off.
		final int[] drawn = { 160, 300, 200, 350 };
		// Saving undoes the zoom as 235 + (300 - 235) / 2 = 267.5, rounded to 268. Reopening gives
		// 235 + 2 × (268 - 235) = 301, one off the 300 drawn.
		for (int i = 0; i < drawn.length; i++) {
			assertEquals(drawn[i], points().get(i), 1);
		}
		// 80 saves as 160 + (80 - 160) / 2 = 120 and comes back as exactly 80.
		assertEquals(80, rider().x);
		assertEquals(187, rider().y, 1);
	}
}
