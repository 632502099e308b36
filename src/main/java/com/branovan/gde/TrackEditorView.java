/*
 * An editor surface for a track made of a brush, a grid, and rider and flag pieces, held in the
 * elements list in that index order. The constructor loads a level string or sets default
 * positions, builds the save and save-question dialogs, and applies an initial zoom of 2. A render
 * thread is created and stopped through the SurfaceHolder callbacks. Touches go to the scale and
 * gesture detectors under the holder lock. The listener classes read and change this view's
 * package-visible fields: the dialogs, elements, exitMode, zoom and message.
 */
package com.branovan.gde;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public final class TrackEditorView extends SurfaceView implements SurfaceHolder.Callback {

	int backgroundColor;

	private float textSize;

	/**
	 * Order matters: index 0 is the Brush, 1 the grid, 2 the rider Piece and 3 the flag Piece. The
	 * save listeners cast by these indices.
	 */
	ArrayList elements;

	/**
	 * Starts as "save", and the back key sets it to "exit". The save and discard listeners reset
	 * the editor on "reset" and finish the activity on "exit".
	 */
	String exitMode;

	private GestureDetector gestureDetector;

	private Paint gridPaint;

	private final int riderSize;

	private final int flagSize;

	private Point riderPosition;

	private Point flagPosition;

	/**
	 * While less than 100 ms have passed since this time, onTouchEvent skips the gesture detector.
	 */
	long lastTouchTime;

	/**
	 * Drawn in the top-left corner. It shows the loaded or saved level name, or the parse error
	 * text.
	 */
	String message;

	NavigationBar arrows;

	/**
	 * Taken from the screen size passed to the constructor, and used as the level bounds and the
	 * zoom centre.
	 */
	final int levelHeight;

	final int levelWidth;

	private ScaleGestureDetector scaleDetector;

	boolean deleteMode;

	Level track;

	private DrawThread renderThread;

	/**
	 * The current scale of all elements. reset() divides by it, so it must never be 0.
	 */
	float zoom;

	float zoomStep;

	final float maxZoom;

	final float minZoom;

	private Paint textPaint;

	private Rect textBounds;

	/**
	 * Built in showSaveDialog and shown by saveAs. Its buttons save the level or just dismiss.
	 */
	Dialog saveDialog;

	View saveView;

	Dialog saveQuestionDialog;

	View saveQuestionView;

	Spinner packageSpinner;

	/**
	 * Set by SaveQuestionSaveListener only to check that the current track is valid before the
	 * save dialog opens.
	 */
	Level savedTrack;

	public TrackEditorView(final Context context, final int screenWidth, final int screenHeight,
			final String levelString) {
		super(context);
		riderSize = 48;
		flagSize = 16;

		deleteMode = false;

		zoom = 1.0f;
		zoomStep = 1.0f;
		maxZoom = 5.0f;
		minZoom = 0.4f;
		textSize = 22;
		message = "";

		exitMode = "save";

		// Registers this view so that surfaceCreated and surfaceDestroyed start and stop the
		// render thread.
		getHolder().addCallback(this);
		// Tells the view system not to call onDraw itself, so drawing is left to whatever calls
		// it, such as the render thread.
		setWillNotDraw(true);
		setFocusable(true);
		setFocusableInTouchMode(true);

		levelWidth = screenWidth;
		levelHeight = screenHeight;

		elements = new ArrayList();

		String trackString = levelString;

		// A null level string opens an empty editor. Otherwise the string is parsed, and a null
		// name after parsing marks a failed parse.
		if (trackString != null) {
			track = new Level().parse(trackString);
			if (track.getName() == null) {
				// Clearing trackString makes the default branch below run, so a bad level still
				// opens as a blank track with the error message.
				trackString = null;
				message = "Level contains error(s)";
			} else {
				// The parsed brush becomes index 0, before the grid and pieces that are added
				// later.
				elements.add(track.getBrush());
				riderPosition = track.getRiderPosition();
				flagPosition = track.getFlagPosition();
				message = track.getName();

				// Opens nothing yet. It builds the save dialog with the loaded name, author,
				// package, scheme and times filled in.
				showSaveDialog(true);
			}
		}
		if (trackString == null) {
			// Default placement on a 800x480 level puts the rider at (300, 216) and the flag at
			// (500, 213). Both are centred vertically and offset by the rider size.
			riderPosition = new Point(levelWidth * 3 / 8, levelHeight / 2 - riderSize / 2);
			flagPosition = new Point(levelWidth * 5 / 8, levelHeight / 2 - riderSize / 2 - 3);

			elements.add(new Brush());

			showSaveDialog(false);
		}

		scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
		gestureDetector = new GestureDetector(getContext(), new GameGestureListener(this));

		backgroundColor = getResources().getColor(R.color.bg_color);

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setDither(true);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeJoin(Paint.Join.ROUND);
		gridPaint.setStrokeCap(Paint.Cap.ROUND);
		gridPaint.setColor(getResources().getColor(R.color.grid_color));

		final Bitmap riderBitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.rider);
		final Bitmap flagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag);

		// Adds the grid at index 1, then the rider at 2 and the flag at 3, after the brush at 0.
		elements.add(new GridBackground(levelWidth, levelHeight, 40, levelWidth / 2,
				levelHeight / 2));
		elements.add(new Piece(riderBitmap, riderPosition, riderSize));
		elements.add(new Piece(flagBitmap, flagPosition, flagSize));

		// Must run after all four elements are added, so every element gets the same starting
		// zoom.
		resetScale();

		final Bitmap leftArrowBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.left_arrow);
		final Bitmap rightArrowBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.right_arrow);
		final Bitmap previewButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.preview4);
		final Bitmap saveButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.savebutton);
		final Bitmap newButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.newbutton);
		final Bitmap drawButton = BitmapFactory.decodeResource(getResources(), R.drawable.draw);
		arrows = new NavigationBar(leftArrowBitmap, rightArrowBitmap, levelHeight, levelWidth);
		arrows.addButton(previewButton);
		arrows.addButton(saveButton);
		arrows.addButton(newButton);
		arrows.addButton(drawButton);
		// Create save question dialog
		final ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(),
				R.style.CustomDialogThemeDark);
		final LayoutInflater li = LayoutInflater.from(themedContext);
		// The save question dialog is built once here. onKeyDown only changes its text before
		// showing it.
		saveQuestionView = li.inflate(R.layout.save_question, null);
		saveQuestionDialog = new AlertDialog.Builder(themedContext).setTitle("Save")
				.setView(saveQuestionView).create();

		Button saveBtn;
		saveBtn = (Button) saveQuestionView.findViewById(R.id.saveQDialogSave);
		saveBtn.setOnClickListener(new SaveQuestionSaveListener(this));
		saveBtn = (Button) saveQuestionView.findViewById(R.id.saveQDialogDiscard);
		saveBtn.setOnClickListener(new SaveQuestionDiscardListener(this));
		saveBtn = (Button) saveQuestionView.findViewById(R.id.saveQDialogCancel);
		saveBtn.setOnClickListener(new SaveQuestionCancelListener(this));

		textPaint = new Paint();
		textBounds = new Rect();
		textPaint.setARGB(255, 255, 255, 255);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setAntiAlias(true);
		textPaint.setShadowLayer(3, 0, 0, backgroundColor);
		// Text bounds are measured once, from the message as it is now. Later messages reuse this
		// height, which only sets the text baseline in onDraw.
		textPaint.getTextBounds(message, 0, message.length(), textBounds);

	}

	@Override
	public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
			final int height) {
		// nothing to do here
	}

	@Override
	public final void surfaceCreated(final SurfaceHolder holder) {
		// A new thread is created each time the surface appears, because the old one has been
		// joined in surfaceDestroyed.
		renderThread = new DrawThread(this, getHolder());
		renderThread.setRunning(true);
		renderThread.start();
	}

	@Override
	public final void surfaceDestroyed(final SurfaceHolder holder) {
		boolean retry = true;
		// The running flag is cleared before joining, so the thread's loop can end and join can
		// return.
		renderThread.setRunning(false);
		// Join is retried after each interruption, so this method does not return while the thread
		// may still touch the surface.
		while (retry) {
			try {
				renderThread.join();
				retry = false;
			} catch (final InterruptedException e) {
				// we will try it again and again...
			}
		}
	}

	/**
	 * Places all elements at the default zoom of 2 around the centre of the level.
	 */
	private void resetScale() {
		// Every element is scaled by 2 about the level centre, e.g. about (400, 240) on an 800x480
		// level. zoom and zoomStep are then set to match.
		for (int i = 0; i < elements.size(); i++) {
			((TrackElement) elements.get(i)).zoom(2, levelWidth / 2, levelHeight / 2);
		}
		zoom = 2;
		zoomStep = 2;

	}

	@Override
	protected final void onDraw(final Canvas canvas) {
		canvas.drawColor(backgroundColor);
		for (int i = 0; i < elements.size(); i++) {
			((TrackElement) elements.get(i)).draw(canvas, gridPaint);
		}

		arrows.draw(canvas);

		// The baseline sits 15 px below the measured text height, e.g. y = 31 for a 16 px tall
		// text.
		canvas.drawText(message, 15, textBounds.height() + 15, textPaint);
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		// Touch handling locks the render thread's holder, so gesture changes run one at a time
		// with any drawing done under the same lock.
		synchronized (renderThread.holder) {
			scaleDetector.onTouchEvent(ev);
			// Gestures are ignored while a pinch is in progress, so a pinch is not also read as a
			// scroll or tap.
			if (!scaleDetector.isInProgress()
					&& System.currentTimeMillis() - lastTouchTime > 100L) {
				gestureDetector.onTouchEvent(ev);
			}
		}
		// Every touch is consumed, so no touch event passes to the views behind this one.
		return true;
	}

	/**
	 * Undoes the current zoom, resets all the elements and clears the message.
	 */
	public final void reset() {
		// Zooming by 1/zoom first undoes the current zoom so each element resets from its
		// unscaled state.
		for (int i = 0; i < elements.size(); i++) {
			((TrackElement) elements.get(i)).zoom(1 / zoom, 0.0f, 0.0f);
			((TrackElement) elements.get(i)).reset();
		}
		// For example, at zoom 3 each element is first scaled by 1/3 about the origin and reset,
		// then scaled by 2 about the centre.
		resetScale();
		message = "";
	}

	private void showSaveDialog(final boolean loadTrackData) {
		final ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(),
				R.style.CustomDialogThemeDark);
		final LayoutInflater li = LayoutInflater.from(themedContext);
		saveView = li.inflate(R.layout.save, null);
		// Called only from the constructor, so there is one save dialog and saveView for the life
		// of the view.
		saveDialog = new Dialog(getContext(), R.style.DialogHoloDark);
		saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		saveDialog.setContentView(saveView);

		Button saveBtn = (Button) saveView.findViewById(R.id.saveBtn);
		saveBtn.setOnClickListener(new SaveButtonListener(this));

		Button backBtn = (Button) saveView.findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new BackButtonListener(this));

		packageSpinner = (Spinner) saveView.findViewById(R.id.packageEdit);

		// The package adapter is set only when a track is loaded. saveAs replaces the adapter
		// anyway before the dialog is shown.
		if (loadTrackData) {
			((EditText) saveView.findViewById(R.id.nameEdit)).setText(track.getName());
			((EditText) saveView.findViewById(R.id.authorEdit)).setText(track.getAuthor());

			packageSpinner.setAdapter(new ArrayAdapter(getContext(),
					android.R.layout.simple_spinner_item, LevelFileUtils.listPackages()));
			// Matching ignores case, and if several items match, the last one stays selected. With
			// no match, the default selection stays.
			for (int i = 0; i < packageSpinner.getCount(); i++) {
				final String s = (String) packageSpinner.getItemAtPosition(i);
				if (track.getPackageName().toLowerCase().equals(s.toLowerCase())) {
					packageSpinner.setSelection(i);
				}
			}
			// The scheme spinner is given no adapter here, so its items must come from the layout.
			final Spinner schemeSpinner = (Spinner) saveView.findViewById(R.id.schemeEdit);

			for (int i = 0; i < schemeSpinner.getCount(); i++) {
				final String s = (String) schemeSpinner.getItemAtPosition(i);
				if (track.getScheme().toLowerCase().equals(s.toLowerCase())) {
					schemeSpinner.setSelection(i);
				}
			}

			((EditText) saveView.findViewById(R.id.HH_1)).setText(track.getTime(1).subSequence(0, 2));
			((EditText) saveView.findViewById(R.id.mm_1)).setText(track.getTime(1).subSequence(3, 5));
			((EditText) saveView.findViewById(R.id.ss_1)).setText(track.getTime(1).subSequence(6, 8));
			((EditText) saveView.findViewById(R.id.HH_2)).setText(track.getTime(2).subSequence(0, 2));
			((EditText) saveView.findViewById(R.id.mm_2)).setText(track.getTime(2).subSequence(3, 5));
			((EditText) saveView.findViewById(R.id.ss_2)).setText(track.getTime(2).subSequence(6, 8));
			((EditText) saveView.findViewById(R.id.HH_3)).setText(track.getTime(3).subSequence(0, 2));
			((EditText) saveView.findViewById(R.id.mm_3)).setText(track.getTime(3).subSequence(3, 5));
			((EditText) saveView.findViewById(R.id.ss_3)).setText(track.getTime(3).subSequence(6, 8));
		}
	}

	/**
	 * Opens the save dialog with the package list reloaded, so newly created packages appear, and
	 * the chosen package kept when it is still there.
	 */
	final void saveAs() {
		// The selection is read before setAdapter, because the new adapter changes which item is
		// selected.
		final Object selected = packageSpinner.getSelectedItem();
		final ArrayList packages = LevelFileUtils.listPackages();
		final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter(getContext(),
				android.R.layout.simple_spinner_item, packages);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		packageSpinner.setAdapter(spinnerArrayAdapter);
		// Lookup uses equals, so the old choice is kept only when a package with exactly the same
		// name is still listed.
		if (packages.contains(selected)) {
			packageSpinner.setSelection(packages.indexOf(selected));
		}
		saveDialog.show();
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// The back key asks whether to save first, and exitMode "exit" makes the save or discard
		// listener finish afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			exitMode = "exit";
			final View saveQuestionLayout = saveQuestionView
					.findViewById(R.id.saveQDialogLayout);
			final TextView tv = (TextView) saveQuestionLayout.findViewById(R.id.saveQDialogText);
			tv.setText("Save current track before close?");

			// Without a mounted card nothing can be saved, so the activity finishes at once and
			// unsaved work is lost.
			if (LevelFileUtils.isStorageMounted()) {
				saveQuestionDialog.show();
			} else {
				((Activity) getContext()).finish();
			}
		}

		// Returns true for every key, including keys other than back, so none reach the default
		// handling.
		return true;
	}
}
