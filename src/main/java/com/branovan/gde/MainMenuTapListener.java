/*
 * Turns a single tap on the main menu into the start of one of three activities. The view's three
 * button sprites are each tested against the tap point, and the first that reports a hit picks
 * EditorActivity, BrowserActivity or Help.
 */
package com.branovan.gde;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class MainMenuTapListener extends GestureDetector.SimpleOnGestureListener
{
    final MainMenuView view;

    MainMenuTapListener(MainMenuView view)
    {
        this.view = view;
    }

    /** A tap on a button starts its activity; a tap beside them does nothing. */
    @Override
    public final boolean onSingleTapUp(MotionEvent event)
    {
        // Every button is tested before any is read, so each isHit answers for this tap. If two
        // buttons overlapped, the earlier one in the chain below would win.
        view.newButton.checkHit((int)event.getX(), (int)event.getY());
        view.levelsButton.checkHit((int)event.getX(), (int)event.getY());
        view.helpButton.checkHit((int)event.getX(), (int)event.getY());

        Class target = null;
        if( view.newButton.isHit() )
        {
            target = EditorActivity.class;
        }
        else if( view.levelsButton.isHit() )
        {
            target = BrowserActivity.class;
        }
        else if( view.helpButton.isHit() )
        {
            target = Help.class;
        }
        if( target != null )
        {
            view.getContext().startActivity( new Intent(view.getContext(), target) );
        }
        return true;
    }
}
