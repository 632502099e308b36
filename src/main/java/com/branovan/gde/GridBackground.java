/*
 * Draws a square grid over a width × height area, plus two thicker axis lines through the offset
 * point, and follows pan, zoom and reset like the other track elements. The faint lines begin one
 * spacing before the offset's remainder, so the grid still covers the left and top edges while
 * panning.
 */
package com.branovan.gde;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class GridBackground implements TrackElement{
    private final float defaultSpacing;
    private final float defaultLineWidth = 2;
    private float spacing;
    private int width;
    private int height;
    private float offsetX;
    private float offsetY;
    private float lineWidth;

    public GridBackground(int width, int height, int spacing, int offsetX, int offsetY) {
        lineWidth = defaultLineWidth;
        this.height = height;
        this.width = width;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spacing = spacing;
        this.defaultSpacing = spacing;
    }

    @Override
    public final void draw(Canvas c, Paint p) {
        p.setStrokeWidth(1);
        p.setAlpha(64);
        // Example: offsetX 130 with spacing 20 gives 130 % 20 = 10, so lines start at -10 and step
        // by 20. The two extra lines cover the partial cells at both ends. A negative offset gives
        // a negative remainder, which still starts at or left of 0.
        float i = (offsetX % spacing) - spacing;
        for(int j = 0; j < (width / spacing) + 2; j++) {
            c.drawLine(i, 0, i, height, p);
            i += spacing;
        }
        float n = (offsetY % spacing) - spacing;
        for(int m = 0; m < (height / spacing) + 2; m++) {
            c.drawLine(0, n, width, n, p);
            n += spacing;
        }

        p.setStrokeWidth(lineWidth);
        p.setAlpha(255);
        c.drawLine(offsetX, 0, offsetX, height, p);
        c.drawLine(0, offsetY, width, offsetY, p);
    }

    @Override
    public final void translate(float distanceX, float distanceY) {
        offsetX += distanceX;
        offsetY += distanceY;
    }

    @Override
    public final void zoom(float scaleFactor, float focusX, float focusY) {
        spacing *= scaleFactor;
        lineWidth *= scaleFactor;
        // The axes are zoomed about the focus point the same way Piece.zoom moves pieces.
        translate(  (offsetX - focusX) * (scaleFactor - 1),
                (offsetY - focusY) * (scaleFactor - 1)  );
    }

    @Override
    public final void reset() {
        // reset centres the axes in the area rather than restoring the offsets given to the
        // constructor.
        offsetX = width / 2;
        offsetY = height / 2;
        lineWidth = defaultLineWidth;
        spacing = defaultSpacing;
    }
}
