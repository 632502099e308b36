package com.branovan.gde;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * The drawn track: points in screen coordinates, joined in the order they were painted.
 */
public final class Brush implements TrackElement {
    // How far from a point, in pixels, a finger still hits it
    private static final float REACH = 20;
    /**
     * Kept in the order painted: draw joins each point to the one before it, so the order is the
     * shape of the track.
     */
    private final ArrayList<PointF> points;
    private final Paint paint;
    private PointF touchPoint;
    private PointF touched;

    Brush()
    {
        points = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(4);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    final void paintAt(float x, float y)
    {
        points.add(new PointF(x, y));
        // A new point can change which point is nearest, so the remembered hit test is dropped.
        touchPoint = null;
    }

    /**
     * Finds the nearest point within reach and remembers it for erase and move. As in Piece, the
     * result is kept per touch point, so a drag acts on the point first touched.
     */
    final boolean hitTest(float x, float y)
    {
        // Calls with the same coordinates reuse the last result instead of searching again.
        if (touchPoint == null || !touchPoint.equals(x, y))
        {
            touchPoint = new PointF(x, y);
            touched = null;
            float nearest = REACH;
            for (PointF p : points)
            {
                float distance = PointF.length(p.x - x, p.y - y);
                // "<=" lets a later point at equal distance win, so of two points on one spot the
                // one painted last is taken.
                if (distance <= nearest)
                {
                    nearest = distance;
                    touched = p;
                }
            }
        }
        return touched != null;
    }

    final void erase()
    {
        // Both neighbours of the removed point are joined directly, since draw links points by
        // list order.
        points.remove(touched);
        touched = null;
        touchPoint = null;
    }

    final void move(float distanceX, float distanceY)
    {
        // Needs the last hitTest to have returned true; touched is null otherwise.
        touched.offset(distanceX, distanceY);
    }

    /** The points as x0, y0, x1, y1, ... */
    final ArrayList<Integer> getCoordinates()
    {
        ArrayList<Integer> coordinates = new ArrayList<>();
        for (PointF p : points)
        {
            coordinates.add(Math.round(p.x));
            coordinates.add(Math.round(p.y));
        }
        return coordinates;
    }

    @Override
    public final void draw(Canvas canvas, Paint p)
    {
        for (int i = 0; i < points.size(); i++)
        {
            PointF point = points.get(i);
            if (i > 0)
            {
                PointF previous = points.get(i - 1);
                canvas.drawLine(previous.x, previous.y, point.x, point.y, paint);
            }
            canvas.drawCircle(point.x, point.y, 5, paint);
        }
    }

    @Override
    public final void zoom(float scaleFactor, float focusX, float focusY)
    {
        // Each point zooms about the focus the way Piece.zoom moves a piece.
        for (PointF p : points)
        {
            // With scale 2 and focus x 160, a point at x 80 moves by -80 to x 0: 80 px from the
            // focus becomes 160.
            p.offset((p.x - focusX) * (scaleFactor - 1), (p.y - focusY) * (scaleFactor - 1));
        }
    }

    @Override
    public final void translate(float distanceX, float distanceY)
    {
        for (PointF p : points)
        {
            p.offset(distanceX, distanceY);
        }
    }

    @Override
    public final void reset()
    {
        points.clear();
        touched = null;
        touchPoint = null;
    }
}
