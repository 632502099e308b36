/*
 * A track piece drawn as a bitmap centred on its position, which starts at the given origin. It
 * scales the source image to a requested width, keeps its own scale for zooming about a focus
 * point, and tests touches against the bitmap's bounds, caching the last answer by touch point.
 * reset returns it to its origin and initial scale.
 */
package com.branovan.gde;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

public final class Piece implements TrackElement {
    private boolean touched;
    private PointF touchPoint;
    final PointF origin;
    PointF position;
    Bitmap sourceBitmap;
    Bitmap bitmap;
    float scale;
    float initialScale;

    Piece(Bitmap b, Point p, int pieceWidth)
    {
        // Example: a 200-pixel-wide source with pieceWidth 50 gives scale 0.25, so the height is
        // also quartered.
        scale = pieceWidth / (float)(b.getWidth());
        initialScale = scale;
        Log.d("Log", scale + "");
        bitmap = Bitmap.createScaledBitmap(b, pieceWidth, (int)(b.getHeight() * scale), true);
        sourceBitmap = b;
        origin = new PointF(p.x, p.y);
        position = new PointF(p.x, p.y);
        touchPoint = new PointF(0, 0);
        touched = false;
        Log.d("Log", "COORDS " + origin.x + " " + origin.y);
    }

    public final boolean hitTest(float mx, float my)
    {
        // The hit is only recomputed for a new point. A NaN call, as onDown makes, stores NaN and
        // clears touched, and since NaN equals nothing, the next real point is always tested.
        if(!touchPoint.equals(mx, my))
        {
            touchPoint.set(mx, my);
            touched = false;
            // The bounds are exclusive and reach half the bitmap's current size each way from the
            // centre.
            if(position.x - bitmap.getWidth()/2 < mx && mx < position.x + bitmap.getWidth()/2 &&
                    position.y - bitmap.getHeight()/2 < my && my < position.y + bitmap.getHeight()/2)
            {
                touched = true;
            }
        }

        return touched;
    }

    @Override
    public final void translate(float distanceX, float distanceY)
    {
        position.x += distanceX;
        position.y += distanceY;
    }

    @Override
    public final void zoom(float scaleFactor, float focusX, float focusY)
    {
        // Moving first keeps the focus point fixed while the distance to it grows by the factor.
        // Example: x 100, focus 50 and factor 2 translate by 50, to 150.
        translate(  (position.x - focusX) * (scaleFactor - 1),
                (position.y - focusY) * (scaleFactor - 1)	);
        scale *= scaleFactor;
        int newWidth = (int)(sourceBitmap.getWidth() * scale);
        int newHeight = (int)(sourceBitmap.getHeight() * scale);
        // A scale that truncates to 0 pixels keeps the previous bitmap, since createScaledBitmap
        // rejects a zero size.
        if(  newWidth > 0 && newHeight > 0  )
        {
            bitmap = Bitmap.createScaledBitmap(  sourceBitmap, newWidth, newHeight, true  );
        }
    }

    final Point getPosition()
    {
        Point p = new Point((int)position.x, (int)position.y);
        return p;
    }

    @Override
    public final void reset()
    {
        Log.d("Log", "COORDS " + origin.x + " " + origin.y);
        position.set(origin);
        // The bitmap is not rebuilt here, so it keeps its last size until the next zoom() call.
        scale = initialScale;
    }

    @Override
    public final void draw(Canvas canvas, Paint p)
    {
        canvas.drawBitmap(bitmap, position.x - bitmap.getWidth()/2, position.y - bitmap.getHeight()/2, null);
    }

}
