package com.branovan.gde;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    final TrackEditorView view;

    ScaleListener(TrackEditorView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector)
    {
        // The cumulative zoom in scaleX is kept within 0.4 to 5.0. At the limit, scaleY becomes
        // the step that lands exactly on the bound. For example, scaleX 4.0 with factor 1.5 clamps
        // to 5.0 and gives a step of 1.25.
        if(view.scaleX * detector.getScaleFactor() > 5.0f)
        {
            view.scaleY = 5.0f / view.scaleX;
            view.scaleX = 5.0f;
        }
        else if(view.scaleX * detector.getScaleFactor() < 0.4f)
        {
            view.scaleY = 0.4f / view.scaleX;
            view.scaleX = 0.4f;
        }
        else
        {
            // In this class scaleY holds this gesture's incremental factor, not an absolute scale,
            // because place() multiplies each element by it.
            view.scaleY = detector.getScaleFactor();
            view.scaleX *= detector.getScaleFactor();
        }

        // Every element in the list is cast to TrackElement, so the list must hold only
        // TrackElement implementations.
        for(int i = 0; i < view.elements.size(); i++)
        {
            ((TrackElement) view.elements.get(i)).place(view.scaleY, detector.getFocusX(), detector.getFocusY());
        }
        view.lastTouchTime = System.currentTimeMillis();
        return true;
    }
}
