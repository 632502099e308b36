/*
 * Runs the editor's render loop on its own thread. Each pass locks the surface canvas, has the
 * view draw into it while holding the holder's monitor, and posts the frame. setRunning(true) must
 * be called before start(), or run() ends at once.
 */
package com.branovan.gde;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class DrawThread extends Thread
{
    private volatile boolean running = false;
    SurfaceHolder holder;
    final TrackEditorView view;

    public DrawThread(TrackEditorView view, SurfaceHolder holder)
    {
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final void run()
    {
        // The flag is volatile, so a call to setRunning(false) from another thread stops this loop.
        while (running)
        {
            Canvas canvas = null;
            try
            {
                canvas = holder.lockCanvas(null);
                synchronized (holder)
                {
                    if (canvas != null) view.onDraw(canvas);
                }
            }
            finally
            {
                // Only a canvas that was really locked is posted. lockCanvas returns null while no
                // surface is ready, and that frame is then skipped.
                if (canvas != null) holder.unlockCanvasAndPost(canvas);
            }

        }
    }

    public final void setRunning(boolean run)
    {
        running = run;
    }
}
