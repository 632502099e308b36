/*
 * Contract for every item the editor draws and scales: draw with a paint, zoom about a point,
 * reset, and translate.
 */
package com.branovan.gde;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface TrackElement {
	void draw(Canvas canvas, Paint paint);

	void zoom(float scale, float x, float y);

	void reset();

	void translate(float mX, float mY);
}
