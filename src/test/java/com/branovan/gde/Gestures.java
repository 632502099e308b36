/*
 * Builds finger-like touch sequences, dispatches them straight to a view and then runs
 * Robolectric's main looper so any delayed handlers fire before the next gesture. Each gesture
 * takes its start time from SystemClock.uptimeMillis, so sequences never overlap in time.
 */
package com.branovan.gde;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Touches as a finger gives them, with the clock moved on past the double-tap time. */
final class Gestures {
	static void idle(final long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void tap(final View view, final float x, final float y) {
		final long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down event, so the touch counts as a quick tap.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(500);
	}

	static void drag(final View view, final float x1, final float y1, final float x2, final float y2) {
		final long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x1, y1, 0));
		// There are four moves, 100 ms apart, each a further quarter of the way. For example, from
		// (0, 0) to (40, 80) the moves land at (10, 20), (20, 40), (30, 60) and (40, 80).
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100 * i, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
		}
		// The up event is at the end point, 100 ms after the last move.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, x2, y2, 0));
		idle(500);
	}
}
