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
        // The cumulative zoom is kept within minZoom and maxZoom. At the limit, zoomStep becomes
        // the step that lands exactly on the bound. For example, zoom 4.0 with factor 1.5 clamps
        // to 5.0 and gives a step of 1.25.
        if(view.zoom * detector.getScaleFactor() > view.maxZoom)
        {
            view.zoomStep = view.maxZoom / view.zoom;
            view.zoom = view.maxZoom;
        }
        else if(view.zoom * detector.getScaleFactor() < view.minZoom)
        {
            view.zoomStep = view.minZoom / view.zoom;
            view.zoom = view.minZoom;
        }
        else
        {
            // zoomStep is this gesture's incremental factor, because zoom() multiplies each
            // element by it.
            view.zoomStep = detector.getScaleFactor();
            view.zoom *= detector.getScaleFactor();
        }

        // Every element in the list is cast to TrackElement, so the list must hold only
        // TrackElement implementations.
        for(int i = 0; i < view.elements.size(); i++)
        {
            ((TrackElement) view.elements.get(i)).zoom(view.zoomStep, detector.getFocusX(), detector.getFocusY());
        }
        view.lastTouchTime = System.currentTimeMillis();
        return true;
    }
}
