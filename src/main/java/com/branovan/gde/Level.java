package com.branovan.gde;

import android.content.Context;
import android.graphics.Point;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * One track and its data. A file holds level coordinates: the editor's zoom undone about the
 * level centre.
 */
public final class Level {
	private String name;

	private String author;

	private String scheme;

	private String packageName;

	private String[] starTimes;

	private Point start;

	private Point goal;

	/** x0, y0, x1, y1, ... */
	private ArrayList<Integer> points;

	/** An empty level; its null name marks a file that could not be read. */
	Level() {
	}

	Level(final String name_, final String author_, final String scheme_,
			final String packageName_, final String star1, final String star2, final String star3,
			final Point start_, final Point goal_, final ArrayList<Integer> points_) {
		name = name_;
		author = author_;
		scheme = scheme_;
		packageName = packageName_;
		starTimes = new String[] { star1, star2, star3 };
		start = start_;
		goal = goal_;
		points = points_;
	}

	Level(final String name_, final String author_, final String scheme_,
			final String packageName_, final String time1, final String time2, final String time3,
			final Piece rider, final Piece flag, final Brush brush) {
		this(name_, author_, scheme_, packageName_, time1, time2, time3, rider.getPosition(), flag
				.getPosition(), brush.getCoordinates());
	}

	/** The current track under the name that saveLevel keeps quiet about. */
	Level(final Piece rider, final Piece flag, final Brush brush) {
		// "Default" is the first entry of R.array.schemes.
		this("TestLevel", "DefaultAuthor", "Default", "DefaultPackage", "00:00:00", "00:00:00",
				"00:00:00", rider, flag, brush);
	}

	/** Reads the level file at the given absolute path. */
	final Level parse(final String path) {
		return LevelFileUtils.loadLevel(path);
	}

	final String getName() {
		return name;
	}

	final String getAuthor() {
		return author;
	}

	final String getScheme() {
		return scheme;
	}

	final String getPackageName() {
		return packageName;
	}

	/** The time for n stars, n from 1 to 3, as HH:mm:ss. */
	final String getStarTime(final int n) {
		// An n outside 1 to 3 throws ArrayIndexOutOfBoundsException.
		return starTimes[n - 1];
	}

	final String getTime(final int n) {
		return getStarTime(n);
	}

	final String getStart() {
		return "[" + start.x + "," + start.y + "]";
	}

	final String getGoal() {
		return "[" + goal.x + "," + goal.y + "]";
	}

	/** Prints as a JSON array. */
	final ArrayList<Integer> getPoints() {
		return points;
	}

	final Point getRiderPosition() {
		return start;
	}

	final Point getFlagPosition() {
		return goal;
	}

	final Brush getBrush() {
		final Brush brush = new Brush();
		// "i + 1 < size" skips a trailing x that has no y, so an odd-length list loses its last
		// value.
		for (int i = 0; i + 1 < points.size(); i += 2) {
			brush.paintAt(points.get(i), points.get(i + 1));
		}
		return brush;
	}

	/** A track needs at least two points. */
	final boolean isValid(final Context context) {
		// Four values are two x, y pairs, the two points a track needs.
		if (points.size() < 4) {
			Toast.makeText(context, "A track needs at least two points", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	final boolean save(final Context context) {
		// When isValid fails, its toast is shown and nothing is written.
		return isValid(context) && LevelFileUtils.saveLevel(context, this);
	}

	final boolean save(final Context context, final float scale, final int height, final int width) {
		return prepare(context, scale, height, width);
	}

	/**
	 * Undoes the zoom about the level centre c, p to c + (p - c) / scale, and saves the level.
	 */
	final boolean prepare(final Context context, final float scale, final int height,
			final int width) {
		// width / 2 is integer division before widening: a width of 321 gives cx 160, not 160.5.
		final float cx = width / 2;
		final float cy = height / 2;
		// start, goal and points are rewritten in place, so a second call divides the offsets by
		// scale again.
		start = new Point(unzoom(start.x, cx, scale), unzoom(start.y, cy, scale));
		goal = new Point(unzoom(goal.x, cx, scale), unzoom(goal.y, cy, scale));
		for (int i = 0; i < points.size(); i++) {
			// Even indices are x and use cx; odd indices are y and use cy.
			points.set(i, unzoom(points.get(i), i % 2 == 0 ? cx : cy, scale));
		}
		return LevelFileUtils.saveLevel(context, this);
	}

	/** One coordinate p taken to c + (p - c) / scale. */
	private static int unzoom(final int p, final float c, final float scale) {
		// With c 160 and scale 2, p 80 becomes 160 + (-80) / 2 = 120.
		return Math.round(c + (p - c) / scale);
	}
}
