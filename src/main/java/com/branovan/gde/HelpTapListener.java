/*
 * Moves the help screen between pages on confirmed single taps on its arrows. Left steps back and,
 * below page 0, opens the main activity; right steps forward and, past page 3, opens the editor.
 * The view is redrawn after every tap.
 */
package com.branovan.gde;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class HelpTapListener extends GestureDetector.SimpleOnGestureListener
{
    final HelpView view;

    HelpTapListener(HelpView view)
    {
        this.view = view;
    }


    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event)
    {

        // Both arrows are hit-tested before either is read, so left wins if both report a hit.
        view.leftArrow.checkHit((int)event.getX(), (int)event.getY());
        view.rightArrow.checkHit((int)event.getX(), (int)event.getY());

        if( view.leftArrow.isHit() )
        {
            view.page--;

            if( view.page < 0)
            {
                Intent i = new Intent(view.context, MainActivity.class);
                view.context.startActivity( i );
            }
        }
        else if( view.rightArrow.isHit() )
        {
            view.page++;

            if( view.page > 3)
            {
                Intent i = new Intent(view.context, EditorActivity.class);
                view.context.startActivity( i );
            }
        }
        view.invalidate();
        return true;
    }
}
