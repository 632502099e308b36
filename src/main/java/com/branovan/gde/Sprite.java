package com.branovan.gde;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The Sprite class represents a graphic sprite in the game.
 * It contains a bitmap and keeps track of the sprite's position
 * on the screen.
 * 
 */
public final class Sprite
{
	// bitmap      The sprite's bitmap image
	// x, y        The sprite's center position on the screen
	// hit         Whether the last checked point lay on the sprite
	
	private Bitmap bitmap;
	private int x, y;
	private boolean hit;
	
	/** Creates a new sprite with the specified bitmap and center position */
	public Sprite(Bitmap bitmap, int x, int y)
	{
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}
	
	public Sprite(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.x = 0;
		this.y = 0;
	}
	
	/** Returns the sprite's bitmap */
	public final Bitmap getBitmap() {
		return bitmap;
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	/** Sets the sprite's x position */
	public final void setX(int x) {
		this.x = x;
	}
	
	/** Sets the sprite's y position */
	public final void setY(int y) {
		this.y = y;
	}
	
	public final boolean isHit() {
		return hit;
	}
	
	/** Draws the sprite to the screen */
	public final void draw(Canvas canvas) {
		// x and y are the center, so drawing subtracts half the bitmap size; a 64x32 bitmap at
		// (100, 50) is drawn from (68, 34).
		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y-bitmap.getHeight() / 2, null);
	}
	
	/**
	 * Bounds are inclusive on every edge; with width 64 at x=100, points from 68 to 132 count as
	 * hits. The result overwrites hit on every call.
	 */
	public final void checkHit(int x, int y) {
		if((x >= this.x - this.bitmap.getWidth()/2 && x <= (this.x + this.bitmap.getWidth()/2)) &&
			(y >= this.y - this.bitmap.getHeight()/2 && y <= (this.y + this.bitmap.getHeight()/2))) {
			hit = true;
		} else {
			hit = false;
		}
	}
}
