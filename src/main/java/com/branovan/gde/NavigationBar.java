package com.branovan.gde;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * The editor's tool bar along the bottom edge: an arrow at its left end that closes and opens
 * the bar, and the buttons in the order they were added.
 */
public final class NavigationBar {
	private static final int MARGIN = 4;

	private final Sprite leftArrow;

	private final Sprite rightArrow;

	private final ArrayList<Sprite> buttons;

	private final int bottom;

	private int nextX;

	private boolean open;

	public NavigationBar(final Bitmap leftArrowBitmap, final Bitmap rightArrowBitmap,
			final int height, final int width) {
		// Sprites are placed by their centre, so each one stands half its bitmap height above this
		// line.
		bottom = height - MARGIN;
		// Both arrows share the place at the left end; the open bar shows the left one.
		leftArrow = new Sprite(leftArrowBitmap, MARGIN + leftArrowBitmap.getWidth() / 2,
				bottom - leftArrowBitmap.getHeight() / 2);
		rightArrow = new Sprite(rightArrowBitmap, MARGIN + rightArrowBitmap.getWidth() / 2,
				bottom - rightArrowBitmap.getHeight() / 2);
		// The buttons start after the arrow, with a margin on either side: a 32 px arrow puts the
		// first button's left edge at x 40.
		nextX = 2 * MARGIN + leftArrowBitmap.getWidth();
		buttons = new ArrayList<>();
		open = true;
	}

	public final void addButton(final Bitmap bitmap) {
		buttons.add(new Sprite(bitmap, nextX + bitmap.getWidth() / 2, bottom - bitmap.getHeight()
				/ 2));
		// Buttons 56 px wide therefore have their centres 60 px apart.
		nextX += bitmap.getWidth() + MARGIN;
	}

	/** Gives the last button, the draw/delete switch, its new image. */
	public final void setBitmap(final Bitmap bitmap) {
		// Needs at least one button; on an empty bar get(-1) throws.
		buttons.get(buttons.size() - 1).setBitmap(bitmap);
	}

	/** True when the arrow that shows lies under (x, y). */
	public final boolean isHitAt(final int x, final int y) {
		// Only the arrow that is shown can be hit.
		final Sprite arrow = open ? leftArrow : rightArrow;
		arrow.checkHit(x, y);
		return arrow.isHit();
	}

	/** Closes an open bar, or opens a closed one. */
	public final void toggle() {
		open = !open;
	}

	/** The index of the button under (x, y), or -1 when there is none or the bar is closed. */
	public final int getHitIndex(final int x, final int y) {
		if (open) {
			for (int i = 0; i < buttons.size(); i++) {
				buttons.get(i).checkHit(x, y);
				if (buttons.get(i).isHit()) {
					return i;
				}
			}
		}
		return -1;
	}

	public final void draw(final Canvas canvas) {
		if (open) {
			leftArrow.draw(canvas);
			for (final Sprite button : buttons) {
				button.draw(canvas);
			}
		} else {
			rightArrow.draw(canvas);
		}
	}
}
